/*
 * Callback that receives the position of the newly selected page.
 */
package com.zalvalin.projects.core.listing;

public interface PageListener {

  void onPageSelected(final int position);
}
