package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.feature.helper.CollectionManager;
import app.feature.helper.ShareHelper;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.cloud.webview.CmsWebView;

/**
 * The news page's bottom bar (in CommonWebActivity's layout): "share" opens the share sheet, whose
 * sound switch mutes or unmutes the page's audio and video; "collect" adds the news item the page
 * was opened for to the member's collection.
 */
public class FiveNewsDetailBottomView extends LinearLayout {
    /**
     * Starts true: the page's media are taken to be unmuted.
     */
    private boolean soundEnabled = true;

    public FiveNewsDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.detail_share).setOnClickListener(v -> {
            // Read at tap time, so detail_top must be in the same activity's layout.
            FiveNewsDetailTopView topView = ((Activity) getContext()).findViewById(R.id.detail_top);
            ShareHelper.showBottomShareDialog(getContext(), topView.getNewsDetailEntity(), this);
        });
        // The context must be an Activity; any other context makes this cast throw.
        final Activity activity = (Activity) getContext();
        final NewItem item = (NewItem) activity.getIntent().getSerializableExtra("item");
        View collect = findViewById(R.id.detail_collect);
        // Hidden when the page was opened without an "item" extra, as there is nothing to collect.
        collect.setVisibility(item == null ? GONE : VISIBLE);
        collect.setOnClickListener(v -> {
            // Without a login the login screen opens and the tap ends; the collect is not repeated
            // after login.
            if (!AccountUtils.isLogin(activity)) {
                ActivityUtils.startLoginActivity(activity, LoginType.LOGIN);
                return;
            }
            CollectionManager.addCollect(activity, item, new CmsSubscriber<Object>(activity) {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils.show(activity, R.string.detail_collected);
                }

                @Override
                public void onFailure(String message) {
                    ToastUtils.show(activity, message);
                }
            });
        });
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public CmsWebView getWebView() {
        return ((Activity) getContext()).findViewById(R.id.webView);
    }

    public void toggleSound() {
        soundEnabled = !soundEnabled;
        // muted is the inverse of soundEnabled: after the first toggle the script sets
        // m.muted=true. Only audio and video elements present at that moment are changed.
        getWebView().evaluateJavascript("document.querySelectorAll('audio,video').forEach(function(m){m.muted="
                + !soundEnabled + ";});", null);
    }
}
