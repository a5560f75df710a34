package app.core.projects.client.component.module.app.providers;

import android.content.Context;

import app.component.projects.TextEventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The application (AccountApplication) is the TextEventHandler that starts and ends the account
 * components when an account is added or removed.
 */
public final class TextEventHandlerProvider implements Factory<TextEventHandler> {
    private final Provider<Context> contextProvider;

    public TextEventHandlerProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static TextEventHandlerProvider create(Provider<Context> contextProvider) {
        return new TextEventHandlerProvider(contextProvider);
    }

    public static TextEventHandler provideTextEventHandler(Context context) {
        return Preconditions.checkNotNullFromProvides(
                (TextEventHandler) context.getApplicationContext());
    }

    @Override
    public TextEventHandler get() {
        return provideTextEventHandler(contextProvider.get());
    }
}
