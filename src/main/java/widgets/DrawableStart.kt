package widgets

import android.graphics.drawable.Drawable
import android.widget.TextView

/** The drawable shown before a text view's text; the other compound drawables stay. */
var TextView.drawableStart: Drawable?
    get() = compoundDrawablesRelative[0]
    set(value) {
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(value, drawables[1], drawables[2], drawables[3])
    }
