/*
 * Turns the room's reward list into one label per reward and hands the chosen Reward, picked by
 * the same index, to the listener.
 */
package com.almetor.app.ui.liveroom.dialog;

import android.content.Context;
import android.view.View;

import com.almetor.app.R;
import com.almetor.app.bean.Content;
import com.almetor.app.ui.liveroom.bean.Reward;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses one of the rewards (打赏) the live room offers.
 */
public class RewardDialog extends ChoiceDialog {

    public interface RewardClickListener {
        void onClick(View v, Reward reward);
    }

    private final List<Reward> rewards;
    private final RewardClickListener listener;

    public RewardDialog(Context context, Content content, int styleType, RewardClickListener listener) {
        super(context, context.getString(R.string.live_send_reward), labels(content.getRewardList()), R.id.reward_sure);
        // Must match the list labels read, in the same order, because onSure indexes straight into
        // it.
        this.rewards = content.getRewardList();
        this.listener = listener;
    }

    private static List<String> labels(List<Reward> rewards) {
        List<String> labels = new ArrayList<>();
        for (Reward reward : rewards) {
            // For example, a reward with amount "10" reads "<name> 10元".
            labels.add(reward.getName() + " " + reward.getAmount() + "元");
        }
        return labels;
    }

    @Override
    void onSure(View v, int index) {
        listener.onClick(v, rewards.get(index));
    }
}
