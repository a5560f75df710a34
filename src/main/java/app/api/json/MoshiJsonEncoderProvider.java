package app.api.json;

import com.squareup.moshi.Moshi;

/**
 * Supplies MoshiJsonSerializer instances; each get() builds a new one from whatever Moshi the
 * provider returns.
 */
public final class MoshiJsonEncoderProvider
        implements h.b.c<MoshiJsonSerializer> {
  private final i.a.a<Moshi> moshiProvider;

  public MoshiJsonEncoderProvider(i.a.a<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static MoshiJsonEncoderProvider create(i.a.a<Moshi> moshiProvider) {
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
