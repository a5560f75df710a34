/*
 * Dagger factory for CompanyRepository, whose constructor takes a DataRequestProcessor, a
 * CompanyCache2, a PartialCompanyRepository and a BroadcastDispatcher of AppEventType. Each get()
 * call asks the four providers for their values in that order and hands them to newInstance, so
 * every call builds a new repository over whatever instances the providers return.
 */
package app.company.repo;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import app.broadcast.BroadcastDispatcher;

import app.company.cache.CompanyCache2;

import app.events.AppEventType;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessorFactory implements Factory<CompanyRepository> {
  private final Provider<DataRequestProcessor> processorProvider;

  private final Provider<CompanyCache2> companyProvider;

  /**
   * Provides PartialCompanyRepository, the type CacheFactory constructs from a CompanyCache2 and a
   * CompanyConverter, so the cache type reaches the repository both directly and through that
   * object's constructor.
   */
  private final Provider<PartialCompanyRepository> cacheProvider;

  private final Provider<BroadcastDispatcher<AppEventType>> subjectProvider;

  public ProcessorFactory(Provider<DataRequestProcessor> processorProvider,
      Provider<CompanyCache2> companyProvider, Provider<PartialCompanyRepository> cacheProvider,
      Provider<BroadcastDispatcher<AppEventType>> subjectProvider) {
    this.processorProvider = processorProvider;
    this.companyProvider = companyProvider;
    this.cacheProvider = cacheProvider;
    this.subjectProvider = subjectProvider;
  }

  public static ProcessorFactory create(Provider<DataRequestProcessor> processorProvider,
      Provider<CompanyCache2> companyProvider, Provider<PartialCompanyRepository> cacheProvider,
      Provider<BroadcastDispatcher<AppEventType>> subjectProvider) {
    return new ProcessorFactory(processorProvider, companyProvider, cacheProvider, subjectProvider);
  }

  public static CompanyRepository newInstance(DataRequestProcessor processor,
      CompanyCache2 company, PartialCompanyRepository cache,
      BroadcastDispatcher<AppEventType> subject) {
    return new CompanyRepository(processor, company, cache, subject);
  }

  @Override
  public CompanyRepository get() {
    return newInstance(processorProvider.get(), companyProvider.get(), cacheProvider.get(), subjectProvider.get());
  }
}
