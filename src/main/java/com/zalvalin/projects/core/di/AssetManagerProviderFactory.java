/*
 * Builds an EmojiSource from an AssetManager. get() pulls the AssetManager from its Provider and
 * passes it to provideAssetCatalog, which calls AppModule.INSTANCE.createAssetReader and rejects a
 * null result. Nothing is cached here, so each get() repeats both the provider lookup and the
 * module call.
 */
package com.zalvalin.projects.core.di;

import android.content.res.AssetManager;
import app.emoji.font.EmojiSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AssetManagerProviderFactory
        implements Factory<EmojiSource>
{
    private final Provider<AssetManager> assetManagerProvider;

    public AssetManagerProviderFactory(Provider<AssetManager> assetManagerProvider) {
        this.assetManagerProvider = assetManagerProvider;
    }

    public static AssetManagerProviderFactory create(Provider<AssetManager> assetManagerProvider) {
        return new AssetManagerProviderFactory(assetManagerProvider);
    }

    public static EmojiSource provideAssetCatalog(AssetManager assetManager) {
        EmojiSource assetSource = AppModule.INSTANCE.createAssetReader(assetManager);
        Preconditions.checkNotNullFromProvides(assetSource);
        return assetSource;
    }

    @Override
    public EmojiSource get() {
        return provideAssetCatalog(assetManagerProvider.get());
    }
}
