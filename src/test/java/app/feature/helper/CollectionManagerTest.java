package app.feature.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.CommonWebActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.CollectData;
import com.drabetro.cloud.entities.Collection;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cms.CmsRule;

@RunWith(RobolectricTestRunner.class)
public class CollectionManagerTest {
    @Rule
    public CmsRule cms = new CmsRule();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Successes and failure messages are collected in call order, and the index in each assert
     * follows that order.
     */
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void theNewsPageCollectsItsItemAndAnUnknownOneIsNotCollected() {
        cms.signIn("m100");
        NewItem item = new NewItem();
        item.contentid = "1001";
        item.title = "老河口召开全市经济工作会议";
        // The page URL points at the test's server.
        item.url = cms.server.getBaseUrl() + "news/1001.html";
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened through ActivityUtils so the page gets the same intent a news list would give it.
        ActivityUtils.startNewsDetailActivity(list, item);
        Intent opened = shadowOf(list).getNextStartedActivity();
        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, opened).setup().get();
        page.findViewById(R.id.detail_collect).performClick();
        cms.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        CollectionManager.loadMyCollections("0", 1, 10, subscriber());
        cms.settle();
        // The first answer is the member's collection list, with the item just collected on top.
        assertEquals("1001", ((NewsItemEntity) answers.get(0)).getLists().get(0).getContentid());

        CollectionManager.checkCollected("9999", "1", 1, "news", "10124", this.<Collection>subscriber());
        cms.settle();
        // The unknown content id is answered with a failure message, which is the second answer.
        assertEquals("收藏不存在", answers.get(1));
    }

    @Test
    public void uploadedLocalCollectsGetTheShareSiteOnlyWhereTheyHaveNone() {
        CollectData noShareSite = new CollectData();
        noShareSite.setSiteid("10125");
        CollectData shared = new CollectData();
        shared.setSharesiteid("10125");
        CollectionManager.uploadLocalCollects(context, Arrays.asList(noShareSite, shared));
        cms.settle();
        // The share site filled in is 10124, not the item's own site id 10125. An item that
        // already has a share site keeps it.
        assertEquals("10124 10125", noShareSite.sharesiteid + " " + shared.sharesiteid);
    }

    /**
     * One subscriber for every answer type, so lists and messages land in the same list.
     */
    private <T> CmsSubscriber<T> subscriber() {
        return new CmsSubscriber<T>(context) {
            @Override
            public void onSuccess(T t) {
                answers.add(t);
            }

            @Override
            public void onFailure(String message) {
                answers.add(message);
            }
        };
    }
}
