/*
 * Composes two nested bindings inside a LinearLayout root: it finds the header and body container
 * views by id and hands each to SingleEditBinding.bind or SingleTextBinding.bind. Anything those
 * nested binds throw propagates unchanged; only a missing container is reported here.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class SplitLayoutBinding {
  public final SingleEditBinding headerBinding;
  public final SingleTextBinding bodyBinding;
  private SplitLayoutBinding(
      LinearLayout rootView,
      LinearLayout rootView2,
      SingleEditBinding headerBinding,
      SingleTextBinding bodyBinding) {
    this.headerBinding = headerBinding;
    this.bodyBinding = bodyBinding;
  }
  public static SplitLayoutBinding bind(View view) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // first.
    LinearLayout rootView = (LinearLayout) view;
    int id = ResourceIdConstants.resourceIdSmallP6;
    View headerBindingView = view.findViewById(id);
    if (headerBindingView != null) {
      // The header's nested bind runs before the body lookup, so anything it throws comes out
      // before a missing body container can be reported.
      SingleEditBinding headerBinding = SingleEditBinding.bind(headerBindingView);
      id = ResourceIdConstants.resourceIdI6;
      View bodyBindingView = view.findViewById(id);
      if (bodyBindingView != null) {
        SingleTextBinding bodyBinding = SingleTextBinding.bind(bodyBindingView);
        return new SplitLayoutBinding((LinearLayout) view, rootView, headerBinding,bodyBinding);
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
