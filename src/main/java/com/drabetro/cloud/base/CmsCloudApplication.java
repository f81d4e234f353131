package com.drabetro.cloud.base;

import android.app.Application;
import android.content.Context;

import app.feature.helper.FontManager;
import app.feature.helper.ShareHelper;

import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the request library, the image loader that every screen's
 * imageLoader field uses (pictures kept on disk too, where saving a poster finds them) and the
 * share platforms.
 */
public class CmsCloudApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Run first so that AppData has its context before anything else starts.
        AppData.getInstance().init(this);
        initMediaCloudRequestConfig(this);
        // This must be set up before any screen displays a picture; disk caching is what lets a
        // saved poster be found.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build()).build());
        MobSDK.init(this);
        ShareHelper.initSharePlatforms();
        FontManager.initCalligraphy();
    }

    /**
     * Points the request library at the CMS server (AppConfig.getBaseUrl) for the saved area
     * (the site id that AreaSwitcher keeps).
     */
    public static void initMediaCloudRequestConfig(Context context) {
        // Without a saved area, the default site id is used.
        String siteId = XmlUtils.getInstance(context).getKeyStringValue("current_area_site_id", "10124");
        CTMediaCloudRequest.getInstance().init(context, AppConfig.getBaseUrl(), siteId);
    }
}
