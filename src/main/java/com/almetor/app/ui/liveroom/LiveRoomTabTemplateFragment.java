/*
 * Lists the posts of one room, read from the "roomId" argument, in a RecyclerView whose adapter
 * reads the posts field directly. onResume calls load, which first schedules the next load 10
 * seconds ahead and then asks Api for the posts. Each answer replaces the whole list, toggles the
 * empty text and reports the count. onPause removes the pending load, so new requests start only
 * while the fragment is resumed. The three listeners take effect only on rows bound after they are
 * set.
 */
package com.almetor.app.ui.liveroom;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almetor.app.R;
import com.almetor.app.api.Api;
import com.almetor.app.api.JsonParser;
import com.almetor.app.bean.Comment;
import com.almetor.app.listener.CallBack;
import com.almetor.app.ui.liveroom.listener.CommentListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's own tab (直播间): the host's posts with their images and videos, newest first,
 * loaded again every 10 seconds while shown. A tap on an image or a video goes to the listeners
 * the room sets (image: the view's tag is the post's image list; video: the tag is the post); the
 * comment listener hears the number of posts after each load.
 */
public class LiveRoomTabTemplateFragment extends Fragment {
    private static final int REFRESH_TIME = 10 * 1000;
    /**
     * Backing list for the adapter; it is refilled in place and never reassigned, so the adapter
     * keeps reading the same list.
     */
    private final List<Comment> posts = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that removeCallbacks gets the same Runnable instance that was posted.
     */
    private final Runnable refresh = this::load;
    private View.OnClickListener onClickListenerItemVoid;
    private View.OnClickListener onClickListenerBigImage;
    private CommentListener commentListener;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public void setOnClickListenerItemVoid(View.OnClickListener listener) {
        this.onClickListenerItemVoid = listener;
    }

    public void setOnClickListenerBigImage(View.OnClickListener listener) {
        this.onClickListenerBigImage = listener;
    }

    public void setCommentListener(CommentListener listener) {
        this.commentListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment_list, container, false);
        RecyclerView list = view.findViewById(R.id.live_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // getItemCount and onBindViewHolder read posts directly, so the list may only change on
        // the main thread, followed by notifyDataSetChanged.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.live_item_post, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bind(holder.itemView, posts.get(position));
            }

            @Override
            public int getItemCount() {
                return posts.size();
            }
        };
        // The empty-list text is set here; each answer in load decides whether it shows.
        list.setAdapter(adapter);
        ((TextView) view.findViewById(R.id.live_text)).setText(R.string.live_no_post);
        return view;
    }

    private void bind(View row, Comment post) {
        ((TextView) row.findViewById(R.id.live_post_time)).setText(post.getTime());
        ((TextView) row.findViewById(R.id.live_post_text)).setText(post.getContent());
        ImageView image = row.findViewById(R.id.live_post_image);
        // Only the first image is loaded into the row. The tag holds a copy of the full list, so
        // the big-image listener can show all of them.
        boolean hasImage = post.getImgList() != null && !post.getImgList().isEmpty();
        image.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            GlideUtils.loadImage(image, post.getImgList().get(0));
            image.setTag(new ArrayList<>(post.getImgList()));
            image.setOnClickListener(onClickListenerBigImage);
        }
        View video = row.findViewById(R.id.live_post_video);
        // The video view gets its tag and listener even when it has no URL, but then it is GONE,
        // so a tap reaches the listener only for posts with a video.
        video.setVisibility(TextUtils.isEmpty(post.getVideoUrl()) ? View.GONE : View.VISIBLE);
        video.setTag(post);
        video.setOnClickListener(onClickListenerItemVoid);
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
    }

    /**
     * Drops any pending load and schedules the next one before the request is sent. The 10-second
     * cycle therefore continues even if the request never calls back, and calls from onResume and
     * from the runnable never leave two chains. A missing roomId reads as 0.
     */
    private void load() {
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, REFRESH_TIME);
        Api.listLiveroomPost(requireArguments().getInt("roomId"), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The answer can arrive after the view is destroyed; without this check the
                // adapter and getView would be used on a view that is gone.
                if (getView() == null) {
                    return;
                }
                posts.clear();
                posts.addAll(JsonParser.listLiveroomPost(result));
                adapter.notifyDataSetChanged();
                // The empty text shows only when the new list is empty. The count then goes to the
                // comment listener; for example, 3 posts call commentListener(3).
                getView().findViewById(R.id.live_text).setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
                if (commentListener != null) {
                    commentListener.commentListener(posts.size());
                }
            }
        });
    }
}
