/*
 * Dependency-free Dagger factory for InstallationConverter; one shared factory instance, but each
 * get() builds a new converter.
 */
package app.launchpad.login.appflow;

import dagger.internal.Factory;

public final class AppFlowDataStoreFactory implements Factory<InstallationConverter> {
    public static AppFlowDataStoreFactory getInstance() {
        // The holder class is initialised by the JVM on first access, which creates the single
        // instance lazily.
        return InstanceHolder.INSTANCE;
    }

    public static InstallationConverter newInstance() {
        return new InstallationConverter();
    }

    @Override
    public InstallationConverter get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final AppFlowDataStoreFactory INSTANCE = new AppFlowDataStoreFactory();
    }
}
