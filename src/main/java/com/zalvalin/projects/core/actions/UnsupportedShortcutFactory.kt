/*
 * An ActionMapper whose mapAction throws UnsupportedOperationException for every shortcut type.
 */
package com.zalvalin.projects.core.actions

import app.shortcut.ShortcutType

class UnsupportedShortcutFactory : ActionMapper {

    override fun mapAction(type: ShortcutType): ShortcutSpec {
        throw UnsupportedOperationException("This operation isn't supported on API < 25")
    }

}
