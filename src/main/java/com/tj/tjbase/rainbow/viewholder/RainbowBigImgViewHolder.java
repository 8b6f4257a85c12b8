/*
 * Binds a main-list item with one large image and an optional tag on top of the shared title,
 * time, source and comment binding. The image height is worked out from the screen width to fit
 * 16:9, and a tap on the row opens the item's content.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 带有标签的主列表布局
 */
public class RainbowBigImgViewHolder extends BaseRainbowTextViewHolder{

    protected JImageView ivPhoto;
    private TextView tvTag;

    /**
     * Inflates item_rainbow_big_img_layout without attaching it, then runs the view constructor
     * below.
     */
    public RainbowBigImgViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_big_img_layout, parent,false));
    }


    public RainbowBigImgViewHolder(@NonNull View view) {
        super(view);
        ivPhoto = view.findViewById(R.id.iv_photo);
        tvTag = view.findViewById(R.id.tv_tag);
    }

    @Override
    public void setItemData(final RainbowBean t) {
        // Shared text fields are bound first; this method then adds the tag, the image and the
        // click.
        super.setItemData(t);

        // The tag text comes from the item's typeContent label; an empty label hides the tag.
        if (!TextUtils.isEmpty(t.getTypeContent().label())) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(t.getTypeContent().label());
        } else {
            tvTag.setVisibility(View.GONE);
        }

        if (t.getImgList() != null && t.getImgList().size() > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
            // Screen width minus 10dp on each side, at 16:9; at 1080px and density 3 this is (1080
            // - 60) * 9 / 16 = 573 after integer division.
            layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 10 * 2)) * 9 / 16;
            ivPhoto.setLayoutParams(layoutParams);
            GlideUtils.loaderRoundImage(t.getImgList().get(0), ivPhoto, 4);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            // Without images an empty path is loaded and the image view is removed from the
            // layout.
            GlideUtils.loaderRoundImage("", ivPhoto, 4);
            ivPhoto.setVisibility(View.GONE);
        }

        // Set again on every bind so a recycled row opens the item it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), t);
            }
        });
    }
}
