/*
 * Loads a URL into an ImageView with Glide, tied to the view's context, showing the placeholder
 * while loading and on failure. The two-argument form uses the module's default background; the
 * other forms crop to rounded corners or a circle.
 */
package com.tj.tjbase.utils.gilde;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tj.tjbase.R;
import com.tj.tjbase.utils.ViewUtils;

public class GlideUtils {

    public static void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, R.mipmap.tjbase_default_bg);
    }

    public static void loadImage(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Corners rounded by radiusDp.
     */
    public static void loaderRoundImage(String url, ImageView imageView, int radiusDp) {
        Glide.with(imageView.getContext()).load(url).placeholder(R.mipmap.tjbase_default_bg)
                .error(R.mipmap.tjbase_default_bg)
                .transform(new CenterCrop(), new RoundedCorners(ViewUtils.dp2px(imageView.getContext(), radiusDp)))
                .into(imageView);
    }

    public static void loadCircleImage(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(imageView);
    }
}
