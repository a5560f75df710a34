/*
 * Maps a HomeSection and a GlobalHomeData snapshot to the PageInfo tile for that section. The
 * public entry point delegates to a private builder. The builder derives a shared loaded flag and
 * a people count, then picks one tile class per section. Any section without a case throws
 * NoWhenBranchMatchedException.
 */
package com.zalvalin.projects.core.globalhome.model;

import app.stats.calc.GlobalHomeData;
import app.stats.calc.HomeSection;
import app.stats.calc.StatsState;

import kotlin.NoWhenBranchMatchedException;

/**
 * Creates a page with the given data for the given type.
 */
public final class PageFactory {

    public static final PageInfo createPage(HomeSection pageType, GlobalHomeData data) {
        return buildPage(pageType, data);
    }

    private static final PageInfo buildPage(HomeSection pageType, GlobalHomeData data) {
        // Tiles count as loaded only when the stats have reached StatsState.Data.
        boolean isLoaded = data.getStats() instanceof StatsState.Data;
        Integer count;


        // The people count changes source with the force-refresh flag. For example, a clocked-in
        // count of 3 and a people count of 12 give 3 when force refresh is set, and 12 otherwise.
        if(data.isForceRefresh()) {
            count = data.getClockedInCount();
        } else {
            count = data.getPeopleCount();
        }

        Integer peopleCount = count;
        switch (pageType) {
            // My Day takes task, event and milestone counts and ignores the loaded flag.
            case MY_DAY: {
                return new MyDaySummary(data.getTaskCount(), data.getEventCount(), data.getMilestonesToday());
            }
            case ACTIVITY: {
                return new ActivityPage(data.getActivityCount(), isLoaded);
            }
            case CALENDAR: {
                return new CalendarPage(data.getUpcomingCount(), isLoaded);
            }
            case STATUSES: {
                return new StatusesPage(data.getStatusCount(), isLoaded);
            }
            case PEOPLE: {
                return new PeopleTile(peopleCount, isLoaded, data.isForceRefresh());
            }
            case PERSONAL_TASKS: {
                return new PersonalTasksPage(data.getPersonalActiveCount(), isLoaded);
            }
            case ALL_TASKS: {
                return new AllTasksPage();
            }
            // Any HomeSection value without a case above lands here and throws.
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
