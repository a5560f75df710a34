/*
 * Controller for push messages of type T: checks whether a message can be handled, receives
 * Firebase messages, builds deep links, stores the token and clears notifications.
 */
package app.push;

import android.net.Uri;
import app.data.loader.ListController;
import app.loader.callback.DataCallback;
import com.google.firebase.messaging.RemoteMessage;

public interface PushNotificationHandler2<T> extends ListController<T, DataCallback<T>> {

    void clearNotifications();

    boolean canHandle(T remoteMessage);

    void onMessageReceived(RemoteMessage remoteMessage);

    Uri getDeepLink(T remoteMessage) throws IllegalStateException;

    void setToken(String token);
}
