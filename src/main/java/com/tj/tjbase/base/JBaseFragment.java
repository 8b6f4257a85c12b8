/*
 * Base fragment that inflates getLayout into a root view it keeps and then calls initEventAndData.
 * It forwards visibility, hidden, configuration and lifecycle events to a SimpleImmersionProxy.
 * The ImmersionBar library uses that proxy to decide when to call initImmersionBar, but only for
 * fragments whose immersionBarEnabled returns true. A progress dialog built on the attached
 * context is reused and dismissed in onDestroy.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;

public abstract class JBaseFragment extends Fragment implements SimpleImmersionOwner {

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window.
     */
    protected Context mContext;
    private ProgressDialog dialog;

    private View mRootView;
    /**
     * Created with this fragment as owner when the fragment is constructed, before any lifecycle
     * callback forwards to it.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    protected abstract int getLayout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 or less gives no view, and initEventAndData is then not called.
        if (getLayout() > 0) {
            // Inflated with a null parent, so the layout_ attributes on the XML root are not
            // applied against the container.
            mRootView = inflater.inflate(getLayout(), null);
            initEventAndData();
            return mRootView;
        } else {
            return null;
        }
    }

    protected abstract void initEventAndData();

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so the fragment does not hold the view hierarchy
        // after it is torn down.
        mRootView = null;
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View getView() {
        // Returns the kept root view, which is null before onCreateView and after onDestroyView.
        return mRootView;
    }

    public <V extends View> V findViewById(@IdRes int id) {
        // Works only while mRootView is set; before onCreateView or after onDestroyView this
        // throws NullPointerException.
        return mRootView.findViewById(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Closes any showing dialog before the fragment is destroyed, then lets the proxy clean
        // up.
        dismissDialog();
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    /**
     * 是否在Fragment使用沉浸式
     *
     * @return the boolean
     */
    @Override
    public boolean immersionBarEnabled() {
        // Immersion is off by default; subclasses return true to have the proxy call
        // initImmersionBar.
        return false;
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    public void initImmersionBar() {
        // Dark status-bar icons, with keyboardEnable turned on so the layout can adjust when the
        // soft keyboard opens.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    protected void showDialog(String title, String msg) {
        if (dialog == null || !dialog.isShowing()) {
            // Built on mContext, so the fragment must be attached when this is called.
            dialog = ProgressDialog.show(mContext, title, msg);
        } else {
            dialog.setTitle(title);
            dialog.setMessage(msg);
        }
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
