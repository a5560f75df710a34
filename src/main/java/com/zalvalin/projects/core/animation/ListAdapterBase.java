/*
 * RecyclerView item animator that keeps the default animations but does not animate item changes.
 */
package com.zalvalin.projects.core.animation;

import androidx.recyclerview.widget.DefaultItemAnimator;

public final class ListAdapterBase extends DefaultItemAnimator {

  public ListAdapterBase() {
    setSupportsChangeAnimations(false);
  }
}
