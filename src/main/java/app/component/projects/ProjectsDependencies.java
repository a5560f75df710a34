package app.component.projects;

import app.account.logout2.SessionManager;
import app.account.interactor.AccountPresenter;
import app.account.presenter.UserSession;
import app.loading.presenter.LoadStateView;
import app.analytics.tracking.FeatureConfig;
import app.analytics.tracking.Loader;
import app.analytics.tracking.StateHolder;
import app.accounts.sync.AuthService;
import app.accounts.sync.AuthSession;
import app.suite.workspace.core.base.BaseDependencies;
import app.suite.workspace.core.config.AppSettings;
import app.deeplink.DeepLinkHandler;
import app.home.HomeVisibility;
import app.launcher.accountswitch.MediaPickerView;
import app.url.LinkUrlBuilder;
import app.push.ProjectsPushSource;
import app.shortcuts.ShortcutsView;

import io.reactivex.Scheduler;

/**
 * Dependency set that a process component is built from, passed to ProcessComponentFactory.create.
 * ProjectsUiComponent extends it, so a UI component can be passed in that role.
 */
public interface ProjectsDependencies extends BaseDependencies {

    /**
     * Same accessor and type as AppComponent.authService(). Keep the two return types matching.
     */
    AuthService authService();

    AuthSession authSession();

    SessionManager sessionManager();

    DeepLinkHandler deepLinkHandler();

    LinkUrlBuilder linkUrlBuilder();

    ProjectsPushSource projectsPushSource();

    MediaPickerView mediaPickerView();

    LoadStateView loadStateView();

    StateHolder stateHolder();

    Loader loader();

    Scheduler scheduler();

    AccountPresenter accountPresenter();

    HomeVisibility homeVisibility();

    ShortcutsView shortcutsView();

    FeatureConfig featureConfig();

    UserSession userSession();

    AppSettings appSettings();
}
