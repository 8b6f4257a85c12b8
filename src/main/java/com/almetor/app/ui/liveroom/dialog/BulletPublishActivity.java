/*
 * Lets the reader type a bullet and returns it to the caller as the activity result; the send
 * button checks the trimmed text first.
 */
package com.almetor.app.ui.liveroom.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.almetor.app.R;

/**
 * Writes a bullet (弹幕): the text goes back to the live room as the result (extra "bullet").
 */
public class BulletPublishActivity extends AppCompatActivity {
    public static final String KEY_BULLET = "bullet";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_bullet_publish);
        EditText input = findViewById(R.id.bullet_input);
        findViewById(R.id.bullet_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Blank or whitespace-only input shows the hint toast and keeps the activity open.
            // Leaving with back returns the default RESULT_CANCELED with no extra.
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, R.string.live_bullet_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            // The caller reads the trimmed text under KEY_BULLET.
            setResult(RESULT_OK, new Intent().putExtra(KEY_BULLET, text));
            finish();
        });
    }
}
