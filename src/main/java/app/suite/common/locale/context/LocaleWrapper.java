package app.suite.common.locale.context;

/**
 * Named only as the return type of AppComponent.localeWrapper(); no code reads a member of it.
 */
public class LocaleWrapper {
}
