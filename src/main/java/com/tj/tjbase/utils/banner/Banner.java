/*
 * Hosts a ViewPager that fills the frame and configures it from chained setters that only store
 * values until init() sets padding, margin, adapter and start page. Page views come from the
 * ImageLoaderInterface, each filled with the list item at getRealPosition, so one item backs many
 * looped positions. A self-reposting Runnable moves the pager one page per delayTime;
 * startAutoPlay (from init and on attach) reposts it and detaching removes it.
 */
package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

/**
 * A gallery banner: the current page in the middle, the pages beside it showing at its edges
 * (left/right page widths and the margin are in dp). With more than one page it loops and, with
 * auto play, turns every delay time. Settings take effect at init().
 */
public class Banner extends FrameLayout {
    // A looping banner repeats its pages this many times and starts in the middle.
    private static final int LOOP_ROUNDS = 200;

    private final ViewPager viewPager;
    private List<?> images = Collections.emptyList();
    private ImageLoaderInterface imageLoader;
    /**
     * Milliseconds, passed to postDelayed.
     */
    private int delayTime = 3000;
    private int pageMargin;
    private int leftPageWidth;
    private int rightPageWidth;
    private boolean autoPlay = true;

    /**
     * Advances one page and posts itself again, so a single post keeps auto play running until
     * removeCallbacks(turn).
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Without this, pages lying in the left/right padding would be clipped and the neighbours
        // would not show at the edges.
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        // Null becomes an empty list, so size checks and getRealPosition never meet null.
        this.images = images == null ? Collections.emptyList() : images;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public Banner setLeftPageWidth(int leftPageWidth) {
        this.leftPageWidth = leftPageWidth;
        return this;
    }

    public Banner setRightPageWidth(int rightPageWidth) {
        this.rightPageWidth = rightPageWidth;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * The listener is told pager positions; getRealPosition turns them into list indexes.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Clearing first keeps one listener: a second call replaces the first.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(listener);
    }

    public int getRealPosition(int position) {
        // With 3 images, pager position 301 gives 301 % 3 = 1; an empty list gives 0 and avoids
        // dividing by zero.
        return images.isEmpty() ? 0 : position % images.size();
    }

    private boolean looping() {
        // One image or none is neither looped nor auto played.
        return images.size() > 1;
    }

    /**
     * Builds the pages from the settings and starts auto play.
     */
    public Banner init() {
        Context context = getContext();
        // Dp becomes pixels here, e.g. leftPageWidth 20 at density 3 gives 60 px of padding.
        viewPager.setPadding(ViewUtils.dp2px(context, leftPageWidth), 0, ViewUtils.dp2px(context, rightPageWidth), 0);
        viewPager.setPageMargin(ViewUtils.dp2px(context, pageMargin));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // 3 images give 600 positions; 1 image gives 1; none gives 0.
                return looping() ? images.size() * LOOP_ROUNDS : images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key object, so identity is
                // the test.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // imageLoader must be set before init; every instantiated position gets a fresh
                // view from it.
                View page = imageLoader.createImageView(container.getContext());
                imageLoader.displayImage(container.getContext(), images.get(getRealPosition(position)), page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The start, size * 100, leaves room to swipe both ways and is a multiple of size, so it
        // shows item 0: 3 images start at 300, and 300 % 3 = 0.
        viewPager.setCurrentItem(looping() ? images.size() * (LOOP_ROUNDS / 2) : 0, false);
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        // Removing first means repeated init or attach never queues two turns, which would double
        // the speed.
        removeCallbacks(turn);
        if (autoPlay && looping()) {
            postDelayed(turn, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so no turn runs on a banner that is off screen.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
