/*
 * Renders a single tab in the bottom bar: an icon and a title bound from a MainTabBean. The bar
 * inflates it from a layout, so onFinishInflate resolves the child views before bindMainItemView
 * stores the bean and shows the unselected state. setChecked then switches text colour and icon
 * between the checked and unchecked pair, always loading the tab's image URL with its resource
 * icon as the Glide placeholder.
 */
package com.almetor.app.ui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.almetor.app.R;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.skin.SkinWrapper;

public class MainBottomItemView extends RelativeLayout {

    ImageView mImgIcon;
    TextView mTxtTitle;
    private MainTabBean mMainTabBean;

    public MainBottomItemView(Context context) {
        super(context);
    }

    public MainBottomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainBottomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation finishes, so bindMainItemView and setChecked must
        // not run before this.
        initView();
    }

    private void initView() {
        mImgIcon = findViewById(R.id.main_tab_icon);
        mTxtTitle = findViewById(R.id.main_tab_title);
    }

    public void bindMainItemView(MainTabBean mainTabBean) {
        this.mMainTabBean = mainTabBean;
        int unSelIcoRes = this.mMainTabBean.getUnSelectIcon();
        String uncheckPicUrl = this.mMainTabBean.getUncheckPicUrl();
        mTxtTitle.setText(this.mMainTabBean.getName());
        // The resource icon shows while the theme URL loads, so default tabs still display an
        // icon.
        Glide.with(mImgIcon.getContext()).load(uncheckPicUrl).placeholder(unSelIcoRes).into(mImgIcon);
    }

    /**
     * Requires bindMainItemView first, since it reads the stored bean for both icon sets.
     */
    public void setChecked(boolean isCheck) {
        if (isCheck) {
            // Checked colour comes from the skin wrapper so it can follow the active skin; the
            // unchecked colour is read straight from resources.
            mTxtTitle.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.main_tab_text_color_checked));
            String checkedPicUrl = this.mMainTabBean.getCheckedPicUrl();
            int selIcoRes = this.mMainTabBean.getSelectIcon();
            Glide.with(mImgIcon.getContext()).load(checkedPicUrl).placeholder(selIcoRes).into(mImgIcon);
        } else {
            mTxtTitle.setTextColor(mTxtTitle.getContext().getResources().getColor(R.color.main_tab_text_color_normal));
            String uncheckPicUrl = this.mMainTabBean.getUncheckPicUrl();
            int unSelIcoRes = this.mMainTabBean.getUnSelectIcon();
            Glide.with(mImgIcon.getContext()).load(uncheckPicUrl).placeholder(unSelIcoRes).into(mImgIcon);
        }
    }

    public MainTabBean getMainTabBean() {
        return mMainTabBean;
    }
}
