/*
 * Uses of this annotation are dropped at compile time. Its nested Defaults singleton supplies the
 * label FilterMapper falls back to.
 */
package task.api.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FilterDefaults {
  static final class Defaults {
    static final Defaults INSTANCE = new Defaults();

    /**
     * Always null, so every fallback path in FilterMapper returns null.
     */
    private static final String label = null;

    private Defaults() {
    }

    public final String getLabel() {
      return label;
    }
  }

  static final Defaults defaults = Defaults.INSTANCE;
}
