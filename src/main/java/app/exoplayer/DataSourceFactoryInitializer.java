/*
 * Supplies the HTTP data-source factory to MediaExtractor's lazy holder, so the factory is built
 * from the stored context only when an extraction first asks for it.
 */
package app.exoplayer;

import android.content.Context;

import app.hls.concat.MediaSourceFactory;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Creates the HTTP data-source factory on first use, not on extractor construction.
 */
final class DataSourceFactoryInitializer extends Lambda<DataSource.Factory> implements Function0<DataSource.Factory> {
    final Context context;

    DataSourceFactoryInitializer(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    @NotNull
    public final DataSource.Factory invoke() {
        // Each invoke builds a new factory; the lazy wrapper in MediaExtractor is what limits this
        // to one call per extractor.
        return MediaSourceFactory.createHttpDataSourceFactoryWithDefaults(this.context, null, null, null, null, 30, null);
    }
}
