package com.zalvalin.projects.core.list.sizes;

import com.zalvalin.projects.core.ThemeAttrs;

public final class SizedListItemLarge extends CharLimit {
  public SizedListItemLarge(int maxSize) {
    // Large list item attribute with a caller-chosen size limit.
    super(ThemeAttrs.listItemLarge, maxSize);
  }
}
