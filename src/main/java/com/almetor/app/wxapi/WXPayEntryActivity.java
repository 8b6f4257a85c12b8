/*
 * Receives WeChat Pay's result, which WeChat delivers to this activity through onCreate or
 * onNewIntent. The intent goes to the WeChat API, which calls back onResp. Two static fields are
 * set beforehand through the setters. One holds the live room that gets a success, the other
 * whether the payment was a flower or a reward. onResp reads them and either shows the purchase in
 * that room or toasts that payment is incomplete, then closes.
 */
package com.almetor.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.almetor.app.ui.liveroom.LiveRoomTemplateActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tj.tjbase.TJBase;

/**
 * WeChat Pay's answer (WeChat starts this activity): a paid flower or reward shows in the live
 * room that ordered it; anything else is not paid.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static so that the instance WeChat starts can reach the room that set it; nothing here
     * clears it, so it keeps the last room set.
     */
    private static LiveRoomTemplateActivity liveroomPayActivity;
    private static String payType;

    public static void setLiveroomPayActivity(LiveRoomTemplateActivity activity) {
        liveroomPayActivity = activity;
    }

    public static void setPayType(String type) {
        payType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, a later getIntent would still return the launch intent rather than
        // this newer response.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // When handleIntent reports false, no onResp follows, so the activity has to finish here
        // itself.
        if (!WXAPIFactory.createWXAPI(this, TJBase.getInstance().getWeChatAppId(), false).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // A success with no room set also falls to the toast, while a success whose payType
        // matches neither constant shows nothing and no toast.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && liveroomPayActivity != null) {
            if (LiveRoomTemplateActivity.WXPAY_TYPE_FLOWER.equals(payType)) {
                liveroomPayActivity.addFlowerShow();
            } else if (LiveRoomTemplateActivity.WXPAY_TYPE_REWARD.equals(payType)) {
                liveroomPayActivity.addRewardShow();
            }
        } else {
            Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
        }
        // Runs on every path, so the screen only flashes over the live room.
        finish();
    }
}
