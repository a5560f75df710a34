/*
 * Static provision methods: Fresco's global pipeline, a FrescoImageLoader over a given pipeline
 * typed as Marker, and a cast from Marker back to ImageLoader.
 */
package app.fresco.di.module;

import app.fresco.controller.FrescoImageLoader;
import app.fresco.controller.ImageLoader;
import app.ui.marker.Marker;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

public class ImageLoaderModule {

    /**
     * Fresco must be initialized before this runs.
     */
    static  ImagePipeline providePipeline() {
        return Fresco.getImagePipeline();
    }

    static  Marker createImageLoader(ImagePipeline pipeline) {
        return new FrescoImageLoader(pipeline);
    }

    static ImageLoader asControllerImageLoader(Marker imageLoader) {
        return (ImageLoader) imageLoader;
    }
}
