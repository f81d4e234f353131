package api;

import static org.junit.Assert.assertFalse;

import com.drabetro.cloud.entities.GoodsDetailEntityData;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cms.CmsRule;

/** A request cancelled (as a screen does when it closes) delivers nothing to its subscriber. */
@RunWith(RobolectricTestRunner.class)
public class CmsApiClientTest {
    @Rule
    public CmsRule cms = new CmsRule();
    private boolean answered;

    @Test
    public void cancelledRequestDeliversNothing() {
        CTMediaCloudRequest.getInstance().requestIntegarlGoodsDetail("g1", GoodsDetailEntityData.class,
                new CmsBackgroundSubscriber<GoodsDetailEntityData>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(GoodsDetailEntityData data) {
                        answered = true;
                    }

                    @Override
                    public void onFailure(String message) {
                        answered = true;
                    }
                }).cancelRequest();
        cms.settle();
        assertFalse(answered);
    }
}
