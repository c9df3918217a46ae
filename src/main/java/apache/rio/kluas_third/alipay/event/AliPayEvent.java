/*
 * The map is stored as given, not copied, so getResult returns the very map the poster passed in.
 */
package apache.rio.kluas_third.alipay.event;

import java.util.Map;

/**
 * The result map of PayTask.payV2, posted on EventBus by AliPayTask.
 */
public class AliPayEvent {
    private final Map<String, String> result;

    public AliPayEvent(Map<String, String> result) {
        this.result = result;
    }

    public Map<String, String> getResult() {
        return result;
    }
}
