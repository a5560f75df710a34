/*
 * Dagger factory for a ProjectsProcessLifecycleListener that needs a Context and a
 * ConnectivityMonitor. get() resolves both providers, context first, and passes them to
 * provideListener. That method asks AppServiceProvider.INSTANCE.createLifecycleListener for the
 * listener.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import app.network.ConnectivityMonitor;

import com.zalvalin.projects.business.common.lifecycle.ProjectsProcessLifecycleListener;

public final class ProcessLifecycleProvider implements Factory<ProjectsProcessLifecycleListener> {
    private final Provider<Context> contextProvider;
    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

    public ProcessLifecycleProvider(Provider<Context> contextProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider) {
        this.contextProvider = contextProvider;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
    }

    public static ProcessLifecycleProvider create(Provider<Context> contextProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider) {
        return new ProcessLifecycleProvider(contextProvider, connectivityMonitorProvider);
    }

    /**
     * Nothing here caches the listener: every call reaches createLifecycleListener again. A null
     * result throws NullPointerException from checkNotNullFromProvides before the cast runs.
     */
    public static ProjectsProcessLifecycleListener provideListener(Context context, ConnectivityMonitor connectivityMonitor) {
        return (ProjectsProcessLifecycleListener) Preconditions.checkNotNullFromProvides(
                AppServiceProvider.INSTANCE.createLifecycleListener(context, connectivityMonitor));
    }

    @Override // javax.inject.Provider
    public ProjectsProcessLifecycleListener get() {
        // Both providers are resolved on every call, so a provider that throws stops the listener
        // from being created.
        return provideListener(this.contextProvider.get(), this.connectivityMonitorProvider.get());
    }
}
