/*
 * A Material toolbar that draws its own title, subtitle and round image from an inflated layout,
 * and serves as the view half of a presenter pair. Construction injects dependencies, inflates the
 * layout, sets the end padding and binds the presenter; child views are then looked up lazily by
 * id. setPrimaryIconType switches between three layouts: back arrow only, clickable avatar with an
 * account popup, or a project icon whose taps open a project feature. Loading, error, selection
 * and navigation calls are forwarded to navigationListener; the ones using !! throw if it is
 * unset, while the error calls are silently dropped.
 */
package com.zalvalin.projects.core.common.view.toolbar

import analytics.ScreenNameHolder
import callbacks.Action
import clockin.ClockInHiddenState
import clockin.ClockInState
import clockin.ClockedInState
import clockin.ClockedOutState
import errors.ErrorMessageView
import features.Feature
import mvp.bindPresenter
import navigation.NavigationListener
import navigation.TeamworkToolbarPresenter
import navigation.TeamworkToolbarView
import resources.ColorAttrRes
import resources.DimenRes
import resources.DrawableRes
import resources.IdRes
import resources.LayoutRes
import resources.MenuRes
import resources.StringRes
import theming.AttrRes
import app.ui.util.visible
import com.zalvalin.projects.core.util.getColorFromAttr
import widgets.drawableStart
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import com.google.android.material.appbar.MaterialToolbar
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.view.person.ProjectsAvatarView
import javax.inject.Inject

