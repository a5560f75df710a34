/*
 * Dagger factory for ProjectsAccountDelegate: getInstance returns one shared factory, while get()
 * and createDelegate() both build a new delegate on every call.
 */
package app.account.api;

import dagger.internal.Factory;

public final class ProjectsAccountDelegateFactory implements Factory<ProjectsAccountDelegate> {

    public static ProjectsAccountDelegateFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public ProjectsAccountDelegate get() {
        return createDelegate();
    }

    public static ProjectsAccountDelegate createDelegate() {
        return new ProjectsAccountDelegate();
    }

    /**
     * The JVM creates INSTANCE once, during the first getInstance call.
     */
    private static final class Holder {
        private static final ProjectsAccountDelegateFactory INSTANCE = new ProjectsAccountDelegateFactory();
    }
}
