/*
 * Common contract for message wrappers that each expose one SDK response object.
 */
package apache.rio.kluas_third.wx.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

// 规定传递的类型，必须为其子类
public interface WxMsg {
    BaseResp getResp();
}
