/*
 * Adapts a list of Channel objects to rows inflated from tv_list_item. Each row shows the channel
 * name and its logo loaded through Glide. The bound Channel is stored as the row view's tag, so
 * the one shared click listener finds the tapped channel with getTag.
 */
package com.almetor.app.ui.television.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almetor.app.R;
import com.almetor.app.bean.Channel;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * TV channel rows (logo and name); a row (id content) carries its Channel as tag and gets the
 * click listener.
 */
public class TVListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Channel> channels = new ArrayList<>();
    /**
     * Shared by every row; set it before the rows are bound, since it is attached only in
     * onBindViewHolder.
     */
    private View.OnClickListener onClickListener;

    public TVListAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Empties the list without notifying the RecyclerView.
     */
    public void clearList() {
        channels.clear();
    }

    /**
     * Copies the items into the adapter's own list, without notifying the RecyclerView.
     */
    public void setChannelList(ArrayList<Channel> list) {
        channels.clear();
        channels.addAll(list);
    }

    public void addItem(Channel channel) {
        channels.add(channel);
        // The new item sits at the old size, e.g. the fifth channel added goes to position 4.
        notifyItemInserted(channels.size() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.tv_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Channel channel = channels.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_channel_name)).setText(channel.getName());
        GlideUtils.loadImage((ImageView) holder.itemView.findViewById(R.id.tv_channel_logo), channel.getImgUrl());
        // Rows are recycled, so tag and listener are reset on every bind.
        holder.itemView.setTag(channel);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
