/*
 * Wraps the server calls that add, cancel, check and list a member's collected items, and moves
 * collections kept in the local news database up to the server. syncLocalCollects reads the local
 * "collects" entries on a background thread. uploadLocalCollects fills in missing site ids and
 * uploads the entries as one JSON array, and on success syncCollects deletes them locally. Uploads
 * go through uploadCollect, which attaches the current member id.
 */
package app.feature.helper;

import android.content.Context;

import newsdb.DbOperator;
import newsdb.NewsDbProvider;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.cjy.changeareas.AreaSwitcher;
import com.drabetro.cloud.entities.CollectData;
import com.drabetro.cloud.entities.Collection;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.util.FastJsonTools;
import com.cmstopcloud.librarys.utils.StringUtils;

import java.util.List;

public class CollectionManager {
    public static void addCollect(Context context, final NewItem item, rx.Subscriber subscriber) {
        // A null item or a JSON serialization failure returns silently, and the subscriber then
        // gets no callback.
        if (item == null) {
            return;
        }
        try {
            String jsonString = FastJsonTools.createJsonString(item);
            uploadCollect(context, jsonString, subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void uploadCollect(Context context, String jsonString, rx.Subscriber subscriber) {
        CTMediaCloudRequest.getInstance().addCollectData(jsonString, AccountUtils.getMemberId(context), subscriber);
    }

    public static void cancelCollect(String id, String type, int channelId, String moudle,
                                     String sharesiteid, rx.Subscriber subscriber) {
        CTMediaCloudRequest.getInstance().cancelCollected(id, type, channelId, moudle, sharesiteid, subscriber);
    }

    /**
     * Deletes every local "collects" entry. Within this class it runs only after an upload
     * succeeds.
     */
    public static void syncCollects(Context context) {
        DbOperator.getInstance(context).deleteByName(new NewsDbProvider<>(context), "collects");
    }

    public static void checkCollected(String id, String type, int channelId, String moudle,
                                       String sharesiteid, rx.Subscriber<Collection> subscriber) {
        CTMediaCloudRequest.getInstance().isCollected(id, type, channelId, moudle, sharesiteid, Collection.class, subscriber);
    }

    public static void loadMyCollections(String appId, int page, int pagesize, CmsSubscriber<NewsItemEntity> subscriber) {
        CTMediaCloudRequest.getInstance().myCollections(appId, page, pagesize, NewsItemEntity.class, subscriber);
    }

    public static void uploadLocalCollects(final Context context, List<CollectData> list) {
        if (list == null) {
            return;
        }
        for (CollectData collectData : list) {
            // Entries whose site id is empty or "0" take the current area's site id. The list
            // items are changed in place before serializing.
            if (StringUtils.isEmpty(collectData.sharesiteid) || "0".equals(collectData.sharesiteid)) {
                collectData.setSharesiteid(AreaSwitcher.loadSiteId(context));
            }
        }
        CmsBackgroundSubscriber subscriber = new CmsBackgroundSubscriber(context) {
            @Override
            public void onSuccess(Object result) {
                syncCollects(context);
            }

            // A failed upload leaves the local entries in place.
            @Override
            public void onFailure(String msg) {
            }
        };
        try {
            String jsonString = FastJsonTools.createJsonString(list);
            uploadCollect(context, jsonString, subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void syncLocalCollects(final Context context) {
        // The database query runs off the calling thread, and the upload request is then issued
        // from this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<CollectData> list = DbOperator.getInstance(context).queryList(new NewsDbProvider<>(context), CollectData.class, "collects", "", new String[0]);
                uploadLocalCollects(context, list);
            }
        }).start();
    }
}
