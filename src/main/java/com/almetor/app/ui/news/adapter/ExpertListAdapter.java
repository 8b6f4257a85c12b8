/*
 * Shows experts, taken from Column records, as rows with a round photo, a name and a subtitle.
 * setContentList replaces the shown list and redraws, and a click on a row passes that row's
 * Column to the listener given through setOnItemClickListener.
 */
package com.almetor.app.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almetor.app.R;
import com.almetor.app.bean.Column;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家列表适配器
 *
 */
public class ExpertListAdapter extends RecyclerView.Adapter<ExpertListAdapter.ExpertListHolder> {

    /**
     * Starts empty so getItemCount is 0 before any data arrives.
     */
    private List<Column> mColumnList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public ExpertListAdapter.ExpertListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_list_layout, parent, false);
        return new ExpertListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpertListAdapter.ExpertListHolder holder, int position) {

        holder.setItemData(mColumnList.get(position));
    }

    @Override
    public int getItemCount() {
        return mColumnList.size();
    }

    /**
     * The given list is kept by reference, so later changes the caller makes to it show on the
     * next redraw without going through this method.
     */
    public void setContentList(final List<Column> contentList) {

        // A null list is ignored and the rows already shown stay as they are.
        if (contentList == null) {
            return;
        }

        mColumnList = contentList;

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Declared as an inner class so the click handler can read the adapter's current
     * mOnItemClickListener.
     */
    class ExpertListHolder extends RecyclerView.ViewHolder {

        private ImageView imgPhoto ;
        private TextView txtTitle ;
        private TextView txtSubTitle ;

        public ExpertListHolder(@NonNull View itemView) {
            super(itemView);
            imgPhoto=itemView.findViewById(R.id.iv_photo);
            txtTitle=itemView.findViewById(R.id.tv_title);
            txtSubTitle=itemView.findViewById(R.id.tv_sub_title);
        }

        public void setItemData(Column column){
            txtTitle.setText(column.getName());
            txtSubTitle.setText(column.getColumnSubName());
            // Loads the column image into the photo view as a circle, passing the default user
            // picture as the fallback.
            GlideUtils.loadCircleImage(imgPhoto,column.getColumn_img(), R.mipmap.tjbase_default_user);

            // The click handler is replaced on each bind, so it always holds the Column now shown
            // in this reused row; the listener field is read at click time, so a listener set
            // after binding still receives clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, a click does nothing.
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(column);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClick(Column column);
    }
}
