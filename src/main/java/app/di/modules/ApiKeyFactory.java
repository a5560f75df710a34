/*
 * Dagger factory for a String taken from AccountProviders.getAccountId on the current SessionInfo.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.account.data.SessionInfo;

public final class ApiKeyFactory implements Factory<String> {
  private final Provider<SessionInfo> sessionInfoProvider;

  public ApiKeyFactory(Provider<SessionInfo> sessionInfoProvider) {
    this.sessionInfoProvider = sessionInfoProvider;
  }

  @Override
  public String get() {
    // Asks the provider on every call, so any reuse of one SessionInfo depends on how that
    // provider is scoped.
    return provideApiKey(sessionInfoProvider.get());
  }

  public static ApiKeyFactory create(Provider<SessionInfo> sessionInfoProvider) {
    return new ApiKeyFactory(sessionInfoProvider);
  }

  public static String provideApiKey(SessionInfo sessionInfo) {
    String apiKey = AccountProviders.INSTANCE.getAccountId(sessionInfo);
    // Throws NullPointerException if getAccountId returned null, so no null String is ever
    // injected.
    Preconditions.checkNotNullFromProvides(apiKey);
    return apiKey;
  }
}
