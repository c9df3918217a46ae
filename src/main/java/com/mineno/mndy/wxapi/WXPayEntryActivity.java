/*
 * Receives WeChat Pay answers through the parent's intent handling.
 */
package com.mineno.mndy.wxapi;

import apache.rio.kluas_third.wx.event.WxPayMsg;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns pay answers here; they go on EventBus as WxPayMsg.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        // Every answer here is posted as a pay message, without the parent's split into share and
        // login.
        EventBus.getDefault().post(new WxPayMsg(resp));
        finish();
    }
}
