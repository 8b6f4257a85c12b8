/*
 * Binds the shared text parts of a rainbow item: title, formatted time, source and comment count.
 * Each view is looked up by id and may be absent from a given layout, so every step is guarded by
 * a null check. Subclasses call this first and then add their own images.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;

/**
 * 仅仅有标题 + 时间 + 来源
 */
public class BaseRainbowTextViewHolder  extends BaseRainbowViewHolder{
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected TextView tvCommentNum;


    public BaseRainbowTextViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
    }

    @Override
    public void setItemData(RainbowBean t) {

        // Each view is optional, so one layout can use only some of these fields.
        if (tvTitle != null) {
            tvTitle.setText(t.getTitle());
        }
        if (tvTime != null) {
            // The raw time goes through Utils.cutDate before it is shown.
            tvTime.setText(Utils.cutDate(t.getTime()));
        }
        if (tvSource != null) {
            // An empty or null source hides the view rather than showing blank text.
            if (TextUtils.isEmpty(t.getSource())) {
                tvSource.setVisibility(View.GONE);
            } else {
                tvSource.setVisibility(View.VISIBLE);
                tvSource.setText(t.getSource());
            }
        }

        if (tvCommentNum != null) {
            // Only a count that parses to a value above zero keeps the view visible.
            if (StringUtil.string2int(t.getCommentNum()) <= 0) {
                tvCommentNum.setVisibility(View.GONE);
            } else {
                tvCommentNum.setVisibility(View.VISIBLE);
            }
            // The text is set even when hidden; a count of "12" shows as "12评论".
            tvCommentNum.setText(t.getCommentNum() + "评论");
        }
    }

}
