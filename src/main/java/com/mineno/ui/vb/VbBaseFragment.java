/*
 * Inflates the fragment's view through the ViewBinding class named by the generic argument, and
 * adds lazy loading driven by resume and pause. onCreateView reads arguments, binds the view and
 * captures context and activity. It then runs initView, initData and initListener, records whether
 * data reloads on every visit, and calls initOtherConfigs. onResume and onPause feed
 * dispatchFragmentVisiableState, which calls onFragmentLoad when the fragment becomes visible and
 * onFragmentStopLoad when it is hidden; onDestroyView resets those flags. Navigation and login/VIP
 * result handling mirror VbBaseActivity.
 */
package com.mineno.ui.vb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.mineno.mndy.common.UserLoginActivity;
import com.mineno.mndy.common.UserPayActivity;
import com.mineno.tools.config.AppConfig;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.debug.T;
import com.mineno.ui.app.RootAppImpl;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * 处理Fragment
 */
public abstract class VbBaseFragment<VB extends ViewBinding> extends Fragment {
    private static final String TAG = "VbFragment";

    protected FragmentActivity mActivity;
    protected Context mContext;
    protected View mRootView;
    /**
     * bind and mRootView are set by onBindView and cleared in onDestroyView, so they are valid
     * only between those calls.
     */
    protected VB bind;

    /**
     * 当前Fragment是否可见
     **/
    protected boolean isCurrentFragmentVisible = false;

    /**
     * 标识布局是否初始化
     **/
    protected boolean isViewCreated = false;

    /**
     * 标识数据是否已加载
     **/
    protected boolean isDataLoaded = false;

