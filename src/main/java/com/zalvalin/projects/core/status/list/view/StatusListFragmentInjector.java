/*
 * Fills three StatusListFragment fields from injected dependencies, one field per static method.
 * Method names do not match the fields: for example, injectStatusPresenter sets
 * markdownConfigurator, and injectEventDispatcher sets imageDownloader.
 */
package com.zalvalin.projects.core.status.list.view;

import app.fresco.controller.ImageLoader;
import com.zalvalin.projects.core.itemlist.renderer.ItemTextRenderer;
import com.zalvalin.projects.core.status.detail.StatusDetailView;

public final class StatusListFragmentInjector {
  public static void injectStatusPresenter(StatusListFragment instance,
      ItemTextRenderer statusPresenter) {
    instance.markdownConfigurator = statusPresenter;
  }

  public static void injectStatusRouter(StatusListFragment instance, StatusDetailView router) {
    instance.presenter = router;
  }

  public static void injectEventDispatcher(StatusListFragment instance, ImageLoader dispatcher) {
    instance.imageDownloader = dispatcher;
  }
}
