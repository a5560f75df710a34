/*
 * Binds layout sign_up_busy_fragment: a FrameLayout root holding a LinearLayout content and a
 * LottieAnimationView. inflate builds the tree and passes it to bind, which looks the two views up
 * in order and stops at the first one it lacks. missing throws every time it is called; its return
 * type only lets bind write return missing(...).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.zalvalin.projects.core.R;

/** View binding of layout sign_up_busy_fragment: its root and the views the code uses, by id. */
public final class SignUpBusyFragmentBinding {
  private final FrameLayout rootView;
  public final LinearLayout content;
  public final LottieAnimationView animationView;
  private SignUpBusyFragmentBinding(FrameLayout rootView, LinearLayout content, LottieAnimationView animationView) {
    this.rootView = rootView;
    this.content = content;
    this.animationView = animationView;
  }
  public FrameLayout getRoot() {
    return rootView;
  }
  public static SignUpBusyFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it.
    // Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sign_up_busy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static SignUpBusyFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  public static SignUpBusyFragmentBinding bind(View rootView) {
    int id = 0;
    id = R.id.content;
    LinearLayout content = rootView.findViewById(id);
    if (content == null) {
      return missing(rootView, id);
    }
    id = R.id.animation_view;
    LottieAnimationView animationView = rootView.findViewById(id);
    if (animationView == null) {
      return missing(rootView, id);
    }
    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new SignUpBusyFragmentBinding((FrameLayout) rootView, content, animationView);
  }
  private static SignUpBusyFragmentBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
