/*
 * Shows the disclosure list: the base activity inflates getLayout, then initEventAndData titles
 * the bar, makes its back icon close the screen, and places a new BaoLiaoFragment in the single
 * container.
 */
package com.tj.baoliao.activity;

import com.tj.baoliao.R;
import com.tj.baoliao.fragment.BaoLiaoFragment;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * The disclosures: a title bar over BaoLiaoFragment.
 */
public class BaoLiaoActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_single_fragment_toolbar_layout;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("爆料");
        toolbar.setLeftImgClickListenter(this::finish);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_single_container, new BaoLiaoFragment())
                .commit();
    }
}
