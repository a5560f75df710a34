package app.api.json;

public final class MoshiObjectSerializerProvider
        implements h.b.c<MoshiObjectSerializer> {
  private final i.a.a<MoshiJsonSerializer> encoderProvider;

  public MoshiObjectSerializerProvider(
          i.a.a<MoshiJsonSerializer> encoderProvider) {
    this.encoderProvider = encoderProvider;
  }

  public static MoshiObjectSerializerProvider create(
          i.a.a<MoshiJsonSerializer> encoderProvider) {
    return new MoshiObjectSerializerProvider(encoderProvider);
  }

  public static MoshiObjectSerializer newInstance(MoshiJsonSerializer encoder) {
    return new MoshiObjectSerializer(encoder);
  }

  /**
   * Each get() resolves the encoder provider and wraps its result in a new serializer; this class
   * caches nothing.
   */
  @Override
  public MoshiObjectSerializer get() {
    return newInstance(encoderProvider.get());
  }
}
