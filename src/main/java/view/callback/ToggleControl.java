/*
 * Control whose loading, enabled and selected states are set, and whose expansion is queried.
 */
package view.callback;

public interface ToggleControl {
    void setLoading(boolean visible);
    void setEnabled(boolean enabled);

    void setSelected(boolean enabled);
    boolean isExpanded();
}
