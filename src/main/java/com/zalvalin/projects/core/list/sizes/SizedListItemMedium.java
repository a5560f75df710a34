/*
 * Medium list item attribute with a caller-chosen size limit.
 */
package com.zalvalin.projects.core.list.sizes;

import com.zalvalin.projects.core.ThemeAttrs;

public final class SizedListItemMedium extends CharLimit {
  public SizedListItemMedium(int maxSize) {
    super(ThemeAttrs.listItemMedium, maxSize);
  }
}
