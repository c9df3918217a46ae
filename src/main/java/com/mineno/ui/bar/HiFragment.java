/*
 * Base fragment that inflates a layout once per view lifecycle, runs the subclass hooks initView,
 * initData and initListener in that order, and drives lazy loading from onResume and onPause.
 * onFragmentLoad runs on becoming visible when no data is loaded yet or when shouldRefreshData()
 * returned true. onFragmentStopLoad runs on becoming hidden.
 */
package com.mineno.ui.bar;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class HiFragment extends Fragment {
    private static final String TAG = "HiFragment";
    /**
     * 根布局view
     */
    protected View mRootView;
    protected FragmentActivity mActivity;
    protected Context mContext;
    /**
     * 标志当前fragment是否可见
     */
    protected boolean isCurrentFragmentVisible = false;
    /**
     * Lifecycle flags. onDestroyView resets them, so a recreated view loads its data again.
     */
    protected boolean isViewCreated = false;
    protected boolean isDataLoaded = false;
    protected boolean isNeedRefreshData = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView() :" + this + " ; mRootView = " + mRootView);
        // Reuses an existing root view. It is cleared in onDestroyView, so a new view is inflated
        // after each destruction.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutRes(), null);
        }
        isViewCreated = true;
        mContext = getContext();
        mActivity = getActivity();
        initView(mRootView);
        initData();
        initListener(mRootView);
        // Overwrites the true set by onDestroyView with the subclass's choice for the new view.
        initNeedRefreshData(shouldRefreshData());
        return mRootView;
    }

    private void initNeedRefreshData(boolean shouldRefreshData) {
        this.isNeedRefreshData = shouldRefreshData;
    }

    protected void onFragmentLoad() {
        Log.e(TAG, "onFragmentLoad() :" + this);
    }

    protected void onFragmentStopLoad() {
        Log.e(TAG, "onFragmentStopLoad():" + this);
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
        Log.e(TAG, "onResume() :" + this);
        dispatchFragmentVisiableState(true);
    }

    /**
     *  fragment存活之前，第一次isVisible==true的时候加载数据
     *  fragment存活之后（已经执行过数据加载操作），第二次及之后isVisible==true的时候，
     *  判断shouldRefreshData()是否为true来执行loadData。
     *
     * @param isVisiable
     */
    private void dispatchFragmentVisiableState(boolean isVisiable) {
        // Acts only on transitions. For example, the first resume sees invisible→visible with
        // isDataLoaded false, so it calls onFragmentLoad. The following pause calls
        // onFragmentStopLoad. A later resume with shouldRefreshData() false only logs.
        Log.e("HiFragment", "dispatchFragmentVisiableState(): " + this + " ; isVisiable = " + isVisiable + " ; isCurrentFragmentVisible = " + isCurrentFragmentVisible);
        if (!isCurrentFragmentVisible && isVisiable) {
            //需要刷新数据 或者 初次创建fragment
            if (isNeedRefreshData || !isDataLoaded) {
                onFragmentLoad();
                isDataLoaded = true;
            } else {
                //不需要刷新数据，且不是初次创建fragment
                //说明已经有数据了
                Log.e("HiFragment", "dispatchFragmentVisiableState(), " + this + " , data is loaded !");
            }
        } else if (isCurrentFragmentVisible && !isVisiable) {
            onFragmentStopLoad();
        }
        isCurrentFragmentVisible = isVisiable;
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchFragmentVisiableState(false);
        Log.d(TAG, "onPause():" + this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop():" + this);
    }

    /**
     * Resetting isDataLoaded means the next view creation and resume loads data again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
        isViewCreated = false;
        isDataLoaded = false;
        isNeedRefreshData = true;
        Log.d(TAG, "onDestroyView() :" + this + " ; mRootView = " + mRootView);
    }

    /**
     * 设置是否需要刷新数据
     *
     * @return true: 要求每次都要刷新数据  false:不需要
     */
    protected boolean shouldRefreshData() {
        return false;
    }

    protected abstract int getLayoutRes();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    protected abstract void initListener(View rootView);
}
