/*
 * Static provider that asks HomeModuleFactory to build the PageType-keyed TimeEntryItemView. It
 * passes the timer presenter, processor delegate, scroll presenter, haptic controller and item
 * actions through unchanged.
 */
package com.zalvalin.projects.core.globalhome.factory;

import app.timer.TimerPresenter;
import com.zalvalin.projects.core.timetracking.timer.TimeEntryItemView;
import com.zalvalin.projects.core.formatting.ItemScrollPresenter;
import com.zalvalin.projects.core.globalhome.model.PageType;
import com.zalvalin.projects.core.item.state.TimerItem;
import com.zalvalin.projects.core.item.state.TimerListProcessorDelegate;
import com.zalvalin.projects.core.timer.analytics.TimeEntryItemActions;
import com.zalvalin.projects.core.util.HapticFeedbackController;
import dagger.internal.Preconditions;

/**
 * Provides a {@link TimeEntryItemView} for the home pages.
 */
public final class ItemPresenterProvider  {

    public static TimeEntryItemView<PageType> provideItemPresenter(HomeModuleFactory moduleFactory, TimerPresenter timerPresenter,
                                                   TimerListProcessorDelegate presenter, ItemScrollPresenter<TimerItem> scrollPresenter,
                                                   HapticFeedbackController hapticFeedbackController,
                                                                   TimeEntryItemActions actions) {
        // All five collaborators are forwarded as they are; this method adds nothing beyond the
        // null check below.
        TimeEntryItemView<PageType> itemPresenter = moduleFactory.createTimerListPresenter(
                timerPresenter,
                presenter,
                scrollPresenter,
                hapticFeedbackController,
                actions
        );
        // A null from the module method raises an exception here instead of reaching the caller.
        Preconditions.checkNotNullFromProvides(itemPresenter);
        return itemPresenter;
    }
}
