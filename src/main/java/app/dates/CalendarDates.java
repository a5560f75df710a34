package app.dates;

import app.time2.Iso8601Dates;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import timber.log.Timber;

/**
 * Utility class to help working with dates
 */
public class CalendarDates {

    /**
     * Each thread gets its own UTC TimeZone instance, because TimeZone is mutable.
     */
    private static final ThreadLocal<TimeZone> utcTimeZone = new ThreadLocal<TimeZone>() {

        @Override
        protected TimeZone initialValue() {
            return TimeZone.getTimeZone("UTC");
        }
    };

    /**
     * The output is always in compact form, whatever form parseCached accepted.
     */
    public static String normalize(String date) {
        return Iso8601Dates.formatCompact(Iso8601Dates.parseCached(date));
    }

    /**
     * Returns a copy of a given {@link Date}
     * @param date date to make a copy
     * @return a copy
     */
    public static Date copy(Date date) {
        // Only the millisecond value is carried over. A null date throws NullPointerException.
        return new Date(date.getTime());
    }

    /**
     * Fields are read in each calendar's own zone, so calendars in different zones compare their
     * local days. Null throws instead of returning false.
     */
    public static boolean isSameDay(final Calendar cal1, final Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates to compare must not be null");
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Check if two dates belongs to the same day by using the default time zone
     * @param date1 date to compare
     * @param date2 date to compare
     * @return true if both dates belongs to the same day, otherwise false
     */
    public static boolean isSameDayDefault(Date date1, Date date2) {
        return isSameDayInZone(date1, date2, TimeZone.getDefault());
    }

    /**
     * Both calendars use timeZone, so a pair can be the same day in one zone but not in another.
     * For example, 23:30 and 00:30 UTC differ in UTC but match in UTC+1.
     */
    public static boolean isSameDayInZone(Date date1, Date date2, TimeZone timeZone) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates to compare must not be null");
        }

        Calendar cal1 = Calendar.getInstance(timeZone);
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance(timeZone);
        cal2.setTime(date2);

        return isSameDay(cal1, cal2);
    }

    public static boolean isSameDayUtc(Date date1, Date date2) {
        return isSameDayInZone(date1, date2, utcTimeZone.get());
    }

    /**
     * Check if two dates belongs to the same year in the default time zone
     * @param date1 date to compare
     * @param date2 date to compare
     * @return true if both dates belongs to the same year, otherwise false
     */
    public static boolean isSameYear(Date date1, Date date2) {
        // Unlike the same-day checks, this does not compare era.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    public static boolean isSameDayLocal(Date date1, Date date2) {
        return isSameDayDefault(date1, date2);
    }

    /**
     * True when date2 falls on the day before date1 in the default zone. Calendar.DATE handles
     * rollover, so the first of a month minus one gives the previous month's last day.
     */
    public static boolean isPreviousDay(Date date1, Date date2) {

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        cal1.add(Calendar.DATE, -1); // number of days to add

        return isSameDayDefault(date2, cal1.getTime());
    }

    /**
     * Logs and returns null when parsing fails. Otherwise it returns the parsed day, moved to its
     * end in UTC.
     */
    public static String toUtcString(String date) {
        Date utcDate = Iso8601Dates.parseBasicDateUtc(date);

        if (utcDate == null) {
            Timber.i("Unable to parse '%s' to a UTC date", date);
            return null;
        }

        return Iso8601Dates.formatCompact(DateUtilsKt.toEndOfDay(utcDate, utcTimeZone.get()));
    }

    /**
     * Same as toUtcString, but moves to the start of the day instead of the end.
     */
    public static String toUtcStringShifted(String date) {
        Date utcDate = Iso8601Dates.parseBasicDateUtc(date);

        if (utcDate == null) {
            Timber.i("Unable to parse '%s' to a UTC date", date);
            return null;
        }

        return Iso8601Dates.formatCompact(DateUtilsKt.toStartOfDay(utcDate, utcTimeZone.get()));
    }

    /**
     * Parse a UTC date and shift it to the specified time zone.
     *
     * @param date Date string to parse
     * @param timeZone TimeZone to shift the date to
     * @return The shifted date.
     */
    public static Date parseInZone(String date, TimeZone timeZone) {
        // Goes through toUtcString, so the day is taken at its end before toUtc is applied.
        Date utcDate = Iso8601Dates.parseCompact(toUtcString(date));

        if (utcDate == null) return null;

        return DateUtilsKt.toUtc(utcDate, timeZone);
    }

    /**
     * Uses the start-of-day path (parseUtcInZone), not parseInZone, and passes on a null result as
     * null.
     */
    public static String formatInZone(String date, TimeZone timeZone) {
        Date shiftedDate = parseUtcInZone(date, timeZone);

        return shiftedDate == null ? null : Iso8601Dates.formatCompact(shiftedDate);
    }

    /**
     * Parse a date and shift it to the specified time zone.
     *
     * @param date Date string to parse
     * @param timeZone TimeZone to shift the date to
     * @return The shifted date.
     */
    public static Date parseUtcInZone(String date, TimeZone timeZone) {
        Date utcDate = Iso8601Dates.parseCompact(toUtcStringShifted(date));

        if (utcDate == null) return null;

        return DateUtilsKt.toUtc(utcDate, timeZone);
    }
}
