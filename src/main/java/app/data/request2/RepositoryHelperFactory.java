package app.data.request2;

import app.boardcolumn.cache.BoardColumnInfoConverter;
import app.people.cache.PersonInfoMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Most factories in this package need a TaskConverter. Each get() here makes a new one, so sharing
 * relies on the provider's scope.
 */
public final class RepositoryHelperFactory implements Factory<TaskConverter> {

  private final Provider<PersonInfoMapper> sessionProvider;

  private final Provider<BoardColumnInfoConverter> apiProvider;

  public RepositoryHelperFactory(
      Provider<PersonInfoMapper> sessionProvider,
      Provider<BoardColumnInfoConverter> apiProvider
  ) {
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public TaskConverter get() {
    return newInstance(
        sessionProvider.get(),
        apiProvider.get()
    );
  }

  public static RepositoryHelperFactory create(
      final Provider<PersonInfoMapper> sessionProvider,
      final Provider<BoardColumnInfoConverter> apiProvider
  ) {
    return new RepositoryHelperFactory(sessionProvider, apiProvider);
  }

  /**
   * The two parameter types differ, so swapping the arguments fails to compile.
   */
  public static TaskConverter newInstance(
      final PersonInfoMapper session,
      final BoardColumnInfoConverter api
  ) {
    return new TaskConverter(session, api);
  }
}
