package app.di.modules.account;

import app.account.auth.flow.AccountAppDataMapper;
import app.account.di.ProjectsAccountConverter;

/** A creation factory for {@link AccountAppDataMapper}. */
public final class BindingFactory implements h.b.c<AccountAppDataMapper<?, ?>> {

    /**
     * Asked for a converter on every get(); this factory keeps no instance of its own.
     */
    private final i.a.a<ProjectsAccountConverter> provider;

    /**
     * Constructor.
     */
    public BindingFactory(final i.a.a<ProjectsAccountConverter> repository) {

        this.provider = repository;
    }

    /**
     * Invoke the provide method.
     */
    public static AccountAppDataMapper<?, ?> provideBinding(final ProjectsAccountConverter repository) {

        // The wildcard type arguments mean callers of this binding only ever see
        // AccountAppDataMapper<?, ?>.
        final AccountAppDataMapper<?, ?> adapter = AccountModule.instance.provideAccountConverter(repository);

        h.b.e_2.d(adapter);

        return adapter;
    }

    /**
     * Create an instance of this binding.
     */
    public static BindingFactory create(final i.a.a<ProjectsAccountConverter> repository) {

        return new BindingFactory(repository);
    }

    /** {@inheritDoc} */
    @Override
    public AccountAppDataMapper<?, ?> get() {

        // Each call delegates afresh, so any reuse depends on the provider or on
        // AccountModule.instance.
        return provideBinding(provider.get());
    }
}
