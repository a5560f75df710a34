/*
 * Formats and parses dates with one SimpleDateFormat per pattern per thread, since those objects
 * are not thread-safe. Every method sets the time zone on the thread's instance before use,
 * because some instances serve both UTC and the device's zone. ISO strings go through
 * parseIso8601, which picks a pattern by length, and parseCached memoizes those results by input
 * string in dateCache. The ISO parsers return the current time when parsing fails, while
 * parseWithFormat and the parsers built on it return null.
 */
package app.time2;

import app.concurrent.Threads;
import app.text.TextUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import timber.log.Timber;

/**
 * ISO date formatting/parsing
 */
public class Iso8601Dates {

    private static final String baseIso8601Format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String baseIso8601MinuteFormat = "yyyy-MM-dd'T'HH:mm";
    private static final String baseIso8601NoNanosFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String baseBasicDateFormat = "yyyyMMdd";
    private static final String baseSimpleDate = "yyyy-MM-dd";
    private static final String baseCompactDate = "yyyyMMddHHmmss";
    private static final String baseTimeOnly = "HH:mm";

    /**
     * Maps each raw ISO timestamp to its parsed Date; entries are added by parseCached, and this
     * class never removes them.
     */
    public static final ConcurrentMap<String, Date> dateCache = new ConcurrentHashMap<>();

    // formatted lengths of the ISO patterns, used to pick the matching parser
    private static final int isoNanoLength = baseIso8601Format.replace("'", "").length();
    /**
     * With quotes removed the three patterns are 24, 16 and 20 characters long, matching strings
     * with milliseconds, with minutes only, and with seconds but no milliseconds.
     */
    private static final int isoMinuteLength = baseIso8601MinuteFormat.replace("'", "").length();
    private static final int isoSecondLength = baseIso8601NoNanosFormat.replace("'", "").length();

