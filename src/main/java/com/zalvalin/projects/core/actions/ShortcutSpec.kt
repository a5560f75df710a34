/*
 * Describes one launcher shortcut and builds it into a ShortcutInfo. build first validates and
 * resolves the icon and labels, then sets the rank if one was given. It then attaches intents in
 * priority order: an explicit intents list, else one intent per activity class, else a single
 * ACTION_VIEW intent whose Uri comes from UrlService for path. Each of these routes tags its
 * intent with the shortcut id under "extra_shortcut_name".
 */
package com.zalvalin.projects.core.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.net.Uri
import app.url.UrlService
import com.zalvalin.projects.core.util.intent.addNewClearTaskFlags
import timber.log.Timber

/**
 * Icon, short label and long label each come either as a direct value or as a resource id, where 0
 * means no resource. A rank of Integer.MAX_VALUE means the rank is left unset.
 */
class ShortcutSpec constructor(private val id: String,
                               private val icon: Bitmap? = null,
                               private val shortLabel: CharSequence? = null,
                               private val longLabel: CharSequence? = null,
                               private val iconRes: Int = 0,
                               private val shortLabelRes: Int = 0,
                               private val longLabelRes: Int = 0,
                               private val rank: Int = Integer.MAX_VALUE,
                               private val intents: List<Intent>? = null,
                               private val activities: List<Class<out Activity>>? = null,
                               private val path: String? = null) {

    /**
     * Any exception from buildUrl is logged and swallowed, so a failing or null path gives a null
     * Uri instead of breaking build.
     */
    private fun resolveUri(urlInteractor: UrlService, path: String?): Uri? {
        return if (path != null) {
            try {
                urlInteractor.buildUrl(path)
            } catch (ex: Exception) {
                Timber.e(ex, "Unexpected error occurred when generating a shortcut Uri " +
                        "for '$path'")
                null
            }
        } else null
    }

    private fun createIntent(context: Context, urlInteractor: UrlService): Intent {
        val uri = resolveUri(urlInteractor, path)
        // The intent is limited to this app's package, and with a null Uri it carries no data.
        return Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage(context.packageName)
            addNewClearTaskFlags()
            applyShortcutName(this)
        }
    }

    private fun createActivityIntents(context: Context,
                                      activities: List<Class<out Activity>>): Array<Intent> {
        val intents = activities.mapIndexed { index, activity ->
            Intent(Intent.ACTION_VIEW, null, context, activity).apply {
                // Only the first intent of the activity stack gets the shortcut name extra and the
                // task flags.
                if (index == 0) {
                    applyShortcutName(this)
                    addNewClearTaskFlags()
                }
            }
        }
        return intents.toTypedArray()
    }

    private fun resolveShortLabel(context: Context): CharSequence {
        val label = shortLabel
        // Exactly one source is required: both set gives true xor true, neither set gives false
        // xor false, and both cases throw.
        if (!((label != null) xor (shortLabelRes != 0))) {
            throw IllegalArgumentException("You should specify either `shortLabel` or"
                    + " `shortLabelRes`")
        }
        return label ?: context.getString(shortLabelRes)
    }

    private fun resolveLongLabel(context: Context): CharSequence? {
        val label = longLabel
        // Unlike the short label, the long label is optional: only having both sources set is
        // rejected, and having neither returns null.
        if (label != null && longLabelRes != 0) {
            throw IllegalArgumentException("You should specify either `longLabel` or `longLabelRes`")
        }
        return label ?: if (longLabelRes != 0) context.getString(longLabelRes) else null
    }

    private fun createIcon(context: Context): Icon {
        // The same exactly-one rule as the short label, applied to icon and iconRes.
        if (!((icon != null) xor (iconRes != 0))) {
            throw IllegalArgumentException("You should specify either `icon` or `iconRes`")
        }
        return if (icon != null) {
            Icon.createWithBitmap(icon)
        } else {
            Icon.createWithResource(context, iconRes)
        }
    }

    private fun applyShortcutName(intent: Intent) {
        intent.putExtra("extra_shortcut_name", id)
    }

    fun build(context: Context, urlInteractor: UrlService): ShortcutInfo {
        // The icon and short label are resolved first, so their validation errors are thrown
        // before any long label, rank or intent work.
        val builder = ShortcutInfo.Builder(context, id)
                .setIcon(createIcon(context))
                .setShortLabel(resolveShortLabel(context))

        applyLongLabel(builder, context)
        applyRank(builder)
        applyIntents(builder, context, urlInteractor)

        return builder.build()
    }

    private fun applyLongLabel(builder: ShortcutInfo.Builder, context: Context) {
        val longLabel = resolveLongLabel(context)
        if (longLabel != null) builder.setLongLabel(longLabel)
    }

    private fun applyRank(builder: ShortcutInfo.Builder) {
        when {
            // Zero passes this check; only negative ranks are rejected.
            rank < 0 -> throw IllegalArgumentException("rank should be a positive number")
            // The default Integer.MAX_VALUE skips setRank, so the rank is left unset.
            rank != Integer.MAX_VALUE -> builder.setRank(rank)
        }
    }

    private fun applyIntents(builder: ShortcutInfo.Builder, context: Context,
                             urlInteractor: UrlService) {
        when {
            intents != null -> {
                // The caller's Intent objects are changed in place to carry the shortcut name
                // before being handed to the builder.
                intents.forEach { applyShortcutName(it) }
                builder.setIntents(intents.toTypedArray())
            }
            activities != null -> builder.setIntents(createActivityIntents(context, activities))
            else -> builder.setIntent(createIntent(context, urlInteractor))
        }
    }

}
