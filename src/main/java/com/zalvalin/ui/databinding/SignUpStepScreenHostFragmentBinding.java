/*
 * View binding for the sign-up step host. bind finds the content container and the included app
 * bar, then binds the app bar through SignUpAppBarBinding so that its toolbar and progress bar
 * come with it. A missing content view, app bar, or view inside the app bar throws.
 */
package com.zalvalin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.zalvalin.projects.core.R;

/** View binding of layout sign_up_step_screen_host_fragment: its root and the views the code uses, by id. */
public final class SignUpStepScreenHostFragmentBinding {
  private final LinearLayout rootView;
  public final LinearLayout content;
  public final SignUpAppBarBinding appBar;
  private SignUpStepScreenHostFragmentBinding(LinearLayout rootView, LinearLayout content, SignUpAppBarBinding appBar) {
    this.rootView = rootView;
    this.content = content;
    this.appBar = appBar;
  }
  public LinearLayout getRoot() {
    return rootView;
  }
  public static SignUpStepScreenHostFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_up_step_screen_host_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static SignUpStepScreenHostFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  public static SignUpStepScreenHostFragmentBinding bind(View rootView) {
    int id = 0;
    id = R.id.content;
    LinearLayout content = rootView.findViewById(id);
    if (content == null) {
      return missing(rootView, id);
    }
    id = R.id.app_bar;
    // The app bar is an included layout, found as a plain View and then bound on its own.
    View appBarView = rootView.findViewById(id);
    if (appBarView == null) {
      return missing(rootView, id);
    }
    // Throws if the included layout lacks its toolbar or progress indicator, naming that view's id
    // in the message.
    SignUpAppBarBinding appBar = SignUpAppBarBinding.bind(appBarView);
    return new SignUpStepScreenHostFragmentBinding((LinearLayout) rootView, content, appBar);
  }
  private static SignUpStepScreenHostFragmentBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
