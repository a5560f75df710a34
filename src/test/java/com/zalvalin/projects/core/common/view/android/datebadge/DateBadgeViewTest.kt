/*
 * Checks with Robolectric that DateBadgeView fills its month and day text views from a DateBadge
 * and moves its own margins. A DateBadge that carries a Badge pulls the view's top and end margins
 * in by the badge_margin dimension. A later DateBadge without a badge puts back the margins the
 * parent gave it. The view is added to a FrameLayout first so that it has MarginLayoutParams to
 * change.
 */
package com.zalvalin.projects.core.common.view.android.datebadge

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.badge.Badge
import com.zalvalin.projects.core.common.view.android.datebadge.model.DateBadge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateBadgeViewTest {

    @Test
    fun aBadgeTakesItsMarginFromTheTileAndGivesItBackWhenRemoved() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val view = DateBadgeView(activity, null)
        // The parent's margins of 20 and 30 are the baseline. For example, with a badge_margin of
        // 8 px the badged view sits at top 12 and end 22.
        parent.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = 20; marginEnd = 30 })
        // The margin is read from resources rather than hard-coded, so the expected values follow
        // the dimen and the screen density.
        val margin = activity.resources.getDimensionPixelSize(R.dimen.badge_margin)

        view.setData(DateBadge(14, "MAR", android.R.color.holo_red_dark, Badge(ColorDrawable(Color.RED))))

        assertEquals("MAR", view.findViewById<TextView>(R.id.month_view).text.toString())
        assertEquals("14", view.findViewById<TextView>(R.id.day_view).text.toString())
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(20 - margin, params.topMargin)
        assertEquals(30 - margin, params.marginEnd)

        // A second setData with a null badge has to restore 20 and 30 rather than subtract the
        // margin again.
        view.setData(DateBadge(15, "MAR", android.R.color.holo_red_dark, null))

        assertEquals(20, (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertEquals(30, (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd)
    }
}
