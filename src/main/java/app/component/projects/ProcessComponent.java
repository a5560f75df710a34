/*
 * Extends AppComponent with process-level accessors and two injection-style methods. It keeps its
 * own ResettableComponent holder under the name holder2. ProcessComponentFactory.create builds it
 * from an application Context and two dependency interfaces.
 */
package app.component.projects;

import android.content.Context;

import com.zalvalin.projects.business.common.lifecycle.ProjectsProcessLifecycleListener;
import com.zalvalin.projects.uploader.business.FileUploader;

import app.lifecycle.ResettableComponent;
import app.launchpad.lifecycle.AccountLifecycleDelegate;
import app.timer.store.AccountVersionUpdater;
import app.dependencies.AppDependencies;
import app.me.MeRepository;

public interface ProcessComponent extends AppComponent {

    /**
     * Named holder2 so that it does not hide the inherited holder. ProcessComponent.holder still
     * reaches AppComponentHolder, whose resetComponent also resets this holder.
     */
    ProcessComponentHolder holder2 = ProcessComponentHolder.INSTANCE;

    void injectInto(AccountLifecycleDelegate accountLifecycleDelegate);

    void registerListener(ProjectsProcessLifecycleListener listener);

    MeRepository meRepository();

    AccountVersionUpdater accountVersionUpdater();

    /**
     * The account's file uploader, which the message composer uploads its picked file through.
     */
    FileUploader fileUploader();

    final class ProcessComponentHolder extends ResettableComponent<ProcessComponent> {

        static final ProcessComponentHolder INSTANCE = new ProcessComponentHolder();

        private ProcessComponentHolder() {}
    }

    interface ProcessComponentFactory {

        /**
         * The third parameter's AppDependencies is imported from app.dependencies. It is a
         * different type from the app.draft2.AppDependencies that ProjectsDependencies extends, so
         * the second and third arguments have separately declared types.
         */
        ProcessComponent create(
                Context applicationContext,
                ProjectsDependencies appDependencies,
                AppDependencies draftDependencies
        );
    }
}