class TeamworkToolbar(context: Context, attrs: AttributeSet?) :
    MaterialToolbar(context, attrs, AttrRes.toolbarStyle), TeamworkToolbarView {

    companion object {
        /**
         * Request code sent with both project-mode taps, the icon and the title container.
         */
        private const val PROJECT_FEATURE_REQUEST_CODE = 73455
    }

    @Inject
    lateinit var teamworkToolbarPresenter: TeamworkToolbarPresenter

    @Inject
    lateinit var screenNameHolder: ScreenNameHolder

    var navigationListener: NavigationListener? = null

    /**
     * Lazy lookups only find views after the layout is inflated in init, and each result is cached
     * from its first access.
     */
    private val toolbarViewContainer by lazy { findViewById<View>(IdRes.toolbarViewContainer) }

    private val toolbarTextContainer by lazy { findViewById<View>(IdRes.toolbarTextContainer) }

    private val toolbarTitleView by lazy { findViewById<TextView>(IdRes.toolbarTitle) }
    private val toolbarSubtitleView by lazy { findViewById<TextView>(IdRes.toolbarSubtitle) }
    private val roundImage by lazy { findViewById<ProjectsAvatarView>(IdRes.roundImage) }

    /**
     * Anchored to the round image; item taps go to the presenter by item id, and dismissing clears
     * loading, so isLoading is true only while the popup is open.
     */
    private val accountOptionsMenu: PopupMenu by lazy {
        PopupMenu(context, roundImage).apply {
            inflate(MenuRes.accountOptions)
            setOnMenuItemClickListener { item -> teamworkToolbarPresenter.onAccountMenuItemSelected(item.itemId) }
            setOnDismissListener { loading = false }
        }
    }

    /**
     * Reading this forces creation of the account popup, because the clock-in item lives in that
     * popup's menu.
     */
    private val clockInMenuOption by lazy { accountOptionsMenu.menu.findItem(IdRes.clockInOption) }

    private val backArrowDrawable by lazy {
        // Tinted back arrow used as the navigation icon.
        ResourcesCompat.getDrawable(resources, DrawableRes.backArrow, context.theme)!!.also {
            // Uses the navigation tint attribute instead of the default iconTint used by
            // tintDrawable.
            tintDrawable(it, colorAttr = ColorAttrRes.navigationIconTint)
        }
    }

    var avatarUrl: String? = null
        set(value) {
            // The image is updated only in Avatar mode, but the value is always stored, so a later
            // switch to Avatar mode picks it up through showAvatarMode.
            if (primaryIconType == PrimaryIconType.Avatar) {
                roundImage.setAvatarUri(value)
            }
            field = value
        }

    private val textMarginAvatar: Int by lazy {
        resources.getDimensionPixelOffset(DimenRes.textMarginAvatar)
    }

    private var primaryIconType: PrimaryIconType = PrimaryIconType.None

    private var loading = false

    init {
        // Injection must come before inflate, because adding the layout's children runs
        // onViewAdded, which calls the presenter.
        ProjectsApplication.appComponent().inject(this)
        inflate(context, LayoutRes.teamworkToolbar, this)
        // The presenter gets the class simple name, while getScreenName reports the holder's name
        // instead.
        teamworkToolbarPresenter.setScreenName(TeamworkToolbar::class.simpleName)

        val horizontalPadding = resources.getDimensionPixelSize(DimenRes.toolbarPaddingEnd)
        // Only the right padding is replaced; the other three sides keep their current values.
        setPadding(paddingLeft, paddingTop, horizontalPadding, paddingBottom)
        bindPresenter(this, teamworkToolbarPresenter)
    }

    /**
     * Avatar mode drops the back arrow entirely, and tapping the image goes to the presenter
     * rather than to navigation.
     */
    private fun showAvatarMode() {
        navigationIcon = null
        setTextContainerStartMargin(textMarginAvatar)

        roundImage.visible = true
        roundImage.setAvatarUri(avatarUrl)
        roundImage.setPlaceholderImage(0)
        roundImage.setOnClickListener { teamworkToolbarPresenter.onAvatarTapped() }
        roundImage.contentDescription = roundImage.context.getString(StringRes.accountAvatarDescription)

        toolbarTitleView.drawableStart = null
        // Removes any title-container click listener left over from project mode.
        toolbarTextContainer.setOnClickListener(null)
    }

    private fun showNoneMode() {
        navigationIcon = backArrowDrawable
        roundImage.visible = false
        // The image is hidden here, so the text needs no extra start margin.
        setTextContainerStartMargin(0)

        toolbarTitleView.drawableStart = null
        toolbarTextContainer.setOnClickListener(null)
    }

    /**
     * Project mode keeps the back arrow and makes two targets, the image and the title container,
     * open the same feature with the same request code.
     */
    private fun showProjectMode(projectIcon: PrimaryIconType.Project) {
        navigationIcon = backArrowDrawable
        setTextContainerStartMargin(textMarginAvatar)

        roundImage.visible = true
        roundImage.setAvatarUri(null)
        roundImage.setPlaceholderImage(projectIcon.feature.placeholderImage)
        roundImage.setOnClickListener {
            openProjectFeature(
                PROJECT_FEATURE_REQUEST_CODE,
                projectIcon.projectId,
                projectIcon.feature
            )
        }
        roundImage.contentDescription = roundImage.context.getString(StringRes.projectIconDescription)

        // This title icon is later tinted by setTitleTextColor along with the text.
        toolbarTitleView.drawableStart = ContextCompat.getDrawable(context, DrawableRes.projectTitleIcon)

        toolbarTextContainer.setOnClickListener {
            openProjectFeature(
                PROJECT_FEATURE_REQUEST_CODE,
                projectIcon.projectId,
                projectIcon.feature
            )
        }
    }

    /**
     * Only the left margin changes; reassigning layoutParams makes the view request a new layout
     * with the new value.
     */
    private fun setTextContainerStartMargin(startMargin: Int) {
        val params = toolbarTextContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(startMargin, params.topMargin, params.rightMargin, params.bottomMargin)
        toolbarTextContainer.layoutParams = params
    }

    private fun tintDrawable(
        drawable: Drawable?,
        theme: Resources.Theme = context.theme,
        colorAttr: Int = ColorAttrRes.iconTint
    ) {
        // Null drawables are skipped, so menu items without icons are harmless.
        if (drawable != null) {
            DrawableCompat.setTint(drawable, theme.getColorFromAttr(colorAttr))
        }
    }

    /**
     * Applies a consistent tint to the icons of all toolbar menu items.
     */
    fun tintMenuIcons() {
        // Each icon is mutated before tinting so the tint does not change the drawable state it
        // shares with other users of that resource.
        repeat(menu.size()) { index ->
            val menuDrawable = menu.getItem(index).icon
            val theme = context.theme
            tintDrawable(menuDrawable?.mutate(), theme)
        }
    }

    // region: View
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Tints the menu items present when XML inflation finishes; items added later stay
        // untinted unless tintMenuIcons is called again.
        tintMenuIcons()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // The container is only ever hidden here; nothing in this class shows it again.
        if (teamworkToolbarPresenter.shouldHideViewContainer(child)) {
            toolbarViewContainer.visibility = View.GONE
        }
    }
    // endregion

    // region: NavigationListener
    override fun showLoading() {
        // Throws if navigationListener has not been set; the error methods below use a safe call
        // instead.
        navigationListener!!.showLoading()
    }

    override fun hideLoading() {
        navigationListener!!.hideLoading()
    }

    override fun showError(errorMessageId: Int, actionStringId: Int) {
        navigationListener?.showError(errorMessageId, actionStringId)
    }

    override fun showErrorWithAction(
        errorMessageId: Int,
        actionStringId: Int,
        actionListener: Action
    ) {
        navigationListener?.showErrorWithAction(
            errorMessageId,
            actionStringId,
            actionListener
        )
    }

    override fun showErrorType(
        errorType: ErrorMessageView.ErrorType,
        errorMessageId: Int
    ) {
        navigationListener?.showErrorType(
            errorType,
            errorMessageId
        )
    }

    override fun showErrorMessageWithAction(
        errorMessage: String,
        actionStringId: Int,
        actionListener: Action
    ) {
        navigationListener?.showErrorMessageWithAction(
            errorMessage,
            actionStringId,
            actionListener
        )
    }

    override fun onPersonSelected(personId: Long) {
        navigationListener!!.onPersonSelected(personId)
    }

    override fun onRequestResult(requestCode: Int) {
        navigationListener!!.onRequestResult(requestCode)
    }

    override fun openProjectFeature(
        requestCode: Int,
        projectId: Long,
        currentFeature: Feature
    ) {
        navigationListener!!.openProjectFeature(requestCode, projectId, currentFeature)
    }
    // endregion

    // region: TeamworkToolbarView
    override fun setNavigationIcon(icon: Drawable?) {
        super.setNavigationIcon(icon)
        // Every icon, including null, gets the same navigate-up content description.
        setNavigationContentDescription(StringRes.navigateUpDescription)
    }

    override fun setClockInState(clockInState: ClockInState) {
        // Hidden state hides the clock-in item, and both clocked states show it with the title the
        // state derives from resources.
        when (clockInState) {
            is ClockInHiddenState -> {
                clockInMenuOption.isVisible = false
            }

            is ClockedInState,
            is ClockedOutState -> {
                clockInMenuOption.isVisible = true
                clockInMenuOption.title = clockInState.title(resources)
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        // Text goes to the custom title view, so the base toolbar's own title is not used.
        toolbarTitleView.text = title
    }

    override fun setSubtitle(subtitle: CharSequence?) {
        toolbarSubtitleView.text = subtitle
        // Hides the subtitle for null, empty or whitespace-only text; for example "  " sets the
        // text but leaves the view gone.
        toolbarSubtitleView.isGone = subtitle == null || subtitle.isBlank()
    }

    override fun setSubtitleTextColor(@ColorInt color: Int) {
        toolbarSubtitleView.setTextColor(color)
    }

    override fun setTitleTextColor(@ColorInt color: Int) {
        toolbarTitleView.setTextColor(color)
        // Also tints the title's compound drawables, such as the project title icon, skipping
        // empty slots.
        toolbarTitleView.compoundDrawables.forEach { it?.setTint(color) }
    }

    override fun isLoading(): Boolean = loading

    override fun setUserAvatarUrl(avatarUrl: String?) {
        this.avatarUrl = avatarUrl
    }

    override fun showAccountMenu() {
        // Set before showing; the popup's dismiss listener clears it.
        loading = true
        accountOptionsMenu.show()
    }

    override fun getScreenName(): String {
        return screenNameHolder.screenName
    }
    // endregion

    /**
     * Sets what is shown as the primary icon and updates the layout accordingly.
     */
    fun setPrimaryIconType(iconType: PrimaryIconType) {
        // Stored before switching modes so that the avatarUrl setter sees the current mode.
        primaryIconType = iconType

        when (iconType) {
            PrimaryIconType.None -> showNoneMode()
            PrimaryIconType.Avatar -> showAvatarMode()
            is PrimaryIconType.Project -> showProjectMode(iconType)
        }
    }

    /** The navigation icon a Compose screen asks its toolbar for. */
    enum class NavigationIcon { Menu }

    /**
     * Determines what is displayed on the toolbar.
     */
    sealed interface PrimaryIconType {
        /**
         * Shows the back arrow. The avatar is hidden.
         */
        data object None : PrimaryIconType

        /**
         * Displays the user's avatar, which is clickable. The back arrow is not displayed.
         */
        data object Avatar : PrimaryIconType

        /**
         * Display a back arrow. Tapping on the project icon or the title container navigates
         * to the specified [Feature].
         */
        data class Project(val projectId: Long, val feature: Feature) : PrimaryIconType
    }
}
