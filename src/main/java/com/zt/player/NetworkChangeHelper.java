package com.zt.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Listens to network changes while its player is on screen and tells the player when the phone
 * is on mobile data.
 */
public class NetworkChangeHelper extends BroadcastReceiver {
    private final StandardIjkVideoView videoView;
    private boolean enable = true;
    /**
     * Guards against registering twice and against unregistering a receiver that is not
     * registered, which throws.
     */
    private boolean registered;

    public NetworkChangeHelper(StandardIjkVideoView videoView) {
        this.videoView = videoView;
    }

    public void setEnableListenNetWork(boolean enable) {
        this.enable = enable;
        if (!enable) {
            unregister();
        }
    }

    void register() {
        if (enable && !registered) {
            // Registered on the application context, and unregister uses the same context.
            videoView.getContext().getApplicationContext().registerReceiver(this,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    void unregister() {
        if (registered) {
            videoView.getContext().getApplicationContext().unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // CONNECTIVITY_ACTION fires on every change; only being on mobile data reaches the player,
        // and having no active network is ignored.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            videoView.onMobileNetwork();
        }
    }
}
