/*
 * Lists recent items as rows with a rounded cover, title, view count and a colored state badge.
 * Rows accept any RainbowBean, but only RainbowLiveBean supplies the count and badge; for other
 * beans both are cleared. The holder's setItemData does all view updates and installs a click
 * handler that passes the bean to the listener set through setOnRecentLiveItemClickListener or
 * assigned directly to the public field.
 */
package com.tj.tjbase.rainbow.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RecentLiveListAdapter extends RecyclerView.Adapter {

    private List<RainbowBean> mRecentLiveList;
    /**
     * Public and also settable through the setter; it is read at click time, so a null value just
     * ignores taps.
     */
    public OnRecentLiveItemClickListener mOnRecentLiveItemClickListener;
    public RecentLiveListAdapter(List<RainbowBean> mRecentLiveList) {
        // Null becomes an empty list, giving 0 rows; a given list is kept by reference.
        this.mRecentLiveList = mRecentLiveList == null ? new ArrayList<>() : mRecentLiveList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentLiveHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_live_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecentLiveHolder){
            RecentLiveHolder recentLiveHolder = (RecentLiveHolder) holder;
            recentLiveHolder.setItemData(mRecentLiveList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mRecentLiveList.size();
    }

    class RecentLiveHolder extends RecyclerView.ViewHolder{

        private TextView tvState;
        private View llState;
        protected ImageView ivPhoto;
        protected TextView tvTitle;
        protected TextView tvTime;
        protected TextView tvJoinNum;

        public RecentLiveHolder(@NonNull View itemView) {
            super(itemView);

            tvState = itemView.findViewById(R.id.tv_state);
            llState = itemView.findViewById(R.id.ll_state);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvJoinNum = itemView.findViewById(R.id.tv_join_num);

        }

        public void setItemData(RainbowBean rainbowBean){
            tvTitle.setText(rainbowBean.getTitle());

            // Only the first image is shown; with a null or empty list an empty string goes to the
            // same loader with the same radius 4, so the loader is called on every bind.
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0){
                GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 4);
            }else{
                GlideUtils.loaderRoundImage("", ivPhoto, 4);
            }

            // Other bean types show no count and no badge.
            if (rainbowBean instanceof RainbowLiveBean){
                RainbowLiveBean liveBean = (RainbowLiveBean) rainbowBean;
                // The count is joined to the suffix by string concatenation, so a join number of
                // 120 shows as 120观看.
                tvJoinNum.setText(liveBean.getJoinNum() + "观看");

                // State codes "1" to "4" each pick a label and background; any other non-empty
                // value, such as "5", falls to the last else and hides the badge.
                if (!TextUtils.isEmpty(liveBean.getState())){
                    llState.setVisibility(View.VISIBLE);
                    if ("1".equals(liveBean.getState())){
                        // 即将开始
                        tvState.setText("即将开始");
                        llState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
                    }else if ("2".equals(liveBean.getState())){
                        // 正在进行
                        tvState.setText("正在进行");
                        llState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
                    }else if ("3".equals(liveBean.getState())){
                        // 已结束
                        tvState.setText("已结束");
                        llState.setBackgroundResource(R.drawable.shape_r3_cc333333);
                    }else if ("4".equals(liveBean.getState())){
                        // 回顾
                        tvState.setText("回顾");
                        llState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
                    }else{
                        // INVISIBLE rather than GONE keeps the badge's space in the row, so the
                        // layout does not shift between states.
                        llState.setVisibility(View.INVISIBLE);
                    }
                }else{
                    llState.setVisibility(View.INVISIBLE);
                }
            } else {
                // Clearing both views matters because holders are recycled: a row that last showed
                // a live bean would otherwise keep its count and badge.
                tvJoinNum.setText("");
                llState.setVisibility(View.INVISIBLE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRecentLiveItemClickListener != null){
                        mOnRecentLiveItemClickListener.onItemClick(rainbowBean);
                    }
                }
            });
        }
    }

    public void setOnRecentLiveItemClickListener(OnRecentLiveItemClickListener mOnRecentLiveItemClickListener) {
        this.mOnRecentLiveItemClickListener = mOnRecentLiveItemClickListener;
    }

    public interface OnRecentLiveItemClickListener{
        void onItemClick(RainbowBean rainbowBean);
    }
}
