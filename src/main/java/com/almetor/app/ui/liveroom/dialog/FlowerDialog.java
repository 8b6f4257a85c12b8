/*
 * Turns the room's flower list into one label per flower and hands the chosen Flower, picked by
 * the same index, to the listener.
 */
package com.almetor.app.ui.liveroom.dialog;

import android.content.Context;
import android.view.View;

import com.almetor.app.R;
import com.almetor.app.bean.Content;
import com.almetor.app.ui.liveroom.bean.Flower;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses one of the flowers the live room offers (free or paid).
 */
public class FlowerDialog extends ChoiceDialog {

    public interface FlowerClickListener {
        void onClick(View v, Flower flower);
    }

    private final List<Flower> flowers;
    private final FlowerClickListener listener;

    public FlowerDialog(Context context, Content content, int styleType, FlowerClickListener listener) {
        super(context, context.getString(R.string.live_send_flower), labels(content.getFlowerList()), R.id.flower_sure);
        // Must be the same list, in the same order, that labels read, because onSure maps the
        // chosen index straight into it. A null flower list already fails in labels.
        this.flowers = content.getFlowerList();
        this.listener = listener;
    }

    private static List<String> labels(List<Flower> flowers) {
        List<String> labels = new ArrayList<>();
        for (Flower flower : flowers) {
            // For example, 3 of a paid flower with total "5" reads "3朵<name> 5元", and a free one
            // reads "3朵<name> 免费".
            labels.add(flower.getNumber() + "朵" + flower.getName() + (flower.isMoney() ? " " + flower.getTotal() + "元" : " 免费"));
        }
        return labels;
    }

    @Override
    void onSure(View v, int index) {
        listener.onClick(v, flowers.get(index));
    }
}
