/*
 * Binds a 16:9 carousel built on a custom Banner that uses a scale-Y page transformer, side pages
 * that peek in, a row of indicator lines, and a title. setItemData casts the bean and passes its
 * recommend list to setData. setData builds one indicator line per item with initLineView,
 * installs a page listener that maps banner positions to list indexes for the title and
 * updateLineView, and then configures and starts the banner. selectPosition is shared by
 * initLineView and updateLineView and records which line is selected.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.banner.Banner;
import com.tj.tjbase.utils.banner.ImageLoaderInterface;
import com.tj.tjbase.utils.banner.PageScaleYTransformer;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 轮播图 16*9
 */
public class RainbowViewHolder102 extends BaseRainbowViewHolder {
    private static final String TAG = "RainbowViewHolder102";
    /**
     * The index of the indicator line currently selected. initLineView resets it to 0 and
     * updateLineView moves it.
     */
    private int selectPosition = 0;

    public TextView tv_top_title;

    public LinearLayout banner_line;

    public Banner banner;

    public View item_view;

    public RainbowViewHolder102(View itemView) {
        super(itemView);
        tv_top_title = (TextView) itemView.findViewById(R.id.tv_top_title);
        banner_line = (LinearLayout) itemView.findViewById(R.id.banner_line);
        banner = (Banner) itemView.findViewById(R.id.banner);
        item_view = itemView.findViewById(R.id.item_view);
    }

    public RainbowViewHolder102(LayoutInflater mLayoutInflater, ViewGroup parent) {
        this(mLayoutInflater.inflate(R.layout.item_rainbow_1_0_2_layout, parent, false));
    }

    private void setData(final List<RainbowBean> rainbowBeanList) {
        if (rainbowBeanList != null && rainbowBeanList.size() > 0) {
            item_view.setVisibility(View.VISIBLE);
            // The indicator lines are built before the listener and init() so that updateLineView
            // finds one child for each list index.
            initLineView(rainbowBeanList.size());
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // position is a banner position. getRealPosition turns it into the list index
                    // used for both the title and the indicator.
                    int index = banner.getRealPosition(position);
                    if (rainbowBeanList != null) {
                        RainbowBean item = rainbowBeanList.get(index);
                        tv_top_title.setText(item.getTitle());
                    }
                    updateLineView(index);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Auto-play every 3000 ms, with a page margin of 30 and 60 of the left and right pages
            // left visible. init() comes last and applies the settings chained before it.
            banner.setImages(rainbowBeanList).setImageLoader(new GlideImageLoader())
                    .setPageTransformer(true, new PageScaleYTransformer())
                    .setDelayTime(3000)
                    .setPageMargin(30)
                    .setRightPageWidth(60)
                    .setLeftPageWidth(60)
                    .isAutoPlay(true)
                    .init();
            // The first item's title is shown until the first page-change callback.
            tv_top_title.setText(rainbowBeanList.get(0).getTitle());
        } else {
            item_view.setVisibility(View.GONE);
        }
    }

    /**
     * Banner calls createImageView to inflate each page, then displayImage to bind it. The Object
     * passed to displayImage is one RainbowBean from the list given to setImages.
     */
    private class GlideImageLoader implements ImageLoaderInterface {

        @Override
        public void displayImage(Context context, Object o, View view) {
            final RainbowBean rainbowBean = (RainbowBean) o;
            RelativeLayout rl_click_item = view.findViewById(R.id.rl_click_item);
            ImageView ad_iv = view.findViewById(R.id.ad_iv);
            // The image is forced to a 16:9 ratio before the image is loaded.
            ViewUtils.setViewRate(ad_iv, 16, 9);
            String url = "";
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                url = rainbowBean.getImgList().get(0);
            }
            GlideUtils.loaderRoundImage(url, ad_iv, 4);
            // The click listener is replaced on every displayImage call, so it always opens the
            // bean currently bound to that page.
            rl_click_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TJAppProviderImplWrap.getInstance().handleOpenContent(context, rainbowBean);
                }
            });
        }

        @Override
        public View createImageView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_0_2_img_layout, null);
        }

    }

    /**
     * 初始化轮播条
     *
     * @param count 个数
     */
    public void initLineView(int count) {
        // With no container, or with a count of zero or less, the method returns and leaves any
        // existing lines untouched.
        if (null == banner_line) {
            return;
        }
        if (count <= 0) {
            return;
        }

        // A single item hides the row but still builds its one line, which keeps updateLineView's
        // indexes valid.
        if (count <= 1) {
            banner_line.setVisibility(View.GONE);
        } else {
            banner_line.setVisibility(View.VISIBLE);
        }
        // Removes the lines from an earlier bind and resets the selection to 0, matching the first
        // line, which is marked selected below.
        banner_line.removeAllViews();
        selectPosition = 0;
        for (int i = 0; i < count; i++) {
            View item_line = LayoutInflater.from(banner.getContext()).inflate(R.layout.item_rainbow_holder_1_0_2_line_layout, banner_line, false);
            View view_line = item_line.findViewById(R.id.progress_bar_line);
            view_line.setSelected(i == 0);
            banner_line.addView(item_line);
        }
    }

    /**
     * 更新轮播条位置
     *
     * @param position 位置
     */
    public void updateLineView(int position) {
        // Selecting the line already selected does nothing. Otherwise the old line is deselected
        // and the new one selected. For example, with selectPosition 0 and position 2, child 0 is
        // cleared, child 2 is set, and selectPosition becomes 2. position must fall within the
        // lines built by initLineView.
        if (position == selectPosition) {
            return;
        }
        banner_line.getChildAt(selectPosition).findViewById(R.id.progress_bar_line).setSelected(false);
        banner_line.getChildAt(position).findViewById(R.id.progress_bar_line).setSelected(true);
        selectPosition = position;
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        // The caller must pass a RainbowRecommendBean; any other RainbowBean throws
        // ClassCastException here.
        RainbowRecommendBean recommendBean = (RainbowRecommendBean) rainbowBean;
        setData(recommendBean.getRecommendList());
    }

}
