/*
 * Lists the objects a ProjectsDependencies implementation must expose;
 * ProcessComponentFactory.create receives such an object as its second argument.
 * ProjectsUiComponent extends this interface, so that component must supply every accessor here.
 * Some accessors use get-prefixed names and some bare names, and callers must use each exactly as
 * declared.
 */
package app.component.projects;

import app.account.logout2.SessionManager;
import app.account.interactor.AccountPresenter;
import app.account.presenter.UserSession;
import app.loading.presenter.LoadStateView;
import app.me.account.AccountSettings;
import app.analytics.tracking.FeatureConfig;
import app.analytics.tracking.Loader;
import app.analytics.tracking.StateHolder;
import app.accounts.sync.AuthService;
import app.accounts.sync.AuthSession;
import app.draft2.AppDependencies;
import app.deeplink.DeepLinkHandler;
import app.home.HomeVisibility;
import app.launcher.accountswitch.MediaPickerView;
import app.account.switcher.PendingAccountGuard;
import app.url.LinkUrlBuilder;
import app.push.ProjectsPushSource;
import app.shortcuts.ShortcutsView;

import io.reactivex.Scheduler;

public interface ProjectsDependencies extends AppDependencies {

    /**
     * Same name and return type as AppComponent.authService, as is mediaPickerView below, so a
     * class implementing both interfaces satisfies each pair with one method.
     */
    AuthService authService();

    AuthSession getAuthSession();

    SessionManager getSessionManager();

    DeepLinkHandler deepLinkHandler();

    LinkUrlBuilder linkUrlBuilder();

    ProjectsPushSource getProjectsPushSource();

    MediaPickerView mediaPickerView();

    LoadStateView loadStateView();

    /**
     * StateHolder is also the type that ListenerInjector.injectClient places on an
     * AccountLifecycleDelegate.
     */
    StateHolder stateHolder();

    Loader getLoader();

    Scheduler scheduler();

    AccountPresenter accountPresenter();

    HomeVisibility getHomeVisibility();

    ShortcutsView shortcutsView();

    FeatureConfig getFeatureConfig();

    UserSession getUserSession();

    /**
     * Returns a PendingAccountGuard under the name appSettings; callers have to use this name to
     * get that type.
     */
    PendingAccountGuard appSettings();

    /**
     * The signed-in account's settings, read through core.injection.FeatureComponent.getSettings.
     */
    AccountSettings getSettings();
}
