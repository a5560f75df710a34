package app.di.modules;

import app.account.prefs.InstallationSession;
import app.auth.Identity;

/**
 * Supplies Identity from AccountProviders.provideCacheRepository using the installation session.
 * The class name refers to neither.
 */
public final class JobTrackerFactory implements h.b.c<Identity> {
  private final i.a.a<InstallationSession> installationSessionProvider;

  public JobTrackerFactory(i.a.a<InstallationSession> installationSessionProvider) {
    this.installationSessionProvider = installationSessionProvider;
  }

  @Override
  public Identity get() {
    return provideJobTracker(installationSessionProvider.get());
  }

  public static JobTrackerFactory create(i.a.a<InstallationSession> installationSessionProvider) {
    return new JobTrackerFactory(installationSessionProvider);
  }

  /**
   * Static form for callers that already hold an InstallationSession.
   */
  public static Identity provideJobTracker(InstallationSession installationSession) {
    Identity identity = AccountProviders.INSTANCE.provideCacheRepository(installationSession);
    h.b.e_2.d(identity);
    return identity;
  }
}
