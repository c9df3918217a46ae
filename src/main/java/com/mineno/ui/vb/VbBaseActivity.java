/*
 * Builds each screen from the ViewBinding class named by the generic argument, then runs fixed
 * setup hooks that subclasses fill in. onCreate first reads intent extras, reflectively calls the
 * binding's static inflate and sets the content view. It then styles the status bar and calls
 * initView, initData, initListener and the back-button wiring, in that order. The class also
 * reports resume and pause to Umeng analytics and wraps activity launches. Login and VIP results
 * become success or failure callbacks, and bind is dropped in onDestroy.
 */
package com.mineno.ui.vb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.mineno.mndy.R;
import com.mineno.mndy.common.UserLoginActivity;
import com.mineno.mndy.common.UserPayActivity;
import com.mineno.tools.config.AppConfig;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.debug.T;
import com.mineno.ui.app.RootAppImpl;
import com.tino.tino_statusbar.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * 通用Activity父类
 *
 */
public abstract class VbBaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    private static final String TAG = "CommonActivity";

    protected static final String EXAM_DATA = "EXAM_DATA";
    protected static final String EXAM_DATA1 = "EXAM_DATA1";
    protected static final String EXAM_DATA2 = "EXAM_DATA2";

    protected AppCompatActivity mActivity;
    protected Context mContext;
    protected VB bind;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before any hook runs, because getBundleExtras, initView and the navigation
        // helpers may use mContext for intents and toasts.
        mContext = this;
        mActivity = this;
        // getExtras is null when the launching intent carried no extras; getBundleExtras is then
        // skipped entirely.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            getBundleExtras(bundle);
        }
        // Binding must come before initView and initBackWords: both depend on the content view
        // being set, and bind is null until this returns.
        onBindView();
        //改变状态栏的文字颜色
        setStatusBarTextColorBlack(isToolbarTextBlack());
        initView(savedInstanceState);
        initData();
        initListener();
        //后退事件
        initBackWords();
    }

    /**
     * 全屏显示并设置状态栏文字颜色，true为黑色
     **/
    protected void setStatusBarTextColorBlack(boolean textBlack){
        StatusBarUtils.setFullView(this).setTextBlack(textBlack);
    }

    /**
     * 布局文件完成的一系列操作
     **/
    protected void onBindView() {
        // The binding class comes from the subclass's generic argument, and its static
        // inflate(LayoutInflater) is invoked with a null receiver. If reflection fails, the stack
        // trace is printed, bind stays null and no content view is set, but onCreate still runs
        // the remaining hooks.
        Class<VB> clazz = getTClass();
        LayoutInflater layoutInflater = getLayoutInflater();
        try {
            Log.d(TAG,"onBingView(),className = "+clazz.getName());
            Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            Object invoke = method.invoke(null, layoutInflater);
            bind = (VB) invoke;
            if (bind != null) {
                setContentView(bind.getRoot());
                // Runs only after setContentView, giving subclasses a point to attach extra
                // layouts to the inflated root.
                bindOtherLayouts();
            }
        } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    protected void bindOtherLayouts() {

    }

    /**
     * 获取该子类的带参数的超类的类型
     **/
    public Class<VB> getTClass() {
        // The runtime class must directly extend VbBaseActivity with a concrete binding type, e.g.
        // Foo extends VbBaseActivity<FooBinding>. For a subclass of Foo the generic superclass is
        // not a ParameterizedType, and this cast throws ClassCastException.
        return (Class<VB>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    protected void getBundleExtras(Bundle bundle) {
    }

    /**
     * 是否需要向后的功能
     */
    protected boolean isNeedBackWords() { return true; }

    /**
     * Runs after the content view is set so the header's back icon can be found by id. On screens
     * without it, findViewById returns null and nothing is attached; otherwise a tap finishes the
     * activity.
     */
    protected void initBackWords() {
        if (isNeedBackWords()) {
            View backView = findViewById(R.id.common_iv_left);
            if (backView != null) {
                backView.setOnClickListener(v -> finish());
            }
        }
    }

    /**
     * 检查Toolbar字体是否需要设置成黑色
     **/
    protected boolean isToolbarTextBlack() {
        return true;
    }

    /**
     * 反注册View
     **/
    protected void onUnBindView() {
        if (bind != null) {
            bind = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking pairs this call with onPause, using the activity as context.
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    /**
     * 跳转Vip页面
     **/
    protected void goVipPage() {
        // The VIP and login request codes must match the checks in onActivityResult.
        readyGoForResult(UserPayActivity.class, AppConfig.REQUEST_VIP_CODE);
    }

    /**
     * 跳转登录页面
     **/
    protected void goLoginPage() {
        readyGoForResult(UserLoginActivity.class, AppConfig.REQUEST_LOGIN_CODE);
    }

    //======================页面跳转封装===========================/

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(mContext, clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected boolean isLogined() {
        return RootAppImpl.isLogin();
    }

    protected boolean isVip(){
        return RootAppImpl.isVip();
    }

    /**
     * 获取UserId
     **/
    protected String getLoginUserId() {
        return RootAppImpl.getLoginUserId();
    }

    /**
     * Returns the login id, or "0" when it is null or empty, so a logged-out user yields "0".
     */
    protected String getUserIdForH5(){
        String userId =  RootAppImpl.getLoginUserId();
        if (TextUtils.isEmpty(userId)){
            userId = "0";
        }
        return userId;
    }

    /**
     * applyDimension scales by the scaled density and the cast truncates: 14sp at scaled density
     * 2.75 gives 38.5, returned as 38.
     */
    protected int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, mContext.getResources().getDisplayMetrics());
    }

    protected int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Drops the toast when the activity is destroyed or finishing, so late callbacks show nothing
     * over a closing screen.
     */
    protected void showToast(String msg) {
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing())
            return;
        T.s(mContext, msg);
    }

    /**
     * 跳转到系统当前软件的详情页
     */
    protected void startAppSettings() {
        // Opens the system details page for this app through a package: URI built from its own
        // package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Lg.e(TAG, "onActivityResult() ,common  requestCode = " + requestCode + " ; resultCode = " + resultCode);

        // Callbacks fire only for RESULT_OK with non-null data; a cancel or a missing data intent
        // is ignored. The success flag defaults to false, so a returned intent without the extra
        // counts as failure.
        if (data != null) {
            if (requestCode == AppConfig.REQUEST_LOGIN_CODE && resultCode == RESULT_OK) {

                boolean isSuccess = data.getBooleanExtra(AppConfig.REQUEST_LOGIN_CODE_STR, false);
                Lg.d(TAG, "onActivityResult() ,login isSuccess = " + isSuccess);
                if (isSuccess) {
                    callBackLoginSuccess();
                } else {
                    callBackLoginFailed();
                }
            } else if (requestCode == AppConfig.REQUEST_VIP_CODE && resultCode == RESULT_OK) {

                boolean isSuccess = data.getBooleanExtra(AppConfig.REQUEST_VIP_CODE_STR, false);
                if (isSuccess) {
                    callBackVipPaySuccess();
                } else {
                    callBackVipPayFailed();
                }
            }
        }
    }

    protected void callBackLoginSuccess() {

    }

    protected void callBackVipPaySuccess() {

    }

    /**
     * By default a failed login shows a "not logged in" toast, while a failed VIP payment does
     * nothing unless overridden.
     */
    protected void callBackLoginFailed() {
        showToast("未登录");
    }

    protected void callBackVipPayFailed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onUnBindView();
    }
}
