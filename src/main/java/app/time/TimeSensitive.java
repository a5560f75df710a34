/*
 * Source-retained annotation, absent from class files, holding a nested singleton whose
 * isCalendarId is true only for id 2. The checker field exposes that single instance.
 */
package app.time;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TimeSensitive {
  public static final class CalendarIdChecker {
    static final CalendarIdChecker INSTANCE;

    private CalendarIdChecker() {
    }

    public final boolean isCalendarId(long identity) {
      return identity == (long)2;
    }

    static {
      INSTANCE = new CalendarIdChecker();
    }
  }

  CalendarIdChecker checker = CalendarIdChecker.INSTANCE;
}
