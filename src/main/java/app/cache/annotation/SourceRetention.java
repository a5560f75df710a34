/*
 * Declares an annotation kept only in source, so the compiler drops it from class files; its
 * defaultMarker constant holds the single Marker, whose getValue() returns a static field set to
 * null.
 */
package app.cache.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceRetention {
    Marker defaultMarker = Marker.INSTANCE;

    final class Marker {
        private static final String value = null;
        static final Marker INSTANCE = new Marker();

        private Marker() {
        }

        public final String getValue() {
            return value;
        }
    }
}
