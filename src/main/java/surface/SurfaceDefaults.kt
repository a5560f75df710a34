package surface

import android.view.View
import com.google.android.material.elevation.SurfaceColors

/**
 * The surfaces the app's views are drawn on.
 */
object SurfaceDefaults {
    fun commentInputSurface(): SurfaceColors = SurfaceColors.SURFACE_2
}

fun View.setSurfaceBackground(surface: SurfaceColors) = setBackgroundColor(surface.getColor(context))
