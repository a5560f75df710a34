/*
 * Dagger factory for TextEventHandler. get() resolves the Context provider on every call and
 * passes it to provideStorage.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import app.component.projects.TextEventHandler;

public final class StorageProvider implements Factory<TextEventHandler> {
    private final Provider<Context> contextProvider;

    public StorageProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * The object comes from AppServiceProvider.INSTANCE.getAppComponent(context). A null result
     * throws NullPointerException. If the object is not a TextEventHandler, the cast throws
     * ClassCastException.
     */
    public static TextEventHandler provideStorage(Context context) {
        return (TextEventHandler) Preconditions.checkNotNullFromProvides(AppServiceProvider.INSTANCE.getAppComponent(context));
    }

    public static StorageProvider create(Provider<Context> contextProvider) {
        return new StorageProvider(contextProvider);
    }

    @Override // javax.inject.Provider
    public TextEventHandler get() {
        return provideStorage(this.contextProvider.get());
    }
}
