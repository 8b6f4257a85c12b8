/*
 * Lays out one grid row of the mine tab. The row bean's entry list is turned into inflated text
 * cells, each with a top drawable, placed in a GridLayout of spanCount columns. A cell tap calls
 * UserMinMuneListBinder.openMune with the entry's icon id, so grid entries and menu rows open
 * screens through one shared switch.
 */
package com.tj.tjuser.bean;

import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjuser.R;

/**
 * The mine tab's grid row: its entries in spanCount equal columns; a tap opens what the entry's id
 * names (as a menu row does).
 */
public class UserMinMuneGridBinder extends QuickItemBinder<UserMuneSelectBean> {
    private final int spanCount;

    public UserMinMuneGridBinder(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjuser_item_mine_grid;
    }

    @Override
    public void convert(BaseViewHolder holder, UserMuneSelectBean item) {
        GridLayout grid = holder.getView(R.id.grid_mune);
        // A recycled holder still contains the previous row's cells; clearing first stops cells
        // from piling up on every bind.
        grid.removeAllViews();
        grid.setColumnCount(spanCount);
        // The row bean must have its entry list set. Cells are added in list order, and the grid
        // wraps to a new line after spanCount cells.
        for (final UserMuneSelectBean entry : item.getMuneSelectBeanList()) {
            TextView cell = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tjuser_item_mine_grid_cell, grid, false);
            cell.setText(entry.getName());
            cell.setCompoundDrawablesWithIntrinsicBounds(0, entry.getDrawableId(), 0, 0);
            cell.setOnClickListener(v -> UserMinMuneListBinder.openMune(getContext(), entry.getIconId()));
            // Width 0 with column weight 1 gives every column an equal share of the grid's width;
            // for example, spanCount 4 makes each cell a quarter wide.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(cell, params);
        }
    }
}
