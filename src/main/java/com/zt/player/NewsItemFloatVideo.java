package com.zt.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import de.greenrobot.event.EventBus;

/**
 * The player of the floating (tiny) window: FloatVideoService, which it starts, shows it over
 * the screens; its close button at the top right closes the window.
 */
public class NewsItemFloatVideo extends StandardIjkVideoView {
    private View tinyCloseBtnRight;

    public NewsItemFloatVideo(Context context) {
        super(context);
        // Every new instance starts the service; starting one that already runs only delivers
        // another start command.
        context.startService(new Intent(context, FloatVideoService.class));
    }

    @Override
    protected void initView() {
        super.initView();
        tinyCloseBtnRight = findViewById(R.id.tiny_close_btn_right);
        tinyCloseBtnRight.setOnClickListener(v -> {
            // The window is told to close first, then the manager lets go of the tiny player.
            EventBus.getDefault().post(new EBFloatVideoEntity(1389));
            IjkVideoPlayerManager.getInstance().releaseTinyVideo();
        });
    }

    public View getTinyCloseBtnRight() {
        return tinyCloseBtnRight;
    }

    public boolean isTinyWindow() {
        return isTinyWindow;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void changeVideoPath(String path, boolean play) {
        // Releases the current player first so the new path opens in a fresh render view.
        onDestroy();
        setVideoPath(path);
        if (play) {
            start();
        }
    }

    /** Hands the player to FloatVideoService, which shows it as a floating window. */
    public void changeToTinyWindow() {
        // Set before posting, so the full screen button and the orientation checks already see the
        // tiny window.
        isTinyWindow = true;
        EBFloatVideoEntity entity = new EBFloatVideoEntity(1386);
        entity.ijkVideoView = this;
        EventBus.getDefault().post(entity);
    }

    /** Without the overlay permission the window can't show: opens the setting that grants it. */
    public void showOverlayWindow() {
        // The package: URI opens this app's entry; NEW_TASK lets the activity start from a context
        // that is not an activity.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getContext().getPackageName()));
        getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
