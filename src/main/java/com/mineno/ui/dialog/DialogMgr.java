/*
 * Builds the app's ready-made dialogs: loading and progress indicators, a policy consent dialog
 * with tappable links, an account-quit confirmation, two policy refusal prompts, two VIP usage
 * prompts and a video progress dialog. Each factory method inflates a layout, looks up its views,
 * wraps the view in a KAlertDialog, EditAlertDialog or ProgressDialog, and wires the button clicks
 * to a caller-supplied callback interface declared at the bottom. None of them shows the dialog;
 * the caller gets it back and calls show. A single shared instance is reached through get().
 */
package com.mineno.ui.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mineno.camera.sp.SP;
import com.mineno.mndy.R;
import com.mineno.tools.free.FreeConfig;

import java.lang.ref.WeakReference;

/**
 * 功能描述:弹窗管理
 */
public class DialogMgr {

    private static final String TAG = "DialogMgr";

    //在静态内部类中存在静态的Singleton的实例,实现需要时加载
    private static class Holder {
        /**
         * Created when Holder is first touched, which happens only on the first get() call; class
         * initialization makes this happen once, even across threads.
         */
        static private DialogMgr instance = new DialogMgr();
    }

    /**
     * Private, so get() is the only way to reach the instance.
     */
    private DialogMgr() {
    }

    public static DialogMgr get() {
        return Holder.instance;
    }

    public KAlertDialog createLoadingDialog(Context context, String title) {
        // Inflated without a parent; the dialog receives the view through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.shape_dialog_loading, null);
        TextView titleTv = view.findViewById(R.id.tv_load_dialog);
        titleTv.setText(title);

        final KAlertDialog alertDialog = new KAlertDialog(context);
        // Back and outside touch are both disabled, so the caller must dismiss the dialog when the
        // work ends.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(view);

        return alertDialog;
    }

    public KAlertDialog createProgressDialog(Context context) {
        return createProgressDialog(context, null);
    }

    public KAlertDialog createProgressDialog(Context context, String title) {
        KAlertDialog alertDialog = null;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        TextView titleTv = view.findViewById(R.id.dialog_title);

        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        alertDialog = new KAlertDialog(context);

        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(view);

        return alertDialog;
    }

    /**
     * 政策确认框
     */
    public KAlertDialog createPolicyDialog(Context context, PolicyCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_policy_lyt, null);
        TextView userSignTitleTv = view.findViewById(R.id.user_sign_title);
        TextView descTv = view.findViewById(R.id.dialog_desc);
        TextView okTv = view.findViewById(R.id.tv_ok);
        TextView browserTv = view.findViewById(R.id.tv_browser);


        // The app name comes from a different module's R class and is substituted into the format
        // string of the opening sentence.
        String appName = context.getResources().getString(com.rx.img.R.string.app_name);
        SpannableString msg_start = new SpannableString(String.format(context.getResources().getString(R.string.common_policy_msg_start), appName));
        SpannableString msg_priv = new SpannableString(context.getString(R.string.common_policy_msg_priv));
        SpannableString msg_user = new SpannableString(context.getString(R.string.common_policy_msg_user));
        SpannableString msg_end = new SpannableString(context.getResources().getString(R.string.common_policy_msg_end));
        SpannableString msg_desc = new SpannableString(context.getString(R.string.common_policy_desc));


