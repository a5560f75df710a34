package app.project.input;

import kotlin.p0.l_2;

public final class TextValidator {
   /**
    * Null returns false before l_2.z is reached, so that call never sees null.
    */
   public static final boolean hasText(CharSequence text) {
      return !(text == null || l_2.z(text));
   }
}
