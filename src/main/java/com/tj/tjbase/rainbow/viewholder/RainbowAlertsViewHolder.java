/*
 * Binds the alerts row: an icon image, a "more" button that opens the alerts column, and a marquee
 * that scrolls the alert titles. setContent sets the button listener, loads the image, and then,
 * only when the bean's list has entries, gives the marquee a new adapter and starts it. Tapping a
 * scrolling title opens that alert's content.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.tj.tjbase.rainbow.bean.RainbowAlertsBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class RainbowAlertsViewHolder extends RecyclerView.ViewHolder {

    MarqueeLayout marqueeLayout;
    ImageView iv_photo;
    View btnMore;

    /**
     * Inflates with attachToRoot false, since RecyclerView attaches the row itself.
     */
    public static RainbowAlertsViewHolder newInstance(ViewGroup parent){
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        return new RainbowAlertsViewHolder(inflate.inflate(R.layout.item_rainbow_alerts_layout, parent, false));
    }

    public RainbowAlertsViewHolder(@NonNull View itemView) {
        super(itemView);
        marqueeLayout = (MarqueeLayout) itemView.findViewById(R.id.marquee_layout);
        iv_photo = itemView.findViewById(R.id.icon_alert_img);
        btnMore = itemView.findViewById(R.id.icon_alert_more);
    }

    /**
     * rainbowAlertsBean must not be null; the click listener and the image load both read it. Each
     * call replaces the "more" button listener.
     */
    public void setContent(final Context context, final RainbowAlertsBean rainbowAlertsBean) {

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the column for the bean's alertsId, with the title fixed to "快讯".
                TJAppProviderImplWrap.getInstance().launchColumnDetailActivity(context,rainbowAlertsBean.getAlertsId(),"快讯");
            }
        });

        /**设置图片*/
        GlideUtils.loadImage(iv_photo, rainbowAlertsBean.getAlertsImgUrl());

        // Declared final so the item click listener below can index into the same list.
        final List<RainbowBean> alertsList = rainbowAlertsBean.getAlertsList();
        // With a null or empty list the marquee gets no new adapter and is not started.
        if(alertsList != null && alertsList.size() > 0) {
            MarqueeLayoutAdapter<RainbowBean> rainbowMarqueeLayoutAdapter = new MarqueeLayoutAdapter<RainbowBean>(alertsList) {

                @Override
                public int getItemLayoutId() {
                    return R.layout.item_marquee_simple_text;
                }

                @Override
                public void initView(View view, int position, RainbowBean rainbowBean) {
                    // The root of item_marquee_simple_text must be a TextView, or this cast fails.
                    TextView textView = (TextView) view;
                    // String concatenation shows a null title as the text "null".
                    textView.setText("" + rainbowBean.getTitle());
                }


            };

            // Taps are bound to the tv_name view inside each item, and the position indexes
            // alertsList.
            rainbowMarqueeLayoutAdapter.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    TJAppProviderImplWrap.getInstance().handleOpenContent(context, alertsList.get(position));
                }
            },R.id.tv_name);

            marqueeLayout.setAdapter(rainbowMarqueeLayoutAdapter);
            // Started only after the adapter is set, so it has items to scroll.
            marqueeLayout.start();
        }
    }
}
