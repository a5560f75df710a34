package app.api.query

import app.util.ColorUtils

/**
 * A collection of utilities for parsing and encoding query string values.
 */
class QueryParams {
    /**
     * The codec for query string values.
     */
    companion object codec {

        /**
         * Parses IDs from a comma-separated string.
         *
         * @param ids A string containing comma-separated IDs.
         * @param hexIds `true` to map IDs that aren't numbers to `null`, `false` to throw on them.
         */
        fun parseIds(ids: String?, hexIds: Boolean = false): List<Long?> {
            // A null or empty string gives an empty list. Items are not trimmed, so "1, 2" or
            // "1,,2" has items that are not numbers. With hexIds, "12,ab" gives [12, null].
            return ids?.takeIf(String::isNotEmpty)
                ?.split(',')
                .mapToLongs(ParseIdFunction(hexIds))
        }

        /**
         * Sanitizes a color string and makes sure it starts with `#`.
         */
        fun toAnchor(colorString: String?): String? {
            // Blank input returns null without sanitizing.
            if (colorString.isNullOrBlank()) {
                return null
            }
            val sanitizeColor = ColorUtils.sanitizeColor(colorString)
            // The prefix is added only when missing, so a sanitized color never gets a second
            // leading '#'.
            return if (sanitizeColor.startsWith("#")) {
                sanitizeColor
            } else {
                "#" + ColorUtils.sanitizeColor(colorString)
            }
        }

        /**
         * Returns `null` if the given string is `null` or blank.
         */
        fun nullIfBlank(value: String?): String? {
            return if (value.isNullOrBlank()) {
                null
            } else {
                value
            }
        }

        fun <T> mapIds(items: List<T>?, function: (T) -> Long?): List<Long?> = items.mapToLongs(function)

        fun <T> List<T>?.mapToLongs(function: (T) -> Long?): List<Long?> {
            // A null list gives an empty result, and nulls from the function are kept, so the
            // output size matches the input size.
            return this?.asSequence()?.map(function)?.toList().orEmpty()
        }

        private class ParseIdFunction(private val hexIds: Boolean) : (String) -> Long? {
            override fun invoke(item: String): Long? {
                // With hexIds, an item that is not a number becomes null; otherwise toLong throws
                // NumberFormatException.
                return if (hexIds) {
                    item.toLongOrNull()
                } else {
                    item.toLong()
                }
            }
        }
    }
}
