/*
 * Push messaging contract typed by payload: register a device token, either a given one or not,
 * unregister it, and parse a Firebase RemoteMessage into the payload type.
 */
package app.push2;

import com.google.firebase.messaging.RemoteMessage;
import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.push.PushPayload;

import app.cache.Clearable;

import java.io.IOException;

public interface PushRepository<PushType extends PushPayload<?>> extends Clearable {
    DataRequestBuilder<Boolean> registerToken(String token);

    DataRequestBuilder<Boolean> registerToken();

    DataRequestBuilder<Boolean> unregisterToken();

    /**
     * Parsing can throw IOException instead of returning a payload.
     */
    PushType parsePush(RemoteMessage message) throws IOException;
}
