package view.callback;

/**
 * Supplies the screen context id on demand.
 */
public interface TitleProvider {
    String getContextId();
}
