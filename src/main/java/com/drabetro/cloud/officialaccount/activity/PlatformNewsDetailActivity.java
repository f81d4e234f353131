package com.drabetro.cloud.officialaccount.activity;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.activities.CommonWebActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * An official account's article (extra "contentid"): its page, once the article's url is loaded.
 */
public class PlatformNewsDetailActivity extends CommonWebActivity {
    private OpenCmsClient request;

    @Override
    protected void afterViewInit() {
        // The web page waits for the article's url. On failure only a toast is shown and no page
        // is loaded.
        request = CTMediaCloudRequest.getInstance().requestOAContent(getIntent().getStringExtra("contentid"), PlatformItem.class, new CmsSubscriber<PlatformItem>(this) {
            @Override
            public void onSuccess(PlatformItem item) {
                url = item.url;
                // The inherited start-up runs only now, once url is set.
                PlatformNewsDetailActivity.super.afterViewInit();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(activity, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelApiRequest(request);
    }
}
