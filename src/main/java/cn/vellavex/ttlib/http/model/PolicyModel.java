/*
 * The answer of the policy check. The fields have only getters, and the response JSON fills them
 * under the same names.
 */
package cn.vellavex.ttlib.http.model;

/**
 * Policy-update notice: F_AlertType 1 asks for the notice; F_AlertTime is the update time in
 * seconds.
 */
public class PolicyModel {
    private int F_AlertType;
    /**
     * A long holding seconds; multiply by 1000 before comparing with millisecond clocks such as
     * System.currentTimeMillis.
     */
    private long F_AlertTime;

    public int getF_AlertType() {
        return F_AlertType;
    }

    public long getF_AlertTime() {
        return F_AlertTime;
    }
}
