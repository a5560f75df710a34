package app.suite.workspace.core.display;

/**
 * Named only as the return type of AppComponent.displaySettings(); no code reads a member of it.
 */
public class DisplaySettings {
}
