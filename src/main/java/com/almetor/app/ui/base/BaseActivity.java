/*
 * Base activity that injects xUtils-annotated views, can draw the whole window in grey, lets a
 * swipe-back helper see each touch first, and lets one listener take the back key and another
 * follow resume, pause and destroy. Subclasses turn grey on by overriding isGrayTheme.
 */
package com.almetor.app.ui.base;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.almetor.lib.swipeback.SwipeWindowHelper;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;

import org.xutils.x;

/**
 * Base of the app's xUtils screens: @ContentView, @ViewInject and @Event are injected in onCreate,
 * so the views are there once super.onCreate returned. Also the grey theme, swipe back, and the
 * back-key and lifecycle listeners a player registers.
 */
public abstract class BaseActivity extends JBaseActivity {

    public interface OnClickBackKeyListener {
        /**
         * True when the press was used up.
         */
        boolean onClickBackKey();
    }

    public interface OnLifeCycleChangeListener {
        void onResume();

        void onPause();

        void onDestroy();
    }

    protected Context context;
    protected OnClickBackKeyListener onClickBackKeyListener;
    private OnLifeCycleChangeListener onLifeCycleChangeListener;
    private SwipeWindowHelper swipeWindowHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so anything that super.onCreate calls back into already sees
        // it.
        context = this;
        super.onCreate(savedInstanceState);
        // Made after super.onCreate; from then on dispatchTouchEvent hands it every touch.
        swipeWindowHelper = new SwipeWindowHelper(this, TJBase.getInstance());
        // Checked only here, so the grey look is fixed for the activity's whole life. A
        // zero-saturation colour matrix on a hardware layer of the decor view draws every view in
        // greys.
        if (isGrayTheme()) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initEventAndData() {
        x.view().inject(this);
    }

    public boolean isGrayTheme() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the swipe helper takes the event, the view tree never sees it; otherwise normal
        // dispatch runs.
        return swipeWindowHelper.processTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A debug line in the log.
     */
    public void p(String msg) {
        Log.d(getClass().getSimpleName(), msg);
    }

    @Override
    public void onBackPressed() {
        // The listener goes first: true consumes the press, while false or no listener lets the
        // default back handling close the screen.
        if (onClickBackKeyListener == null || !onClickBackKeyListener.onClickBackKey()) {
            super.onBackPressed();
        }
    }

    /**
     * Holds one listener at a time: a new one replaces the old, and null clears it.
     */
    public void setOnClickBackKeyListener(OnClickBackKeyListener listener) {
        this.onClickBackKeyListener = listener;
    }

    public void setOnLifeCycleChangeListener(OnLifeCycleChangeListener listener) {
        this.onLifeCycleChangeListener = listener;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called after the base class has handled the resume; pause and destroy keep the same
        // order.
        if (onLifeCycleChangeListener != null) onLifeCycleChangeListener.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onLifeCycleChangeListener != null) onLifeCycleChangeListener.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onLifeCycleChangeListener != null) onLifeCycleChangeListener.onDestroy();
    }
}
