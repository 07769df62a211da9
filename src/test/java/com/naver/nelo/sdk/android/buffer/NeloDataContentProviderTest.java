package com.naver.nelo.sdk.android.buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import app.logger.AppLogger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The log buffer: events need all their columns; the install id is made once and kept; versions are kept per project. */
@RunWith(RobolectricTestRunner.class)
public class NeloDataContentProviderTest {
    private static final String AUTHORITY = "com.navercorp.android.selective.livecommerceviewer.NeloDataContentProvider";
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    /** The provider's start installs the SDK's crash handler process-wide. */
    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    private static ContentValues event(boolean withLogType) {
        ContentValues values = new ContentValues();
        values.put("data", "{}");
        values.put("upload_mark", 0);
        values.put("created_at", 1700000000000L);
        values.put("url", "http://127.0.0.1/log");
        if (withLogType) {
            values.put("log_type", "normal");
        }
        return values;
    }

    private static String single(Cursor cursor) {
        assertTrue(cursor.moveToFirst());
        return cursor.getString(0);
    }

    @Test
    public void bufferRules() {
        NeloDataContentProvider provider = Robolectric.setupContentProvider(NeloDataContentProvider.class, AUTHORITY);
        Uri events = Uri.parse("content://" + AUTHORITY + "/events");

        assertEquals(events, provider.insert(events, event(false)));
        assertNotEquals(events, provider.insert(events, event(true)));
        assertEquals(1, provider.query(events, null, null, null, null).getCount());

        Uri installId = Uri.parse("content://" + AUTHORITY + "/install_id");
        String id = single(provider.query(installId, null, null, null, null));
        assertFalse(id.isEmpty());
        assertEquals(id, single(provider.query(installId, null, null, null, null)));
        assertTrue(AppLogger.instance.isReportEnabled());

        Uri version = Uri.parse("content://" + AUTHORITY + "/project_version");
        assertEquals("NoSavedVersion", single(provider.query(version, null, "p1", null, null)));
        ContentValues saved = new ContentValues();
        saved.put("project_version", "2.1");
        saved.put("project_token", "p1");
        provider.insert(version, saved);
        assertEquals("2.1", single(provider.query(version, null, "p1", null, null)));
        assertEquals("NoSavedVersion", single(provider.query(version, null, "p2", null, null)));
    }
}
