/*
 * View binding for the sign-up success screen. bind looks up the content container, the Lottie
 * success animation and the done button under a FrameLayout root, and inflate builds the layout
 * before binding it. The first view not found throws with its resource name, so every public field
 * is non-null once the binding is constructed.
 */
package com.zalvalin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.zalvalin.projects.core.R;

/** View binding of layout sign_up_success_fragment: its root and the views the code uses, by id. */
public final class SignUpSuccessFragmentBinding {
  private final FrameLayout rootView;
  public final LinearLayout content;
  public final LottieAnimationView successAnimation;
  public final Button doneButton;
  private SignUpSuccessFragmentBinding(FrameLayout rootView, LinearLayout content, LottieAnimationView successAnimation, Button doneButton) {
    this.rootView = rootView;
    this.content = content;
    this.successAnimation = successAnimation;
    this.doneButton = doneButton;
  }
  public FrameLayout getRoot() {
    return rootView;
  }
  /**
   * The parent supplies layout params, but the inflater never attaches the root itself; it is
   * added afterwards only when attachToParent is true.
   */
  public static SignUpSuccessFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_up_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static SignUpSuccessFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  public static SignUpSuccessFragmentBinding bind(View rootView) {
    // id holds the id under lookup, so missing can name it.
    int id = 0;
    id = R.id.content;
    LinearLayout content = rootView.findViewById(id);
    if (content == null) {
      return missing(rootView, id);
    }
    id = R.id.success_animation;
    LottieAnimationView successAnimation = rootView.findViewById(id);
    if (successAnimation == null) {
      return missing(rootView, id);
    }
    id = R.id.done_button;
    Button doneButton = rootView.findViewById(id);
    if (doneButton == null) {
      return missing(rootView, id);
    }
    // The root is cast to FrameLayout, so a differently rooted view passed to bind fails here with
    // a ClassCastException.
    return new SignUpSuccessFragmentBinding((FrameLayout) rootView, content, successAnimation, doneButton);
  }
  private static SignUpSuccessFragmentBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
