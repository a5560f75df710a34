package com.zalvalin.projects.core.util.keys;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that replaces each newline typed or pasted into a field with the given text, so a
 * field can wrap over several lines while its value stays on one.
 */
public final class NewlineFilter implements InputFilter {

  private final String replacement;

  public NewlineFilter(String replacement) {
    this.replacement = replacement;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    StringBuilder filtered = null;
    for (int i = start; i < end; i++) {
      char c = source.charAt(i);
      if (c == '\n') {
        if (filtered == null) {
          filtered = new StringBuilder(source.subSequence(start, i));
        }
        filtered.append(replacement);
      } else if (filtered != null) {
        filtered.append(c);
      }
    }
    // null keeps the input as it is.
    return filtered;
  }
}
