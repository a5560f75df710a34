package app.di.modules.account;

import android.content.Context;

/** A creation factory for name. */
public final class ContextNameFactory implements h.b.c<String> {

    /**
     * The Context is read on each get() and passed to AppModule.provideName.
     */
    private final i.a.a<Context> contextProvider;

    /**
     * Constructor.
     */
    public ContextNameFactory(final i.a.a<Context> context) {

        this.contextProvider = context;
    }

    /**
     * Invoke the provide method.
     */
    public static String provideName(final Context context) {

        // The name is derived from the Context by AppModule and is fetched afresh per call.
        final String name = HttpModule.INSTANCE.provideUserAgent(context);

        h.b.e_2.d(name);

        return name;
    }

    /**
     * Create an instance of the binding.
     */
    public static ContextNameFactory create(final i.a.a<Context> context) {

        return new ContextNameFactory(context);
    }

    /** {@inheritDoc} */
    @Override
    public String get() {

        return provideName(contextProvider.get());
    }
}
