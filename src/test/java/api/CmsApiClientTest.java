package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.drabetro.cloud.cjy.changeareas.entity.AreaSiteListEntity;
import com.drabetro.cloud.entities.GoodsDetailEntityData;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cms.CmsRule;

/**
 * Requests of CTMediaCloudRequest go through CmsApiClient to the CMS stand-in and come back to the
 * subscriber on the main thread: the parsed entity, the server's error message, a connection
 * failure, or nothing once cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsApiClientTest {
    @Rule
    public CmsRule cms = new CmsRule();

    /** Records the one answer of a request and the thread it came on. */
    static class Answer<T> extends CmsBackgroundSubscriber<T> {
        /**
         * These fields stay null until a callback runs. The cancel test relies on that to show
         * nothing arrived.
         */
        T entity;
        String failure;
        Looper looper;

        Answer() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onSuccess(T t) {
            entity = t;
            // myLooper() is null on a thread without a looper. The main-thread checks therefore
            // compare against the main looper itself.
            looper = Looper.myLooper();
        }

        @Override
        public void onFailure(String message) {
            failure = message;
            looper = Looper.myLooper();
        }
    }

    @Test
    public void answerIsParsedAndDeliveredOnTheMainThread() {
        Answer<AreaSiteListEntity> answer = new Answer<>();
        CTMediaCloudRequest.getInstance().areaSiteInfo(AreaSiteListEntity.class, answer);
        cms.settle();
        assertEquals("老河口", answer.entity.info.get(0).name);
        // The second element checks that the list keeps the server's order.
        assertEquals("10125", answer.entity.info.get(1).siteid);
        assertSame(Looper.getMainLooper(), answer.looper);
    }

    /** An answer that notes the thread it is parsed on. */
    public static class Sites {
        /**
         * Static because the parser creates the instance, not the test.
         */
        static Thread parsedOn;

        /**
         * The parser fills the answer through this setter, so the thread recorded is the one that
         * parsed it.
         */
        public void setInfo(List<Object> info) {
            parsedOn = Thread.currentThread();
        }
    }

    @Test
    public void answerIsReadAndParsedOffTheMainThread() {
        Answer<Sites> answer = new Answer<>();
        CTMediaCloudRequest.getInstance().areaSiteInfo(Sites.class, answer);
        cms.settle();
        // Checked first, because a null thread would also pass the assertNotSame below.
        assertNotNull(Sites.parsedOn);
        assertNotSame(Looper.getMainLooper().getThread(), Sites.parsedOn);
    }

    @Test
    public void errorAnswerAndServerDownReachOnFailure() {
        Answer<GoodsDetailEntityData> unknown = new Answer<>();
        CTMediaCloudRequest.getInstance().requestIntegarlGoodsDetail("g404", GoodsDetailEntityData.class, unknown);
        cms.settle();
        assertEquals("商品不存在", unknown.failure);
        // Only one callback runs, so a failure leaves the entity unset.
        assertNull(unknown.entity);

        // Once the server is stopped, the failure message is not fixed text. Only its presence and
        // its thread are checked.
        cms.server.stop();
        Answer<GoodsDetailEntityData> down = new Answer<>();
        CTMediaCloudRequest.getInstance().requestIntegarlGoodsDetail("g1", GoodsDetailEntityData.class, down);
        cms.settle();
        assertNotNull(down.failure);
        assertSame(Looper.getMainLooper(), down.looper);
    }

    @Test
    public void cancelledRequestDeliversNothing() {
        Answer<GoodsDetailEntityData> answer = new Answer<>();
        // Cancelled before any settling, so neither callback may ever run.
        CTMediaCloudRequest.getInstance().requestIntegarlGoodsDetail("g1", GoodsDetailEntityData.class, answer).cancelRequest();
        cms.settle();
        assertNull(answer.looper);
    }
}
