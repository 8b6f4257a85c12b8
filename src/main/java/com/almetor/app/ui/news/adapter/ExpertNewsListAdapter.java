/*
 * Lists an expert's articles as rows with a title, a summary and a short publish date, supporting
 * first-page loads, appended pages and clearing. setContents copies the given items into the
 * adapter's own list, addContents adds to the end of it, and clearContent swaps in an empty list;
 * each call redraws the whole list. A click on a row hands that row's Content to the listener
 * given through setOnItemClickListener.
 */
package com.almetor.app.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almetor.app.R;
import com.almetor.app.bean.Content;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ExpertNewsListAdapter extends RecyclerView.Adapter<ExpertNewsListAdapter.ExpertNewsHolder> {

    private List<Content> mExpertNewsList=null;
    private OnItemClickListener mOnItemClickListener;

    public ExpertNewsListAdapter() {

        // Created here so getItemCount and onBindViewHolder have a list before any data arrives.
        mExpertNewsList=new ArrayList<>();

    }


    @NonNull
    @Override
    public ExpertNewsListAdapter.ExpertNewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_news_list_layout, parent, false);
        return new ExpertNewsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpertNewsListAdapter.ExpertNewsHolder holder, int position) {
        holder.setItemData(mExpertNewsList.get(position));
    }

    @Override
    public int getItemCount() {
        return mExpertNewsList.size();
    }

    /**
     * Replaces what is shown: the old items are cleared and the new ones are copied in, so the
     * caller's list is not kept. A null list leaves the adapter empty.
     */
    public void setContents(final List<Content> contentList) {

        // Guards against a missing list before clear and addAll are called on it.
        if (mExpertNewsList==null){
            mExpertNewsList=new ArrayList<>();
        }

        mExpertNewsList.clear();

        if(contentList!=null) {
            mExpertNewsList.addAll(contentList);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the current items, keeping those already loaded; a null list
     * adds nothing but still redraws.
     */
    public void addContents(final List<Content> contentList) {

        if (mExpertNewsList==null){
            mExpertNewsList=new ArrayList<>();
        }

        if(contentList!=null) {
            mExpertNewsList.addAll(contentList);
        }

        notifyDataSetChanged();
    }

    public void clearContent(){

        // Swaps in a new empty list instead of clearing the old one, so a list that was handed out
        // earlier keeps its items.
        mExpertNewsList=new ArrayList<>();

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class ExpertNewsHolder  extends RecyclerView.ViewHolder{

        TextView txtTitle ;
        TextView txtTime ;
        TextView txtSubTitle ;

        public ExpertNewsHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle=itemView.findViewById(R.id.tv_title);
            txtSubTitle=itemView.findViewById(R.id.tv_sub_title);
            txtTime=itemView.findViewById(R.id.tv_time);
        }

        public void setItemData(Content content){

            txtTitle.setText(content.getTitle());
            // The date column shows the publish time after it has passed through Utils.cutDate.
            txtTime.setText(Utils.cutDate(content.getPublishTime()));
            txtSubTitle.setText(content.getSummary());

            // Set again on each bind so a reused row reports the Content it now shows; with no
            // listener set, a click does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(content);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClick(Content content);
    }


}
