/*
 * Offers two pay ways under a title that holds the amount; for example, amount "10" gives "<pay
 * way text> 10元".
 */
package com.almetor.app.ui.liveroom.dialog;

import android.content.Context;
import android.view.View;

import com.almetor.app.R;

import java.util.Arrays;

/**
 * Chooses how to pay an amount: pay way 1 WeChat, 2 Alipay.
 */
public class RewardPayDialog extends ChoiceDialog {

    public interface RewardPayClickListener {
        void onClick(View v, int payWay);
    }

    private final RewardPayClickListener listener;

    public RewardPayDialog(Context context, int styleType, String amount, RewardPayClickListener listener) {
        super(context, context.getString(R.string.live_pay_way) + " " + amount + "元",
                Arrays.asList(context.getString(R.string.live_pay_wechat), context.getString(R.string.live_pay_alipay)),
                R.id.reward_pay_sure);
        this.listener = listener;
    }

    @Override
    void onSure(View v, int index) {
        // Index 0 (WeChat) becomes pay way 1, and index 1 (Alipay) becomes pay way 2.
        listener.onClick(v, index + 1);
    }
}