        // Tapping the user-agreement span calls onUserPolicy; the span is drawn in the app color
        // without the default underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                callback.onUserPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.common_app_color));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole segment, so every character of the user-agreement text is
        // tappable.
        msg_user.setSpan(clickableSpan, 0, msg_user.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same styling for the privacy link, which calls onPrivacy instead.
        ClickableSpan clickableSpanPrivate = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                callback.onPrivacy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.common_app_color));
                ds.setUnderlineText(false);
            }
        };
        msg_priv.setSpan(clickableSpanPrivate, 0, msg_priv.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The description is assembled in this order: opening text, privacy link, a fixed joining
        // word, user-agreement link, closing text, then the extra description.
        descTv.append(msg_start);
        descTv.append(msg_priv);
        descTv.append("和");
        descTv.append(msg_user);
        descTv.append(msg_end);
        descTv.append(msg_desc);
        // Without LinkMovementMethod the ClickableSpans are drawn, but taps on them are not
        // delivered.
        descTv.setMovementMethod(LinkMovementMethod.getInstance());
        KAlertDialog alertDialog = new KAlertDialog(context);
        alertDialog.setView(view);

        // OK and browse hand the dialog to the callback and do not dismiss it here; closing is
        // left to the callback.
        okTv.setOnClickListener(v -> callback.onOK(alertDialog));
        browserTv.setOnClickListener(v -> callback.onBrowse(alertDialog));
        // Unlike the loading dialogs, this one keeps the default cancelable settings.
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        return alertDialog;
    }


    public KAlertDialog createAccountCancleDialog(Context context, AccountCancleCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_account_quit, null);
        TextView mBtnLeft = view.findViewById(R.id.btn_left);
        TextView mBtnRight = view.findViewById(R.id.btn_right);

        KAlertDialog alertDialog = new KAlertDialog(context);
        alertDialog.setView(view);

        // Both buttons call the callback first and dismiss afterwards, so the callback still sees
        // the dialog open.
        mBtnLeft.setOnClickListener(v -> {
            callback.onLeft(alertDialog);
            alertDialog.dismiss();
        });
        mBtnRight.setOnClickListener(v -> {
            callback.onRight(alertDialog);
            alertDialog.dismiss();
        });
        return alertDialog;
    }

    /**
     * 不同意政策警告图
     */
    public EditAlertDialog createRevocateDialog(Context context, RevocateCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_revocate_policy, null);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        TextView msgTv = view.findViewById(R.id.dialog_content);
        TextView mCancleBtn = view.findViewById(R.id.btn_cancel);
        TextView mSureBtn = view.findViewById(R.id.btn_ok);

        EditAlertDialog alertDialog = new EditAlertDialog(context);
        alertDialog.setView(view);
        // The views are attached before setTitle, so the title text reaches the layout at once and
        // is not only stored.
        alertDialog.setMsgTv(msgTv);
        alertDialog.setTitleTv(titleTv);
        // Calls EditAlertDialog.setTitle(String), which both stores the text and writes it to the
        // attached view.
        alertDialog.setTitle(context.getString(R.string.common_dialog_disagree_notify_title_1));

        // Neither button dismisses; the callback receives the dialog and decides.
        mCancleBtn.setOnClickListener(v -> callback.onCancle(alertDialog));
        mSureBtn.setOnClickListener(v -> callback.onOk(alertDialog));

        // Held weakly so the running countdown does not keep the button alive; the OK button is
        // disabled for 10 seconds, relabeled each second, then re-enabled with its fixed label.
        WeakReference<TextView> weakReference = new WeakReference<>(mSureBtn);
        DialogTimer.startTimer(weakReference, "确定", 10, 1);

        return alertDialog;
    }

    public KAlertDialog createRefusePolicyDialog(Context context, SureCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_disagree_policy, null);
        TextView msgTv = view.findViewById(R.id.dialog_content);
        TextView mCancleBtn = view.findViewById(R.id.btn_cancel);
        TextView mSureBtn = view.findViewById(R.id.btn_ok);

        KAlertDialog alertDialog = new KAlertDialog(context);
        alertDialog.setView(view);

        // As in the revocation prompt, neither button dismisses; the callback receives the dialog
        // to do so.
        mCancleBtn.setOnClickListener(v -> callback.onCancle(alertDialog));
        mSureBtn.setOnClickListener(v -> callback.onOk(alertDialog));

        alertDialog.getWindow().setGravity(Gravity.CENTER);
        return alertDialog;

    }

    /**
     * VIP提示弹窗
     */
    public KAlertDialog createVipNotifyDialog(Context context, VipNotifyCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_vip_notify, null);
        TextView mLeft = view.findViewById(R.id.btn_left);
        TextView mRight = view.findViewById(R.id.btn_right);
        ImageView closeIv = view.findViewById(R.id.close_icon);
        TextView timesRemindTv = view.findViewById(R.id.times_remind);
        // The remaining free uses are read once, when the dialog is built; the label is not
        // refreshed while the dialog stays open.
        final int remainTimes = FreeConfig.getFreeModifyTimes(context);
        timesRemindTv.setText(String.format("%d次", remainTimes));

        KAlertDialog alertDialog = new KAlertDialog(context);
        alertDialog.setView(view);

        mLeft.setOnClickListener(v -> {
            alertDialog.dismiss();
            // Dismisses first, then reports one fewer use: with 3 remaining the callback gets 2.
            // The count is not stored here.
            callback.onLeft(remainTimes - 1);
        });
        // The close icon only dismisses; no callback runs.
        closeIv.setOnClickListener(v -> alertDialog.dismiss());
        mRight.setOnClickListener(v -> {
            alertDialog.dismiss();
            callback.onRight();
        });
        return alertDialog;
    }

    /**
     * 购买VIP 可修改次数
     */
    public KAlertDialog createVipModifyDialog(Context context, VipNotifyCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_vip_notify, null);
        TextView mLeft = view.findViewById(R.id.btn_left);
        TextView mRight = view.findViewById(R.id.btn_right);
        ImageView closeIv = view.findViewById(R.id.close_icon);
        TextView timesRemindTv = view.findViewById(R.id.times_remind);
        // Same layout and wiring as createVipNotifyDialog, but the remaining count comes from SP
        // instead of FreeConfig.
        final int remainTimes = SP.getFreeModifyTimes();
        timesRemindTv.setText(String.format("%d次", remainTimes));

        KAlertDialog alertDialog = new KAlertDialog(context);
        alertDialog.setView(view);

        mLeft.setOnClickListener(v -> {
            alertDialog.dismiss();
            callback.onLeft(remainTimes - 1);
        });
        closeIv.setOnClickListener(v -> alertDialog.dismiss());
        mRight.setOnClickListener(v -> {
            alertDialog.dismiss();
            callback.onRight();
        });
        return alertDialog;
    }

    public ProgressDialog getVideoProgressDialog(Context context, String msg) {
        ProgressDialog alertDialog = null;
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_meida_progress, null);
        TextView contentTv = view.findViewById(R.id.tv_content);
        ProgressBar progressBar = view.findViewById(R.id.progressbar);

        if (!TextUtils.isEmpty(msg)) {
            contentTv.setText(msg);
        }
        alertDialog = new ProgressDialog(context);
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        // The progress bar is handed over before init is called, and this order is kept.
        alertDialog.setProgressBar(progressBar);
        alertDialog.init();

        // Like the other progress dialogs, it cannot be dismissed by back or outside touch.
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.getWindow().setGravity(Gravity.CENTER);
        return alertDialog;
    }

    public interface SureSingleCallback {
        void onOk(KAlertDialog dialog);
    }

    public interface VipNotifyCallback {
        /**
         * Receives the remaining count minus one, computed when the dialog was built.
         */
        void onLeft(int leftTime);

        void onRight();
    }

    public interface SureCallback {
        void onOk(KAlertDialog dialog);

        void onCancle(KAlertDialog dialog);
    }

    public interface RevocateCallback {
        void onOk(EditAlertDialog dialog);

        void onCancle(EditAlertDialog dialog);
    }

    public interface AccountCancleCallback {
        /**
         * Both methods run before the dialog is dismissed.
         */
        void onRight(KAlertDialog dialog);

        void onLeft(KAlertDialog dialog);
    }

    /**
     * 政策弹窗回调
     */
    public interface PolicyCallback {
        /**
         * Receives the dialog so the implementation can dismiss it; onUserPolicy and onPrivacy
         * come from link taps and get no dialog.
         */
        void onOK(KAlertDialog dialog);

        void onBrowse(KAlertDialog dialog);

        void onUserPolicy();

        void onPrivacy();
    }
}
