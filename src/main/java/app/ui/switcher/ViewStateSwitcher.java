/*
 * Declares switching a view between its placeholder state and its content state.
 */
package app.ui.switcher;

public interface ViewStateSwitcher {
    void showPlaceholder();

    void showContent();
}
