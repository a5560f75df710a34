package stubs.device;

import android.content.Context;
import app.di.ExtendedFeatureComponent;
import app.fresco.di.ImageCacheManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.MemoryChunkType;
import dagger.Lazy;

/**
 * The device's image memory for Fresco on the JVM: a device loads Fresco's native libraries
 * (libimagepipeline), which this JVM lacks. Starts Fresco again as the app started it (its own
 * config builder and ImageCacheManager), with the pipeline's Java-heap buffers and its native code
 * switched off, the library's own settings for running without them.
 */
public final class FrescoOnTheJvm {
    private FrescoOnTheJvm() {
    }

    /** Call once the app has started (its global component set Fresco up). */
    @SuppressWarnings("unchecked")
    public static void install(Context app) throws ReflectiveOperationException {
        ImageCacheManager images = (ImageCacheManager) ExtendedFeatureComponent.getInstance().getAnalytics();
        java.lang.reflect.Field field = ImageCacheManager.class.getDeclaredField("imagePipelineBuilder");
        field.setAccessible(true);
        ImagePipelineConfig.Builder builder = ((Lazy<ImagePipelineConfig.Builder>) field.get(images)).get();
        builder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
        builder.experiment().setNativeCodeDisabled(true);
        Fresco.shutDown();
        // The pipeline is kept in a static once built (Fresco.initialize builds it); the next initialize builds it anew.
        java.lang.reflect.Field pipeline = ImagePipelineFactory.class.getDeclaredField("sImagePipeline");
        pipeline.setAccessible(true);
        pipeline.set(null, null);
        images.attachContext(app);
    }
}