    private static final ThreadLocal<SimpleDateFormat> isoFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // Locale.US keeps digits and separators ASCII whatever the device locale.
            return new SimpleDateFormat(baseIso8601Format, Locale.US);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> isoNoSecondsFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(baseIso8601MinuteFormat, Locale.US);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> isoNoNanosFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(baseIso8601NoNanosFormat, Locale.US);
        }
    };

    // misc thread-safe formats
    private static final ThreadLocal<SimpleDateFormat> basicDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(baseBasicDateFormat, Locale.US);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> simpleDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(baseSimpleDate, Locale.US);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> compactDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(baseCompactDate, Locale.US);
        }
    };

    private static final ThreadLocal<SimpleDateFormat> simpleTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(baseTimeOnly, Locale.US);
        }
    };

    /**
     * Each thread holds its own UTC TimeZone, created on first use by getUtc.
     */
    private static final ThreadLocal<TimeZone> utcZone = new ThreadLocal<TimeZone>() {
        @Override
        protected TimeZone initialValue() {
            return TimeZone.getTimeZone("UTC");
        }
    };

    /**
     * parse an iso 8601 date string, picking the format by the string's length
     *
     * @param str  string to parse
     * @return new date
     */
    private static Date parseIso8601(final String str) {
        // The full ISO format is also the fallback for any length that matches none of the three
        // patterns.
        final SimpleDateFormat sdf = isoFormat.get();
        sdf.setTimeZone(getUtc());

        int len = str.length();
        try {
            // Example: a 20-character string with seconds and a trailing Z but no milliseconds
            // fails the first two tests and goes to parseIso8601NoNanos.
            if(len == isoNanoLength) {
                return sdf.parse(str);
            }
            else if(len == isoMinuteLength) {
                return parseIso8601NoSeconds(str);
            }
            else if(len == isoSecondLength) {
                return parseIso8601NoNanos(str);
            }
            else {
                return sdf.parse(str);
            }
        } catch(ParseException ex) {
            Timber.w(ex, "Exception while parsing an Iso8601 date string (%s)", str);
            // On failure the current time is returned instead of null, so callers get a Date
            // either way.
            return new Date();
        }
    }

    private static Date parseIso8601NoNanos(String sDate) {
        final SimpleDateFormat sdf = isoNoNanosFormat.get();
        sdf.setTimeZone(getUtc());
        try {
            return sdf.parse(sDate);
        } catch (ParseException ex) {
            Timber.w(ex, "Exception while parsing an Iso8601 'no nano' date string (%s)", sDate);
            return new Date();
        }
    }

    private static Date parseIso8601NoSeconds(String sDate) {
        // The 16-character pattern has no Z literal, but the UTC zone set here still makes it read
        // as UTC.
        final SimpleDateFormat sdf = isoNoSecondsFormat.get();
        sdf.setTimeZone(getUtc());
        try {
            return sdf.parse(sDate);
        } catch (ParseException ex) {
            Timber.w(ex, "Exception while parsing an Iso8601 'no seconds' date string (%s)", sDate);
            return new Date();
        }
    }

    public static String formatIso8601(Date date) {
        if(date == null) {
            // A null date formats as an empty string rather than reaching the formatter.
            return "";
        }

        final SimpleDateFormat sdf = isoFormat.get();
        sdf.setTimeZone(getUtc());
        return sdf.format(date);
    }

    public static String formatBasicDateLocal(Date date) {
        final SimpleDateFormat sdf = basicDateFormat.get();
        // basicDateFormat is shared with the UTC methods below, so the zone must be set on every
        // call.
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    public static String formatBasicDate(Date date) {
        final SimpleDateFormat sdf = basicDateFormat.get();
        sdf.setTimeZone(getUtc());
        return sdf.format(date);
    }

    public static String formatCompact(Date date) {
        final SimpleDateFormat sdf = compactDateFormat.get();
        sdf.setTimeZone(getUtc());
        return sdf.format(date);
    }

    private static TimeZone getUtc() {
        return utcZone.get();
    }

    public static boolean isWithinMinute(long timeMillis, Date now) {
        Date d = new Date(timeMillis);
        // The difference is absolute, so times before or after now both count; 59,999 ms apart
        // gives true and 60,000 gives false.
        long delta = Math.abs(now.getTime() - d.getTime());
        return (delta < 60000);
    }

    public static boolean isSameDay(long timeMillis, Date now) {
        // Both calendars use the default zone, so day boundaries fall at the device's local
        // midnight.
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(now);
        cal2.setTimeInMillis(timeMillis);

        return cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR)
                && cal2.get(Calendar.MONTH) == cal1.get(Calendar.MONTH)
                && cal2.get(Calendar.DAY_OF_MONTH) == cal1.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isPreviousDay(long timeMillis, Date now) {
        Calendar cal1 = Calendar.getInstance();

        cal1.setTime(now);
        // Calendar.add rolls over month and year, so the first day of a month steps back to the
        // last day of the previous one.
        cal1.add(Calendar.DATE, -1);

        return isSameDay(timeMillis, cal1.getTime());
    }

    public static Date parseCompact(String s) {
        final SimpleDateFormat sdf = compactDateFormat.get();
        return parseWithFormat(s, sdf, getUtc(), baseCompactDate);
    }

    public static Date parseWithFormat(String s, final SimpleDateFormat sdf, final TimeZone timezone, final String format) {
        // Null or empty input yields null without touching the formatter.
        if (TextUtils2.isNullOrEmpty(s)) {
            return null;
        }

        Date result = null;
        try {
            sdf.setTimeZone(timezone);
            result = sdf.parse(s);
        } catch(ParseException ex) {
            // Parse errors are logged and fall through to return the still-null result.
            Timber.w(ex, "An error occurred while parsing a '%s' date string (%s)", format, s);
            // return null
        }

        return result;
    }

    public static Date parseCached(String timestamp) {
        if(TextUtils2.isNullOrEmpty(timestamp)) {
            // Null or empty timestamps map to the current time and are not cached.
            return new Date();
        }

        // A failed parse stores its current-time fallback in the cache, so later calls with the
        // same string return that same instant.
        return Threads.getOrComputeIfAbsent(dateCache, timestamp, s -> parseIso8601(timestamp));
    }

    public static Date parseBasicDate(String date) {
        final SimpleDateFormat sdf = basicDateFormat.get();
        // Unlike parseBasicDateUtc, this reads the day in the device's default zone, matching
        // formatBasicDateLocal.
        return parseWithFormat(date, sdf, TimeZone.getDefault(), baseBasicDateFormat);
    }

    public static Date parseBasicDateUtc(String date) {
        final SimpleDateFormat sdf = basicDateFormat.get();
        return parseWithFormat(date, sdf, getUtc(), baseBasicDateFormat);
    }
}
