/*
 * Extends the text binding with a row of up to three rounded images taken from the item's image
 * list. The row's height is worked out from the screen width, and image slots beyond the list's
 * size are hidden but keep their space. With no images the whole row is removed.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 标题 + 3张图
 */
public class BaseRainbowTextThreeImgViewHolder extends BaseRainbowTextViewHolder {

    /**
     * Container of the three images; its layout params must be LinearLayout params for the cast in
     * setItemData.
     */
    protected View ll_photo;
    protected JImageView ivPhoto1;
    protected JImageView ivPhoto2;
    protected JImageView ivPhoto3;


    public BaseRainbowTextThreeImgViewHolder(@NonNull View itemView) {
        super(itemView);
        ll_photo = itemView.findViewById(R.id.ll_photo);
        ivPhoto1 = itemView.findViewById(R.id.iv_photo1);
        ivPhoto2 = itemView.findViewById(R.id.iv_photo2);
        ivPhoto3 = itemView.findViewById(R.id.iv_photo3);
    }


    @Override
    public void setItemData(RainbowBean t) {
        super.setItemData(t);

        // Layouts without ll_photo skip images; the three image views themselves are not checked
        // for null.
        if (ll_photo != null) {
            if (t.getImgList() != null && t.getImgList().size() > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_photo.getLayoutParams();
                // Screen width minus 15dp on each side, times 9/48, equals a third of that width
                // at 16:9; at 1080px and density 3 this is (1080 - 90) * 9 / 48 = 185 after
                // integer division.
                layoutParams.height = (ViewUtils.getScreenWidth(ll_photo.getContext()) - ViewUtils.dp2px(ll_photo.getContext(), 15 * 2)) * 9 / 48;
                ll_photo.setLayoutParams(layoutParams);

                int imgCount = t.getImgList().size();
                // With one image, slots two and three are INVISIBLE rather than GONE so the first
                // image keeps its third of the width; entries past the third are ignored.
                if (imgCount >= 2) {
                    ivPhoto2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderRoundImage(t.getImgList().get(1), ivPhoto2, 4);
                    if (imgCount >= 3) {
                        ivPhoto3.setVisibility(View.VISIBLE);
                        GlideUtils.loaderRoundImage(t.getImgList().get(2), ivPhoto3, 4);
                    } else {
                        ivPhoto3.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivPhoto2.setVisibility(View.INVISIBLE);
                    ivPhoto3.setVisibility(View.INVISIBLE);
                }

                GlideUtils.loaderRoundImage(t.getImgList().get(0), ivPhoto1, 4);

                ll_photo.setVisibility(View.VISIBLE);

            } else {
                // A null or empty list removes the whole row, not only the images.
                ll_photo.setVisibility(View.GONE);
            }

        }

    }

}
