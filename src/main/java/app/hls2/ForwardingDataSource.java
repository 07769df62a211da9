package app.hls2;

import android.net.Uri;

import j.q0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import w20.l_2;

import xc.d1_2;
import xc.q_2;
import xc.u_2;

/**
 * Wraps another data source, delegating all calls to it.
 */
public class ForwardingDataSource implements q_2 {

    /**
     * Every call is passed through unchanged; subclasses override only what they change.
     */
    protected final q_2 upstream;

    public ForwardingDataSource(q_2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public long a(u_2 dataSpec) throws IOException {
        return upstream.a(dataSpec);
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException {
        return upstream.read(target, offset, length);
    }

    @Override
    public Map<String, List<String>> b() {
        return upstream.b();
    }

    @Override
    @q0_2
    public Uri d() {
        return upstream.d();
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }

    @Override
    public void h(d1_2 transferListener) {
        upstream.h(transferListener);
    }

    /**
     * Base factory that creates a custom data source wrapping the one made by another factory.
     */
    public abstract static class SingleFactory implements q_2.a_2 {

        private final q_2.a_2 factory;

        public SingleFactory(q_2.a_2 factory) {
            this.factory = factory;
        }

        @Override
        public final q_2 a() {
            q_2.a_2 factory = this.factory;
            // A null factory, or a null source from it, yields null instead of a wrapper.
            if (factory == null) {
                return null;
            }
            q_2 ds = factory.a();
            if (ds == null) {
                return null;
            }
            return wrap(ds);
        }

        /**
         * Called only with a non-null source.
         */
        protected abstract q_2 wrap(q_2 dataSource);

    }

    /**
     * Base factory that creates a custom data source wrapping the ones made by other factories. */
    public abstract static class CompositeFactory implements q_2.a_2 {

        private final List<q_2.a_2> factories;

        public CompositeFactory(List<q_2.a_2> factories) {
            this.factories = factories;
        }

        @Override
        public final q_2 a() {
            // A null list yields null.
            if (this.factories == null) {
                return null;
            }

            List<q_2> sources = new ArrayList<>();
            for (q_2.a_2 factory : factories) {
                // A factory that returns null adds a null entry; sources stay in factory order.
                sources.add(factory.a());
            }
            return combine(sources);
        }

        protected abstract q_2 combine(@l_2 List<q_2> dataSources);

    }
}
