/*
 * Opens an image file from project 11's file list, through its details screen, into the image
 * viewer dialog. It then checks the decoded bitmap, the three toolbar actions (the link through a
 * chooser, opening a browser, queuing a download), the standalone viewer activity, and the toast
 * for bytes that fail to decode. Fresco is installed for the JVM before each test, and native
 * graphics mode lets bitmaps hold real pixels. The details screen that openViewer builds is kept
 * in a field, so the @After hook can close it.
 */
package com.zalvalin.projects.core.imageviewer

import android.Manifest
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.files.repository.api.FilesApi
import args.ImageViewerArgs
import app.upload.remote.PendingFilesApi
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.file.detail.view.FileDetailsActivity
import com.zalvalin.projects.core.file.list.view.ProjectsFileListFragment
import com.zalvalin.projects.core.imageviewer.view.FrescoImageViewerFragment
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.data.file.api.request.FileRequestPayload
import com.zalvalin.projects.data.file.api.request.PostFileRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.device.FrescoOnTheJvm
import stubs.server.SignedInServices

/** An image file's preview opens the image viewer over its screen: the image, and the viewer's menu. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageViewerTest : SignedInTest() {

    /**
     * Set by openViewer and closed after each test, so the details screen does not outlive its
     * test; it stays null when a test never opens it.
     */
    private var details: ActivityController<FileDetailsActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun frescoOnTheJvm() = FrescoOnTheJvm.install(app)

    @After fun leaveFile() {
        details?.close()
    }

    /** Taps [name]'s row in project 11's files list, then the file's preview; the viewer's window once it shows. */
    private fun openViewer(name: String): View {
        val home = openHome()
        home.onFileDeleted(11L)
        // A lambda rather than a value, because the list fragment may not be attached on the first
        // read; each call searches the fragment tree again.
        val list = { added(home.supportFragmentManager).firstOrNull { it is ProjectsFileListFragment }?.view }
        assertTrue("the list shows the image", waitUntil { list()?.let { name in texts(it) } == true })
        var row = findText(list()!!, name)
        // Climbs from the name's TextView to the clickable row. The safe cast ends with null at
        // the view root, and the !! below then fails the test.
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(FileDetailsActivity::class.java.name, opened.component!!.className)
        // Robolectric does not launch started activities itself, so the intent the list fired goes
        // to a new controller; keeping that controller lets leaveFile close it.
        val screen = Robolectric.buildActivity(FileDetailsActivity::class.java, opened).setup().also { details = it }.get()
        assertTrue("the preview shows", waitUntil { screen.findViewById<View>(R.id.action_container) != null })
        screen.findViewById<View>(R.id.action_container).performClick()
        // The viewer counts as open only once its fragment is attached and its dialog is showing;
        // the dialog's window then holds the viewer's views.
        assertTrue("the viewer opens", waitUntil {
            added(screen.supportFragmentManager).any { it is FrescoImageViewerFragment } && ShadowDialog.getLatestDialog()?.isShowing == true
        })
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /**
     * Depth-first collection of every view of the given type under v, v included, in child order.
     */
    private fun <T : View> views(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)!!) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    /** Picks [id] on the viewer's toolbar, as a user taps it. */
    private fun pick(viewer: View, id: Int) {
        // Uses the first toolbar whose menu holds id, and first() fails if none does. Idling the
        // main looper afterwards runs the work the action posted.
        views(viewer, Toolbar::class.java).first { it.menu.findItem(id) != null }.menu.performIdentifierAction(id, 0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * The download address the viewer is expected to use for file 702, built on the test server's
     * base URL.
     */
    private val link get() = server.baseUrl() + "files/download/702/app-icon.png"

    @Test fun theViewerShowsTheFilesImage() {
        val viewer = openViewer("app-icon.png")
        val shown = { views(viewer, ImageView::class.java).map { it.drawable }.filterIsInstance<BitmapDrawable>().firstOrNull() }
        // Decoding runs off the main thread, so the test waits until an ImageView carries a
        // BitmapDrawable before comparing its width and centre pixel with the expected image.
        assertTrue("the stand-in's image is drawn", waitUntil { shown() != null })
        val bitmap = shown()!!.bitmap
        assertEquals(16, bitmap.width)
        assertEquals(0xFF0B7A75.toInt(), bitmap.getPixel(8, 8))
    }

    @Test fun copyToClipboardHandsTheFilesLinkToTheSystemsSendSheet() {
        val viewer = openViewer("app-icon.png")
        pick(viewer, R.id.copy_to_clipboard)
        // The chooser is started from the application context, so it is read from the
        // application's shadow; the SEND intent travels inside it as EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun optionsOpensTheImageInTheDevicesBrowser() {
        // Registers a made-up browser with a VIEW filter for http, so the action can resolve to a
        // concrete component; the assertions then expect the intent aimed at that component.
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        val viewer = openViewer("app-icon.png")
        pick(viewer, R.id.options)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(browser, opened.component)
        assertEquals(link, opened.dataString)
    }

    @Test fun shareDownloadsTheImageFromTheStandIn() {
        // Granted before the viewer opens, so the share action finds the write permission already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val viewer = openViewer("app-icon.png")
        pick(viewer, R.id.share)
        val downloads = app.getSystemService(DownloadManager::class.java)
        // Exactly one download must be queued, and its URI must equal the file's link.
        assertTrue("a download is queued", waitUntil { downloads.query(DownloadManager.Query()).use { it.count } == 1 })
        val uri = downloads.query(DownloadManager.Query()).use {
            it.moveToFirst()
            it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_URI))
        }
        assertEquals(link, uri)
    }

    /** The viewer's own screen, started by its intent: it shows the image, and closes when the viewer is closed. */
    @Test fun theViewerScreenShowsItsImageAndClosesWithTheViewer() {
        openHome()
        // Builds the viewer's intent directly, with one image at index 0; openHome runs first so
        // the app has a signed-in account.
        val intent = TeamworkImageViewerActivity.createIntent(app, ImageViewerArgs(listOf(ImageViewerArgs.Image(link, "app-icon.png")), 0))
        val screen = Robolectric.buildActivity(TeamworkImageViewerActivity::class.java, intent).setup().get()
        assertTrue("the viewer opens", waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val viewer = ShadowDialog.getLatestDialog()
        val shown = { views(viewer.window!!.decorView, ImageView::class.java).any { it.drawable is BitmapDrawable } }
        assertTrue("the stand-in's image is drawn", waitUntil { shown() })
        // A back key sent to the dialog closes the viewer, and the activity under it is expected
        // to finish too.
        viewer.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue("the screen closes with the viewer", waitUntil { screen.isFinishing })
    }

    /** A file named as an image whose bytes are no image: the viewer shows its placeholder and says so. */
    @Test fun anImageThatDoesNotDecodeShowsTheLoadError() {
        // Uploads a pending file whose name and media type say PNG but whose bytes are plain text,
        // then attaches its ref to project 11, so the file list shows broken.png.
        val services = SignedInServices.factory(server, "okhttp-image-viewer")
        val part = MultipartBody.Part.createFormData("file", "broken.png", "not an image".toByteArray().toRequestBody("image/png".toMediaType()))
        val ref = services.getService(PendingFilesApi::class.java).uploadPendingFile(part).sync().body.pendingFile.ref
        services.getService(FilesApi::class.java).postFile(11, PostFileRequest(FileRequestPayload(ref))).sync()
        openViewer("broken.png")
        val error = app.getString(R.string.projects_error_failed_to_load_resource)
        // The failure shows as a toast, compared with the resolved text of the app's load-error
        // string.
        assertTrue("the load error shows", waitUntil { ShadowToast.getTextOfLatestToast() == error })
    }
}
