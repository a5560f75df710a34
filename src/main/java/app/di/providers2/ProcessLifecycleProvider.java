package app.di.providers2;

import android.content.Context;

import app.network.ConnectivityMonitor;

import com.zalvalin.projects.business.common.lifecycle.ProjectsProcessLifecycleListener;

public final class ProcessLifecycleProvider implements h.b.c<ProjectsProcessLifecycleListener> {
    private final i.a.a<Context> contextProvider;
    /**
     * Despite its name, this supplies the ConnectivityMonitor passed as the second argument.
     */
    private final i.a.a<ConnectivityMonitor> preferencesProvider;

    public ProcessLifecycleProvider(i.a.a<Context> contextProvider, i.a.a<ConnectivityMonitor> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ProcessLifecycleProvider create(i.a.a<Context> contextProvider, i.a.a<ConnectivityMonitor> preferencesProvider) {
        return new ProcessLifecycleProvider(contextProvider, preferencesProvider);
    }

    public static ProjectsProcessLifecycleListener provideListener(Context context, ConnectivityMonitor connectivityMonitor) {
        return (ProjectsProcessLifecycleListener) h.b.e_2.d(
                AppServiceProvider.instance.createLifecycleListener(context, connectivityMonitor));
    }

    @Override // i.a.a
    public ProjectsProcessLifecycleListener get() {
        // Java evaluates arguments left to right, so the Context is resolved before the
        // ConnectivityMonitor on every call. Nothing is cached here.
        return provideListener(this.contextProvider.get(), this.preferencesProvider.get());
    }
}
