/*
 * Dagger factory that supplies a DraftTitleView by asking a PersonalTaskInteractorProvider module
 * for its interactor. Each get() call pulls a CoreComponent2 from its provider and forwards both
 * to the static providePresenter.
 */
package com.zalvalin.projects.core.personaltasks.interactor;

import app.task.title.draft.DraftTitleView;
import com.zalvalin.projects.core.injection.CoreComponent2;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvidePresenterFactory implements Factory<DraftTitleView> {
    private final PersonalTaskInteractorProvider module;

    private final Provider<CoreComponent2> coreComponent2Provider;

    public ProvidePresenterFactory(PersonalTaskInteractorProvider module, Provider<CoreComponent2> coreComponent2Provider) {
        this.module = module;
        this.coreComponent2Provider = coreComponent2Provider;
    }

    public static ProvidePresenterFactory create(PersonalTaskInteractorProvider module, Provider<CoreComponent2> coreComponent2Provider) {
        return new ProvidePresenterFactory(module, coreComponent2Provider);
    }

    public static DraftTitleView providePresenter(PersonalTaskInteractorProvider interactorProvider, CoreComponent2 coreComponent2) {
        // checkNotNullFromProvides throws if getInteractor returns null, so callers of get() never
        // receive null.
        return Preconditions.checkNotNullFromProvides(interactorProvider.getInteractor(coreComponent2));
    }

    @Override
    public DraftTitleView get() {
        // The component is fetched again on every call, so whether the same instance is reused
        // depends on the injected provider.
        return providePresenter(module, coreComponent2Provider.get());
    }
}
