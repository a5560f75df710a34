/*
 * Extends ProjectsDependencies with methods that inject a ProjectsAuthenticatorService and a
 * GlobalLifecycleDelegate. It adds accessors for a process lifecycle listener, session info, a
 * version updater and a memory listener. Its holder is an ObservableComponent rather than a
 * ResettableComponent, and AppComponentHolder.resetComponent does not touch it.
 * ProjectsUiComponentFactory.create builds it from an application Context, an AuthenticatorConfig,
 * account dependencies and app dependencies.
 */
package app.component.projects;

import android.content.Context;

import com.zalvalin.components.business.lifecycle.ComponentMemoryListener;
import com.zalvalin.projects.business.common.lifecycle.ProjectsProcessLifecycleListener;
import com.zalvalin.projects.business.launchpad.service.ProjectsAuthenticatorService;

import app.account.data.SessionInfo;
import app.draft2.AppDependencies;
import app.lifecycle.ObservableComponent;
import app.launchpad.lifecycle.GlobalLifecycleDelegate;
import app.auth.authenticator.AuthenticatorConfig;
import app.timer.store.VersionUpdater;
import app.dependencies.AccountDependencies;

public interface ProjectsUiComponent extends ProjectsDependencies {

    ProjectsUiComponentHolder holder = ProjectsUiComponentHolder.INSTANCE;

    void injectAuthenticator(ProjectsAuthenticatorService service);

    /**
     * ComponentInjector's static setters write the fields of this same GlobalLifecycleDelegate
     * type. One of them sets processLifecycleListener, which has the type returned by the accessor
     * below.
     */
    void injectFields(GlobalLifecycleDelegate lifecycleDelegate);

    ProjectsProcessLifecycleListener processLifecycleListener();

    SessionInfo sessionInfo();

    VersionUpdater versionUpdater();

    /**
     * The application's memory callbacks go here, and on to the account component's memory
     * listener.
     */
    ComponentMemoryListener bitmapPool();

    final class ProjectsUiComponentHolder extends ObservableComponent<ProjectsUiComponent> {

        static final ProjectsUiComponentHolder INSTANCE = new ProjectsUiComponentHolder();

        private ProjectsUiComponentHolder() {}
    }

    interface ProjectsUiComponentFactory {

        /**
         * Takes AppDependencies, which ProjectsDependencies extends.
         */
        ProjectsUiComponent create(
                Context appContext,
                AuthenticatorConfig config,
                AccountDependencies accountDependencies,
                AppDependencies appDependencies
        );
    }
}
