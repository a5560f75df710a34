/*
 * Binds layout sign_up_email_and_password_fragment: a LinearLayout root with a title, an email
 * field and a password field each inside its own TextInputLayout, and a next button. Each
 * TextInputLayout and the TextInputEditText within it are kept as separate fields. inflate builds
 * the tree and passes it to bind, which checks the six views one by one and builds the binding
 * only when all are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvalin.projects.core.R;

/** View binding of layout sign_up_email_and_password_fragment: its root and the views the code uses, by id. */
public final class SignUpEmailAndPasswordFragmentBinding {
  private final LinearLayout rootView;
  public final TextView title;
  public final TextInputLayout emailInputLayout;
  public final TextInputEditText email;
  public final TextInputLayout passwordInputLayout;
  public final TextInputEditText password;
  public final Button nextButton;
  private SignUpEmailAndPasswordFragmentBinding(LinearLayout rootView, TextView title, TextInputLayout emailInputLayout, TextInputEditText email, TextInputLayout passwordInputLayout, TextInputEditText password, Button nextButton) {
    this.rootView = rootView;
    this.title = title;
    this.emailInputLayout = emailInputLayout;
    this.email = email;
    this.passwordInputLayout = passwordInputLayout;
    this.password = password;
    this.nextButton = nextButton;
  }
  public LinearLayout getRoot() {
    return rootView;
  }
  public static SignUpEmailAndPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is the separate addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_up_email_and_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static SignUpEmailAndPasswordFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  public static SignUpEmailAndPasswordFragmentBinding bind(View rootView) {
    // The ids are checked in this order: title, email_input_layout, email, password_input_layout,
    // password, next_button. Each return missing(...) throws, so with email absent the error names
    // email and the password views are never looked up.
    int id = 0;
    id = R.id.title;
    TextView title = rootView.findViewById(id);
    if (title == null) {
      return missing(rootView, id);
    }
    id = R.id.email_input_layout;
    TextInputLayout emailInputLayout = rootView.findViewById(id);
    if (emailInputLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.email;
    TextInputEditText email = rootView.findViewById(id);
    if (email == null) {
      return missing(rootView, id);
    }
    id = R.id.password_input_layout;
    TextInputLayout passwordInputLayout = rootView.findViewById(id);
    if (passwordInputLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.password;
    TextInputEditText password = rootView.findViewById(id);
    if (password == null) {
      return missing(rootView, id);
    }
    id = R.id.next_button;
    Button nextButton = rootView.findViewById(id);
    if (nextButton == null) {
      return missing(rootView, id);
    }
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new SignUpEmailAndPasswordFragmentBinding((LinearLayout) rootView, title, emailInputLayout, email, passwordInputLayout, password, nextButton);
  }
  /**
   * Always throws a NullPointerException with the id's resource name; the return type exists only
   * so bind can return its call.
   */
  private static SignUpEmailAndPasswordFragmentBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
