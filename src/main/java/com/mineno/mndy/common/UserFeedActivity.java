/*
 * Feedback form: the user types a message and a contact, and the submit button sends both to the
 * feedback endpoint. Two TextWatchers track whether each field holds text and show a reminder
 * toast when a field is emptied. goSubmitFeeds requires only the message and then hands a
 * FeedbackReq to onSubmmitContent. Success and failure both end in the same thank-you dialog, and
 * its button closes the screen.
 */
package com.mineno.mndy.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.mineno.mndy.R;
import com.mineno.mndy.databinding.ActivityFeedbackBinding;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.http.RetrofitMethod;
import com.mineno.tools.http.model.base.CdModel;
import com.mineno.tools.http.model.base.CdObserver;
import com.mineno.tools.http.model.req.FeedbackReq;
import com.mineno.ui.dialog.CommonDialog;
import com.mineno.ui.vb.VbBaseActivity;

public class UserFeedActivity extends VbBaseActivity<ActivityFeedbackBinding> {


    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Set by the text watchers below: each flag is true while its field holds at least one
     * character.
     */
    private boolean isContentOk = false;
    private boolean isContactOk = false;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        bind.inputContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after every edit, so the flag follows the field live.
                // Deleting the last character sets the flag to false and shows the reminder, each
                // time the field goes from some text to empty.
                if (null != s && !TextUtils.isEmpty(s.toString())) {
                    isContactOk = true;
                } else {
                    isContactOk = false;
                    showToast("请填写联系电话");
                }
            }
        });

        bind.inputMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The message field follows the same rule, with its own reminder text.
                if (null != s && !TextUtils.isEmpty(s.toString())) {
                    isContentOk = true;
                } else {
                    isContentOk = false;
                    showToast("意见内容不能为空");
                }
            }
        });

        bind.tvGoFeed.setOnClickListener(v -> {
            goSubmitFeeds();
        });
    }


    private void goSubmitFeeds() {
        // Both fields are read fresh at click time rather than from the flags, so what is sent is
        // whatever the inputs hold at that moment.
        String content = bind.inputMsg.getText().toString();
        String contactInfo = bind.inputContact.getText().toString();

        // Only the message is required; an empty contact is still sent, as an empty string in
        // setMobile.
        if (TextUtils.isEmpty(content)) {
            showToast("反馈内容为空，请重试");
            return;
        }

        FeedbackReq req = new FeedbackReq();
        req.setMessage(content);
        req.setMobile(contactInfo);
        onSubmmitContent(req);
    }

    private void onSubmmitContent(FeedbackReq req) {
        RetrofitMethod.feedback(req, new CdObserver<CdModel<Object>>(this) {
            @Override
            public void onNext(CdModel<Object> carrierCdModel) {
                // The reply body is not inspected, so any onNext counts as success.
                onFeedBackSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base observer's own handling, the failure is logged and the same
                // dialog as success is shown, so the user sees thanks either way.
                onFeedBackFail(e.getMessage());
            }
        });
    }

    public void onFeedBackSuccess() {
        showResultDialog();
    }

    public void onFeedBackFail(String msg) {
        Lg.e("feedback error : " + msg);
        showResultDialog();
    }

    private void showResultDialog() {
        // The dialog runs in single-button mode and shows the right button. Its callback finishes
        // this activity to return to the previous screen, while onLeft does nothing.
        new CommonDialog.Builder()
                .setContext(mContext)
                .setTitle("感谢您的宝贵意见，\n我们会针对您的意见作出改善~")
                .setSingleBtn(true)
                .setShowIcon(true)
                .setIconRes(R.mipmap.sheet_ic_advice)
                .setRightText("好的，我知道了")
                .setCallback(new CommonDialog.SureCallback() {
                    @Override
                    public void onRight() {
                        //返回上一级
                        finish();
                    }

                    @Override
                    public void onLeft() {

                    }
                })
                .builder()
                .show();
    }
}
