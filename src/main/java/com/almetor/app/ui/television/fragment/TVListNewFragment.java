/*
 * Shows a pull-to-refresh list of live TV channels of one type, fetched from the server in a
 * single request. newInstance passes the type to setType, which keeps it in the field and in the
 * fragment arguments; onViewCreated reads it back from the arguments, wires the refresh listener
 * and adapter in init, then requests the list. A successful response replaces the adapter
 * contents, onFinished stops the refresh spinner, and tapping a row's content view opens the live
 * detail screen for the channel in that view's tag.
 */
package com.almetor.app.ui.television.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almetor.app.R;
import com.almetor.app.api.JsonParser;
import com.almetor.app.api.MMSApi;
import com.almetor.app.bean.Channel;
import com.almetor.app.ui.base.BaseFragment;
import com.almetor.app.ui.handler.OpenHandler;
import com.almetor.app.ui.television.adapter.TVListAdapter;
import com.almetor.app.view.LoadMoreRecyclerView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

/**
 * @description 电视直播列表
 */
public class TVListNewFragment extends BaseFragment {
    @ViewInject(R.id.fragment_video_list)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.tvaudio_refresh_layout)
    private SwipeRefreshLayout refreshLayout;
    private TVListAdapter adapter;
    private int type;
    /**
     * Last parsed channel list; null until the first successful response, and read by addData when
     * filtering by channel type.
     */
    private ArrayList<Channel> tvlivelist ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_tv_list, null);
    }

    public static TVListNewFragment newInstance(int type) {
        TVListNewFragment fragment = new TVListNewFragment();
        fragment.setType(type);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments outlive recreation of the fragment, so the type given to setType comes back
        // here even when a new instance starts with the field at 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        init();
        // Runs after init so the adapter already exists when the response callback calls clearList
        // on it.
        getTVLiveList();
    }

    private void init() {
        refreshLayout.setOnRefreshListener(refreshListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // No paging parameter is sent with the request, so load-more stays off and the whole list
        // arrives at once.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setHasFixedSize(false);
        adapter = new TVListAdapter(getActivity());
        adapter.setOnClickListener(new TvListClickListener());
        recyclerView.setAdapter(adapter);
    }

    /**
     * A pull reruns the same request; the spinner is cleared in onFinished rather than here.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getTVLiveList();
        }
    };

    /**
     * 获得电视直播集合
     */
    private void getTVLiveList() {
        try {
            // type selects which channel list is requested; it is 0 unless newInstance or setType
            // set it before the view is created (a recreated fragment reads it from its arguments).
            MMSApi.listChannel(type, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String resultStr) {
                    tvlivelist = JsonParser.listChannel(resultStr);
                    // Cleared before the size check, so an empty or unparsable reply shows the
                    // toast with an empty list instead of keeping stale rows.
                    adapter.clearList();
                    if (tvlivelist != null && tvlivelist.size() > 0) {
                        adapter.setChannelList(tvlivelist);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast("暂无数据");
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    showToast("网络连接失败");
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancellation, so the spinner
                    // stops whatever the outcome.
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Appends, without clearing first, each channel from the last response whose channel type
     * equals channeType; for types [1, 2, 1] and channeType 1 the first and third channels are
     * added.
     */
    private void addData(int channeType) {
        for (Channel channel : tvlivelist) {
            if (channel.getChanneType() == channeType) {
                adapter.addItem(channel);
            }
        }
    }

    public class TvListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Each row carries its Channel in the view tag; only clicks on the view with id
            // content open the detail screen.
            Channel item = (Channel) view.getTag();
            if (view.getId() == R.id.content) {
                OpenHandler.openLiveDetailActivity(getActivity(), item);
            }
        }
    }

    /**
     * Kept in the arguments too, so a fragment the system recreates asks for the same list.
     */
    public void setType(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }


}
