package com.zalvalin.projects.core.list.sizes;

import com.zalvalin.projects.core.ThemeAttrs;

public final class SizedListItemSmall extends CharLimit {
  public SizedListItemSmall(int maxSize) {
    // Small list item attribute with a caller-chosen size limit.
    super(ThemeAttrs.listItemSmall, maxSize);
  }
}
