/*
 * Has the same shape as WxLoginMsg but is a separate type, so a share response can be told apart
 * from a login one by its class.
 */
package apache.rio.kluas_third.wx.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxShareMsg implements WxMsg {
    private BaseResp resp;

    public WxShareMsg(BaseResp resp) {
        super();
        this.resp = resp;
    }

    @Override
    public BaseResp getResp() {
        return resp;
    }

    public void setResp(BaseResp resp) {
        this.resp = resp;
    }
}
