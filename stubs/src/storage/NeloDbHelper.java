// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// the log buffer's database: one table "events" with the columns NeloDataContentProvider inserts
// (data, upload_mark, created_at, url, log_type) and its row id _id.
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class NeloDbHelper extends SQLiteOpenHelper {
    public NeloDbHelper(Context context) {
        super(context, "nelo_events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data, upload_mark, created_at, url, log_type)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
