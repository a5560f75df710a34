package app.di.modules;

import app.account.data.SessionInfo;

public final class ApiKeyFactory implements h.b.c<String> {
  private final i.a.a<SessionInfo> sessionInfoProvider;

  public ApiKeyFactory(i.a.a<SessionInfo> sessionInfoProvider) {
    this.sessionInfoProvider = sessionInfoProvider;
  }

  @Override
  public String get() {
    return provideApiKey(sessionInfoProvider.get());
  }

  public static ApiKeyFactory create(i.a.a<SessionInfo> sessionInfoProvider) {
    return new ApiKeyFactory(sessionInfoProvider);
  }

  /**
   * The returned String is whatever AccountProviders.getAccountId yields for the session. No
   * separate key is stored here.
   */
  public static String provideApiKey(SessionInfo sessionInfo) {
    String apiKey = AccountProviders.INSTANCE.getAccountId(sessionInfo);
    h.b.e_2.d(apiKey);
    return apiKey;
  }
}
