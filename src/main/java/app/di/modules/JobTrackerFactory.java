/*
 * Dagger factory for Identity, obtained from AccountProviders.provideCacheRepository with an
 * InstallationSession.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.account.prefs.InstallationSession;
import app.auth.Identity;

public final class JobTrackerFactory implements Factory<Identity> {
  private final Provider<InstallationSession> installationSessionProvider;

  public JobTrackerFactory(Provider<InstallationSession> installationSessionProvider) {
    this.installationSessionProvider = installationSessionProvider;
  }

  @Override
  public Identity get() {
    // The InstallationSession is requested from its provider on each call, and this class keeps no
    // Identity between calls.
    return provideJobTracker(installationSessionProvider.get());
  }

  public static JobTrackerFactory create(Provider<InstallationSession> installationSessionProvider) {
    return new JobTrackerFactory(installationSessionProvider);
  }

  public static Identity provideJobTracker(InstallationSession installationSession) {
    Identity identity = AccountProviders.INSTANCE.provideCacheRepository(installationSession);
    // A null Identity from the module throws NullPointerException here instead of being injected.
    Preconditions.checkNotNullFromProvides(identity);
    return identity;
  }
}
