/*
 * Assigns injected dependencies to SearchFeatureFragment fields, one field per static method;
 * parameter names differ from the fields they fill.
 */
package com.zalvalin.projects.core.search.view;

import app.fresco.controller.ImageLoader;
import com.zalvalin.projects.core.search.SearchView;

public final class SearchFeatureFragmentInjector {
  public static void injectSearchRouter(SearchFeatureFragment instance, SearchView router) {
    instance.presenter = router;
  }

  public static void injectFeatureStore(SearchFeatureFragment instance,
      ImageLoader featureStore) {
    instance.imageDownloader = featureStore;
  }
}
