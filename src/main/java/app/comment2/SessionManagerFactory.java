/*
 * Builds a CommentConverter from a PersonInfoMapper and a ReactionsConverter. The factory keeps
 * only providers. Each get() resolves both of them and passes the values to newManager, which
 * constructs the converter. Every call therefore yields a new converter, built from whatever the
 * two providers return at that moment.
 */
package app.comment2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.people.cache.PersonInfoMapper;
import app.reactions.data.ReactionsConverter;

public final class SessionManagerFactory implements Factory<CommentConverter> {
  private final Provider<PersonInfoMapper> configProvider;
  private final Provider<ReactionsConverter> trackerProvider;

  public SessionManagerFactory(Provider<PersonInfoMapper> configProvider,
      Provider<ReactionsConverter> trackerProvider) {
    this.configProvider = configProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public CommentConverter get() {
    return newManager(configProvider.get(), trackerProvider.get());
  }

  public static SessionManagerFactory create(Provider<PersonInfoMapper> configProvider,
      Provider<ReactionsConverter> trackerProvider) {
    return new SessionManagerFactory(configProvider, trackerProvider);
  }

  public static CommentConverter newManager(PersonInfoMapper config,
      ReactionsConverter tracker) {
    return new CommentConverter(config, tracker);
  }
}
