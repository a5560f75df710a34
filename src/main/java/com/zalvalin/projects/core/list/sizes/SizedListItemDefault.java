/*
 * Medium list item attribute with a fixed size limit of 160.
 */
package com.zalvalin.projects.core.list.sizes;

import com.zalvalin.projects.core.ThemeAttrs;

public final class SizedListItemDefault extends CharLimit {
  public SizedListItemDefault() {
    super(ThemeAttrs.listItemMedium, 160);
  }
}
