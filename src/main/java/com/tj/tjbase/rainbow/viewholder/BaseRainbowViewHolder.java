/*
 * Base of the rainbow list view holders. Each holder carries a reference to its adapter and two
 * GSY video helper objects, all supplied from outside through setters; nothing here creates them.
 * Subclasses put their binding logic in setItemData, which the item type T restricts to
 * RainbowBean or a subtype.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.rainbow.bean.RainbowBean;

public abstract class BaseRainbowViewHolder<T extends RainbowBean> extends RecyclerView.ViewHolder {
    /**
     * Null until setAdapter is called; the class never assigns it itself.
     */
    protected RecyclerView.Adapter adapter;

    /**
     * Video helper and its builder are only stored here for subclasses that play video; both stay
     * null unless set.
     */
    private GSYVideoHelper smallVideoHelper;

    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public BaseRainbowViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    public void setSmallVideoHelper(GSYVideoHelper smallVideoHelper) {
        this.smallVideoHelper = smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }

    public void setGsySmallVideoHelperBuilder(GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    /**
     * Called to bind an item; each subclass decides which fields of the bean it shows.
     */
    public abstract void setItemData(T t);

}
