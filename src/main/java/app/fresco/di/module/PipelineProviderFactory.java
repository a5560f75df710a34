package app.fresco.di.module;

import g.b.j.f.h_2;
import h.b.e_2;

/**
 * Singleton factory. Each get asks ImageLoaderModule for the pipeline again rather than keeping
 * one.
 */
public final class PipelineProviderFactory implements h.b.c<h_2>  {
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
    return e_2.d(ImageLoaderModule.providePipeline());
  }
}
