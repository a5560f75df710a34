/*
 * Shows one image URI in a full-screen StfalconImageViewer that the presenter drives. In onCreate
 * the fragment is bound to the presenter as its ImageLoader. The presenter then calls loadImage,
 * which builds the viewer and shows it. The presenter's animate and status-bar flags decide how
 * the viewer opens. Toolbar taps and image taps go back to the presenter, which calls back into
 * the ImageLoader overrides here. Dismissing the viewer removes this fragment and pops the
 * "BACKSTACK_TAG_IMAGE_VIEWER" back stack entry.
 */
package com.zalvalin.projects.core.imageviewer.view

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.common.extensions.copyBitmapFrom
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.image.ImageLoader
import com.zalvalin.projects.core.imageviewer.model.ImageViewerArguments
import com.zalvalin.projects.core.imageviewer.presenter.SyncView
import com.zalvalin.projects.core.util.FragmentCommitReporter
import com.zalvalin.projects.core.util.items
import app.property.ObservableDelegates
import app.ui.util.IntentUtils
import app.ui.util.ThemeUtils

abstract class TeamworkImageViewerFragment : BaseProjectsFragment(), ImageLoader {

    override fun getLabel(): String = "ImageViewer"
    /**
     * Holds the current viewer behind the viewer property; onDestroyView calls reset() on it after
     * dismissing the viewer.
     */
    private val viewerStore = ObservableDelegates.create<StfalconImageViewer<Uri>>()
    protected var viewer: StfalconImageViewer<Uri> by viewerStore

    protected var currentImageView: ImageView? = null
        private set

    protected abstract val presenter: SyncView

    @IdRes
    protected open fun getToolbarId(): Int = R.id.toolbar

    @LayoutRes
    protected open fun getOverlayLayoutId(): Int = R.layout.image_viewer_overlay

    @IdRes
    protected open fun getInfoContainerId(): Int = R.id.info_container

    protected abstract fun initDependencies()

    protected open fun getTransitionView(): ImageView? = null

    protected open fun onInfoContainerCreated(infoContainer: ViewGroup?) {
        // You can do something with this container in your sub class. You will need to add the view yourself.
    }

    protected abstract fun loadImageIntoView(imageView: ImageView, imageUri: Uri)

    /**
     * Only ever set to false, never back to true, so only the first image-load callback in the
     * life of this fragment instance is skipped.
     */
    private var isFirstLoad = true

    override fun loadImage(imageUri: Uri) {
        // Each call builds a new viewer and replaces the stored one; the earlier viewer is not
        // dismissed here.
        viewer = buildViewer(imageUri)
        viewer.show(shouldUseTransition())
    }

    private fun buildViewer(imageUri: Uri): StfalconImageViewer<Uri> {
        // The list holds a single item, so the viewer has one page, and loadUriIntoImageView loads
        // that page's image.
        return StfalconImageViewer.Builder(requireContext(), listOf(imageUri), ::loadUriIntoImageView)
            .withHiddenStatusBar(isCloseButtonVisible())
            .withDismissListener(this::onViewerDismissed)
            .withOverlayView(createOverlayView())
            .apply {
                // The transition is added only when the presenter asks to animate; the default
                // getTransitionView returns null.
                if (shouldUseTransition()) {
                    withTransitionFrom(getTransitionView())
                }
            }
            .build()
    }

    private fun createOverlayView(): View? {
        // The toolbar and info container are looked up as nullable, so an overlay layout that
        // lacks either id still works.
        val overlayView = layoutInflater.inflate(getOverlayLayoutId(), null)
        val toolbar: Toolbar? = overlayView?.findViewById(getToolbarId())
        val infoContainer: ViewGroup? = overlayView?.findViewById(getInfoContainerId())

        setupToolbar(toolbar)
        onInfoContainerCreated(infoContainer)

        return overlayView
    }

    @JvmName("setupOverlayToolbar")
    protected fun setupToolbar(toolbar: Toolbar?) {
        if (toolbar == null) {
            return
        }

        // The menu is inflated before tinting so that its item icons exist when tintToolbarIcons
        // runs.
        toolbar.inflateMenu(R.menu.teamwork_projects_activity_image_viewer)

        tintToolbarIcons(toolbar)

        toolbar.setNavigationOnClickListener {
            onNavigationClicked()
        }

        toolbar.setOnMenuItemClickListener { menuItem ->
            onMenuItemSelected(menuItem)
        }
    }

    /**
     * Tints all of the icons/images contained in the [Toolbar].
     *
     * @param toolbar The [Toolbar] view whose icons are to be modified.
     */
    private fun tintToolbarIcons(toolbar: Toolbar) {
        val theme = requireContext().theme
        val themeColor = ThemeUtils.resolveAttrValue(theme, R.attr.ui_theme_color_on_primary)
        val filter = PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP)

