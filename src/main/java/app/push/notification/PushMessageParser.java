/*
 * Contract for turning a received Firebase RemoteMessage into a typed push payload; parse may fail
 * with IOException.
 */
package app.push.notification;

import com.google.firebase.messaging.RemoteMessage;
import com.zalvalin.projects.business.entity.push.PushPayload;

import java.io.IOException;

public interface PushMessageParser<T extends PushPayload<?>> {
  T parse(RemoteMessage message) throws IOException;
}
