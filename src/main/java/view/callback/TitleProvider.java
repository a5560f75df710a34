package view.callback;

/**
 * Supplies a title string on demand.
 */
public interface TitleProvider {
    String getTitle();
}
