/*
 * Passes every DataSource call straight to a wrapped upstream source, so subclasses override only
 * the calls they change. The nested factories build such wrappers. SingleFactory asks one inner
 * factory for a source and hands it to wrap, while CompositeFactory asks each listed factory in
 * order and hands the results to combine.
 */
package app.hls2;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Wraps another data source, delegating all calls to it.
 */
public class ForwardingDataSource implements DataSource {

    /**
     * Set once in the constructor; subclasses reach it directly or through the super calls.
     */
    protected final DataSource upstream;

    public ForwardingDataSource(DataSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        return upstream.open(dataSpec);
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException {
        return upstream.read(target, offset, length);
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    @Nullable
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    /**
     * Base factory that creates a custom data source wrapping the one made by another factory.
     */
    public abstract static class SingleFactory implements DataSource.Factory {

        private final DataSource.Factory factory;

        public SingleFactory(DataSource.Factory factory) {
            this.factory = factory;
        }

        @Override
        public final DataSource createDataSource() {
            DataSource.Factory factory = this.factory;
            // A missing inner factory, or one that yields null, makes this factory return null
            // instead of calling wrap, so wrap never sees null.
            if (factory == null) {
                return null;
            }
            DataSource ds = factory.createDataSource();
            if (ds == null) {
                return null;
            }
            return wrap(ds);
        }

        /**
         * Subclasses build their wrapper around a non-null source here.
         */
        protected abstract DataSource wrap(DataSource dataSource);

    }

    /**
     * Base factory that creates a custom data source wrapping the ones made by other factories. */
    public abstract static class CompositeFactory implements DataSource.Factory {

        private final List<DataSource.Factory> factories;

        public CompositeFactory(List<DataSource.Factory> factories) {
            this.factories = factories;
        }

        @Override
        public final DataSource createDataSource() {
            if (this.factories == null) {
                return null;
            }

            // Sources keep the order of the factory list, and null results are added as they are.
            List<DataSource> sources = new ArrayList<>();
            for (DataSource.Factory factory : factories) {
                sources.add(factory.createDataSource());
            }
            return combine(sources);
        }

        /**
         * Receives one entry per factory, in list order.
         */
        protected abstract DataSource combine(@NotNull List<DataSource> dataSources);

    }
}
