/*
 * Another name for the global task page view that adds nothing.
 */
package app.telnofen.filter;

public interface GlobalView extends GlobalTaskPageView {
}
