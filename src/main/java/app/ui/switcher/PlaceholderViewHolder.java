/*
 * Switches between a placeholder view and a content view and fills an icon, title and subtitle
 * from resource ids that subclasses return. bind stores both views, looks up the three child views
 * by id and applies the subclass ids once; the public setters can change them later. unbind drops
 * every view reference, after which the setters do nothing.
 */
package app.ui.switcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;


import app.ui.Ids;
import app.ui.util.ViewVisibility;
import com.annimon.stream.Objects;

public abstract class PlaceholderViewHolder implements ViewStateSwitcher {
    private View placeholderView;
    private View contentView;

    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;

    @Override
    public void showPlaceholder() {
        ViewVisibility.setVisible(contentView, false);
        ViewVisibility.setVisible(placeholderView, true);
    }

    @Override
    public void showContent() {
        ViewVisibility.setVisible(placeholderView, false);
        ViewVisibility.setVisible(contentView, true);
    }

    public void bind(@NonNull View placeholder, @NonNull View content) {
        // Each check runs before its assignment, so a null placeholder fails before anything is
        // stored, while a null content fails after the placeholder is already stored.
        Objects.requireNonNull(placeholder);
        this.placeholderView = placeholder;
        Objects.requireNonNull(content);
        this.contentView = content;
        // Any of the three not found stays null, and its setter then skips it.
        iconView = content.findViewById(Ids.placeholderIcon);
        titleView = content.findViewById(Ids.placeholderTitle);
        subtitleView = content.findViewById(Ids.placeholderSubtitle);
        setIcon(getIconRes());
        setTitle(getTitleRes());
        setSubtitle(getSubtitleRes());
    }

    public void setSubtitle(@StringRes int subtitleRes) {
        if (subtitleView != null) {
            ViewVisibility.setTextResOrHide(subtitleView, subtitleRes);
        }
    }

    /**
     * An id of 0 counts as no icon: the view is hidden and its drawable cleared, e.g. when
     * getIconRes returns 0.
     */
    public void setIcon(@DrawableRes int iconRes) {
        if (iconView != null) {
            boolean isValid = isValidResource(iconRes);
            ViewVisibility.setVisible(iconView, isValid);
            if (isValid) {
                iconView.setImageResource(iconRes);
            } else {
                iconView.setImageDrawable(null);
            }
        }
    }

    public void setTitle(@StringRes int titleRes) {
        if (titleView != null) {
            ViewVisibility.setTextResOrHide(titleView, titleRes);
        }
    }

    private static boolean isValidResource(@DrawableRes int iconRes) {
        return iconRes != 0;
    }

    /**
     * Read once in bind; returning 0 hides the icon.
     */
    protected abstract int getIconRes();

    protected abstract int getTitleRes();

    protected abstract int getSubtitleRes();

    public void unbind() {
        contentView = null;
        placeholderView = null;
        iconView = null;
        subtitleView = null;
        titleView = null;
    }
}
