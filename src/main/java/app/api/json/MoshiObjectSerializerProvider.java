/*
 * Supplies a MoshiObjectSerializer wrapping a MoshiJsonSerializer. The encoder comes from
 * encoderProvider at each get, so this factory links the Moshi encoder binding to the Serializer
 * adapter, and each call returns a new wrapper.
 */
package app.api.json;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MoshiObjectSerializerProvider
        implements Factory<MoshiObjectSerializer> {
  private final Provider<MoshiJsonSerializer> encoderProvider;

  public MoshiObjectSerializerProvider(
          Provider<MoshiJsonSerializer> encoderProvider) {
    this.encoderProvider = encoderProvider;
  }

  public static MoshiObjectSerializerProvider create(
          Provider<MoshiJsonSerializer> encoderProvider) {
    return new MoshiObjectSerializerProvider(encoderProvider);
  }

  public static MoshiObjectSerializer newInstance(MoshiJsonSerializer encoder) {
    return new MoshiObjectSerializer(encoder);
  }

  @Override
  public MoshiObjectSerializer get() {
    return newInstance(encoderProvider.get());
  }
}
