package com.zalvalin.projects.core.login

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.launcher.LauncherActivity
import com.zalvalin.projects.uploader.business.FileUploadService
import java.io.File
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.device.AccountManagerStandIn
import stubs.device.AndroidKeyStoreStandIn
import stubs.server.StubServer

/**
 * The signed-in app as the manifest starts it: the server stand-in, the launcher, the login screen and, with the seed's
 * credentials, HomeActivity. Screen tests of the signed-in component extend it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AccountManagerStandIn::class])
abstract class SignedInTest {

    companion object {
        /**
         * An exception the app left uncaught: Crashlytics hands it to this JVM's default handler (the device's kills
         * the app). Robolectric answers Firebase Sessions' bind of its lifecycle service with no binder, which the
         * sessions client cannot use on its background thread; that one is not the app's.
         */
        @Volatile var crash: Throwable? = null

        lateinit var server: StubServer

        /** The app builds its login services at start, so the server setting comes before it. */
        @JvmStatic @BeforeClass fun startServerAndCatchCrashes() {
            server = StubServer.start(0)
            System.setProperty("projects.server.url", server.baseUrl())
            Thread.setDefaultUncaughtExceptionHandler { _, e ->
                if (e.stackTraceToString().lines().none { "com.google.firebase.sessions." in it }) crash = e
            }
        }

        @JvmStatic @AfterClass fun stopServer() {
            System.clearProperty("projects.server.url")
            server.stop()
        }
    }

    @Before fun setUp() {
        crash = null
        AndroidKeyStoreStandIn.install()
        // The platform starts the manifest's androidx.startup provider (the process lifecycle) with the process.
        Robolectric.setupContentProvider(InitializationProvider::class.java,
            RuntimeEnvironment.getApplication().packageName + ".androidx-startup")
        // FileProvider keeps the folders of the first test that used it in a static map; each test has its own folders.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** From the launcher to the login screen; posts the stand-in's login form for the page the screen loaded and hands the redirect to the screen's WebView. */
    protected fun signIn(password: String): ProjectsAppLoginActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return logIn(Robolectric.buildActivity(ProjectsAppLoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get(),
            "ada@example.com", password)
    }

    /** Posts the stand-in's login form for the page [login] loaded and hands the redirect to the screen's WebView. */
    /**
     * Signs ben in on the login screen that [from] started to add an account, and opens the home that the login
     * starts anew, in a cleared task, for the account it added.
     */
    protected fun addBensAccount(from: Activity): HomeActivity {
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(ProjectsAppLoginActivity::class.java.name, started.intent.component!!.className)
        val login = logIn(Robolectric.buildActivity(ProjectsAppLoginActivity::class.java, started.intent).setup().get(),
            "ben@example.com", "projects123")
        assertTrue("ben is signed in", waitUntil(30_000) { login.isFinishing })
        assertEquals(2, AccountManager.get(from).accounts.size)
        homeController.close()
        homeController = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(login).nextStartedActivity).setup()
        return homeController.get()
    }

    protected fun logIn(login: ProjectsAppLoginActivity, email: String, password: String): ProjectsAppLoginActivity {
        val web = login.findViewById<WebView>(R.id.appLoginFlow)
        val state = Uri.parse(shadowOf(web).lastLoadedUrl).getQueryParameter("state")!!
        val form = FormBody.Builder().add("email", email).add("password", password)
            .add("state", state).add("redirect_uri", "tw-mobile://auth").build()
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(server.baseUrl() + "launchpad/login").post(form).build())
            .execute().use { it.header("Location")!! }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(redirect)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        return login
    }

    /**
     * The home screen is left at the end of each test, so that its presenters stop listening before the next test
     * (the app's components outlive a test in this JVM, and this class's server stops after its last test).
     */
    @After fun leaveHome() {
        if (::homeController.isInitialized) homeController.close()
        // Compose's frame work that the closed screens left runs now: dropped by the looper's reset
        // between tests, it left later tests' Compose screens without redraws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The app's event bus is one LocalBroadcastManager for the process: it kept the receivers of every screen that
        // earlier tests left open, which then answered later tests' events. The next test starts with a new process's bus.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The HomeActivity that openHome started. */
    protected lateinit var homeController: ActivityController<HomeActivity>

    /** Signs in with the seed's credentials and waits until the login screen finishes (its calls run on background threads). */
    protected fun signedIn(): ProjectsAppLoginActivity {
        val login = signIn("projects123")
        val deadline = System.currentTimeMillis() + 30_000
        while (!login.isFinishing && login.supportFragmentManager.findFragmentByTag("error_fragment_tag") == null &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        crash?.let { throw AssertionError("the app crashed", it) }
        assertTrue("the login ended in its error state", login.isFinishing)
        return login
    }

    /** Signs in with the seed's credentials and opens the HomeActivity the login screen starts. */
    protected fun openHome(): HomeActivity {
        val login = signedIn()
        val next = shadowOf(login).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        homeController = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idle()
        crash?.let { throw AssertionError("the app crashed", it) }
        return homeController.get()
    }

    /** The text of every TextView under [view]. */
    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen's texts as laid out on a phone's screen. */
    protected fun laidOutTexts(screen: android.app.Activity): List<String> {
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2340)
        return texts(root)
    }

    /** The first TextView under [view] that shows [text]. */
    protected fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** The fragments of [fm] with those nested in them. */
    protected fun added(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + added(it.childFragmentManager) }

    /**
     * Answers the system's document picker that [screen] started with a file [name] holding [text], as a person picks
     * a document, and returns the upload service's intent that the app starts for it.
     */
    protected fun answerDocumentPicker(screen: Activity, name: String, text: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        var open: Intent? = null
        assertTrue("the system's document picker opens", waitUntil { shadowOf(app).nextStartedActivity?.also { open = it } != null })
        val file = File(app.cacheDir, name).apply { writeText(text) }
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(app, app.packageName, file)))
        var upload: Intent? = null
        assertTrue("the upload service is started", waitUntil {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component!!.className == FileUploadService::class.java.name }
                ?.also { upload = it } != null
        })
        return upload!!
    }

    /**
     * Runs the main looper until [done] holds or [millis] pass (the app loads on background threads); the looper's
     * clock moves with the wait, so animations and delayed posts run. Fails on an app crash; returns [done]'s answer.
     */
    protected fun waitUntil(millis: Long = 20_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        var held = done()
        while (!held && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            crash?.let { throw AssertionError("the app crashed", it) }
            Thread.sleep(50)
            held = done()
        }
        crash?.let { throw AssertionError("the app crashed", it) }
        return held
    }
}
