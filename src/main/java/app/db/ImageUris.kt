package app.db

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment.DIRECTORY_PICTURES
import android.os.Environment.getExternalStoragePublicDirectory
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

object ImageUris {
    /**
     * Creates an external image [Uri] using [folderName], [fileExtension] and [fileName] for the directory
     * structure and file name.
     *
     * On Android 10+ the file will be inside `DCIM` -> `folderName`, on older versions inside the public
     * pictures directory. If that fails, the app's external files directory is used instead.
     *
     * Note: On below Android 10, the `folderName` is not used.
     */
    @JvmStatic
    fun createImageUri(
        context: Context, fileExtension: String, folderName: String, fileName: String = formatTimestamp()
    ): Uri? {
        val extension = fileExtension
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "image/jpeg"

        // Used when the public location fails, either because MediaStore insert returned null or
        // because the temp file was unwritable.
        return createPictureUri(context, fileName, folderName, mimeType, extension)
            ?: createExternalFilesUri(context, fileName, extension)
    }

    @JvmStatic
    @Suppress("MemberVisibilityCanBePrivate") // Public API
    fun queryDisplayInfo(contentResolver: ContentResolver, uri: Uri): DisplayInfo {
        try {
            // The cursor is closed by use. A null cursor, no rows or an empty name all fall back
            // to the last path segment with size 0.
            return contentResolver.query(uri, null, null, null, null)?.use(::readDisplayInfo)
                ?: DisplayInfo(uri.lastPathSegment ?: uri.toString(), 0)
        } catch (e: SecurityException) {
            Timber.w(e, "SecurityException: Failed to get DisplayInfo for uri: '$uri'. If the Uri was persisted you " +
                    "might need to call ContentResolver.takePersistableUriPermission")
        } catch (e: Exception) {
            Timber.w(e, "An unexpected exception occurred when getting DisplayInfo for uri: '$uri")
        }

        // Reached only after an exception, with the same fallback as an unreadable row.
        return DisplayInfo(uri.lastPathSegment ?: uri.toString(), 0)
    }

    /**
     * Creates a [Uri] for a new file inside the app's external files directory -> `Pictures`.
     */
    fun createExternalFilesUri(context: Context, displayName: String, fileExtension: String): Uri? =
        createUriFromFile(
            context, context.getExternalFilesDir(DIRECTORY_PICTURES), displayName, fileExtension
        )

    private fun createLegacyUri(context: Context, displayName: String, fileExtension: String): Uri? {
        Timber.i("Creating Uri for external picture using Legacy Android external storage public directory")
        return createUriFromFile(
            context, getExternalStoragePublicDirectory(DIRECTORY_PICTURES), displayName, fileExtension
        )
    }

    /**
     * Creates a [Uri] using [MediaStore] APIs (Android 10+).
     *
     * Inside `DCIM`, if [relativeFolder] is an empty string the file will be inside `DCIM` otherwise it will be
     * inside a folder with name [relativeFolder], which can be a nested folder such as 'firstFolder/secondFolder'.
     */
    private fun insertMediaStoreUri(
        resolver: ContentResolver, displayName: String, relativeFolder: String, mimeType: String?
    ): Uri? {
        Timber.i("Creating Uri for external picture using MediaStore")
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            // An empty folder gives "DCIM/", so the file sits directly in DCIM.
            put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/$relativeFolder")
        }

        return resolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
        )
    }

    private fun createPictureUri(
        context: Context, fileName: String, folderName: String, mimeType: String, fileExtension: String
    ): Uri? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The extension is not passed on this path; only the MIME type reaches MediaStore.
            insertMediaStoreUri(context.contentResolver, fileName, folderName, mimeType)
        } else {
            createLegacyUri(context, fileName, fileExtension)
        }

    private fun createTempFile(file: File?, prefix: String, suffix: String): File? {
        val tempFile: File? = runCatching {
            // The mkdirs result is ignored; a missing directory surfaces as a createTempFile
            // failure.
            file?.mkdirs()
            // Random digits go between prefix and suffix. A prefix under three characters or an
            // I/O error throws, which becomes null here.
            File.createTempFile(prefix, suffix, file)
        }.getOrNull()

        // Null tells the caller this location cannot be used.
        return if (tempFile?.canWrite() == true) tempFile else null
    }

    private fun createUriFromFile(
        context: Context, file: File?, prefix: String, suffix: String
    ): Uri? =
        getFileProviderUri(context, createTempFile(file, prefix, suffix))

    @JvmStatic
    @Suppress("MemberVisibilityCanBePrivate") // Public API
    fun getResourceId(resources: Resources, url: String): Int {
        val uri = url.toUri()
        return resources.getIdentifier("${uri.authority}:${uri.encodedPath?.substring(1).orEmpty()}", null, null)
    }

    /**
     * A fixed locale keeps the 15-character default name in ASCII digits on every device.
     */
    private fun formatTimestamp(format: String = "yyyyMMdd_HHmmss"): String =
        SimpleDateFormat(format, Locale.ENGLISH).format(Date())

    private fun readDisplayInfo(cursor: Cursor): DisplayInfo? =
        if (cursor.count == 0) null
        else {
            // The row count is checked first, so this always lands on a row.
            cursor.moveToFirst()
            val displayName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            val size = cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE))

            if (!displayName.isNullOrEmpty()) DisplayInfo(displayName, size)
            else null
        }

    /**
     * Gets the [FileProvider] content [Uri] for [file] and grants [permissionFlag] on it to this package.
     *
     * If [file] is `null` null is returned instead.
     */
    private fun getFileProviderUri(context: Context, file: File?, permissionFlag: Int = FLAG_GRANT_READ_URI_PERMISSION) =
        file?.let {
            // getUriForFile throws if no provider with this authority covers the file's directory.
            FileProvider.getUriForFile(context, context.packageName, it).also { uri ->
                context.grantUriPermission(context.packageName, uri, permissionFlag)
            }
        }

    @JvmStatic
    fun isResourceUri(uri: String?): Boolean =
        uri?.startsWith("android.resource") == true || uri?.startsWith("res") == true

    @JvmStatic
    fun isGif(it: String?): Boolean = it?.endsWith(".gif") == true

    data class DisplayInfo(val name: String, val size: Long) {
        override fun toString(): String = "UriDisplayInfo(name=$name, size=$size)"
    }
}
