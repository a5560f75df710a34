/*
 * Inflates or binds a form with two text inputs and a submit button under a LinearLayout root. The
 * inflate paths always inflate with attachToRoot false, attach manually when asked, and then call
 * bind. bind looks up the first input, the button and the second input in that order, and throws a
 * NullPointerException naming the first one missing.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.ResourceIds2;

public final class InputFieldsBinding {

    public final EditText firstInput;

    public final EditText secondInput;

    public final Button submitButton;

    private final LinearLayout rootView;

    private InputFieldsBinding(
            LinearLayout rootView,
            EditText firstInput,
            Button submitButton,
            EditText secondInput
    ) {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.submitButton = submitButton;
        this.secondInput = secondInput;
    }

    public static InputFieldsBinding bind(View rootView) {
        int id = ResourceIdConstants.firstInput;
        EditText firstInput = rootView.findViewById(id);
        if (firstInput != null) {
            id = ResourceIdConstants.submitButton;
            Button submitButton = rootView.findViewById(id);
            if (submitButton != null) {
                id = ResourceIdConstants.secondInput;
                EditText secondInput = rootView.findViewById(id);
                if (secondInput != null) {
                    return new InputFieldsBinding((LinearLayout) rootView, firstInput, submitButton, secondInput);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout parameters from the XML are
     * not applied by any parent.
     */
    public static InputFieldsBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * attach set to true with a null parent throws NullPointerException at addView.
     */
    public static InputFieldsBinding inflateWithParent(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach
    ) {
        // attachToRoot is always false here. parent is used only to produce layout parameters, and
        // attaching is done by hand below.
        View rootView = inflater.inflate(ResourceIds2.inputFields, parent, false);
        if (attach) {
            // The view is added before bind runs, so if bind then throws, the view stays attached
            // to parent.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
