/*
 * Opens a URL in a screen of its own. It holds a single WebTitleFragment with an empty title, so
 * the bar shows the page's own title, and with the back icon shown.
 */
package com.almetor.app.ui.web;

import android.content.Context;
import android.content.Intent;

import com.almetor.app.R;
import com.tj.tjbase.base.JBaseActivity;

/**
 * A web page as a screen of its own.
 */
public class WebActivity extends JBaseActivity {
    private static final String KEY_URL = "key_url";

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class).putExtra(KEY_URL, url);
        // A context that is not an Activity needs a new task to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_single_fragment_layout;
    }

    @Override
    protected void initEventAndData() {
        // Passing "" as the title lets the fragment take the page title instead.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_single_container,
                        WebTitleFragment.newInstance(getIntent().getStringExtra(KEY_URL), "", true))
                .commit();
    }
}
