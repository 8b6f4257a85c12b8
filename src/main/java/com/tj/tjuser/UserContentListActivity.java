package com.tj.tjuser;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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

import java.util.ArrayList;
import java.util.List;

/**
 * My comments or my collection, page by page; a tap opens the content.
 */
public class UserContentListActivity extends JBaseActivity {
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_COLLECT = 2;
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
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_COMMENT);
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle(type == TYPE_COMMENT ? "我的评论" : "我的收藏");
        toolbar.setLeftImgClickListenter(this::finish);
        adapter = new BaseQuickAdapter<UserContentBean, BaseViewHolder>(R.layout.tjuser_item_record, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, UserContentBean item) {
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
        CallBack<String> callBack = new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result rst = UserJsonParser.getResult(result);
                if (!rst.isSuccess()) {
                    ToastUtils.showToast(rst.getMsg());
                }
                SmartRefreshHelp.showListData(refreshView, page, adapter, UserJsonParser.getList(result, UserContentBean.class), list);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                refreshView.finishRefreshAndLoadMore();
                refreshView.showNetError();
            }
        };
        if (type == TYPE_COMMENT) {
            UserApi.listMyComment(page, callBack);
        } else {
            UserApi.listMemberCollect(this, page, callBack);
        }
    }
}
