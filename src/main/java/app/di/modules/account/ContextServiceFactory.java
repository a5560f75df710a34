package app.di.modules.account;

import android.content.Context;
import di.AppModule;

/** A creation factory for {@link k.d_2}. */
public final class ContextServiceFactory implements h.b.c<k.d_2> {

    /**
     * The Context is read on every get(), not captured once.
     */
    private final i.a.a<Context> contextProvider;

    /**
     * Constructor.
     */
    public ContextServiceFactory(final i.a.a<Context> context) {

        this.contextProvider = context;
    }

    /**
     * Create an instance of this binding.
     */
    public static ContextServiceFactory create(final i.a.a<Context> context) {

        return new ContextServiceFactory(context);
    }

    /**
     * Invoke the provide method.
     */
    public static k.d_2 provideService(final Context context) {

        // The k.d_2 value comes from AppModule.provideRepository for this Context.
        final k.d_2 repository = AppModule.provideRepository(context);

        h.b.e_2.d(repository);

        return repository;
    }

    /** {@inheritDoc} */
    @Override
    public k.d_2 get() {

        // Each call goes through AppModule again.
        return provideService(contextProvider.get());
    }
}
