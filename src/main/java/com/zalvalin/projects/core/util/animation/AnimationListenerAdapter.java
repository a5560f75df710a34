package com.zalvalin.projects.core.util.animation;

import android.view.animation.Animation;

/**
 * Empty start and repeat callbacks of the AnimationListener interface for ease of subclassing
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
  /**
   * onAnimationEnd stays abstract, so subclasses implement only that callback.
   */
  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
