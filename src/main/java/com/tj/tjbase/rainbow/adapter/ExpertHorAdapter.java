/*
 * Shows a list of ExpertBean items in a RecyclerView, one inflated row per bean with its title and
 * a circular photo. onCreateViewHolder inflates the row, onBindViewHolder hands the bean at that
 * position to the holder, and the holder fills the views and sets a click handler that forwards
 * the bean to the listener registered through setOnItemClickListener.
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
import com.tj.tjbase.rainbow.bean.ExpertBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpertHorAdapter extends RecyclerView.Adapter {
    private List<ExpertBean> mExpertList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * A null list is replaced by an empty one so getItemCount returns 0 instead of failing; a
     * non-null list is kept by reference, so later changes by the caller show up once the
     * RecyclerView is notified.
     */
    public ExpertHorAdapter(List<ExpertBean> mExpertList) {
        this.mExpertList = mExpertList == null ? new ArrayList<>() : mExpertList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExpertHorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_hor_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExpertHorViewHolder){
            ExpertHorViewHolder expertHorViewHolder = (ExpertHorViewHolder) holder;
            expertHorViewHolder.setItemData(mExpertList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mExpertList.size();
    }

    class ExpertHorViewHolder extends RecyclerView.ViewHolder{

        private ImageView imgPhoto;
        private TextView txtTitle;

        public ExpertHorViewHolder(@NonNull View itemView) {
            super(itemView);

            imgPhoto = itemView.findViewById(R.id.iv_photo);
            txtTitle = itemView.findViewById(R.id.tv_title);
        }

        public void setItemData(ExpertBean expertBean){
            txtTitle.setText(expertBean.getTitle());
            GlideUtils.loadCircleImage(imgPhoto, expertBean.getImgUrl(), R.mipmap.tjbase_default_user);
            // The click handler is set again on every bind, so a recycled row always reports the
            // bean it currently shows; the listener field is read at click time, so a listener set
            // after binding is still used.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(expertBean);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ExpertBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
