package app.base.modules.consult.api;

import android.content.Context;

import com.drabetro.cloud.entities.ConsultStartDataEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;

import rx.Subscriber;

/**
 * Requests of ask-the-government.
 */
public class ConsultApiHelper {

    /**
     * The start data: the ask menus and the region the app asks in.
     */
    public static OpenCmsClient requestStartData(Context context, Subscriber<ConsultStartDataEntity> subscriber) {
        // context is not used. The result goes to subscriber, and the returned client is the
        // request's own.
        return CTMediaCloudRequest.getInstance().requestConsultStartData(ConsultStartDataEntity.class, subscriber);
    }
}
