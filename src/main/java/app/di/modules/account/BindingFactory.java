package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.account.auth.flow.AccountAppDataMapper;
import app.account.di.ProjectsAccountConverter;

/** A creation factory for {@link AccountAppDataMapper}. */
public final class BindingFactory implements Factory<AccountAppDataMapper<?, ?>> {

    /**
     * Asked for a converter on every get(); this factory keeps no instance of its own.
     */
    private final Provider<ProjectsAccountConverter> provider;

    /**
     * Constructor.
     */
    public BindingFactory(final Provider<ProjectsAccountConverter> repository) {

        this.provider = repository;
    }

    /**
     * Invoke the provide method.
     */
    public static AccountAppDataMapper<?, ?> provideBinding(final ProjectsAccountConverter repository) {

        // The wildcard type arguments mean callers of this binding only ever see
        // AccountAppDataMapper<?, ?>.
        final AccountAppDataMapper<?, ?> adapter = AccountModule.INSTANCE.provideAccountConverter(repository);

        Preconditions.checkNotNullFromProvides(adapter);

        return adapter;
    }

    /**
     * Create an instance of this binding.
     */
    public static BindingFactory create(final Provider<ProjectsAccountConverter> repository) {

        return new BindingFactory(repository);
    }

    /** {@inheritDoc} */
    @Override
    public AccountAppDataMapper<?, ?> get() {

        // Each call delegates afresh, so any reuse depends on the provider or on
        // AccountModule.INSTANCE.
        return provideBinding(provider.get());
    }
}
