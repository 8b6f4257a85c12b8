/*
 * Callback that receives the BindLiveBean of a clicked item.
 */
package com.almetor.app.ui.liveroom.listener;

import com.almetor.app.ui.liveroom.bean.BindLiveBean;

public interface BindLiveListener {

    void onClickItemBindLiveListener(BindLiveBean bindLiveBean);
}
