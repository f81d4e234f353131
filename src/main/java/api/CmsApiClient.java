/*
 * Wraps a Retrofit service bound to one fixed base URL and turns each POST into a typed result
 * that is delivered on the Android main thread. The constructor builds Retrofit with a FastJson
 * converter and an RxJava call adapter, then creates the ApiService proxy that requestData uses.
 * requestData logs the full URL and posts the form parameters. It reads and parses the body off
 * the main thread and returns an OpenCmsClient built from the resulting Subscription. getInstance
 * shares one lazily built client, but the public constructor still allows separate ones.
 */
package api;

import com.drabetro.cloud.utils.LogUtil2;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.ApiService;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.converter.FastJsonConverterFactory;
import com.drabetro.ctmediacloud.util.FastJsonTools;
import com.drabetro.ctmediacloud.util.StringUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CmsApiClient {
    private static volatile CmsApiClient instance;
    private ApiService apiService;
    private Retrofit retrofit;

    /**
     * Relative paths passed to requestData resolve against the base URL set here. Retrofit's
     * builder rejects a base URL that does not end with a slash.
     */
    public CmsApiClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(FastJsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        builder.baseUrl("https://m-api.media.example/v2/");
        retrofit = builder.build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Double-checked lazy creation; the field is volatile, so a thread that sees it set also sees
     * the instance fully built.
     */
    public static CmsApiClient getInstance() {
        if (instance == null) {
            synchronized (CmsApiClient.class) {
                if (instance == null) {
                    instance = new CmsApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * The same params.getUrlParams() map feeds both the log line and the request, so the logged
     * query string shows what is posted. Read and parse failures reach subscriber.onError rather
     * than being thrown to the caller.
     */
    public <T> OpenCmsClient requestData(String url, Params params, final Class<T> clazz, Subscriber<T> subscriber) {
        LogUtil2.log("postUrlData", "request:" + StringUtils.getUrlWithQueryString(url, params.getUrlParams()));
        // The body is read and parsed on the background scheduler that subscribes; the results are
        // then switched to the Android main thread, so the subscriber's callbacks run on the UI
        // thread.
        Subscription subscription = apiService.postUrlData(url, params.getUrlParams()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).map(new Func1<ResponseBody, T>() {
            @Override
            public T call(ResponseBody responseBody) {
                String content;
                try {
                    // string() buffers the whole body in memory. The finally block closes the body
                    // whether or not the read succeeds.
                    content = responseBody.string();
                } catch (IOException ex) {
                    // Checked failures are rethrown unchecked so that map turns them into an error
                    // signal. Only the message is kept, not the cause.
                    throw new RuntimeException(ex.getMessage());
                } finally {
                    responseBody.close();
                }
                T data = null;
                try {
                    // A body that FastJson cannot map onto clazz also fails here and takes the
                    // same error path as a failed read.
                    data = FastJsonTools.createJsonBean(content, clazz);
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
                return data;
            }
        }).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
            @Override
            public Observable<? extends T> call(Throwable throwable) {
                return Observable.error(throwable);
            }
        }).subscribe(subscriber);
        // The request is already under way once subscribe returns. The Subscription is handed back
        // inside OpenCmsClient.
        return new OpenCmsClient(subscription);
    }

}
