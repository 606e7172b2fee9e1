/*
 * Opens an assets path as an InputStream with AssetManager.open and closes it with
 * InputStream.close. It supplies these two steps and the InputStream data class to the
 * AbstractAssetLoader base, which holds the AssetManager and the path.
 */
package asset;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * 按 assets 路径打开为 {@link InputStream} 的加载器。
 */
public class AssetStreamLoader extends AbstractAssetLoader<InputStream> {
    public AssetStreamLoader(final AssetManager assets, final String path) {
        super(assets, path);
    }

    @Override
    protected void close(final InputStream inputStream) throws IOException {
        inputStream.close();
    }

    @Override
    protected InputStream open(final AssetManager assets, final String path) throws IOException {
        return assets.open(path);
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
