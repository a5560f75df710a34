/*
 * Pairs each product constant with a lowercase string held in `value`.
 */
package com.zalvalin.launchpad.entity

import androidx.annotation.Keep

@Keep
enum class ProductName(val value: String) {
    /**
     * Here the value differs from the constant's name, so lookups must compare against `value`.
     */
    TEAMWORK("projects"),
    CHAT("chat"),
    DESK("desk"),
    CRM("crm"),
    SPACES("spaces")
}
