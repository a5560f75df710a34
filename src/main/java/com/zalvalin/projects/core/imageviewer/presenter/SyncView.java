package com.zalvalin.projects.core.imageviewer.presenter;

import com.zalvalin.projects.core.image.ImageLoader;

import app.interactor.managed.CacheView;
import app.lifecycle3.SavedStateLifecycle;

/**
 * An object which controls how the UI should refresh and what actions it should take.
 */
public interface SyncView extends SavedStateLifecycle<ImageLoader>, CacheView {
  /**
   * Share the image's uri.
   */
  void shareUri();

  /**
   * Show that the image failed to load.
   */
  void showLoadError();

  /**
   * Set whether the image opens with a transition.
   *
   * @param animate the animate argument
   */
  void setAnimate(boolean animate);

  /**
   * Set whether the status bar stays shown over the image.
   *
   * @param showStatusBar the showStatusBar argument
   */
  void setShowStatusBar(boolean showStatusBar);

  /**
   * Set the image to show.
   *
   * @param imageUri the image uri
   * @param fileName the image file name
   */
  void setImage(String imageUri, String fileName);

  /**
   * Update the list data and items.
   */
  void refresh();

  /**
   * Open the image's uri in an external app.
   */
  void openInExternalApp();

  /**
   * Get whether the status bar stays shown over the image.
   */
  boolean shouldShowStatusBar();

  /**
   * Download the shown image.
   */
  void downloadImage();

  /**
   * Get whether the image opens with a transition.
   */
  boolean shouldAnimate();
}
