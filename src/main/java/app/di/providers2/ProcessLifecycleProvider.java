package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import app.network.ConnectivityMonitor;

import com.zalvalin.projects.business.common.lifecycle.ProjectsProcessLifecycleListener;

public final class ProcessLifecycleProvider implements Factory<ProjectsProcessLifecycleListener> {
    private final Provider<Context> contextProvider;
    /**
     * Despite its name, this supplies the ConnectivityMonitor passed as the second argument.
     */
    private final Provider<ConnectivityMonitor> preferencesProvider;

    public ProcessLifecycleProvider(Provider<Context> contextProvider, Provider<ConnectivityMonitor> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ProcessLifecycleProvider create(Provider<Context> contextProvider, Provider<ConnectivityMonitor> preferencesProvider) {
        return new ProcessLifecycleProvider(contextProvider, preferencesProvider);
    }

    public static ProjectsProcessLifecycleListener provideListener(Context context, ConnectivityMonitor connectivityMonitor) {
        return (ProjectsProcessLifecycleListener) Preconditions.checkNotNullFromProvides(
                AppServiceProvider.INSTANCE.createLifecycleListener(context, connectivityMonitor));
    }

    @Override // javax.inject.Provider
    public ProjectsProcessLifecycleListener get() {
        // Java evaluates arguments left to right, so the Context is resolved before the
        // ConnectivityMonitor on every call. Nothing is cached here.
        return provideListener(this.contextProvider.get(), this.preferencesProvider.get());
    }
}
