/*
 * Binds the avatar profile header. Clicks on the whole header and on the avatar go to the two
 * callbacks wired in init. bindAccount fills the avatar, title and subtitle from a PersonItem, or
 * clears them when given null. setExpanded turns the chevron and sets a matching content
 * description.
 */
package com.zalvalin.projects.core.accounts.drawer

import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.binding.AvatarProfileBinding
import com.zalvalin.projects.core.list.item.PersonItem

class AccountHeaderView(
    private val binding: AvatarProfileBinding,
    onClick: () -> Unit,
    onAvatarClick: () -> Unit
) {

    private val headerView = binding.root
    private val context = headerView.context
    private val avatar = binding.avatar
    private val chevron = binding.chevron

    init {
        headerView.setOnClickListener { onClick() }
        avatar.setOnClickListener { onAvatarClick() }
    }

    /**
     * Updates the headline and avatar to reflect the currently selected account.
     */
    fun bindAccount(account: PersonItem?) {
        if (account != null) {
            // The avatar gets the email plus the tint. With no account it is cleared by passing
            // null, and the title and subtitle below become null too.
            avatar.setSmallImageURI(account.usernameEmail, account.avatarTint)
        } else {
            avatar.setSmallImageURI(null)
        }
        binding.title.text = account?.title
        binding.subtitle.text = account?.username
    }

    fun clearClickListener() {
        // Only the header listener is removed. The avatar listener set in init stays in place.
        headerView.setOnClickListener(null)
    }

    /**
     * Rotates the chevron indicator to reflect whether account choices are visible.
     */
    fun setExpanded(expanded: Boolean, animated: Boolean = true) {
        // The description is set right away, so the accessibility text is already correct while
        // the rotation may still be animating.
        updateChevronDescription(expanded)
        animateChevron(expanded, animated)
    }

    private fun animateChevron(expanded: Boolean, animated: Boolean) {
        // Expanded means 0 degrees and collapsed 180, so the chevron flips half a turn between the
        // two states.
        val rotation = if (expanded) 0.0f else 180.0f
        // With animated false the rotation jumps at once; for example, setExpanded(false, false)
        // sets 180 immediately. Otherwise the view animates from its current angle to the target.
        if (!animated) {
            chevron.rotation = rotation
            return
        }
        chevron.animate()
            .rotation(rotation)
            .start()
    }

    private fun updateChevronDescription(expanded: Boolean) {
        val descriptionRes = if (expanded) {
            R.string.accounts_expanded
        } else {
            R.string.accounts_collapsed
        }
        chevron.contentDescription = context.getString(descriptionRes)
    }
}
