package com.zalvalin.projects.core.image.decode

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.util.Size
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.memory.PooledByteBufferInputStream
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import kotlin.math.ceil
import kotlin.math.max
import timber.log.Timber

/**
 * Very simple implementation to decode image data to a displayable [Drawable] object using [ImageDecoder].
 *
 * A sample size is supplied to the decoder so that the resulting bitmap isn't huge, but it is up to the
 * decoder to obey it or not.
 */
abstract class ImageDecodeSubscriber(
    private val maxDimension: Float = 2048f
) : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {

    companion object {
        /** Computes the ImageDecoder sample size that keeps the longest side of this size near [maxDimension] */
        fun Size.findBestSampleSize(maxDimension: Float): Int {
            // Only the longer side decides the sample size.
            val baseDimension = max(width, height).toFloat()
            val sampleSize = when {
                // For example, 5000x3000 with max 2048 gives ceil(2.44) = 3, about 1667x1000.
                // Sizes at or below max give 1. The result need not be a power of two.
                baseDimension > maxDimension -> ceil(baseDimension / maxDimension).toInt()
                else -> 1
            }
            return sampleSize
        }
    }

    /**
     * Called when the target image has decoded and is ready for display.
     *
     * @param drawable the decoded [Drawable]
     */
    protected abstract fun onDrawableReady(drawable: Drawable)

    /**
     * Called if decoding fails.
     */
    protected abstract fun onDecodeFailed()

    private fun showDrawable(drawable: Drawable) {
        if (drawable is AnimatedImageDrawable) {
            // MUST call this if the drawable is animated!
            drawable.start()
        }
        // The animation is started before the drawable is handed on.
        onDrawableReady(drawable)
    }

    final override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
        // use closes the reference after decoding and releases the pooled buffer. A null result
        // calls neither onDrawableReady nor onDecodeFailed.
        dataSource.result?.use {
            val image = it.get()
            val displayable = decodeBuffer(image)
            // A null from decodeBuffer covers temp-file, source and decode errors alike.
            when (displayable != null) {
                true -> showDrawable(displayable)
                false -> onDecodeFailed()
            }
        }
    }

    final override fun onFailureImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
        // A data source failure is reported the same way as a decode failure.
        onDecodeFailed()
    }

    /**
     * Copies the provided [PooledByteBuffer] containing the image data to a temporary file on disk.
     *
     * If the file cannot be created or written, this returns null.
     *
     * @param byteBuffer the byte buffer containing the image data
     * @return the temp file or null if it fails
     */
    fun createTempFileFromBuffer(byteBuffer: PooledByteBuffer): File? {
        var createdFile: File? = null
        return try {
            // A null suffix makes Java use ".tmp". The file lands in the default temp directory.
            val tempFile = File.createTempFile("decode_image", null)
            createdFile = tempFile
            PooledByteBufferInputStream(byteBuffer).use {
                // createTempFile has already created the file, so without REPLACE_EXISTING
                // Files.copy would throw FileAlreadyExistsException.
                Files.copy(it, tempFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
            }
            tempFile
        } catch (e: Throwable) {
            createdFile?.delete()
            // Only I/O and security errors become null. Everything else propagates.
            when (e) {
                is IOException,
                is SecurityException -> {
                    Timber.d(e, "Error creating temp file!")
                    null
                }
                else -> throw e
            }
        }
    }

    /**
     * Decodes the provided byte buffer containing the image data.
     *
     * The data is written to a temp file, which is used as the [ImageDecoder] source and deleted afterwards.
     *
     * @param byteBuffer buffer containing the image data
     * @return a [Drawable] if the image was successfully decoded, null otherwise
     */
    fun decodeBuffer(byteBuffer: PooledByteBuffer): Drawable? {
        // create a temp file from the raw bytes so we can create a file source
        val drawable = createTempFileFromBuffer(byteBuffer)?.let { tempFile ->
            try {
                // The source reads the temp file, so decoding has to happen before the delete
                // below.
                val source = ImageDecoder.createSource(tempFile)
                decodeSource(source)
            } catch (e: Throwable) {
                when (e) {
                    is IOException -> {
                        Timber.d(e, "Error creating source from file!")
                        null
                    }
                    else -> throw e
                }
            }.also {
                // This runs whenever the try expression yields a value, drawable or null. A
                // rethrown error skips it.
                tempFile.delete()
            }
        }
        return drawable
    }

    /**
     * Decodes the provided source into an Android [Drawable].
     *
     * @param source the image source
     * @return decoded drawable or null if the source could not be decoded
     */
    fun decodeSource(source: ImageDecoder.Source): Drawable? {
        return try {
            ImageDecoder.decodeDrawable(
                source,
                ImageDecoder.OnHeaderDecodedListener { decoder, info, _ ->
                    val sampleSize = info.size.findBestSampleSize(maxDimension)
                    // The header callback runs before pixels are decoded, so the sample size
                    // applies to this decode. The decoder may still ignore it.
                    decoder.setTargetSampleSize(sampleSize)
                }
            )
        } catch (e: Throwable) {
            // ImageDecoder.DecodeException extends IOException, so corrupt or unsupported data
            // returns null here.
            when (e) {
                is IOException -> {
                    Timber.d(e, "Error decoding image! Image may be corrupted or an unsupported format.")
                    null
                }
                else -> throw e
            }
        }
    }
}
