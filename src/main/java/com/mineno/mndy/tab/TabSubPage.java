/*
 * A test page whose one button loads a rewarded ad and reports an error or a skipped playback as a
 * toast. The layout comes from getLayoutRes, and initData and initView do nothing, so all
 * behaviour sits in initListener.
 */
package com.mineno.mndy.tab;

import android.util.Log;
import android.view.View;

import cn.vellavex.ttlib.callback.AdRewardSimpleCallback;
import cn.vellavex.ttlib.helper.AdLoadHelper;

import com.mineno.mndy.R;
import com.mineno.ui.fr.BaseFragment;

public class TabSubPage extends BaseFragment {
    /**
     * The tag is the literal "TabMainPage", matching the layout fragment_tab_mainpage rather than
     * this class name.
     */
    private static final String TAG = "TabMainPage";

    public static TabSubPage newInstance() {
        return new TabSubPage();
    }


    @Override
    protected void initData() {


    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListener(View view) {
        view.findViewById(R.id.btn_reward).setOnClickListener(v -> {
            // Each tap starts a new load request; completion in onOver has no handling here.
            AdLoadHelper.get().loadReward(mActivity, new AdRewardSimpleCallback() {
                @Override
                public void onError(int code, String errorMsg) {
                    Log.e("TabMainPage", "onError(), code = " + code + "; errorMsg = " + errorMsg);
                    // The toast shows the raw error code and message from the ad callback.
                    showToast("错误, code = " + code + "; errorMsg = " + errorMsg);
                }

                @Override
                public void onSkiped() {
                    showToast("抱歉，未完整播放，暂时无法获取奖励");
                }

                @Override
                public void onOver() {

                }
            });
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tab_mainpage;
    }
}
