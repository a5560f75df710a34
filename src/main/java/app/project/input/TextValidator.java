package app.project.input;

import kotlin.text.StringsKt;


public final class TextValidator {
   /**
    * Null returns false before StringsKt.isBlank is reached, so that call never sees null.
    */
   public static final boolean hasText(CharSequence text) {
      return !(text == null || StringsKt.isBlank(text));
   }
}
