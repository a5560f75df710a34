/*
 * Binds layout sign_up_picker_fragment: a LinearLayout root with a RecyclerView and a next button.
 * The one-argument inflate forwards with no parent. The other inflates, attaches on request, and
 * hands the tree to bind, which must find recycler_view and then next_button before it wraps them
 * with the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvalin.projects.core.R;

/** View binding of layout sign_up_picker_fragment: its root and the views the code uses, by id. */
public final class SignUpPickerFragmentBinding {
  private final LinearLayout rootView;
  public final RecyclerView recyclerView;
  public final Button nextButton;
  private SignUpPickerFragmentBinding(LinearLayout rootView, RecyclerView recyclerView, Button nextButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.nextButton = nextButton;
  }
  public LinearLayout getRoot() {
    return rootView;
  }
  public static SignUpPickerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is the separate addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_up_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static SignUpPickerFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  public static SignUpPickerFragmentBinding bind(View rootView) {
    // The two lookups run in order and the first null throws through missing, so a layout lacking
    // both reports recycler_view.
    int id = 0;
    id = R.id.recycler_view;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      return missing(rootView, id);
    }
    id = R.id.next_button;
    Button nextButton = rootView.findViewById(id);
    if (nextButton == null) {
      return missing(rootView, id);
    }
    return new SignUpPickerFragmentBinding((LinearLayout) rootView, recyclerView, nextButton);
  }
  private static SignUpPickerFragmentBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
