package app.fresco.di.module;

import g.b.j.f.h_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Singleton factory. Each get asks ImageLoaderModule for the pipeline again rather than keeping
 * one.
 */
public final class PipelineProviderFactory implements Factory<h_2>  {
  private static final class InstanceHolder {
    private static final PipelineProviderFactory INSTANCE = new PipelineProviderFactory();
  }

  @Override
  public h_2 get()  {
     return  providePipeline();
  }

  public static PipelineProviderFactory getInstance() {
    return PipelineProviderFactory.InstanceHolder.INSTANCE;
  }

  public static h_2 providePipeline() {
    return Preconditions.checkNotNullFromProvides(ImageLoaderModule.providePipeline());
  }
}
