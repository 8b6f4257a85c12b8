/*
 * Binds a column header row with the column name and an optional "more" link. Tapping the link
 * opens the home column screen for that column's id and name.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowColumnBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

public class RainbowColumnViewHolder extends BaseRainbowViewHolder {

    private TextView tvName;
    private TextView tvMore;

    /**
     * Inflates item_rainbow_home_column_layout without attaching it to the parent.
     */
    public RainbowColumnViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_home_column_layout, parent, false));
    }


    public RainbowColumnViewHolder(@NonNull View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        tvMore = itemView.findViewById(R.id.tv_more);
    }

    @Override
    public void setItemData(final RainbowBean bean) {
        // Beans of any other type leave the views and the listener exactly as they were.
        if (bean instanceof RainbowColumnBean) {
            tvName.setText(((RainbowColumnBean) bean).getColumnName());
            // isDisplayMore decides if the "more" link is shown; the listener is set either way.
            tvMore.setVisibility(((RainbowColumnBean) bean).isDisplayMore() ? View.VISIBLE : View.GONE);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TJAppProviderImplWrap.getInstance().lanuchHomeColumnActivity(v.getContext(), ((RainbowColumnBean) bean).getColumnId(), ((RainbowColumnBean) bean).getColumnName());
                }
            });
        }
    }
}
