package com.drabetro.cloud.base;

import android.content.Context;

import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.cloud.entities.UpdateAppEntity;
import com.drabetro.ctmediacloud.util.FastJsonTools;

/**
 * The app's data kept for the whole run: the saved settings, which belong to the chosen area.
 * cleanAllData wipes them when the user switches to another area.
 */
public class AppData {
    private static final AppData INSTANCE = new AppData();
    private static final String UPDATE_APP_ENTITY = "update_app_entity";
    private Context context;

    public static AppData getInstance() {
        return INSTANCE;
    }

    /** Called by the application when it starts. */
    public void init(Context context) {
        // The application context is kept, so no screen is held for the whole run.
        this.context = context.getApplicationContext();
    }

    /** Wipes the saved settings, the signed-in account among them. */
    public void cleanAllData() {
        // This uses the context from init, so init must have run first.
        XmlUtils.getInstance(context).clear();
    }

    /** The newest app version as the server last gave it (setUpdateAppEntity); null before. */
    public UpdateAppEntity getUpdateAppEntity(Context context) {
        // The default is null, so an entry never saved gives null rather than an empty object.
        String json = XmlUtils.getInstance(context).getKeyStringValue(UPDATE_APP_ENTITY, null);
        return json == null ? null : FastJsonTools.createJsonBean(json, UpdateAppEntity.class);
    }

    public void setUpdateAppEntity(Context context, UpdateAppEntity entity) {
        XmlUtils.getInstance(context).saveKey(UPDATE_APP_ENTITY, FastJsonTools.createJsonString(entity));
    }
}
