// Stand-in for the old WeChat SDK's PayResp (not served by any registry): the result of a payment.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
}
