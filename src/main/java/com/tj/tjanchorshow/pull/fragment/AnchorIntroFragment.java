/*
 * Shows an anchor's introduction text as a one-row list. newInstance passes the text through
 * fragment arguments under "ANCHOR_INTRODUCE". initEventAndData reads it back, wires a
 * RecyclerView to a binder adapter that knows only AnchorIntroBean, and then calls loadData.
 * loadData wraps the text in a single AnchorIntroBean and hands it to the adapter; if the text is
 * null or empty, setList is never called and the list stays empty.
 */
package com.tj.tjanchorshow.pull.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.itembinder.AnchorIntroBean;
import com.tj.tjanchorshow.pull.itembinder.AnchorIntroItemBinder;
import com.tj.tjbase.base.JBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播详情
 */
public class AnchorIntroFragment extends JBaseFragment {


    private RecyclerView rvList;
    private BaseBinderAdapter baseBinderAdapter;
    private String anchorIntroduce;
    private List<Object> mData;

    public static AnchorIntroFragment newInstance(String anchorIntroduce){
        AnchorIntroFragment anchorHomeFragment = new AnchorIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ANCHOR_INTRODUCE", anchorIntroduce);
        anchorHomeFragment.setArguments(bundle);
        return anchorHomeFragment;
    }
    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_fragment_intro;
    }

    @Override
    protected void initEventAndData() {
        // Without arguments, for example when the fragment was not built through newInstance,
        // anchorIntroduce stays null and loadData shows nothing.
        Bundle bundle = getArguments();
        if (null != bundle){
            anchorIntroduce = bundle.getString("ANCHOR_INTRODUCE");
        }

        rvList = (RecyclerView) findViewById(R.id.rv_list);
        baseBinderAdapter = new BaseBinderAdapter();
        // AnchorIntroBean is the only row class registered here, and it is the only class loadData
        // ever adds.
        baseBinderAdapter.addItemBinder(AnchorIntroBean.class,new AnchorIntroItemBinder());
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(baseBinderAdapter);
        // loadData has to run after baseBinderAdapter is created, because it pushes the list into
        // that adapter.
        loadData();
    }

    private void loadData() {
        mData = new ArrayList<>();
        if (!TextUtils.isEmpty(anchorIntroduce)){
            AnchorIntroBean anchorIntroBean = new AnchorIntroBean();
            anchorIntroBean.setIntroduce(anchorIntroduce);
            mData.add(anchorIntroBean);
            baseBinderAdapter.setList(mData);
        }
    }
}
