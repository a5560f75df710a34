/*
 * Binds layout activity_sign_up, whose root is a FragmentContainerView and which has no child
 * views to look up. inflate builds the tree and passes it to bind, which only casts the root and
 * wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentContainerView;
import com.zalvalin.projects.core.R;

/** View binding of layout activity_sign_up: its root and the views the code uses, by id. */
public final class ActivitySignUpBinding {
  private final FragmentContainerView rootView;
  private ActivitySignUpBinding(FragmentContainerView rootView) {
    this.rootView = rootView;
  }
  public FragmentContainerView getRoot() {
    return rootView;
  }
  public static ActivitySignUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is the separate addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static ActivitySignUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  public static ActivitySignUpBinding bind(View rootView) {
    int id = 0;
    // The cast throws ClassCastException if the root is not a FragmentContainerView.
    return new ActivitySignUpBinding((FragmentContainerView) rootView);
  }
  private static ActivitySignUpBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
