package args

import java.io.Serializable

/**
 * What the image viewer screen shows: its images and the one it opens at.
 */
data class ImageViewerArgs(val images: List<Image>, val initialPosition: Int) : Serializable {

    /** An image's address and the file name shown with it. */
    data class Image(val url: String, val fileName: String) : Serializable
}
