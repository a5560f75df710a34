/*
 * Builds a MessageConverter from a ReactionsConverter and a PersonInfoMapper. The two providers
 * are stored by create or the constructor and read on every get. get fetches one of each and
 * passes them to newInstance, so every get returns a new converter.
 */
package app.di.repository;

import app.people.cache.PersonInfoMapper;
import app.reactions.data.ReactionsConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<MessageConverter> {
  private final Provider<ReactionsConverter> reactionsConverterProvider;
  private final Provider<PersonInfoMapper> personInfoMapperProvider;

  public RepositoryFactory(Provider<ReactionsConverter> reactionsConverterProvider,
      Provider<PersonInfoMapper> personInfoMapperProvider) {
    this.reactionsConverterProvider = reactionsConverterProvider;
    this.personInfoMapperProvider = personInfoMapperProvider;
  }

  public static RepositoryFactory create(Provider<ReactionsConverter> reactionsConverterProvider,
      Provider<PersonInfoMapper> personInfoMapperProvider) {
    return new RepositoryFactory(reactionsConverterProvider, personInfoMapperProvider);
  }

  /**
   * Arguments reach the constructor by position, not by name: reactionsConverterProvider supplies the
   * ReactionsConverter slot and personInfoMapperProvider the PersonInfoMapper slot.
   */
  public static MessageConverter newInstance(ReactionsConverter repository, PersonInfoMapper service) {
    return new MessageConverter(repository, service);
  }

  @Override
  public MessageConverter get() {
    // The providers are read left to right, ReactionsConverter first. An exception from either
    // provider propagates out of get before any converter is built.
    return newInstance(reactionsConverterProvider.get(), personInfoMapperProvider.get());
  }
}
