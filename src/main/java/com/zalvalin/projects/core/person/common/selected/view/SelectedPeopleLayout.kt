/*
 * Shows up to three selected people as avatars with matching frames, plus a counter text for extra
 * people. The constructor inflates the layout into this view and looks up the counter, the three
 * avatars and the three frames once. Each showProfile call first resets every slot and hides the
 * counter, then fills slots in order from the model's names.
 */
package com.zalvalin.projects.core.person.common.selected.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.view.android.views.CircularImageView
import com.zalvalin.projects.core.people.profile.navigation.Navigator
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel

class SelectedPeopleLayout : ConstraintLayout, Navigator {

    /**
     * Index i here pairs with index i in extraViewIds, because showProfile makes visible the frame
     * at the same index as each filled avatar.
     */
    private val avatarIds = intArrayOf(
        ResourceIdConstants.avatarImage1,
        ResourceIdConstants.avatarImage2,
        ResourceIdConstants.avatarImage3)

    private val extraViewIds = intArrayOf(
        ResourceIdConstants.avatarFrame1,
        ResourceIdConstants.avatarFrame2,
        ResourceIdConstants.avatarFrame3)

    private val imageSize = ResourceIds.avatarSmallSize
    private val counterText: TextView
    private val avatars: List<CircularImageView>
    private val extraViews: List<View>

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, ResourceIds2.selectedPeople, this)
        counterText = findViewById(ResourceIdConstants.extraPeopleCounterText)
        avatars = avatarIds.map { id -> findViewById<CircularImageView>(id) }
        extraViews = extraViewIds.map { id -> findViewById<View>(id) }
    }

    private fun getExtraPeopleText(extraPeopleCount: Int): CharSequence {
        return context.getString(StringIds.extraPeopleText, extraPeopleCount.toString())
    }

    private fun resetViews() {
        avatars.forEach { it.setImageURI("") }
        extraViews.forEach { it.visibility = View.GONE }
        updateCounter(0)
    }

    private fun updateCounter(count: Int) {
        if (count > 0) {
            counterText.text = getExtraPeopleText(count)
            counterText.visibility = View.VISIBLE
        } else {
            counterText.text = ""
            counterText.visibility = View.GONE
        }
    }

    override fun showProfile(uiModel: SelectedPeopleModel) {
        resetViews()
        // zip stops at the shorter list, so names past the third are not drawn; with two names,
        // avatars 1 and 2 get images and avatar 3 stays as resetViews left it.
        uiModel.names.zip(avatars) { name, avatar -> avatar.setSmallImageURI(name, imageSize) }
        // Only the slots that have a person get their frame shown.
        uiModel.names.zip(extraViews) { _, view -> view.visibility = View.VISIBLE }
        // The counter shows missingCount as given, not the number of names beyond three; a count
        // of zero or below hides the counter.
        updateCounter(uiModel.missingCount)
    }
}
