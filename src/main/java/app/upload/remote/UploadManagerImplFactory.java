/*
 * Dagger factory for UploadManagerImpl. newInstance can reach the package-private constructor
 * because this factory shares its package. Each get() resolves the reader, API wrapper and content
 * resolver, and builds a new manager with its own inFlight map.
 */
package app.upload.remote;

import android.content.ContentResolver;

import app.upload.source.UriReader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadManagerImplFactory implements Factory<UploadManagerImpl> {
  private final Provider<UriReader> readerProvider;
  private final Provider<PendingFilesApiWrapper> apiProvider;
  private final Provider<ContentResolver> resolverProvider;

  public UploadManagerImplFactory(Provider<UriReader> readerProvider,
      Provider<PendingFilesApiWrapper> apiProvider, Provider<ContentResolver> resolverProvider) {
    this.readerProvider = readerProvider;
    this.apiProvider = apiProvider;
    this.resolverProvider = resolverProvider;
  }

  public static UploadManagerImplFactory create(Provider<UriReader> readerProvider,
      Provider<PendingFilesApiWrapper> apiProvider, Provider<ContentResolver> resolverProvider) {
    return new UploadManagerImplFactory(readerProvider, apiProvider, resolverProvider);
  }

  public static UploadManagerImpl newInstance(UriReader reader, PendingFilesApiWrapper uploadApi,
      ContentResolver contentResolver) {
    return new UploadManagerImpl(reader, uploadApi, contentResolver);
  }

  @Override
  public UploadManagerImpl get() {
    // A fresh manager per call means uploads started on one instance are invisible to
    // hasPendingUploads on another.
    return newInstance(readerProvider.get(), apiProvider.get(), resolverProvider.get());
  }
}
