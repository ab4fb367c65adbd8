/*
 * Menu screen whose two cards share one click handler: onCreate registers this activity for both,
 * and onClick picks the next screen from the tapped view's id.
 */
package com.eltatec.videocalladvice.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltatec.videocalladvice.R;

/**
 * Guide menu: the first card opens DetailActivity, the second DetailActivity1.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn1).setOnClickListener(this);
        findViewById(R.id.btn2).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any id other than btn1 leads to DetailActivity1, so a third card registered here without
        // changing this line would also open DetailActivity1.
        Class<?> next = view.getId() == R.id.btn1 ? DetailActivity.class : DetailActivity1.class;
        startActivity(new Intent(MainActivity.this, next));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
