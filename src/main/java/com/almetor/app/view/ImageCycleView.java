/*
 * A FrameLayout carousel holding a ViewPager and a caption bar at its bottom. setImageResources
 * builds one ImageView per URL, lets the listener load each image and take its clicks, and
 * installs an adapter over them. Each page change puts the matching description into the caption.
 * startImageCycle posts a runnable that advances one page every 3 seconds, wrapping to the first.
 * Detaching cancels it, and reattaching restarts it if cycling had been started.
 */
package com.almetor.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel: pages of images with the caption of the current one below; it moves on every 3
 * seconds once started. The listener loads each image and takes the clicks.
 */
public class ImageCycleView extends FrameLayout {
	/**
	 * Supplied to setImageResources; displayImage is called once per URL while the pages are
	 * built.
	 */
	public interface ImageCycleViewListener {
		void onImageClick(int position, View imageView);

		void displayImage(String imageURL, ImageView imageView);
	}

	private static final long CYCLE_MS = 3000;
	private final ViewPager pager;
	private final TextView caption;
	private final List<ImageView> images = new ArrayList<ImageView>();
	/**
	 * Must hold at least as many entries as images, because onPageSelected indexes it by page
	 * position.
	 */
	private List<String> descs = new ArrayList<String>();
	/**
	 * Remembers that cycling was started, so onAttachedToWindow can restart it.
	 */
	private boolean cycling;
	/**
	 * Keeps rescheduling even with 0 or 1 image, but moves only when there are several; e.g. with
	 * 3 images, page 2 goes to (2 + 1) % 3 = 0.
	 */
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (images.size() > 1) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
			}
			postDelayed(this, CYCLE_MS);
		}
	};

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		// Gives the pager an id of its own, generated at runtime.
		pager.setId(View.generateViewId());
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		caption = new TextView(context);
		caption.setTextColor(Color.WHITE);
		caption.setBackgroundColor(0x88000000);
		caption.setSingleLine(true);
		caption.setPadding(16, 8, 16, 8);
		addView(caption, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				caption.setText(descs.get(position));
			}
		});
	}

	public void setImageResources(ArrayList<String> descs, ArrayList<String> imageUrls,
			final ImageCycleViewListener listener) {
		// Kept by reference, not copied.
		this.descs = descs;
		images.clear();
		for (int i = 0; i < imageUrls.size(); i++) {
			final int position = i;
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Each click passes its own page index, captured per iteration.
			image.setOnClickListener(v -> listener.onImageClick(position, v));
			listener.displayImage(imageUrls.get(i), image);
			images.add(image);
		}
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
				// Each page's key object is its ImageView itself.
				return view == object;
			}

			@NonNull
			@Override
			public Object instantiateItem(@NonNull ViewGroup container, int position) {
				container.addView(images.get(position));
				return images.get(position);
			}

			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
				container.removeView((View) object);
			}
		});
		// onPageSelected does not fire for the initial page, so the first caption is set here.
		caption.setText(descs.isEmpty() ? "" : descs.get(0));
	}

	public void startImageCycle() {
		cycling = true;
		// Removing first keeps repeated calls from running parallel chains.
		removeCallbacks(next);
		postDelayed(next, CYCLE_MS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes cycling after, for example, the view is detached and attached again by a list.
		if (cycling) {
			startImageCycle();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the posted runnable when detached; cycling stays true so a reattach resumes.
		removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
