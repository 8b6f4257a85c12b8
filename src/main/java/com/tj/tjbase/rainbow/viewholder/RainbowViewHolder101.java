/*
 * Binds a looping image carousel (ConvenientBanner) for a recommend bean, with a title that
 * follows the current page. setItemData casts the bean to RainbowRecommendBean and picks the
 * looping and indicator settings from the item count. It then supplies pages through
 * cbViewHolderCreator, which makes a TopItemHolder for each page, and installs
 * TopPageChangeListener to keep the title in step. Each page image stores its bean as a view tag,
 * so tapping the image opens that bean's content.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

/**
 * 轮播图
 */
public class RainbowViewHolder101 extends BaseRainbowViewHolder {
    private static final String TAG = "RainbowViewHolder101";

    public TextView title;

    public ConvenientBanner convenientBanner;

    public View item_view;

    public RainbowViewHolder101(LayoutInflater mLayoutInflater, ViewGroup parent) {
        this(mLayoutInflater.inflate(R.layout.item_rainbow_1_0_1_layout, parent, false));
    }

    public RainbowViewHolder101(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.recommend_title);
        convenientBanner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
        item_view = itemView.findViewById(R.id.item_view);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        // The caller must pass a RainbowRecommendBean; any other RainbowBean throws
        // ClassCastException here.
        RainbowRecommendBean recommendBean = (RainbowRecommendBean) rainbowBean;
        if (recommendBean.getRecommendList() != null && recommendBean.getRecommendList().size() > 0) {
            // Stops any auto-turn left running by an earlier bind before the banner is
            // reconfigured.
            if (convenientBanner.isTurning()) {
                convenientBanner.stopTurning();
            }
            item_view.setVisibility(View.VISIBLE);
            // With two or more items, the banner uses the blue indicator, loops, and turns every
            // 3000 ms. With exactly one item, the indicator is transparent, looping is off, and
            // turning is never started.
            if (recommendBean.getRecommendList().size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(3000);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.tjbase_transparent,
                        R.color.tjbase_transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, recommendBean.getRecommendList());
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(title, recommendBean.getRecommendList()));
            itemView.setVisibility(View.VISIBLE);

            // The listener fires only when the page changes, so the first item's title is set here
            // for the initial page.
            title.setText(recommendBean.getRecommendList().get(0).getTitle());
        } else {
            // Only the inner item_view is hidden; itemView itself keeps its visibility.
            item_view.setVisibility(View.GONE);
        }
    }

    /**
     * The banner calls createHolder to get a new TopItemHolder for each page it needs.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    /**
     * createView inflates one page and attaches a click listener once. UpdateUI runs on each
     * rebind and refreshes the tag, so a tap always reads the bean currently shown.
     */
    class TopItemHolder implements Holder<RainbowBean>, ImageLoaderInterface {
        private JImageView image;

        @Override
        public View createView(Context mContext) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rainbow_1_0_1_img_layout, null);
            image = (JImageView) view.findViewById(R.id.ad_iv);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This reads the bean that UpdateUI stored under R.id.indexTag, then opens it
                    // with the outer holder's itemView context.
                    RainbowBean rainbowBean = (RainbowBean) image.getTag(R.id.indexTag);
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                }
            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, RainbowBean bean) {
            image.setTag(R.id.indexTag, bean);
            // Only the first image is used. With no images, an empty URL is passed to the rounded
            // loader with a radius of 4.
            String url = "";
            if (bean.getImgList() != null && bean.getImgList().size() > 0) {
                url = bean.getImgList().get(0);
            }
            GlideUtils.loaderRoundImage(url, image, 4);
            bean.getTitle();
        }
    }

    /**
     * Keeps the title in step with the carousel. It uses the page position given by the banner
     * directly as an index into rainbowBeans.
     */
    public class TopPageChangeListener implements ViewPager.OnPageChangeListener {

        private TextView title;
        private List<RainbowBean> rainbowBeans;

        public TopPageChangeListener(TextView title, List<RainbowBean> rainbowBeans) {
            this.title = title;
            this.rainbowBeans = rainbowBeans;
        }

        @Override
        public void onPageSelected(int position) {
            // A null list leaves the title unchanged.
            if (rainbowBeans != null) {
                RainbowBean item = rainbowBeans.get(position);
                title.setText(item.getTitle());
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }
}
