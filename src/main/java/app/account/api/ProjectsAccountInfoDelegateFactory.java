/*
 * Dagger factory that builds an AuthenticatedAccountApiWrapper through its no-argument
 * constructor. getInstance shares one factory, and get() and createInfoDelegate() each return a
 * new wrapper.
 */
package app.account.api;

import dagger.internal.Factory;

public final class ProjectsAccountInfoDelegateFactory implements Factory<AuthenticatedAccountApiWrapper> {

    public static ProjectsAccountInfoDelegateFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public AuthenticatedAccountApiWrapper get() {
        return createInfoDelegate();
    }

    public static AuthenticatedAccountApiWrapper createInfoDelegate() {
        return new AuthenticatedAccountApiWrapper();
    }

    /**
     * The JVM initializes this class, and so INSTANCE, once, on the first getInstance call.
     */
    private static final class Holder {
        private static final ProjectsAccountInfoDelegateFactory INSTANCE = new ProjectsAccountInfoDelegateFactory();
    }
}
