/*
 * Builds the dependencies of the sign-up screens, the toolbar and a few views, and assigns them to
 * their fields directly or through the core component. Sign-up pieces are created fresh from the
 * context here. The activities fragment, the feed view model and the timer bar are built through
 * ProjectsApplication's core component or AppDependencies instead.
 */
package component

import android.content.Context
import app.dependencies.AppDependencies
import app.inject.rx.SchedulerProvider
import app.timer.events.TimerTicker
import com.zalvalin.projects.core.common.view.timer.GlobalTimerBarComposeView
import com.zalvalin.auth.data.signup.api.SignUpApi
import analytics.ScreenNameHolder
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.activities.global.view.NewGlobalActivitiesFragment
import com.zalvalin.projects.core.common.view.toolbar.TeamworkToolbar
import com.zalvalin.projects.core.signup.view.ProjectsSignUpActivity
import navigation.TeamworkToolbarPresenter
import signup.ProjectsSignUpPresenter
import signup.SignUpComponent
import signup.SignUpView
import timerpresenter.TimerBarPresenter

/** Builds the sign-up screen's parts, before any account is signed in. */
class AppComponent(private val context: Context) {

    fun inject(activity: ProjectsSignUpActivity) {
        // Each call creates a new SignUpApi and a new presenter, passing in the app's package
        // name.
        activity.presenter = ProjectsSignUpPresenter(SignUpApi.create(), context.packageName)
    }

    /** The toolbar reports under the name of the screen that shows it. */
    fun inject(toolbar: TeamworkToolbar) {
        toolbar.teamworkToolbarPresenter = TeamworkToolbarPresenter()
        toolbar.screenNameHolder = object : ScreenNameHolder {
            // Because this is a getter, the name is read from the toolbar's context class on every
            // access, so a toolbar inside an activity reports that activity's simple class name.
            override val screenName: String get() = toolbar.context.javaClass.simpleName
        }
    }

    fun inject(fragment: NewGlobalActivitiesFragment) = ProjectsApplication.getCoreComponent().injectNewGlobalActivitiesFragment(fragment)

    /** The signed-in account's activity feed. */
    fun globalActivitiesViewModel() = ProjectsApplication.getCoreComponent().globalActivitiesViewModel()

    /** The global timer bar reads and changes the signed-in account's timers. */
    fun inject(view: GlobalTimerBarComposeView) {
        // The ticker receives both the main and the computation scheduler from SchedulerProvider.
        val dependencies = AppDependencies.holder3.get()
        view.presenter = TimerBarPresenter(view, dependencies.getTimerRepository(), dependencies.getBroadcastDispatcher(),
            TimerTicker(SchedulerProvider.mainScheduler, SchedulerProvider.computationScheduler))
    }

    /**
     * A new SignUpComponent is built for each view, using the context's resources.
     */
    fun signUpComponent(view: SignUpView) = SignUpComponent(context.resources, view)
}
