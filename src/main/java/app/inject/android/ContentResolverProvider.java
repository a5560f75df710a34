package app.inject.android;

import android.content.ContentResolver;
import android.content.Context;

public final class ContentResolverProvider implements h.b.c<ContentResolver> {
  private final i.a.a<Context> contextProvider;

  public ContentResolverProvider(i.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContentResolverProvider create(i.a.a<Context> contextProvider) {
    return new ContentResolverProvider(contextProvider);
  }

  public static ContentResolver provideContentResolver(Context context) {
    ContentResolver resolver = AppModule.INSTANCE.provideContentResolver(context);
    h.b.e_2.d(resolver);
    return resolver;
  }

  @Override
  public ContentResolver get() {
    // Fetches the context from its provider on each call and builds nothing itself; no resolver is
    // cached, so results track that context.
    return provideContentResolver(contextProvider.get());
  }
}
