/*
 * Builds the share targets for a share grid from the template's share config. Each of three config
 * names, when present, adds a numbered ShareModuleEntity in a fixed order, and entity 9 is always
 * appended last. The method then replaces the adapter's context and items with the new list.
 */
package app.adapter;

import android.content.Context;

import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.ShareModuleEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ShareModuleLoader extends ShareGridAdapter {
    public ShareModuleLoader(Context context) {
        super(context);
    }

    @Override
    protected void loadShareModules(Context context, boolean textNews) {
        List<ShareModuleEntity> entityList = new ArrayList<>();
        HashSet<String> shareConfigNames = TemplateManager.getShareConfigName(context);

        // 微信好友
        if (shareConfigNames.contains("WeixiSession")) {
            entityList.add(new ShareModuleEntity(1));
        }
        // 微信朋友圈
        if (shareConfigNames.contains("WeixiTimeline")) {
            entityList.add(new ShareModuleEntity(2));
        }
        // 新浪微博
        if (shareConfigNames.contains("SinaWeibo")) {
            entityList.add(new ShareModuleEntity(3));
        }
        // Added whatever the config holds. For example, a config with only SinaWeibo gives [3, 9],
        // and an empty config gives [9].
        entityList.add(new ShareModuleEntity(9));

        this.context = context;
        // The list is assigned directly, replacing any earlier items.
        this.items = entityList;
    }
}
