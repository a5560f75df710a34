package com.zalvalin.projects.core.personaltasks.interactor;

import app.task.title.draft.DraftTitleView;
import com.zalvalin.projects.core.injection.CoreComponent2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePresenterFactory implements Factory<DraftTitleView> {

    public static DraftTitleView providePresenter(PersonalTaskInteractorProvider interactorProvider, CoreComponent2 coreComponent2) {
        // Throws instead of returning null when getInteractor yields nothing, as Dagger requires
        // for provides methods.
        return Preconditions.checkNotNullFromProvides(interactorProvider.getInteractor(coreComponent2));
    }

}
