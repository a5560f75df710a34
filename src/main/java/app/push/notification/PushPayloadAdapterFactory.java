/*
 * Builds PushNotificationConverter objects around Moshi. get asks the Moshi Provider for an
 * instance on every call and hands it to newInstance, which constructs a new converter.
 */
package app.push.notification;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushPayloadAdapterFactory implements Factory<PushNotificationConverter> {
  private final Provider<Moshi> moshi;

  public PushPayloadAdapterFactory(Provider<Moshi> moshi) {
    this.moshi = moshi;
  }

  public static PushPayloadAdapterFactory create(Provider<Moshi> moshi) {
    return new PushPayloadAdapterFactory(moshi);
  }

  public static PushNotificationConverter newInstance(Moshi moshi) {
    return new PushNotificationConverter(moshi);
  }

  @Override
  public PushNotificationConverter get() {
    return newInstance(moshi.get());
  }
}
