package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseActivity;

/**
 * The launcher: shows the splash for a moment, then opens the main screen.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Milliseconds, so 1500 is 1.5 seconds.
     */
    private static final long SPLASH_TIME = 1500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable openHome = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.aty_splash;
    }

    @Override
    protected void afterViewInit() {
        handler.postDelayed(openHome, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early removes the pending run, so the home screen doesn't open
        // afterwards.
        handler.removeCallbacks(openHome);
    }
}
