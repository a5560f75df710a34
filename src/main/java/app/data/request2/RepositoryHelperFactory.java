/*
 * Dagger factory that builds a TaskConverter from a PersonInfoMapper and a
 * BoardColumnInfoConverter. The injector holds one instance made by create. Each get call reads
 * both providers and passes their values to newInstance, which constructs a new TaskConverter, so
 * no converter is cached here.
 */
package app.data.request2;

import app.boardcolumn.cache.BoardColumnInfoConverter;
import app.people.cache.PersonInfoMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryHelperFactory implements Factory<TaskConverter> {

  private final Provider<PersonInfoMapper> personInfoMapperProvider;

  private final Provider<BoardColumnInfoConverter> boardColumnInfoConverterProvider;

  public RepositoryHelperFactory(
      Provider<PersonInfoMapper> personInfoMapperProvider,
      Provider<BoardColumnInfoConverter> boardColumnInfoConverterProvider
  ) {
    this.personInfoMapperProvider = personInfoMapperProvider;
    this.boardColumnInfoConverterProvider = boardColumnInfoConverterProvider;
  }

  @Override
  public TaskConverter get() {
    return newInstance(
        personInfoMapperProvider.get(),
        boardColumnInfoConverterProvider.get()
    );
  }

  public static RepositoryHelperFactory create(
      final Provider<PersonInfoMapper> personInfoMapperProvider,
      final Provider<BoardColumnInfoConverter> boardColumnInfoConverterProvider
  ) {
    return new RepositoryHelperFactory(personInfoMapperProvider, boardColumnInfoConverterProvider);
  }

  /**
   * Builds directly from ready values without the providers; the arguments reach the TaskConverter
   * constructor in this order.
   */
  public static TaskConverter newInstance(
      final PersonInfoMapper session,
      final BoardColumnInfoConverter api
  ) {
    return new TaskConverter(session, api);
  }
}
