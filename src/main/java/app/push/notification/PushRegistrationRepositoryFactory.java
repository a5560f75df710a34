/*
 * Builds PushRegistration objects from four Providers: a DataRequestProcessor, the
 * PushNotificationsApiImpl client, a device token String and the PushNotificationConverter. The
 * constructor and create only store the Providers. get resolves all four on each call and passes
 * them in that order to newInstance, which creates a new PushRegistration.
 */
package app.push.notification;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import app.push.api.PushNotificationsApiImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushRegistrationRepositoryFactory implements Factory<PushRegistration> {
  private final Provider<DataRequestProcessor> processor;

  private final Provider<PushNotificationsApiImpl> deviceApi;

  /**
   * The token is read from this Provider on every get. Each new PushRegistration therefore holds
   * whatever String the Provider returns at that moment, not a value fixed when the factory was
   * built.
   */
  private final Provider<String> deviceToken;

  private final Provider<PushNotificationConverter> payloadAdapter;

  public PushRegistrationRepositoryFactory(Provider<DataRequestProcessor> processor,
      Provider<PushNotificationsApiImpl> deviceApi, Provider<String> deviceToken,
      Provider<PushNotificationConverter> payloadAdapter) {
    this.processor = processor;
    this.deviceApi = deviceApi;
    this.deviceToken = deviceToken;
    this.payloadAdapter = payloadAdapter;
  }

  public static PushRegistrationRepositoryFactory create(Provider<DataRequestProcessor> processor,
      Provider<PushNotificationsApiImpl> deviceApi, Provider<String> deviceToken,
      Provider<PushNotificationConverter> payloadAdapter) {
    return new PushRegistrationRepositoryFactory(processor, deviceApi, deviceToken, payloadAdapter
    );
  }

  public static PushRegistration newInstance(DataRequestProcessor processor,
      PushNotificationsApiImpl deviceApi, String deviceToken,
      PushNotificationConverter payloadAdapter) {
    return new PushRegistration(processor, deviceApi, deviceToken, payloadAdapter
    );
  }

  @Override
  public PushRegistration get() {
    return newInstance(processor.get(), deviceApi.get(), deviceToken.get(),
        payloadAdapter.get());
  }
}
