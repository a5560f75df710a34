/*
 * Binds a settings form under a LinearLayout root. bind() runs thirteen lookups in a fixed order:
 * an icon, a header divider, a toggle switch, a container and an input field, then two
 * label/hint/divider groups with a path layout between them, and finally a footer label. Each
 * lookup runs only when the previous one found its view, so the form is built only if all thirteen
 * exist. The found views go into a private constructor and ten become public fields. The first
 * absent id is reported as a NullPointerException with its resource name.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.MultiLevelPathLayout;

public final class SettingsFormBinding {
    /**
     * Found under the labelPanel id, the same id PeopleInputBinding looks up for its label panel.
     * Here it is only read as a ConstraintLayout, without binding its children as a
     * LabelPanelBinding.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final TextView footerLabel;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final MultiLevelPathLayout pathLayout;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView secondaryLabel;

    @NonNull
    public final SwitchCompat toggleSwitch;

    /**
     * Fifteen positional arguments, several of the same type (TextView, View). The order must
     * match the call in bind() exactly, since swapping two of one type compiles and binds the
     * wrong view to a field.
     */
    private SettingsFormBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView iconImage,
            @NonNull View headerDivider,
            @NonNull SwitchCompat toggleSwitch,
            @NonNull ConstraintLayout container,
            @NonNull EditText inputField,
            @NonNull TextView primaryLabel,
            @NonNull TextView primaryHint,
            @NonNull View separatorView,
            @NonNull MultiLevelPathLayout pathLayout,
            @NonNull TextView secondaryLabel,
            @NonNull TextView secondaryHint,
            @NonNull View footerDivider,
            @NonNull LinearLayout root,
            @NonNull TextView footerLabel
    ) {
        this.headerDivider = headerDivider;
        this.toggleSwitch = toggleSwitch;
        this.container = container;
        this.inputField = inputField;
        this.primaryLabel = primaryLabel;
        this.separatorView = separatorView;
        this.pathLayout = pathLayout;
        this.secondaryLabel = secondaryLabel;
        this.footerDivider = footerDivider;
        this.footerLabel = footerLabel;
    }

    @NonNull
    public static SettingsFormBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so after a failure it identifies exactly the
        // missing view. This is what lets one throw at the end serve all thirteen checks.
        int id = ResourceIdConstants.settingsIcon;

        ImageView iconImage = rootView.findViewById(id);
        if (iconImage != null) {
            id = ResourceIdConstants.headerDivider;

            View headerDivider = rootView.findViewById(id);
            if (headerDivider != null) {
                id = ResourceIdConstants.toggleSwitch;

                SwitchCompat toggleSwitch = rootView.findViewById(id);
                if (toggleSwitch != null) {
                    // Reads the labelPanel id as a ConstraintLayout. If the view with that id is
                    // of another class, the generic findViewById cast throws ClassCastException
                    // rather than returning null.
                    id = ResourceIdConstants.labelPanel;

                    ConstraintLayout container = rootView.findViewById(id);
                    if (container != null) {
                        id = ResourceIdConstants.inputField;

                        EditText inputField = rootView.findViewById(id);
                        if (inputField != null) {
                            // The label, hint and divider ids are the ones LabelPanelBinding
                            // reads. They are searched from this root, so the first matching view
                            // anywhere in the tree is taken.
                            id = ResourceIdConstants.firstLabel;

                            TextView primaryLabel = rootView.findViewById(id);
                            if (primaryLabel != null) {
                                id = ResourceIdConstants.firstHint;

                                TextView primaryHint = rootView.findViewById(id);
                                if (primaryHint != null) {
                                    id = ResourceIdConstants.firstDivider;

                                    View separatorView = rootView.findViewById(id);
                                    if (separatorView != null) {
                                        // The path layout is looked up between the two label
                                        // groups. Moving this check changes which id a failure
                                        // reports, but not which views are required.
                                        id = ResourceIdConstants.pathLayout;

                                        MultiLevelPathLayout pathLayout = rootView.findViewById(id);
                                        if (pathLayout != null) {
                                            id = ResourceIdConstants.secondLabel;

                                            TextView secondaryLabel = rootView.findViewById(id);
                                            if (secondaryLabel != null) {
                                                id = ResourceIdConstants.secondHint;

                                                TextView secondaryHint = rootView.findViewById(id);
                                                if (secondaryHint != null) {
                                                    id = ResourceIdConstants.secondDivider;

                                                    View footerDivider = rootView.findViewById(id);
                                                    if (footerDivider != null) {
                                                        // The root cast comes only after twelve lookups
                                                        // succeed, so a root that is not a LinearLayout
                                                        // surfaces as ClassCastException just before the
                                                        // footer label is checked.
                                                        LinearLayout root = (LinearLayout) rootView;
                                                        id = ResourceIdConstants.footerLabel;

                                                        TextView footerLabel = rootView.findViewById(id);
                                                        if (footerLabel != null) {
                                                            return new SettingsFormBinding(
                                                                    (LinearLayout) rootView,
                                                                    iconImage,
                                                                    headerDivider,
                                                                    toggleSwitch,
                                                                    container,
                                                                    inputField,
                                                                    primaryLabel,
                                                                    primaryHint,
                                                                    separatorView,
                                                                    pathLayout,
                                                                    secondaryLabel,
                                                                    secondaryHint,
                                                                    footerDivider,
                                                                    root,
                                                                    footerLabel
                                                            );
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if the toggle switch is absent, the chain stops at the third check with id
        // equal to toggleSwitch, and the message carries that name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
