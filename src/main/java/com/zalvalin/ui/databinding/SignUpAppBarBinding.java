/*
 * View binding for the sign-up app bar layout. inflate builds the layout and hands it to bind,
 * which looks up the toolbar and progress bar by id and builds the binding. A missing view throws
 * at bind time, so later code can use the public fields without null checks.
 */
package com.zalvalin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import com.zalvalin.projects.core.R;

/** View binding of layout sign_up_app_bar: its root and the views the code uses, by id. */
public final class SignUpAppBarBinding {
  private final LinearLayout rootView;
  public final Toolbar toolbar;
  public final ProgressBar progressIndicator;
  private SignUpAppBarBinding(LinearLayout rootView, Toolbar toolbar, ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressIndicator = progressIndicator;
  }
  public LinearLayout getRoot() {
    return rootView;
  }
  /**
   * The layout is always inflated detached and is added to parent afterwards only when
   * attachToParent is set, so parent must then be non-null.
   */
  public static SignUpAppBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_up_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static SignUpAppBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  public static SignUpAppBarBinding bind(View rootView) {
    // id is kept current so that missing can name whichever view was not found.
    int id = 0;
    id = R.id.toolbar;
    Toolbar toolbar = rootView.findViewById(id);
    if (toolbar == null) {
      return missing(rootView, id);
    }
    id = R.id.progress_indicator;
    ProgressBar progressIndicator = rootView.findViewById(id);
    if (progressIndicator == null) {
      return missing(rootView, id);
    }
    return new SignUpAppBarBinding((LinearLayout) rootView, toolbar, progressIndicator);
  }
  private static SignUpAppBarBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
