package cms;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.CmsCloudApplication;
import com.drabetro.cloud.entities.AccountEntity;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Test support for Robolectric tests that talk to the CMS: for each test it starts a fresh CMS
 * stand-in ({@link CmsServer}, the data of cms-data.json) on a free 127.0.0.1 port, points the
 * app's setting (system property cms.baseUrl) at it and sets the request library up again, and
 * stops it afterwards.
 * <pre>
 *   &#64;Rule public CmsRule cms = new CmsRule();
 *   cms.signIn("m100");                       // a signed-in member (AccountUtils)
 *   ... start the screen or make the request ...
 *   cms.settle();                             // every answer delivered, main looper idle
 *   cms.await(() -> list.getCount() > 0);     // or: idle until a condition holds
 *   cms.server.stop();                        // the server gone: requests fail
 * </pre>
 */
public class CmsRule extends ExternalResource {
    /**
     * Static because the scheduler below is static and shared by every test.
     */
    private static final AtomicInteger PENDING = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Scheduler IO = Schedulers.from(command -> {
        // Counted before it is handed to the pool, so queued work is never seen as zero.
        PENDING.incrementAndGet();
        POOL.execute(() -> {
            try {
                command.run();
            } finally {
                // In finally, so a request that throws still uncounts; otherwise settle() would
                // wait out its full 10 seconds.
                PENDING.decrementAndGet();
            }
        });
    });
    public CmsServer server;

    @Override
    protected void before() throws Throwable {
        server = CmsServer.start();
        System.setProperty("cms.baseUrl", server.getBaseUrl());
        CmsCloudApplication.initMediaCloudRequestConfig(RuntimeEnvironment.getApplication());
        // Rx's io work (each request runs there) goes through a counting executor, so settle()
        // knows when every answer has been posted to the main looper.
        RxJavaHooks.setOnIOScheduler(scheduler -> IO);
    }

    @Override
    protected void after() {
        // Cleared before the server stops.
        RxJavaHooks.setOnIOScheduler(null);
        server.stop();
    }

    public void signIn(String memberId) {
        AccountEntity account = new AccountEntity();
        account.memberid = memberId;
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);
    }

    /**
     * Runs the main looper until no request is in flight and nothing is left to run (at most 10
     * seconds).
     */
    public void settle() {
        // Both conditions are needed: a request may be finished with its answer still queued on
        // the looper, or the looper idle while a request is still out.
        await(() -> PENDING.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Runs the main looper until the condition holds (at most 10 seconds); false if it never did.
     */
    public boolean await(BooleanSupplier condition) {
        // A 10-second deadline. The last check runs after the deadline, so a condition that turns
        // true just then still counts.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs only the tasks already due; delayed tasks need the clock advanced.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return condition.getAsBoolean();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
