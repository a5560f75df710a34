package com.zalvalin.projects.core.progress;

import com.zalvalin.projects.core.loading2.LoadingPlaceholder;

/**
 * Factory for loading placeholders, each created enabled or disabled per call.
 */
public interface SelectionProvider {

  /** Creates an instance of {@link LoadingPlaceholder}. */
  LoadingPlaceholder createProgressView(final boolean enabled);
}
