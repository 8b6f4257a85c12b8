/*
 * Lists the anchors of one category, taking its id from the fragment arguments. It puts a
 * separator row between every two anchors. The binder adapter picks a row's binder by the row
 * object's class. The whole row list is built in the success callback and handed over in one
 * setList call.
 */
package com.tj.tjanchorshow.pull;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorShowApi;
import com.tj.tjanchorshow.http.AnchorShowJsonParser;
import com.tj.tjanchorshow.pull.bean.AnchorHomeAnchorList;
import com.tj.tjanchorshow.pull.bean.AnchorLineBean;
import com.tj.tjanchorshow.pull.itembinder.AnchorItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorLineItemBinder;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.http.CallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchors of one category (argument "categoryId"), a line between two.
 */
public class AnchorListFragment extends JBaseFragment {

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_fragment_list;
    }

    @Override
    protected void initEventAndData() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        BaseBinderAdapter adapter = new BaseBinderAdapter();
        // Each class gets its own binder, so the list may hold only AnchorHomeAnchorList and
        // AnchorLineBean objects.
        adapter.addItemBinder(AnchorHomeAnchorList.class, new AnchorItemBinder())
                .addItemBinder(AnchorLineBean.class, new AnchorLineItemBinder());
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        // The arguments must be set by whoever creates the fragment, or getArguments() is null
        // here; a missing "categoryId" key reads as 0.
        AnchorShowApi.listAnchorByCategoryId(getArguments().getInt("categoryId"), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<Object> rows = new ArrayList<>();
                for (AnchorHomeAnchorList anchor : AnchorShowJsonParser.getList(result, AnchorHomeAnchorList.class)) {
                    // A separator goes before every anchor except the first. Three anchors A, B, C
                    // give five rows: A, line, B, line, C. No anchors give an empty list.
                    if (!rows.isEmpty()) {
                        rows.add(new AnchorLineBean());
                    }
                    rows.add(anchor);
                }
                adapter.setList(rows);
            }
        });
    }
}
