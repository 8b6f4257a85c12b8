/*
 * Extends the title, time, source and comment-count binding with one rounded image, taken as the
 * first entry of the item's image list. The image and its parent container are shown or hidden
 * together, so a row without images collapses its whole image area.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 标题 + 一张图
 */
public class BaseRainbowTextImgViewHolder  extends BaseRainbowTextViewHolder {

    protected JImageView ivPhoto;

    public BaseRainbowTextImgViewHolder(@NonNull View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
    }


    @Override
    public void setItemData(RainbowBean t) {
        // Text fields are bound first by the parent, so this method only has to handle the image.
        super.setItemData(t);

        // Layouts without an iv_photo view skip the image step entirely.
        if (ivPhoto != null) {
            if (t.getImgList() != null && t.getImgList().size() > 0) {
                GlideUtils.loaderRoundImage(t.getImgList().get(0), ivPhoto, 4);
                ivPhoto.setVisibility(View.VISIBLE);
                // The parent container is shown too; if the parent is not a View the cast throws,
                // and the catch keeps binding from failing.
                try {
                    ((View)ivPhoto.getParent()).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With a null or empty list, an empty path is loaded and then both the image and
                // its container are hidden.
                GlideUtils.loaderRoundImage("", ivPhoto, 4);
                ivPhoto.setVisibility(View.GONE);
                try {
                    ((View)ivPhoto.getParent()).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
