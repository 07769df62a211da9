/*
 * Reports each open, read and close of a wrapped source to an optional listener while passing
 * results through unchanged. open calls onOpening before the upstream open. It then calls either
 * onOpened with the returned length and headers, or onError before rethrowing. close reports the
 * URI the source had before closing.
 */
package app.hls2;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * 数据加载监听
 */
public class ListeningDataSource extends ForwardingDataSource {

    /**
     * 数据加载监听
     */
    public interface Listener {

        /**
         * 打开之前开始回调
         *
         * @param dataSpec 将要要加载的数据配置
         */
        void onOpening(DataSpec dataSpec);

        /**
         * 打开之后立即回调
         *
         * @param dataSpec 加载的数据配置
         * @param openBytes 将要打开的字节大小，不一定可用
         * @param headers 打开后的响应头
         */
        void onOpened(DataSpec dataSpec, long openBytes, Map<String, List<String>> headers);

        /**
         * 打开出错时调用
         *
         * @param error IOException,由底层产生
         */
        void onError(IOException error);

        /**
         * 读取数据
         *
         * @param buffer 接收读取数据的缓冲区
         * @param offset 接收返回数据时的字节偏移
         * @param readLength 加载的字节长度
         * @param bytesRead 实际返回的字节长度
         */
        void onBytesRead(byte[] buffer, int offset, int readLength, int bytesRead);

        /**
         * 关闭之后回调
         *
         * @param uri 数据uri
         */
        void onClose(Uri uri);
    }

    /**
     * May be null, in which case every callback is skipped.
     */
    private final Listener listener;

    public ListeningDataSource(DataSource upstream, Listener listener) {
        super(upstream);
        this.listener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        if (listener != null) {
            // Fires even if the open then fails.
            listener.onOpening(dataSpec);
        }
        try {
            long result = super.open(dataSpec);

            if (listener != null) {
                // Headers are read only after open succeeds.
                listener.onOpened(dataSpec, result, getResponseHeaders());
            }
            return result;
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(e);
            }
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        // Captured first because a wrapped source may reset its URI on close, as HlsPlaylistSource
        // does.
        Uri uri = getUri();
        super.close();

        if (listener != null) {
            listener.onClose(uri);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // An exception from read skips onBytesRead. bytesRead is passed on as returned, including
        // an end-of-input result.
        int bytesRead = super.read(buffer, offset, length);
        if (listener != null) {
            listener.onBytesRead(buffer, offset, length, bytesRead);
        }
        return bytesRead;
    }

    /**
     * DataSource统计信息的工厂
     */
    public static class Factory extends ForwardingDataSource.SingleFactory {

        private final Listener listener;

        public Factory(DataSource.Factory factory, Listener listener) {
            super(factory);
            this.listener = listener;
        }

        @Override
        protected DataSource wrap(DataSource dataSource) {
            // Every source from this factory reports to the same listener.
            return new ListeningDataSource(dataSource, listener);
        }

    }

}