        toolbar.overflowIcon?.colorFilter = filter
        toolbar.navigationIcon?.colorFilter = filter
        // Each menu icon is mutated before tinting so the tint does not change other users of the
        // same drawable.
        toolbar.menu.items.forEach { item ->
            item.icon?.mutate()?.setTint(themeColor)
        }
    }

    /**
     * Loads the given `imageUri` into the viewer's [ImageView]. The first call is skipped.
     *
     * @param imageView Non-null [ImageView] to be modified.
     * @param imageUri Non-null [Uri] referencing the resource to be loaded into the `imageView`.
     */
    private fun loadUriIntoImageView(imageView: ImageView, imageUri: Uri) {
        // The first callback returns before setupImageView runs, so currentImageView is not set on
        // that call.
        if (isFirstLoad) {
            isFirstLoad = false
            return
        }

        setupImageView(imageView)
        loadImageIntoView(imageView, imageUri)
    }

    private fun setupImageView(currentImageView: ImageView) {
        this.currentImageView = currentImageView

        // The image view starts with the transition view's bitmap, which it shows until
        // loadImageIntoView replaces it.
        getTransitionView()?.let { view ->
            currentImageView.copyBitmapFrom(view)
        }

        // Tapping the image asks the presenter to refresh.
        currentImageView.setOnClickListener {
            presenter.refresh()
        }
    }

    private fun shouldUseTransition() = presenter.shouldAnimate()
    private fun isCloseButtonVisible() = !presenter.shouldShowStatusBar()

    protected fun onImageLoadFailed() {
        presenter.showLoadError()
    }

    /**
     * Called when the viewer has been dismissed.
     */
    protected open fun onViewerDismissed() = dismissFromStack()

    /**
     * Called when one of the toolbar's menu items is selected.
     *
     * @param menuItem Non-null [MenuItem] instance that was clicked.
     * @return Always true, marking the selection as handled.
     */
    protected open fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Ids that match no branch are still reported as handled, because the method returns true
        // afterwards.
        when (menuItem.itemId) {
            R.id.copy_to_clipboard -> presenter.shareUri()
            R.id.options -> presenter.openInExternalApp()
            R.id.share -> presenter.downloadImage()
        }

        return true
    }

    /**
     * Called when the primary navigation UI element has been clicked.
     */
    protected open fun onNavigationClicked() {
        // Closing the viewer is expected to reach onViewerDismissed through the dismiss listener
        // registered in buildViewer.
        viewer.close()
    }

    /**
     * Applies the given [ImageViewerArguments] to the internal [SyncView].
     *
     * @param arguments Non-null [ImageViewerArguments] whose [ImageViewerArguments.imageUri],
     * [ImageViewerArguments.fileName], [ImageViewerArguments.animate] and [ImageViewerArguments.showStatusBar]
     * are to be applied.
     */
    protected fun applyArguments(arguments: ImageViewerArguments) {
        // Passes the image first, then the animate and status-bar flags, to the presenter, which
        // later reads them through shouldAnimate and shouldShowStatusBar.
        presenter.setImage(arguments.imageUri, arguments.fileName)
        presenter.setAnimate(arguments.animate)
        presenter.setShowStatusBar(arguments.showStatusBar)
    }

    // region Base Fragment Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that the presenter exists before bindView and
        // initPresenters use it.
        initDependencies()
        super.onCreate(savedInstanceState)
        // Registers this fragment as the ImageLoader view of the presenter; the saved state then
        // goes to initPresenters.
        bindView(this, ImageLoader::class.java, presenter)
        initPresenters(savedInstanceState)
    }

    @Suppress("ConvertLambdaToReference")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.projects_fragment_image_viewer, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dismisses the viewer so it does not outlive this view. The stored viewer is reset, and
        // the image view reference is dropped.
        viewer.dismiss()
        viewerStore.reset()
        currentImageView = null
    }

    // endregion Base Fragment Overrides

    // region ImageLoader Overrides

    override fun openInExternalApp(imageUri: Uri) {
        val context = requireContext()
        val callToAction = getString(R.string.general_open_with)

        IntentUtils.openUriInExternalApp(context, callToAction, imageUri)
    }

    override fun shareUri(imageUri: Uri) {
        val intent = Intent()

        intent.apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, imageUri.toString())
            type = "text/*"
        }

        // The chooser is shown with a null title.
        startActivity(Intent.createChooser(intent, null))
    }

    override fun onRefresh() {
        makeToast(R.string.projects_label_try_again_later, true)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    override fun setPlaceholderRes(@DrawableRes placeholderRes: Int) {
        // The failure toast is shown every time. The placeholder is applied only if a load has
        // already set currentImageView.
        makeToast(R.string.projects_error_failed_to_load_resource, true)

        currentImageView?.scaleType = ImageView.ScaleType.CENTER
        currentImageView?.setImageResource(placeholderRes)
    }

    // endregion ImageLoader Overrides

    private fun dismissFromStack() {
        // Nothing happens if this fragment's state is saved or it is not attached.
        if (!isStateSaved() && isAdded()) {
            val fragmentManager = parentFragmentManager
            // If the parent manager has already saved its state, the removal is reported instead
            // of committed. The back stack pop below still runs.
            if (fragmentManager.isStateSaved) {
                FragmentCommitReporter.reportCommitAfterStateSaved()
            } else {
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(this)
                transaction.commit()
            }

            // POP_BACK_STACK_INCLUSIVE pops the entry with this name, the same tag the launcher
            // pushes, along with every entry above it.
            parentFragmentManager.popBackStack("BACKSTACK_TAG_IMAGE_VIEWER", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
