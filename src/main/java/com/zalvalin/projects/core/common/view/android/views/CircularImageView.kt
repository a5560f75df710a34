/*
 * Displays images cropped to a circle, with an optional border read from XML attributes. The
 * rounding params are built once at construction. Every image-URI setter first picks a rounding
 * approach and then delegates to ProjectsImageView. GIF URIs are clipped by a shaped background
 * and outline clipping, and all other URIs get the circular rounding params on the Fresco
 * hierarchy.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import app.fresco.controller.PlaceholderResources
import app.db.ImageUris
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.zalvalin.projects.core.R

class CircularImageView(context: Context, attrs: AttributeSet) : ProjectsImageView(context, attrs) {

    private val roundingParams: RoundingParams
    @ColorRes private val borderColorResId: Int
    private val borderEnabled: Boolean

    init {
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CircularImageView,
            0,
            0
        )
        // Falls back to R.color.border when the layout gives no borderColor.
        borderColorResId = styledAttributes.getResourceId(
            R.styleable.CircularImageView_borderColor,
            R.color.border
        )
        // The border is drawn unless the layout sets borderEnabled to false.
        borderEnabled = styledAttributes.getBoolean(R.styleable.CircularImageView_borderEnabled, true)
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        // Must run after both border fields are assigned, because createRoundingParams reads them.
        roundingParams = createRoundingParams()
        // Recycles the typed array only after every attribute has been read from it.
        styledAttributes.recycle()
    }

    private fun createRoundingParams(): RoundingParams {
        val roundingParams = RoundingParams()
        roundingParams.setRoundAsCircle(true)
        if (borderEnabled) {
            val res = resources
            // The border width comes from R.dimen.borderWidth, and the color is resolved against
            // the current theme.
            roundingParams.setBorder(
                ResourcesCompat.getColor(res, borderColorResId, context.theme),
                res.getDimension(R.dimen.borderWidth)
            )
        }

        return roundingParams
    }

    /**
     * The rounding approach is applied before super loads the image, so the load uses it.
     */
    override fun setImageURI(uriString: String?) {
        setFrescoRoundingStrategy(uriString)
        super.setImageURI(uriString)
    }

    override fun setSmallImageURI(uriString: String?) {
        setFrescoRoundingStrategy(uriString)
        super.setSmallImageURI(uriString)
    }

    override fun setSmallImageURI(uriString: String?, @DrawableRes placeholderId: Int) {
        setFrescoRoundingStrategy(uriString)
        super.setSmallImageURI(uriString, placeholderId)
    }

    private fun setFrescoRoundingStrategy(imageUri: String?) {
        // GIFs are clipped by a shaped background instead of the rounding params.
        setRoundingStrategyCompat(imageUri)
    }

    private fun setRoundingStrategyCompat(imageUri: String?) {
        // For a GIF, the placeholder background's outline plus clipToOutline shapes the view, and
        // roundingParams is not applied on this path.
        if (ImageUris.isGif(imageUri)) {
            setBackgroundResource(PlaceholderResources.placeholderResId)
            clipToOutline = true
        } else {
            hierarchy.setRoundingParams(roundingParams)
        }
    }
}
