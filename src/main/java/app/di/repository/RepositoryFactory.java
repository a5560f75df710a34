package app.di.repository;

import app.people.cache.PersonInfoMapper;
import app.reactions.data.ReactionsConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<MessageConverter> {
  private final Provider<ReactionsConverter> repositoryProvider;
  private final Provider<PersonInfoMapper> serviceProvider;

  public RepositoryFactory(Provider<ReactionsConverter> repositoryProvider,
      Provider<PersonInfoMapper> serviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  public static RepositoryFactory create(Provider<ReactionsConverter> repositoryProvider,
      Provider<PersonInfoMapper> serviceProvider) {
    return new RepositoryFactory(repositoryProvider, serviceProvider);
  }

  /**
   * Arguments reach the constructor by position, not by name: repositoryProvider supplies the
   * ReactionsConverter slot and serviceProvider the PersonInfoMapper slot.
   */
  public static MessageConverter newInstance(ReactionsConverter repository, PersonInfoMapper service) {
    return new MessageConverter(repository, service);
  }

  @Override
  public MessageConverter get() {
    // Both providers are queried on every call, left to right, and nothing is cached here.
    return newInstance(repositoryProvider.get(), serviceProvider.get());
  }
}
