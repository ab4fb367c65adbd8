/*
 * Shows a screen listing other apps that can also act as an exit prompt. On create it records the
 * display width, then, if online, fills a three-column grid and a vertical list from
 * Common.commonAllAppsArrayList and finishes DefaultActivity; if offline, it shows a warning whose
 * confirm closes this screen and starts SettingService. An "Exit Dialog" extra equal to "Exit"
 * reveals the exit menu, whose yes button just closes and whose no button returns to
 * DefaultActivity. Back follows the same split.
 */
package com.eltatec.videocalladvice.exit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.eltatec.videocalladvice.Activities.DefaultActivity;
import com.eltatec.videocalladvice.R;
import com.eltatec.videocalladvice.exit.adapter.AllAppsAdapter1;
import com.eltatec.videocalladvice.exit.adapter.WithoutBannerAdapter;
import com.eltatec.videocalladvice.exit.services.Common;
import com.eltatec.videocalladvice.exit.services.ConnectionDetector;
import com.eltatec.videocalladvice.exit.services.SettingService;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Static, so it holds the width measured by the most recent instance and is shared across the
     * app.
     */
    public static int displayWidth;
    TextView btnYes, btnNo;
    Display display;
    ConnectionDetector cd;
    WithoutBannerAdapter horizontalAdapter;
    RecyclerView AllApps_recycler_view;
    LinearLayout ExitMenu;
    RecyclerView horizontal_recycler_view;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Yes only finishes this screen, leaving whatever is below it on the back stack.
            case R.id.btnYes:
                this.finish();
                break;
            case R.id.btnNo:
                // Finishing before starting DefaultActivity removes this screen from the back
                // stack, and the slide animation applies to that switch.
                finish();
                startActivity(new Intent(SettingActivity.this, DefaultActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
    }

    private void AllAppsData() {
        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        horizontal_recycler_view.setLayoutManager(gridLayoutManager);
        // An empty list leaves the grid with a layout manager but no adapter, so it shows nothing.
        if (Common.commonAllAppsArrayList.size() > 0) {
            AllAppsAdapter1 doubleAdapter = new AllAppsAdapter1(Common.commonAllAppsArrayList, this);
            horizontal_recycler_view.setAdapter(doubleAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        display = getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();
        cd = new ConnectionDetector(this);
        if (cd.isConnectingToInternet()) {
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {

                }
            };
            handler.postDelayed(r, 0);
            AllAppWithoutBanner();
            AllAppsData();
            // Relies on DefaultActivity having stored its running instance in the static activity
            // field; when online, this screen replaces it.
            DefaultActivity.activity.finish();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Network / Internet Problem !")
                    .setContentText("Themes might not work properly!")
                    .setConfirmText("Continue!")
                    .showCancelButton(false)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            finish();
                            startService(new Intent(SettingActivity.this, SettingService.class));
                        }
                    })
                    .show();
        }
        // These views are looked up after the connectivity branch, so the buttons are wired
        // whether the app list or the warning was shown.
        ExitMenu = findViewById(R.id.ExitMenu);
        btnYes = findViewById(R.id.btnYes);
        btnNo = findViewById(R.id.btnNo);
        btnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);


        try {
            // If the extra is missing, ExitMenu stays hidden.
            String str = getIntent().getStringExtra("Exit Dialog");
            if ("Exit".equals(str)) {
                ExitMenu.setVisibility(View.VISIBLE);
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    private void AllAppWithoutBanner() {
        AllApps_recycler_view = findViewById(R.id.AllApps_recycler_view);
        // Same rule as the grid: with no apps, the list gets neither adapter nor layout manager.
        if (Common.commonAllAppsArrayList.size() > 0) {
            horizontalAdapter = new WithoutBannerAdapter(Common.commonAllAppsArrayList, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            AllApps_recycler_view.setLayoutManager(linearLayoutManager);
            AllApps_recycler_view.setAdapter(horizontalAdapter);
        }

    }

    @Override
    public void onBackPressed() {
        try {
            String str = getIntent().getStringExtra("Exit Dialog");
            // A missing extra takes the non-exit branch.
            if ("Exit".equals(str)) {
                ExitMenu.setVisibility(View.VISIBLE);
                // In exit mode back only finishes, without reopening DefaultActivity.
                finish();
            } else {
                finish();
                startActivity(new Intent(SettingActivity.this, DefaultActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        } catch (Exception E) {

            E.printStackTrace();
        }
    }
}
