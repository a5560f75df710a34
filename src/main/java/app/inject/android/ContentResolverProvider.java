/*
 * Dagger factory that turns a Context into a ContentResolver via
 * HttpModule.INSTANCE.provideContentResolver. The context provider is consulted on each get(). The
 * static provideContentResolver does the work and can also be called directly with a context in
 * hand. A null resolver is rejected with NullPointerException.
 */
package app.inject.android;

import app.di.modules.account.HttpModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.ContentResolver;
import android.content.Context;

public final class ContentResolverProvider implements Factory<ContentResolver> {
  private final Provider<Context> contextProvider;

  public ContentResolverProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContentResolverProvider create(Provider<Context> contextProvider) {
    return new ContentResolverProvider(contextProvider);
  }

  public static ContentResolver provideContentResolver(Context context) {
    ContentResolver resolver = HttpModule.INSTANCE.provideContentResolver(context);
    Preconditions.checkNotNullFromProvides(resolver);
    return resolver;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(contextProvider.get());
  }
}
