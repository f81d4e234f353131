package com.drabetro.cloud.base;

import android.app.Application;
import android.content.Context;

import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the request library and the image loader that every screen's
 * imageLoader field uses.
 */
public class CmsCloudApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this);
        initMediaCloudRequestConfig(this);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
    }

    /**
     * Points the request library at the CMS server (AppConfig.getBaseUrl) for the saved area
     * (the site id that AreaSwitcher keeps).
     */
    public static void initMediaCloudRequestConfig(Context context) {
        String siteId = XmlUtils.getInstance(context).getKeyStringValue("current_area_site_id", "10124");
        CTMediaCloudRequest.getInstance().init(context, AppConfig.getBaseUrl(), siteId);
    }
}
