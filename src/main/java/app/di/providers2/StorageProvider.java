package app.di.providers2;

import android.content.Context;

import app.component.projects.TextEventHandler;

public final class StorageProvider implements h.b.c<TextEventHandler> {
    private final i.a.a<Context> contextProvider;

    public StorageProvider(i.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Whatever getAppComponent returns is cast to TextEventHandler, so any other runtime type
     * fails with ClassCastException. Nothing is cached, and every get() asks contextProvider
     * again.
     */
    public static TextEventHandler provideStorage(Context context) {
        return (TextEventHandler) h.b.e_2.d(AppServiceProvider.instance.getAppComponent(context));
    }

    public static StorageProvider create(i.a.a<Context> contextProvider) {
        return new StorageProvider(contextProvider);
    }

    @Override // i.a.a
    public TextEventHandler get() {
        return provideStorage(this.contextProvider.get());
    }
}
