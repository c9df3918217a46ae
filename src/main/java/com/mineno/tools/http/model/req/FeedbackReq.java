/*
 * Feedback request body holding the message text and the mobile number, both set by the caller.
 */
package com.mineno.tools.http.model.req;

public class FeedbackReq {
    private String message;
    private String mobile;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
