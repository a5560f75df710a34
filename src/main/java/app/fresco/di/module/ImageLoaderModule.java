package app.fresco.di.module;

import app.fresco.controller.FrescoImageLoader;
import app.fresco.controller.ImageLoader;
import app.ui.marker.Marker;
import g.b.j.f.h_2;

public class ImageLoaderModule {

    static  h_2 providePipeline() {
        return g.b.g.b.a.c.a();
    }

    static  Marker createImageLoader(h_2 pipeline) {
        return new FrescoImageLoader(pipeline);
    }

    /**
     * The cast succeeds only for Marker values that implement ImageLoader, as the one from
     * createImageLoader does.
     */
    static ImageLoader asControllerImageLoader(Marker imageLoader) {
        return (ImageLoader) imageLoader;
    }
}
