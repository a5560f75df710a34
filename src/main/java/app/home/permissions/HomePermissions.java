/*
 * Immutable value holding three viewing flags, for people, statuses and calendar events, set once
 * in the constructor and read through getters. Equality, hashing and toString use exactly these
 * three flags. Two instances with the same flags are therefore interchangeable as map keys or set
 * members.
 */
package app.home.permissions;

import app.core.paging.PageSource;

public final class HomePermissions implements PageSource {
    private final boolean canUserViewPeople;

    private final boolean canUserViewStatuses;

    private final boolean canUserViewCalendarEvents;

    public HomePermissions(boolean canUserViewPeople,
                           boolean canUserViewStatuses,
                           boolean canUserViewCalendarEvents) {
        this.canUserViewPeople = canUserViewPeople;
        this.canUserViewStatuses = canUserViewStatuses;
        this.canUserViewCalendarEvents = canUserViewCalendarEvents;
    }

    public final boolean getCanUserViewCalendarEvents() {
        return this.canUserViewCalendarEvents;
    }

    public final boolean getCanUserViewPeople() {
        return this.canUserViewPeople;
    }

    public final boolean getCanUserViewStatuses() {
        return this.canUserViewStatuses;
    }

    /**
     * Same reference returns true at once. Otherwise, other must be a HomePermissions with all
     * three flags equal; null fails instanceof and yields false.
     */
    @Override
    public boolean equals(Object other) {
        if (((Object)this) != other) {
            if (other instanceof HomePermissions) {
                HomePermissions permissions = (HomePermissions)other;
                if (this.canUserViewPeople == permissions.canUserViewPeople && this.canUserViewStatuses == permissions.canUserViewStatuses && this.canUserViewCalendarEvents == permissions.canUserViewCalendarEvents) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the flags as 1 or 0 in field order with multiplier 31. For example, people true,
     * statuses false and calendar true give 1, then 31, then 962. Equal flags always give equal
     * hashes.
     */
    @Override
    public int hashCode() {
        int result = this.canUserViewPeople ? 1 : 0;
        result = result * 31 + (this.canUserViewStatuses ? 1 : 0);
        result = result * 31 + (this.canUserViewCalendarEvents ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HomePermissions(canUserViewPeople=" + this.canUserViewPeople
                + ", canUserViewStatuses=" + this.canUserViewStatuses
                + ", canUserViewCalendarEvents=" + this.canUserViewCalendarEvents + ")";
    }
}
