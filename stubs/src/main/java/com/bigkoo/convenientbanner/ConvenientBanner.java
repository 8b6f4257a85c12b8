// Stand-in for ConvenientBanner (not served by any registry): a ViewPager of pages made by a
// CBViewHolderCreator, a row of indicator images, optional looping and timed turning. The page
// change listener is told positions within the data list.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.Collections;
import java.util.List;

public class ConvenientBanner extends RelativeLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT
    }

    // A looping banner repeats its pages this many times and starts in the middle.
    private static final int LOOP_ROUNDS = 200;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private CBViewHolderCreator<?> creator;
    private List<?> datas = Collections.emptyList();
    private int[] indicatorRes;
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;
    private ViewPager.OnPageChangeListener listener;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return looping() ? datas.size() * LOOP_ROUNDS : datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int index = position % datas.size();
            Holder holder = (Holder) creator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, datas.get(index));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    };

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int count = adapter.getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (listener != null && !datas.isEmpty()) {
                    listener.onPageScrolled(position % datas.size(), offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (datas.isEmpty()) {
                    return;
                }
                int index = position % datas.size();
                selectIndicator(index);
                if (listener != null) {
                    listener.onPageSelected(index);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setPages(CBViewHolderCreator<?> creator, List<?> datas) {
        this.creator = creator;
        this.datas = datas == null ? Collections.emptyList() : datas;
        // Setting the adapter again rebuilds the pages for the new data and loop mode.
        pager.setAdapter(adapter);
        int size = this.datas.size();
        pager.setCurrentItem(looping() ? size * (LOOP_ROUNDS / 2) : 0, false);
        buildIndicator();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (creator != null) {
            setPages(creator, datas);
        }
    }

    /** Two image resources: one for the other pages, one for the current page. */
    public void setPageIndicator(int[] res) {
        indicatorRes = res;
        buildIndicator();
    }

    /**
     * The argument is ignored: this stub always moves the indicator to the right edge, and its
     * enum offers only ALIGN_PARENT_RIGHT, unlike the library, whose enum also has left and centre
     * alignment.
     */
    public void setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.removeRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_RIGHT);
        indicator.setLayoutParams(params);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub turning goes on while the user touches the banner, unlike the library, which
     * pauses turning on a touch and resumes it on release.
     */
    public void startTurning(long time) {
        turningTime = time;
        turning = true;
        removeCallbacks(turn);
        postDelayed(turn, time);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    public boolean isTurning() {
        return turning;
    }

    private boolean looping() {
        return canLoop && datas.size() > 1;
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        if (indicatorRes == null) {
            return;
        }
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, pad, pad, pad);
            indicator.addView(dot);
        }
        if (!datas.isEmpty()) {
            selectIndicator(pager.getCurrentItem() % datas.size());
        }
    }

    private void selectIndicator(int index) {
        if (indicatorRes == null) {
            return;
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorRes[i == index ? 1 : 0]);
        }
    }
}
