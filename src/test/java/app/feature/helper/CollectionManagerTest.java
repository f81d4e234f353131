package app.feature.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.drabetro.cloud.entities.Collection;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cms.CmsRule;

@RunWith(RobolectricTestRunner.class)
public class CollectionManagerTest {
    @Rule
    public CmsRule cms = new CmsRule();
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void aCollectedItemIsInMyCollectionsAndAnUnknownOneIsNotCollected() {
        cms.signIn("m100");
        NewItem item = new NewItem();
        item.contentid = "1001";
        item.title = "老河口召开全市经济工作会议";
        CollectionManager.addCollect(context, item, subscriber());
        cms.settle();
        CollectionManager.loadMyCollections("0", 1, 10, subscriber());
        cms.settle();
        NewsItemEntity mine = (NewsItemEntity) answers.get(1);
        assertEquals("1001", mine.getLists().get(0).getContentid());

        CollectionManager.checkCollected("9999", "1", 1, "news", "10124", this.<Collection>subscriber());
        cms.settle();
        assertEquals("收藏不存在", answers.get(2));
    }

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
