package com.zalvalin.projects.core.formatting;

import app.text.TextUtils2;
import app.ui.adapter.filter.FilterManager.FilterMatcher;

import java.util.Locale;

/**
 * A token matcher that matches each token and a raw value individually.
 *
 * Each token is searched, ignoring case, in the words that are produced by splitting the raw
 * value by <i>space</i> symbol. All tokens have to be found.
 */
public class TokenMatcher implements FilterMatcher {

  @Override
  public boolean matches(final String raw, final String value, final String[] tokens) {
    // Splitting on single spaces means repeated spaces give empty words. A token must sit inside
    // one word and cannot span words.
    final String[] words = TextUtils2.stripDiacritics(raw)
        .toLowerCase(Locale.getDefault()).split(" ");
    for (String token : tokens) {
      token = TextUtils2.stripDiacritics(token);
      boolean contains = false;
      for (String w : words) {
        if (w.contains(token.toLowerCase(Locale.getDefault()))) {
          contains = true;
          break;
        }
      }
      // A token found in no word rejects the match; an empty tokens array matches everything.
      if (!contains) {
        return false;
      }
    }
    return true;
  }
}
