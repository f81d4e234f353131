package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.feature.helper.ShareHelper;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.webview.CmsWebView;

/**
 * The news page's bottom bar (in CommonWebActivity's layout): "share" opens the share sheet, whose
 * sound switch mutes or unmutes the page's audio and video.
 */
public class FiveNewsDetailBottomView extends LinearLayout {
    private boolean soundEnabled = true;

    public FiveNewsDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.detail_share).setOnClickListener(v -> {
            FiveNewsDetailTopView topView = ((Activity) getContext()).findViewById(R.id.detail_top);
            ShareHelper.showBottomShareDialog(getContext(), topView.getNewsDetailEntity(), this);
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
        getWebView().evaluateJavascript("document.querySelectorAll('audio,video').forEach(function(m){m.muted="
                + !soundEnabled + ";});", null);
    }
}
