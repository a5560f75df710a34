/*
 * Holds the context line as a left and a right part; it is empty only when both parts are empty.
 */
package com.zalvalin.projects.core.productactivity

data class ProductActivityContextText(val left: String, val right: String) {

    fun isEmpty(): Boolean = left.isEmpty() && right.isEmpty()

    companion object {

        fun createEmpty(): ProductActivityContextText = ProductActivityContextText("", "")
    }
}
