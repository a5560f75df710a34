/*
 * Binds layout sign_up_welcome_fragment: a FrameLayout root with a LinearLayout content, next and
 * login buttons, and an ImageButton to close. inflate builds the tree and passes it to bind, which
 * looks the four views up in a fixed order and builds the binding only when all are present;
 * otherwise it throws. missing throws every time and never returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import com.zalvalin.projects.core.R;

/** View binding of layout sign_up_welcome_fragment: its root and the views the code uses, by id. */
public final class SignUpWelcomeFragmentBinding {
  private final FrameLayout rootView;
  public final LinearLayout content;
  public final Button nextButton;
  public final Button loginButton;
  public final ImageButton closeButton;
  private SignUpWelcomeFragmentBinding(FrameLayout rootView, LinearLayout content, Button nextButton, Button loginButton, ImageButton closeButton) {
    this.rootView = rootView;
    this.content = content;
    this.nextButton = nextButton;
    this.loginButton = loginButton;
    this.closeButton = closeButton;
  }
  public FrameLayout getRoot() {
    return rootView;
  }
  public static SignUpWelcomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sign_up_welcome_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static SignUpWelcomeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  public static SignUpWelcomeFragmentBinding bind(View rootView) {
    // The order is content, next_button, login_button, close_button, and the first absent one is
    // named in the NullPointerException. For example, a layout with no login_button reports it
    // even if close_button is missing too.
    int id = 0;
    id = R.id.content;
    LinearLayout content = rootView.findViewById(id);
    if (content == null) {
      return missing(rootView, id);
    }
    id = R.id.next_button;
    Button nextButton = rootView.findViewById(id);
    if (nextButton == null) {
      return missing(rootView, id);
    }
    id = R.id.login_button;
    Button loginButton = rootView.findViewById(id);
    if (loginButton == null) {
      return missing(rootView, id);
    }
    id = R.id.close_button;
    ImageButton closeButton = rootView.findViewById(id);
    if (closeButton == null) {
      return missing(rootView, id);
    }
    return new SignUpWelcomeFragmentBinding((FrameLayout) rootView, content, nextButton, loginButton, closeButton);
  }
  private static SignUpWelcomeFragmentBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
