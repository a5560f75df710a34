/*
 * View contract that shows a message and a title as char sequences.
 */
package com.zalvalin.projects.core.login.error;

public interface ErrorView {

    final class Instance {

        static final Instance INSTANCE;

        static {
            INSTANCE = new Instance();
        }

        private Instance() { }
    }

    /**
     * Interface fields are implicitly static final, so initialize runs once, when the interface is
     * initialized, and the value is always true.
     */
    boolean initialized = initialize();

    static boolean initialize() {
        // Reading the field forces the nested class to load.
        Instance instance = Instance.INSTANCE;
        return true;
    }

    void showMessage(CharSequence message);

    void showTitle(CharSequence title);
}