    /**
     * 每次可见都需要刷新数据
     **/
    protected boolean isNeedRefreshData = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView() :" + this + " ; mRootView = " + mRootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            getBundleExtras(arguments);
        }
        // mContext and mActivity are assigned after this call, so an onBindView override cannot
        // use them yet; initView and the later hooks can.
        onBindView(inflater, container);
        isViewCreated = true;
        mContext = getContext();
        mActivity = getActivity();
        initView(mRootView, savedInstanceState);
        initData();
        initListener(mRootView);

        //是否需要每次都刷新数据
        initNeedRefreshData(shouldRefreshData());
        // By now isNeedRefreshData has been re-read from shouldRefreshData, replacing the true
        // that onDestroyView wrote. A recreated view therefore loads again only because
        // isDataLoaded was reset.
        initOtherConfigs();

        // If binding failed, mRootView is null and the fragment has no view.
        return mRootView;
    }

    /**
     * 布局文件完成的一系列操作
     **/
    protected void onBindView(LayoutInflater inflater, ViewGroup viewGroup) {
        // The one-argument static inflate is found by reflection, so viewGroup is not passed on.
        // Failures print the stack trace and leave bind and mRootView unchanged.
        Class<VB> clazz = getTClass();
        try {
            Log.d(TAG, "onBingView(),className = " + clazz.getName());
            Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            Object invoke = method.invoke(null, inflater);
            bind = (VB) invoke;
            if (bind != null) {
                mRootView = bind.getRoot();
            }
        } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取该子类的带参数的超类的类型
     **/
    public Class<VB> getTClass() {
        // As in the activity base, the concrete fragment must directly extend VbBaseFragment with
        // its binding type; otherwise the generic superclass is not a ParameterizedType and the
        // cast throws.
        return (Class<VB>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
    }


    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener(View view);

    /**
     * 子类自己重写的方法
     */
    protected void getBundleExtras(Bundle extras) {
    }

    private void initNeedRefreshData(boolean isNeedRefreshData) {
        this.isNeedRefreshData = isNeedRefreshData;
    }

    /**
     * 是否需要每次都刷新数据，子类重写这个方法
     */
    protected boolean shouldRefreshData() {
        return false;
    }

    /**
     * 懒加载
     **/
    protected void onFragmentLoad() {
        Lg.d(TAG, "onFragmentLoad() :" + this);
    }

    /**
     * 停止加載
     **/
    protected void onFragmentStopLoad() {
        Lg.d(TAG, "onFragmentStopLoad() :" + this);
    }

    protected void initOtherConfigs() {
        //子类重写该函数
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate() :" + this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart() :" + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showLog("onResume() :" + this);
        dispatchFragmentVisiableState(true);
        // mContext comes from onCreateView, which runs before onResume, so Umeng receives the
        // fragment's context here.
        MobclickAgent.onResume(mContext);
    }

    /**
     * 处理Fragment可见状态
     **/
    private void dispatchFragmentVisiableState(boolean isVisiable) {
        showLog("dispatchFragmentVisiableState(): " + this + " ; isVisiable = " + isVisiable
                + " ; isCurrentFragmentVisible = " + isCurrentFragmentVisible);
        // Acts only on transitions. Hidden to visible loads when refresh is wanted or nothing has
        // loaded yet; visible to hidden stops loading; a repeat of the same state only updates the
        // flag. With shouldRefreshData false, the first onResume loads and sets isDataLoaded,
        // onPause calls onFragmentStopLoad, and the next onResume just logs that data is loaded.
        if (!isCurrentFragmentVisible && isVisiable) {
            //首次可见或需要刷新时加载数据
            if (isNeedRefreshData || !isDataLoaded) {
                onFragmentLoad();
                // Set right after onFragmentLoad is called, not when any data arrives.
                isDataLoaded = true;
            } else {
                showLog("dispatchFragmentVisiableState(), " + this + " , data is loaded !");
            }
        } else if (isCurrentFragmentVisible && !isVisiable) {
            onFragmentStopLoad();
        }
        // Updated after the checks, so the comparisons above see the previous state.
        isCurrentFragmentVisible = isVisiable;
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchFragmentVisiableState(false);
        Log.d(TAG, "onPause():" + this);

        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop():" + this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting isDataLoaded makes the next visible state after a new onCreateView call
        // onFragmentLoad again. isCurrentFragmentVisible needs no reset, because onPause has
        // already set it false before the view is destroyed.
        mRootView = null;
        isViewCreated = false;
        isDataLoaded = false;
        isNeedRefreshData = true;

        onUnBinView();

        Log.d(TAG, "onDestroyView() :" + this + " ; mRootView = " + mRootView);
    }

    /**
     * 反注册View
     **/
    protected void onUnBinView() {
        if (bind != null) {
            bind = null;
        }
    }

    protected void showLog(String info) {
        // Logs under the concrete subclass's simple name, so entries separate per screen rather
        // than sharing TAG.
        Log.d(this.getClass().getSimpleName(), info);
    }

    protected void showErrorLog(String info) {
        Log.e(this.getClass().getSimpleName(), info);
    }

    protected void setUmengFragmentFuncs(String tag) {
        // Sends a custom Umeng event whose id is tag, with no attribute map.
        MobclickAgent.onEventObject(mContext, tag, null);
    }

    //======================逻辑处理封装===========================/

    /**
     * 跳转Vip页面
     **/
    protected void goVipPage() {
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
        // Finishes the host activity through mActivity, which is set only in onCreateView; before
        // that it is null and this call throws.
        mActivity.finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(mContext, clazz);
        // Uses the fragment's own startActivityForResult, so the result comes back to this
        // fragment's onActivityResult below.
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

    protected String getUserId() {
        return RootAppImpl.getLoginUserId();
    }

    /**
     * Returns "0" for a null or empty login id, otherwise the id unchanged.
     */
    protected String getUserIdForH5(){
        String userId =  RootAppImpl.getLoginUserId();
        if (TextUtils.isEmpty(userId)){
            userId = "0";
        }
        return userId;
    }

    protected int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Truncates rather than rounds: 10dp at density 2.625 is 26.25, returned as 26.
     */
    protected int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Guarded by the host activity's state, but shown with RootAppImpl.appContext rather than
     * mContext.
     */
    protected void showToast(String msg) {
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing())
            return;
        T.s(RootAppImpl.appContext, msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same dispatch as the activity base: only RESULT_OK with data reaches a callback, and a
        // missing flag extra counts as failure.
        if (data != null) {
            if (requestCode == AppConfig.REQUEST_LOGIN_CODE && resultCode == Activity.RESULT_OK) {

                boolean isSuccess = data.getBooleanExtra(AppConfig.REQUEST_LOGIN_CODE_STR, false);
                Lg.d(TAG, "onActivityResult() ,login isSuccess = " + isSuccess);
                if (isSuccess) {
                    callBackLoginSuccess();
                } else {
                    callBackLoginFailed();
                }
            } else if (requestCode == AppConfig.REQUEST_VIP_CODE && resultCode == Activity.RESULT_OK) {

                boolean isSuccess = data.getBooleanExtra(AppConfig.REQUEST_VIP_CODE_STR, false);
                if (isSuccess) {
                    callBackVipPaySuccess();
                } else {
                    callBackVipPayFailed();
                }
            }
        }
    }

    protected void callBackLoginFailed() {
        showToast("未登录");
    }

    /**
     * Unlike the activity base, a failed VIP payment here shows a toast by default.
     */
    protected void callBackVipPayFailed() {
        showToast("未开通VIP");
    }

    protected void callBackLoginSuccess() {
    }

    protected void callBackVipPaySuccess() {
    }
}
