package com.zalvalin.projects.core.list.sizes;

import com.zalvalin.projects.core.ThemeAttrs;

public final class SizedListItemSmall extends CharLimit {
  public SizedListItemSmall(int maxSize) {
    // Small list item attribute with a caller-chosen size limit and a null third argument.
    super(ThemeAttrs.listItemSmall, maxSize, null);
  }
}
