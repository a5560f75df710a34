package app.comment2;

import app.people.cache.PersonInfoMapper;
import app.reactions.data.ReactionsConverter;

public final class SessionManagerFactory implements h.b.c<CommentConverter> {
  private final i.a.a<PersonInfoMapper> configProvider;
  private final i.a.a<ReactionsConverter> trackerProvider;

  public SessionManagerFactory(i.a.a<PersonInfoMapper> configProvider,
      i.a.a<ReactionsConverter> trackerProvider) {
    this.configProvider = configProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public CommentConverter get() {
    // Both providers are read on every call, so each new CommentConverter gets whatever instances
    // they return at that moment.
    return newManager(configProvider.get(), trackerProvider.get());
  }

  public static SessionManagerFactory create(i.a.a<PersonInfoMapper> configProvider,
      i.a.a<ReactionsConverter> trackerProvider) {
    return new SessionManagerFactory(configProvider, trackerProvider);
  }

  /**
   * Argument order follows CommentConverter's constructor: PersonInfoMapper first, then
   * ReactionsConverter.
   */
  public static CommentConverter newManager(PersonInfoMapper config,
      ReactionsConverter tracker) {
    return new CommentConverter(config, tracker);
  }
}
