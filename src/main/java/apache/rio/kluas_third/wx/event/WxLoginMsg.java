/*
 * Wraps a login response from the WeChat SDK as a WxMsg so it can be passed on. The held response
 * can be replaced later through setResp.
 */
package apache.rio.kluas_third.wx.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxLoginMsg implements WxMsg {
    private BaseResp resp;

    public WxLoginMsg(BaseResp resp) {
        this.resp = resp;
    }

    public void setResp(BaseResp resp) {
        this.resp = resp;
    }

    @Override
    public BaseResp getResp() {
        return resp;
    }
}
