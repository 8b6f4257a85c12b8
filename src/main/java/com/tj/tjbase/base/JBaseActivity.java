/*
 * Base activity that sets the layout from getLayout, runs the subclass's initEventAndData, and
 * then styles the status bar. It installs a skin-aware AppCompat delegate. It shows the floating
 * audio view while the activity is resumed and hides it on pause. It also offers one reusable
 * progress dialog, which is closed on destroy.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;

public abstract class JBaseActivity extends AppCompatActivity {

    protected Context mContext;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        int layout;
        // A layout id of 0 means the subclass sets its own content, so setContentView is skipped.
        if ((layout = getLayout()) != 0) {
            setContentView(layout);
        }
        // Runs after the content view is set, so subclasses can look up views here, and before the
        // status bar styling.
        initEventAndData();
        if (hasStatusBar()) initStatusBar();
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
        // Cleared after super.onDestroy, so code running later sees a null context.
        mContext = null;
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // Swaps in the delegate from SkinAppCompatDelegateImpl in place of AppCompat's default
        // one.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    protected void showDialog(String title, String msg) {
        // A new dialog is created only when none is showing; otherwise the visible one gets the
        // new title and message, so repeated calls do not stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            dialog = ProgressDialog.show(this, title, msg);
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

    /**
     * Hook for subclasses; returning false skips initStatusBar in onCreate.
     */
    protected boolean hasStatusBar() {
        return true;
    }

    protected boolean hasAudioFloat() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created on every resume and dismissed on every pause, so the float follows whichever
        // activity is in the foreground.
        if (hasAudioFloat()) FloatAudioManager3.getInstance().createFloat(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hasAudioFloat()) FloatAudioManager3.getInstance().dismissFloat(this);
    }

}
