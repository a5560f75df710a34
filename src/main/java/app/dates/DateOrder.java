package app.dates;

import java.util.Date;

public final class DateOrder {

    /**
     * Returns true if {@code date} is strictly before {@code other}, or, when {@code sameDay} is set,
     * if both fall on the same day in the default time zone. Returns false if either date is null.
     * <p>
     *
     * Two Dates are considered the same day if and only if they are
     * represented by the same {@code era}, {@code year}, and {@code dayOfYear}
     *
     * @param sameDay Whether a date on the same day as {@code other} also counts as before it
     */
    public static final boolean isBefore(Date date, Date other, boolean sameDay) {
        if (other == null || date == null) {
            return false;
        }

        // The null guard above keeps isSameDayDefault from throwing. With sameDay set, a later
        // time on the same local day also counts as before.
        return date.compareTo(other) < 0 || (sameDay && CalendarDates.isSameDayDefault(date, other));
    }

}
