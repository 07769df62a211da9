package app.webrequest;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPOutputStream;

import app.webclient.ClientInfo;

/**
 * Sends event logs (category, action, label) with the client's details to one upload URL, on the
 * executor of the RequestFactory that made it. Events whose upload fails wait for flush().
 */
public class NetworkRequest {
	private static final String TAG = "NetworkRequest";
	private final Context context;
	private final String uploadUrl;
	private final ClientInfo clientInfo;
	private final ExecutorService executor;
	private final boolean shouldGzip;
	private final List<JSONObject> pending = new ArrayList<JSONObject>();

	public NetworkRequest(Context context, String uploadUrl, ClientInfo clientInfo, ExecutorService executor, boolean shouldGzip) {
		this.context = context;
		this.uploadUrl = uploadUrl;
		this.clientInfo = clientInfo;
		this.executor = executor;
		this.shouldGzip = shouldGzip;
	}

	public void send(String category, String action, String label) {
		JSONObject event = new JSONObject();
		try {
			event.put("category", category).put("action", action).put("label", label)
					.put("time", System.currentTimeMillis());
		} catch (JSONException e) {
			Log.w(TAG, e);
			return;
		}
		List<JSONObject> events = new ArrayList<JSONObject>();
		events.add(event);
		submit(events);
	}

	/** Sends again the events whose upload failed. */
	public void flush() {
		List<JSONObject> events;
		synchronized (pending) {
			if (pending.isEmpty()) {
				return;
			}
			events = new ArrayList<JSONObject>(pending);
			pending.clear();
		}
		submit(events);
	}

	private void submit(final List<JSONObject> events) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (!upload(events)) {
					synchronized (pending) {
						pending.addAll(events);
					}
				}
			}
		});
	}

	byte[] body(List<JSONObject> events) throws JSONException {
		JSONObject body = new JSONObject();
		body.put("app", clientInfo.getAppName()).put("appVersion", clientInfo.getAppVersion())
				.put("device", clientInfo.getAndroidIdHash()).put("model", clientInfo.getDeviceModel())
				.put("os", clientInfo.getOsVersion()).put("carrier", clientInfo.getCarrierName())
				.put("screen", clientInfo.getScreenSize()).put("events", new JSONArray(events));
		return body.toString().getBytes(StandardCharsets.UTF_8);
	}

	private boolean upload(List<JSONObject> events) {
		HttpURLConnection connection = null;
		try {
			byte[] data = body(events);
			connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			if (shouldGzip) {
				connection.setRequestProperty("Content-Encoding", "gzip");
			}
			OutputStream out = connection.getOutputStream();
			try {
				if (shouldGzip) {
					out = new GZIPOutputStream(out);
				}
				out.write(data);
			} finally {
				out.close();
			}
			int code = connection.getResponseCode();
			return code >= 200 && code < 300;
		} catch (IOException | JSONException | RuntimeException e) {
			Log.w(TAG, "upload to " + uploadUrl + " failed: " + e);
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
