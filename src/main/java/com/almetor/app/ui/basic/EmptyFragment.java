/*
 * Fragment that adds nothing of its own; view setup is left entirely to BaseFragment.
 */
package com.almetor.app.ui.basic;

import android.os.Bundle;
import android.view.View;

import com.almetor.app.ui.base.BaseFragment;

public class EmptyFragment extends BaseFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
