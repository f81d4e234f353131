package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.feature.helper.ShareHelper;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.webview.CmsWebView;

/**
 * The news page's top bar (in CommonWebActivity's layout): "more" opens the reading settings
 * sheet (share, copy link, brightness, font size). It shows the page in the saved font size.
 */
public class FiveNewsDetailTopView extends LinearLayout {
    /** The page's text zoom (percent) for font sizes 0 to 3. */
    private static final int[] TEXT_ZOOMS = {85, 100, 115, 130};

    public FiveNewsDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.detail_more).setOnClickListener(v -> ShareHelper.showTopActionDialog(getContext(), this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applied on every attach, so a font size saved since the last attach takes effect.
        refreshFontSize();
    }

    /** What to share: the news item the page was opened for ("item"), else the page showing. */
    public NewsDetailEntity getNewsDetailEntity() {
        NewItem item = (NewItem) ((Activity) getContext()).getIntent().getSerializableExtra("item");
        NewsDetailEntity entity = new NewsDetailEntity();
        // With an item, the share data and both urls come from the item.
        if (item != null) {
            entity.appId = item.appid;
            entity.contentid = item.contentid;
            entity.sharesiteId = item.siteid;
            entity.title = item.title;
            entity.summary = item.summary;
            entity.share_image = item.thumb;
            entity.url = entity.share_url = item.url;
        } else {
            // Without an item only url, share_url and title are filled, from the web view as it is
            // now.
            entity.url = entity.share_url = getWebView().getUrl();
            entity.title = getWebView().getTitle();
        }
        return entity;
    }

    public CmsWebView getWebView() {
        return ((Activity) getContext()).findViewById(R.id.webView);
    }

    public void refreshFontSize() {
        // The saved size indexes TEXT_ZOOMS, so it must be 0 to 3; for example 2 gives 115% zoom.
        // Any other value throws.
        getWebView().getSettings().setTextZoom(TEXT_ZOOMS[SharePreferenceHelper.getNewsDetailFontSize(getContext())]);
    }
}
