/*
 * Supplies a MoshiJsonSerializer. get fetches the Moshi from moshiProvider on every call and
 * passes it to newInstance, which constructs a fresh serializer, so the serializer is not shared
 * unless the surrounding binding caches it.
 */
package app.api.json;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.squareup.moshi.Moshi;

public final class MoshiJsonEncoderProvider
        implements Factory<MoshiJsonSerializer> {
  private final Provider<Moshi> moshiProvider;

  public MoshiJsonEncoderProvider(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static MoshiJsonEncoderProvider create(Provider<Moshi> moshiProvider) {
    return new MoshiJsonEncoderProvider(moshiProvider);
  }

  public static MoshiJsonSerializer newInstance(Moshi moshi) {
    return new MoshiJsonSerializer(moshi);
  }

  @Override
  public MoshiJsonSerializer get() {
    return newInstance(moshiProvider.get());
  }
}
