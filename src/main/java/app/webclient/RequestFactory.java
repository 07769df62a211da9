/*
 * Builds NetworkRequest objects that share one Context, one ClientInfo gathered at construction
 * and one small thread pool. The create methods differ only in the gzip flag they pass, and
 * shutdown stops the pool for every request made here.
 */
package app.webclient;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.webrequest.NetworkRequest;
import app.webrequest.RequestCallback;

public class RequestFactory {
	private Context context;
	private ExecutorService executor;
	private ClientInfo clientInfo;
	private static final int POOL_SIZE = 2;
	private static final int QUEUE_CAPACITY = 4;

	public RequestFactory(Context context, String appName) {
		this.context = context;
		// Device facts are gathered once here, not once per request.
		this.clientInfo = new ClientInfo(appName, context);
		this.executor = createExecutor();
	}

	/**
	 * Called from the constructor, so an override runs before any subclass fields are initialised.
	 */
	protected ThreadPoolExecutor createExecutor() {
		// With both threads busy and four tasks queued, a fifth submission drops the oldest queued
		// task without error and queues the new one.
		RejectedExecutionHandler rejectedExecutionHandler = new ThreadPoolExecutor.DiscardOldestPolicy();
		BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY);
		// Core and maximum sizes are equal, so the pool stays at two threads and the zero
		// keep-alive never applies.
		return new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 0L, TimeUnit.SECONDS, queue, rejectedExecutionHandler);
	}

	public NetworkRequest createRequest(String uploadUrl) {
		NetworkRequest request = new NetworkRequest(context, uploadUrl, clientInfo, executor, true);
		return request;
	}

	public NetworkRequest createRequestWithCallback(String uploadUrl, RequestCallback callback) {
		return new NetworkRequest(context, uploadUrl, clientInfo, executor, true);
	}

	public NetworkRequest createRequestWithCallback(String uploadUrl, RequestCallback callback, boolean shouldGzip) {
		return new NetworkRequest(context, uploadUrl, clientInfo, executor, shouldGzip);
	}

	public NetworkRequest createRequest(String uploadUrl, boolean shouldGzip) {
		NetworkRequest request = new NetworkRequest(context, uploadUrl, clientInfo, executor, shouldGzip);
		return request;
	}

	public ExecutorService getExecutor() {
		return executor;
	}

	public void shutdown() {
		// Queued tasks still run, and after shutdown the discard policy drops later submissions
		// silently.
		executor.shutdown();
	}
}
