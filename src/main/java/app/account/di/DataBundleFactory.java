/*
 * Builds the ProjectsAccountConverter that AccountServiceFactory takes as its bundle input, from a
 * ConverterFactory and an Encoder. get resolves both providers on every call and passes them,
 * parser first, to provide, so each call yields a new converter.
 */
package app.account.di;

import app.converter.ConverterFactory;
import app.converter.Encoder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataBundleFactory implements Factory<ProjectsAccountConverter> {
  private final Provider<ConverterFactory> firstSource;

  private final Provider<Encoder> secondSource;

  public DataBundleFactory(Provider<ConverterFactory> firstSource, Provider<Encoder> secondSource) {
    this.firstSource = firstSource;
    this.secondSource = secondSource;
  }

  @Override
  public ProjectsAccountConverter get() {
    return provide(firstSource.get(), secondSource.get());
  }

  public static DataBundleFactory create(Provider<ConverterFactory> firstSource,
      Provider<Encoder> secondSource) {
    return new DataBundleFactory(firstSource, secondSource);
  }

  /**
   * Usable without providers when both values are already at hand.
   */
  public static ProjectsAccountConverter provide(ConverterFactory parser, Encoder encoder) {
    return new ProjectsAccountConverter(parser, encoder);
  }
}
