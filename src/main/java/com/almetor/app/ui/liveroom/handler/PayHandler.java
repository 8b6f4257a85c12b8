package com.almetor.app.ui.liveroom.handler;

import android.content.Context;

import com.almetor.app.api.JsonParser;
import com.almetor.app.ui.liveroom.LiveRoomTemplateActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tj.tjbase.TJBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays a flower or reward order of the live room: the server's answer to the log request holds
 * the prepaid order (data), which goes to WeChat Pay (pay way 1); WeChat's answer arrives in
 * WXPayEntryActivity. No other pay way is set up.
 */
public class PayHandler {
    private final Context context;
    private LiveRoomTemplateActivity activity;

    public PayHandler(Context context) {
        this.context = context;
    }

    public void setActivity(LiveRoomTemplateActivity activity) {
        this.activity = activity;
    }

    public void parserData(String reply, int payWay) {
        if (payWay != 1) {
            activity.showToast("尚未配置打赏支付方式");
            return;
        }
        try {
            JSONObject order = JsonParser.filterData(reply);
            PayReq req = new PayReq();
            req.appId = TJBase.getInstance().getWeChatAppId();
            req.partnerId = order.getString("partnerId");
            req.prepayId = order.getString("prepayId");
            req.nonceStr = order.getString("nonceStr");
            req.timeStamp = order.getString("timeStamp");
            req.packageValue = order.getString("package");
            req.sign = order.getString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId, false);
            api.registerApp(req.appId);
            if (!api.sendReq(req)) {
                activity.showToast("支付未完成");
            }
        } catch (JSONException e) {
            activity.showToast("支付信息有误");
        }
    }
}
