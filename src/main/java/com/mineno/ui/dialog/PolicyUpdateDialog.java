/*
 * Shows a policy-update notice whose text contains two tappable titles, and forwards taps on them
 * and on the agree and disagree buttons to a PolicyUpdateListener. initView binds the views and
 * builds the text. initListener, which needs the buttons bound there, attaches their handlers.
 */
package com.mineno.ui.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.vellavex.dialog.FuncDialog;

import com.mineno.mndy.R;

public class PolicyUpdateDialog extends FuncDialog {

    private TextView tvContent;
    private Button btnAgree;
    private Button btnDisAgree;
    private PolicyUpdateListener listener;

    /**
     * listener must be non-null, because every link and button calls it without a check.
     */
    public PolicyUpdateDialog(Context context, PolicyUpdateListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    protected void initView() {
        tvContent = findViewById(R.id.tv_content);
        btnAgree = findViewById(R.id.tv_agree);
        btnDisAgree = findViewById(R.id.tv_dis_agree);
        initContent();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
    
    @Override
    protected void initListener() {
        // Each button reports its choice before dismissing, so the listener runs while the dialog
        // is still showing.
        btnAgree.setOnClickListener(view -> {
            listener.onAgree();
            dismiss();
        });
        btnDisAgree.setOnClickListener(view -> {
            listener.onDisAgree();
            dismiss();
        });
    }


    /**
     * Appends the intro, the privacy title, a separator, the user-agreement title and the closing
     * sentence; only the two titles carry clickable spans, each covering its whole string.
     */
    private void initContent() {
        SpannableString content = new SpannableString("您好，为了切实保护用户权益，我们根据业务开展的实际情况和相关法律要求更新");
        SpannableString privacy = new SpannableString("《隐私政策》");
        SpannableString userPolicy = new SpannableString("《用户协议》");
        SpannableString end = new SpannableString("。请您认真阅读。");


        userPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.onUserPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link with the app colour and drops the default underline.
                ds.setColor(context.getResources().getColor(R.color.common_app_color));
                ds.setUnderlineText(false);
            }
        }, 0, userPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.onPrivacy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.common_app_color));
                ds.setUnderlineText(false);
            }
        }, 0, privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tvContent.append(content);
        tvContent.append(privacy);
        tvContent.append("、");
        tvContent.append(userPolicy);
        tvContent.append(end);
        // Without LinkMovementMethod the TextView ignores taps on a ClickableSpan, so neither
        // title would fire its callback.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Truncates rather than rounds, so 10.5 px becomes 10.
     */
    protected int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_policy_update;
    }

    public interface PolicyUpdateListener {
        void onPrivacy();

        void onUserPolicy();

        void onAgree();
        
        void onDisAgree();
    }
}
