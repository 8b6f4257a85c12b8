// Stand-in for the old WeChat SDK's WXAPIFactory (not served by any registry): its API answers as
// when WeChat is not installed, except for a payment: WeChat Pay answers every order unpaid, by
// starting the app's <package>.wxapi.WXPayEntryActivity with the answer, as WeChat does.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    private static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String KEY_PREPAY_ID = "_wxapi_payresp_prepayid";

    private WXAPIFactory() {
    }

    /**
     * appId and checkSignature are ignored in this stub, unlike the real SDK, which binds the
     * returned API to the app id and can check WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                context.startActivity(new Intent()
                        .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL)
                        .putExtra(KEY_PREPAY_ID, ((PayReq) req).prepayId)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(KEY_ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.errStr = resp.errCode == BaseResp.ErrCode.ERR_OK ? "" : "未支付";
                resp.prepayId = intent.getStringExtra(KEY_PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
