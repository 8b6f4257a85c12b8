/*
 * One list screen for three sources chosen by the type extra: comments and collection come from
 * UserApi, history from the local xUtils database. initEventAndData sets the title and adapter,
 * lets SmartRefreshHelp page the shared Page with load as the callback, shows the loading state
 * and makes the first load. Each load passes its rows, with adapter and list, to
 * SmartRefreshHelp.showListData.
 */
package com.tj.tjuser;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.bean.UserContentBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * My comments, my collection or the history (from the app's database, latest opening first), page
 * by page; a tap opens the content.
 */
public class UserContentListActivity extends JBaseActivity {
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_COLLECT = 2;
    public static final int TYPE_HISTORY = 3;
    private static final String EXTRA_TYPE = "type";

    private final List<UserContentBean> list = new ArrayList<>();
    private final Page page = new Page();
    private SmartRefreshView refreshView;
    private BaseQuickAdapter<UserContentBean, BaseViewHolder> adapter;
    private int type;

    public static Intent intent(Context context, int type) {
        return new Intent(context, UserContentListActivity.class).putExtra(EXTRA_TYPE, type);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_my_lottery_record;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra falls back to comments.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_COMMENT);
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        // Any type other than TYPE_COMMENT or TYPE_COLLECT gets the history title.
        toolbar.setMainTitle(type == TYPE_COMMENT ? "我的评论" : type == TYPE_COLLECT ? "我的收藏" : "我的浏览");
        toolbar.setLeftImgClickListenter(this::finish);
        adapter = new BaseQuickAdapter<UserContentBean, BaseViewHolder>(R.layout.tjuser_item_record, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, UserContentBean item) {
                // Comments show the comment text, with the title in book marks before the time;
                // other types show the title and only the time.
                holder.setText(R.id.tv_record_title, type == TYPE_COMMENT ? item.getContent() : item.getTitle())
                        .setText(R.id.tv_record_sub, (type == TYPE_COMMENT ? "《" + item.getTitle() + "》  " : "") + item.getTime());
            }
        };
        adapter.setOnItemClickListener((a, view, position) ->
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, list.get(position)));
        refreshView = findViewById(R.id.srv_refresh);
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        refreshView.setAdapter(adapter);
        SmartRefreshHelp.pageWith(refreshView, page, this::load);
        refreshView.showLoading();
        load();
    }

    private void load() {
        if (type == TYPE_HISTORY) {
            // History is read synchronously with no network, so it has no error branch.
            SmartRefreshHelp.showListData(refreshView, page, adapter, history(), list);
            return;
        }
        CallBack<String> callBack = new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result rst = UserJsonParser.getResult(result);
                // A failed result still reaches showListData after its message is shown.
                if (!rst.isSuccess()) {
                    ToastUtils.showToast(rst.getMsg());
                }
                SmartRefreshHelp.showListData(refreshView, page, adapter, UserJsonParser.getList(result, UserContentBean.class), list);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Steps page back by one, then ends the refresh and shows the network error state.
                page.previousPage();
                refreshView.finishRefreshAndLoadMore();
                refreshView.showNetError();
            }
        };
        if (type == TYPE_COMMENT) {
            UserApi.listMyComment(page, callBack);
        } else {
            // Collection is also given the activity, unlike the comment call.
            UserApi.listMemberCollect(this, page, callBack);
        }
    }

    private List<UserContentBean> history() {
        List<UserContentBean> rows = null;
        try {
            // Newest historyId first; page 3 with size 10 skips 20 rows and reads rows 21 to 30,
            // so pages count from 1.
            rows = x.getDb(TJBase.getInstance().getDaoConfig()).selector(UserContentBean.class).orderBy("historyId", true)
                    .limit(page.getPageSize()).offset((page.getCurrentPage() - 1) * page.getPageSize()).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A database error or no rows gives an empty list, so showListData never gets null.
        return rows == null ? new ArrayList<>() : rows;
    }
}
