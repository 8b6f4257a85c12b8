/*
 * Fragment base that keeps the attached context for toasts and binds xUtils-annotated fields to
 * the fragment's view once that view exists.
 */
package com.almetor.app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.xutils.x;

/**
 * Base of the app's xUtils fragments: @ViewInject fields are injected from the view in
 * onViewCreated.
 */
public class BaseFragment extends Fragment {
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injected fields stay null until this runs, so use them from onViewCreated onward.
        x.view().inject(this, view);
    }

    /**
     * Uses the context stored in onAttach, so the fragment must be attached.
     */
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
