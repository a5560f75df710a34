/*
 * Dagger factory for ProjectsFileConverter, which is built from a FileVersionConverter, a
 * TagConverter and a PersonInfoMapper. Each get() resolves all three providers afresh and passes
 * the values to newInstance in that fixed order. Other generated code can call newInstance
 * directly with ready-made values.
 */
package app.factory.session;

import app.people.cache.PersonInfoMapper;
import app.tag.factory.TagConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadSessionFactory implements Factory<ProjectsFileConverter> {
  private final Provider<FileVersionConverter> versionProvider;
  private final Provider<TagConverter> tagConverterProvider;
  private final Provider<PersonInfoMapper> personInfoMapperProvider;

  /**
   * Parameter names differ from the fields they fill. The arguments are stored by position: the
   * second becomes the TagConverter provider and the third the PersonInfoMapper provider.
   */
  public UploadSessionFactory(Provider<FileVersionConverter> versionProvider1, Provider<TagConverter> eventsProvider1, Provider<PersonInfoMapper> configProvider1) {
    versionProvider = versionProvider1;
    tagConverterProvider = eventsProvider1;
    personInfoMapperProvider = configProvider1;
  }

  public static UploadSessionFactory create(Provider<FileVersionConverter> versionProvider1, Provider<TagConverter> eventsProvider1, Provider<PersonInfoMapper> configProvider1) {
    return new UploadSessionFactory(versionProvider1, eventsProvider1, configProvider1);
  }

  public static ProjectsFileConverter newInstance(FileVersionConverter versionConverter, TagConverter tagConverter, PersonInfoMapper personInfoMapper) {
    return new ProjectsFileConverter(versionConverter, tagConverter, personInfoMapper);
  }

  @Override
  public ProjectsFileConverter get() {
    return newInstance(versionProvider.get(), tagConverterProvider.get(), personInfoMapperProvider.get());
  }
}
