/*
 * Screen that shows one column's content. launchColumnDetailActivity passes the column id and
 * title as intent extras. On start the activity reads them and puts a ColumnTitleFragment, with
 * its back button enabled, into the single fragment container.
 */
package com.almetor.app.ui.news;

import android.content.Context;
import android.content.Intent;

import com.almetor.app.R;
import com.tj.tjbase.base.JBaseActivity;

public class ColumnDetailActivity extends JBaseActivity {
    /**
     * These keys name intent extras only. The fragment keeps its own keys for its arguments
     * bundle.
     */
    private static final String KEY_COLUMN_TITLE = "key_column_title";
    private static final String KEY_COLUMN_ID = "key_column_id";

    public static void launchColumnDetailActivity(Context context, int columnId, String columnTitle) {
        Intent intent = new Intent();
        intent.setClass(context, ColumnDetailActivity.class);
        intent.putExtra(KEY_COLUMN_ID, columnId);
        intent.putExtra(KEY_COLUMN_TITLE, columnTitle);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        String title = getIntent().getStringExtra(KEY_COLUMN_TITLE);
        // A missing id extra gives 0. A missing title gives null, and the fragment then hides its
        // toolbar. The true argument asks the fragment to show a back icon.
        ColumnTitleFragment fragment = ColumnTitleFragment.newInstance(getIntent().getIntExtra(KEY_COLUMN_ID, 0), title, true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_single_container, fragment).commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_single_fragment_layout;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }
}
