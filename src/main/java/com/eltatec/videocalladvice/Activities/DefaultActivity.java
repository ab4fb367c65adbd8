package com.eltatec.videocalladvice.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltatec.videocalladvice.R;
import com.eltatec.videocalladvice.exit.SettingActivity;

/**
 * Home screen. Its card opens MainActivity; Back opens the exit screen, which finishes this
 * screen through the static activity field when it lists the apps.
 */
public class DefaultActivity extends Activity {
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        activity = this;
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DefaultActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DefaultActivity.this, SettingActivity.class);
        intent.putExtra("Exit Dialog", "Exit");
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
