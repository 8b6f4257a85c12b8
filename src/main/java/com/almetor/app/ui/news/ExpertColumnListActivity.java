/*
 * Screen titled with a fixed expert-column heading, with a back icon that closes it. It hosts an
 * ExpertColumnListFragment for the column id passed in by launchExpertColumnListActivity.
 */
package com.almetor.app.ui.news;

import android.content.Context;
import android.content.Intent;

import com.almetor.app.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

public class ExpertColumnListActivity extends JBaseActivity {

    private static final String KEY_EXPERT_COLUMN_ID = "KEY_EXPERT_COLUMN_ID";

    public static void launchExpertColumnListActivity(Context context,int columnId){
        Intent intent = new Intent();
        intent.setClass(context,ExpertColumnListActivity.class);

        // The column id travels as an int extra. The fragment uses it as the parent id when it
        // lists sub-columns.
        intent.putExtra(KEY_EXPERT_COLUMN_ID,columnId);

        context.startActivity(intent);
    }


    private WrapToolbar mToolbar;


    @Override
    protected void initEventAndData() {
        mToolbar = findViewById(R.id.wrapToolbar);
        mToolbar.setMainTitle("专家专栏");
        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        // A missing extra gives -1, which is passed on to the fragment unchanged.
        ExpertColumnListFragment fragment = ExpertColumnListFragment.newsInstance(getIntent().getIntExtra(KEY_EXPERT_COLUMN_ID, -1));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_single_container,fragment).commit();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_single_fragment_toolbar_layout;
    }
}
