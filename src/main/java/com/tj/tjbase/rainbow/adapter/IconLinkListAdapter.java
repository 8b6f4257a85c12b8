/*
 * Binds RainbowIconLinkBean.IconLinkBean entries to rows that show a title and an image loaded
 * with a default placeholder. The click listener can only be given through the constructor and is
 * kept for the adapter's life; each bound row forwards its own entry to it when tapped.
 */
package com.tj.tjbase.rainbow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowIconLinkBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class IconLinkListAdapter extends RecyclerView.Adapter {

    private List<RainbowIconLinkBean.IconLinkBean> mIconLinkList;
    private OnItemClickListener mOnItemClickListener;

    public IconLinkListAdapter(List<RainbowIconLinkBean.IconLinkBean> mIconLinkList, OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        // Null falls back to an empty list so the row count is 0; otherwise the caller's list is
        // kept by reference.
        this.mIconLinkList = mIconLinkList == null ? new ArrayList<>() : mIconLinkList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconLinkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_link_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IconLinkHolder){
            IconLinkHolder iconLinkHolder = (IconLinkHolder) holder;
            // The instanceof check keeps a holder of another type from being cast;
            // onCreateViewHolder only ever creates IconLinkHolder.
            iconLinkHolder.setData(mIconLinkList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mIconLinkList.size();
    }

    class IconLinkHolder extends RecyclerView.ViewHolder{
        private TextView txtTitle;
        private ImageView iconImage;

        public IconLinkHolder(@NonNull View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.icon_link_title);
            iconImage = itemView.findViewById(R.id.icon_link_img);
        }

        public void setData(RainbowIconLinkBean.IconLinkBean iconLinkBean){
            txtTitle.setText(iconLinkBean.getTitle());
            GlideUtils.loadImage(iconImage, iconLinkBean.getImgUrl(), R.mipmap.tjbase_default_bg_round_1_1_480_480);
            // Rebinding replaces the handler, so recycled rows report their current entry; a null
            // listener makes taps do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(iconLinkBean);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClick(RainbowIconLinkBean.IconLinkBean iconLinkBean);
    }
}
