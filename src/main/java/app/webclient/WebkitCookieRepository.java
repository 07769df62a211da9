/*
 * Stores one cookie string for a fixed URL in the WebView cookie store. The constructor probes app
 * storage and sets up cookie syncing, and if that fails, reads return "" and writes do nothing.
 */
package app.webclient;

import android.content.Context;
import android.database.sqlite.SQLiteClosable;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class WebkitCookieRepository implements CookieRepository {
	private static final String TAG = "WebkitCookieRepository";
	private String url;
	/**
	 * Volatile, so a true value set during construction is seen by readers on other threads.
	 */
	private volatile boolean ready = false;

	public WebkitCookieRepository(String url, Context context) {
		this.url = url;
		initCookieSync(context);
	}

	// True when the WebView cache database can't be opened.
	private final static boolean isStorageUnavailable(Context context) {
		try {
			SQLiteClosable database = context.openOrCreateDatabase("webviewCache.db", 0, null);
			if (database != null) {
				database.close();
				return false;
			}
		} catch (Throwable e) {
			Log.w(TAG, e);
		}
		return true;
	}

	synchronized private void initCookieSync(Context context) {
		if (isStorageUnavailable(context)) {
			return;
		}
		// Must come before CookieSyncManager.getInstance in setCookie, and ready is set only after
		// it succeeds.
		CookieSyncManager.createInstance(context);
		ready = true;
	}

	@Override
	public String getCookie() {
		if (!ready) {
			return "";
		}
		try {
			// CookieManager's result, null included, is passed through, and any throwable gives
			// "".
			return CookieManager.getInstance().getCookie(url);
		} catch (Throwable e) {
			Log.w(TAG, e);
		}
		return "";
	}

	@Override
	public void setCookie(String cookie) {
		if (!ready) {
			return;
		}
		CookieManager.getInstance().setCookie(url, cookie);
		// Unlike getCookie, failures here are not caught and reach the caller.
		CookieSyncManager.getInstance().sync();
	}
}
