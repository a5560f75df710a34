/*
 * Newline helpers used by PasteFilter. Detection looks only for "\n". Flattening replaces each
 * newline with a space and then trims both ends, so "a\nb\n" becomes "a b".
 */
@file:JvmName("PasteTextUtils")

package com.zalvalin.projects.core.common.view.snackbar.paste

fun isMultiline(sequence: CharSequence) = containsNewline(sequence)

fun toSingleLine(sequence: CharSequence) = replaceNewlines(sequence)

private fun containsNewline(sequence: CharSequence) = sequence.contains("\n")

private fun replaceNewlines(sequence: CharSequence) = sequence.toString().replace("\n", " ").trim()
