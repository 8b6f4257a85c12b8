/*
 * Builds one radio button per option in onCreate, then turns the checked button's id back into an
 * option index when the confirm button is pressed. Subclasses supply the labels and act on the
 * index in onSure.
 */
package com.almetor.app.ui.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.almetor.app.R;

import java.util.List;

/**
 * A live room dialog: a title, one choice of several (the first chosen at start) and a button
 * that hands the chosen index on.
 */
abstract class ChoiceDialog extends Dialog {
    private final String title;
    private final List<String> options;
    private final int sureId;
    private RadioGroup group;

    ChoiceDialog(Context context, String title, List<String> options, int sureId) {
        super(context);
        this.title = title;
        this.options = options;
        this.sureId = sureId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_dialog_choice);
        ((TextView) findViewById(R.id.live_dialog_title)).setText(title);
        group = findViewById(R.id.live_dialog_options);
        for (int i = 0; i < options.size(); i++) {
            RadioButton option = new RadioButton(getContext());
            // Ids start at 1 because getCheckedRadioButtonId returns -1 when nothing is checked.
            // Id minus 1 gives the index; for example, the third option has id 3 and index 2.
            option.setId(i + 1);
            option.setText(options.get(i));
            group.addView(option);
        }
        if (!options.isEmpty()) {
            group.check(1);
        }
        View sure = findViewById(R.id.live_dialog_sure);
        // The confirm button takes the caller's id, so the View passed to onSure tells the dialogs
        // apart by getId.
        sure.setId(sureId);
        sure.setOnClickListener(v -> {
            // With an empty option list nothing is checked, and pressing does nothing. The dialog
            // itself does not dismiss here.
            if (group.getCheckedRadioButtonId() > 0) {
                onSure(v, group.getCheckedRadioButtonId() - 1);
            }
        });
    }

    /** The button was pressed with option index chosen. */
    abstract void onSure(View v, int index);
}
