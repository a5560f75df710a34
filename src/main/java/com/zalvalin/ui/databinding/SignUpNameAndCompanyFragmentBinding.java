/*
 * View binding for the sign-up step that asks for a name and a company name. inflate builds the
 * layout, and bind resolves the two text input layouts, their edit texts and the continue button
 * by id. The lookups are checked in order, and the first one that is missing throws with its
 * resource name, so a constructed binding always holds all five views.
 */
package com.zalvalin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvalin.projects.core.R;

/** View binding of layout sign_up_name_and_company_fragment: its root and the views the code uses, by id. */
public final class SignUpNameAndCompanyFragmentBinding {
  private final LinearLayout rootView;
  public final TextInputLayout nameInputLayout;
  public final TextInputEditText name;
  public final TextInputLayout companyNameInputLayout;
  public final TextInputEditText companyName;
  public final Button continueButton;
  private SignUpNameAndCompanyFragmentBinding(LinearLayout rootView, TextInputLayout nameInputLayout, TextInputEditText name, TextInputLayout companyNameInputLayout, TextInputEditText companyName, Button continueButton) {
    this.rootView = rootView;
    this.nameInputLayout = nameInputLayout;
    this.name = name;
    this.companyNameInputLayout = companyNameInputLayout;
    this.companyName = companyName;
    this.continueButton = continueButton;
  }
  public LinearLayout getRoot() {
    return rootView;
  }
  /**
   * The parent passed to the inflater supplies layout params, but the root is attached only
   * through addView when attachToParent is true; calling that with a null parent fails at addView.
   */
  public static SignUpNameAndCompanyFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_up_name_and_company_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  /**
   * Inflates with no parent, so the root takes no layout params from a container and is not
   * attached.
   */
  public static SignUpNameAndCompanyFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  public static SignUpNameAndCompanyFragmentBinding bind(View rootView) {
    // id tracks the view being looked up, so missing reports that view's resource name.
    int id = 0;
    id = R.id.name_input_layout;
    TextInputLayout nameInputLayout = rootView.findViewById(id);
    if (nameInputLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.name;
    TextInputEditText name = rootView.findViewById(id);
    if (name == null) {
      return missing(rootView, id);
    }
    id = R.id.company_name_input_layout;
    TextInputLayout companyNameInputLayout = rootView.findViewById(id);
    if (companyNameInputLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.company_name;
    TextInputEditText companyName = rootView.findViewById(id);
    if (companyName == null) {
      return missing(rootView, id);
    }
    id = R.id.continue_button;
    Button continueButton = rootView.findViewById(id);
    if (continueButton == null) {
      return missing(rootView, id);
    }
    return new SignUpNameAndCompanyFragmentBinding((LinearLayout) rootView, nameInputLayout, name, companyNameInputLayout, companyName, continueButton);
  }
  /**
   * Always throws. Its return type lets bind write return missing(...), so each failed lookup ends
   * the method there.
   */
  private static SignUpNameAndCompanyFragmentBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
