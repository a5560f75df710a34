/*
 * Describes a file thumbnail and derives a placeholder icon and a colour attribute from its MIME
 * type, for use when no image is shown.
 */
package com.zalvalin.projects.core.file.thumbnail.model

import android.content.res.Resources
import app.filetypes.FileTypes
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.util.getColorFromAttr

interface ThumbnailModel {

    val imageUrl: String?

    val hasThumbnail: Boolean

    val mimeType: String?

    /** Placeholder icon matching the file type. */
    val placeholderIconRes: Int
        get() = when {
            // The checks run in the same order as in placeholderColorRes, so the icon and the
            // colour always come from the same category; an unmatched type falls to the default.
            FileTypes.isPdf(mimeType) -> R.drawable.ic_file_type_pdf
            FileTypes.isDocument(mimeType) -> R.drawable.ic_file_type_document
            FileTypes.isSpreadsheet(mimeType) -> R.drawable.ic_file_type_spreadsheet
            else -> R.drawable.ic_file_type_default
        }

    /** Theme attribute of the placeholder colour matching the file type. */
    val placeholderColorRes: Int
        get() = when {
            FileTypes.isPdf(mimeType) -> R.attr.fileTypePdfColor
            FileTypes.isDocument(mimeType) -> R.attr.fileTypeDocumentColor
            FileTypes.isSpreadsheet(mimeType) -> R.attr.fileTypeSpreadsheetColor
            else -> R.attr.fileTypeDefaultColor
        }

    /**
     * Resolves the colour attribute against the given theme, so one model can yield different
     * colours under different themes.
     */
    fun getPlaceholderColor(theme: Resources.Theme): Int {
        return theme.getColorFromAttr(placeholderColorRes)
    }
}
