/*
 * Wraps a WeChat SDK response so it can be passed on as a WxMsg; getResp returns the stored object
 * itself.
 */
package apache.rio.kluas_third.wx.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxPayMsg implements WxMsg {
    private BaseResp resp;

    public WxPayMsg(BaseResp resp) {
        this.resp = resp;
    }

    @Override
    public BaseResp getResp() {
        return resp;
    }
}
