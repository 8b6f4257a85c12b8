/*
 * Binds one menu row of the mine tab, a name with a start drawable, and opens a screen when the
 * row is tapped. The opening is done in openMune, which maps an icon id to a launch through the
 * user or web provider wrappers. UserMinMuneGridBinder calls it too, so grid entries and menu rows
 * share the same ids.
 */
package com.tj.tjuser.bean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjuser.R;

/**
 * A menu row of the mine tab; a tap opens what its id names.
 */
public class UserMinMuneListBinder extends QuickItemBinder<UserMinMuneBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjuser_item_mine_menu;
    }

    @Override
    public void convert(BaseViewHolder holder, UserMinMuneBean item) {
        TextView name = holder.getView(R.id.tv_mune_name);
        name.setText(item.getName());
        // The drawable goes on the left only; the zeros leave the other three sides empty.
        name.setCompoundDrawablesWithIntrinsicBounds(item.getDrawableId(), 0, 0, 0);
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, UserMinMuneBean data, int position) {
        // The bean's icon id, not the row position, decides the target, so reordering rows needs
        // no change here.
        openMune(getContext(), data.getIconId());
    }

    /**
     * 17 settings, 18 about us, 21 my comments, 22 my collection, 23 history, 24 privacy policy.
     */
    static void openMune(Context context, int iconId) {
        TJUserProviderImplWrap user = TJUserProviderImplWrap.getInstance();
        // Ids other than these six cases fall to default and do nothing, so such a row shows but
        // opens nothing when tapped.
        switch (iconId) {
            case 17:
                user.launchSettingActivity(context);
                break;
            case 18:
                user.launchUserAboutWeb(context);
                break;
            case 21:
                user.launchCommentActivity(context);
                break;
            case 22:
                user.launchCollectActivity(context);
                break;
            case 23:
                user.launchHistroyActivity(context);
                break;
            case 24:
                // The privacy page is the only target opened through the web provider, using the
                // URL held by TJBase.
                TJWebProviderImplWrap.getInstance().launchWeb(context, TJBase.getInstance().getPrivacyUrl());
                break;
            default:
                break;
        }
    }
}
