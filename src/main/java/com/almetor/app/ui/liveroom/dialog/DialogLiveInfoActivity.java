/*
 * Shows the "info" extra of its intent in a text view, or the live_no_info string when the extra
 * is missing or empty.
 */
package com.almetor.app.ui.liveroom.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.almetor.app.R;

/**
 * The live room's introduction (extra "info") in a dialog.
 */
public class DialogLiveInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_info);
        String info = getIntent().getStringExtra("info");
        ((TextView) findViewById(R.id.live_info_text)).setText(TextUtils.isEmpty(info) ? getString(R.string.live_no_info) : info);
    }
}
