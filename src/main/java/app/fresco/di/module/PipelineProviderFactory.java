/*
 * Dagger factory that returns Fresco's global image pipeline on each get, through
 * ImageLoaderModule, rejecting null; the factory itself is a single instance created lazily.
 */
package app.fresco.di.module;

import com.facebook.imagepipeline.core.ImagePipeline;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PipelineProviderFactory implements Factory<ImagePipeline>  {
  private static final class InstanceHolder {
    private static final PipelineProviderFactory INSTANCE = new PipelineProviderFactory();
  }

  @Override
  public ImagePipeline get()  {
     return  providePipeline();
  }

  public static PipelineProviderFactory getInstance() {
    return PipelineProviderFactory.InstanceHolder.INSTANCE;
  }

  public static ImagePipeline providePipeline() {
    return Preconditions.checkNotNullFromProvides(ImageLoaderModule.providePipeline());
  }
}
