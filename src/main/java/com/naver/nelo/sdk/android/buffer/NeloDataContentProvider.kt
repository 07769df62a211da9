/*
 * Exposes an SQLite "events" table and three single stored values (events cache size, install id
 * and project version) through ContentProvider calls, routed by a UriMatcher that onCreate fills
 * under the authority "<package>.NeloDataContentProvider". Code 1 goes to the database through
 * NeloDbHelper, while the other codes go to applyInsertValues on insert and to buildInfoCursor on
 * query. The shared dbWritable flag is cleared whenever opening the writable database throws
 * SQLiteException, and from then on every data method returns its empty result without touching
 * storage. Errors are logged and swallowed, so callers get 0, the given uri or null instead of
 * exceptions.
 */
package com.naver.nelo.sdk.android.buffer

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.text.TextUtils
import app.logger.AppLogger
import persistent.PersistentCacheManager
import persistent.PersistentCacheSize
import storage.NeloDbHelper
import storage.PrefStore
import util.ContextHolder
import util.UuidUtils
import java.util.UUID

class NeloDataContentProvider : ContentProvider() {
    /**
     * Stays null until onCreate runs with a non-null context; the !! uses below then throw, and
     * the surrounding catch blocks log that.
     */
    var dbHelper: NeloDbHelper? = null
    /**
     * Starts with no routes, so every URI matches nothing until onCreate adds the four paths.
     */
    var uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    /**
     * Nothing here sets it back to true, so one failed open disables bulkInsert, delete, insert,
     * query and update for the rest of the provider's life.
     */
    var dbWritable: Boolean = true
    /**
     * Assigned in onCreate; if onCreate failed first, reading it throws, and insert's and query's
     * catch blocks log that.
     */
    lateinit var persistentCacheSize: PersistentCacheSize

    companion object {
        /**
         * delete, insert and query compare against the literal 1, which equals URI_EVENTS.
         */
        const val URI_EVENTS = 1
        const val URI_EVENTS_CACHE_SIZE = 2
        const val URI_INSTALL_ID = 3
        const val URI_PROJECT_VERSION = 4
    }

    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        super.attachInfo(context, info)
        // attachInfo runs before onCreate, so the logger is ready before any provider call; a null
        // context throws here.
        AppLogger.instance.internalInit(context!!)
    }

    override fun bulkInsert(uri: Uri, values: Array<ContentValues>): Int {
        var num = 0
        if (!dbWritable) {
            ContextHolder.logTag().log(
                "bulkInsert: The current DB is not writable! "
            )
            return num
        }
        var db: SQLiteDatabase? = null
        try {
            db = try {
                dbHelper!!.writableDatabase
            } catch (e: SQLiteException) {
                dbWritable = false
                ContextHolder.logTag().log(
                    "db for bulk insert turn not writable",
                    e
                )
                return num
            }
            // Groups the per-row inserts below so they commit together when
            // setTransactionSuccessful is reached.
            db!!.beginTransaction()
            // Once the transaction has started, the full count is reported even if an insert fails
            num = values.size
            for (value in values) {
                // Each call re-checks dbWritable and the required keys, and insert catches its own
                // exceptions, so one bad row does not stop the loop. With three values where one
                // lacks "url", two rows are written.
                insert(uri, value)
            }
            // Without this mark, endTransaction in the finally block rolls the whole batch back.
            db!!.setTransactionSuccessful()
        } catch (e2: Exception) {
            ContextHolder.logTag().log("db bulk insert error", e2)
        } finally {
            // db is still null when opening failed and the early return ran, so the safe call
            // skips ending a transaction that never began.
            db?.endTransaction()
        }
        return num
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        var num = 0
        if (!dbWritable) {
            ContextHolder.logTag().log(
                "delete: The current DB is not writable! "
            )
            return num
        }
        try {
            // Only the events path deletes; any other URI returns 0.
            if (1 == uriMatcher.match(uri)) {
                try {
                    // A null selection deletes every row, and the returned count is the number of
                    // rows removed.
                    return dbHelper!!
                        .writableDatabase
                        .delete("events", selection, selectionArgs)
                } catch (e: SQLiteException) {
                    dbWritable = false
                    ContextHolder.logTag().log(
                        "db for delete turn not writable",
                        e
                    )
                }
            }
        } catch (e2: Exception) {
            ContextHolder.logTag().log("db delete error", e2)
        }
        return num
    }

    override fun getType(uri: Uri): String? {
        // No MIME type is reported for any URI.
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        if (!dbWritable) {
            ContextHolder.logTag().log(
                "insert: The current DB is not writable! "
            )
            return uri
        }
        if (values != null) {
            try {
                // Null or empty values skip to the error log below and return the uri unchanged.
                if (values.size() != 0) {
                    val urisMatch = uriMatcher.match(uri)
                    if (urisMatch == 1) {
                        val db: SQLiteDatabase
                        try {
                            db = dbHelper!!.writableDatabase
                        } catch (e: SQLiteException) {
                            dbWritable = false
                            ContextHolder.logTag().log(
                                "db for insert turn not writable",
                                e
                            )
                            return uri
                        }
                        // All five columns must be present; if any is missing, nothing is written.
                        if (values.containsKey("data") && values.containsKey("upload_mark") && values.containsKey(
                                "created_at"
                            ) && values.containsKey("url") && values.containsKey("log_type")
                        ) {
                            // SQLiteDatabase.insert returns -1 on failure, so a failed row still
                            // returns a uri, ending in /-1.
                            return ContentUris.withAppendedId(
                                uri, db.insert(
                                    "events", "_id", values
                                )
                            )
                        }
                        ContextHolder.logTag().log(
                            "insert: ContentValues missing necessary key! "
                        )
                        return uri
                    }
                    // Codes other than 1 store a single value and return the given uri unchanged.
                    applyInsertValues(urisMatch, uri, values)
                    return uri
                }
            } catch (e2: Exception) {
                ContextHolder.logTag().log("db insert error", e2)
                return uri
            }
        }
        ContextHolder.logTag().log("insert: ContentValues error!")
        return uri
    }

    override fun onCreate(): Boolean {
        try {
            context?.let {
                val packageName = try {
                    it.applicationContext.packageName
                } catch (e: UnsupportedOperationException) {
                    "com.naver.nelo.sdk.android.test"
                }
                // For a package "com.example.app" the authority becomes
                // "com.example.app.NeloDataContentProvider", and callers' URIs must use it to
                // match.
                val authority = "${packageName}.NeloDataContentProvider"
                uriMatcher.addURI(authority, "events", URI_EVENTS)
                uriMatcher.addURI(
                    authority,
                    "events_cache_size",
                    URI_EVENTS_CACHE_SIZE
                )
                uriMatcher.addURI(authority, "project_version", URI_PROJECT_VERSION)
                uriMatcher.addURI(authority, "install_id", URI_INSTALL_ID)
                dbHelper = NeloDbHelper(it)
            }
            context?.apply {
                PersistentCacheManager.init(this)
            }
            // Runs even when context was null; if the entry is missing or of another type, the
            // cast throws and the catch below logs it, leaving the field uninitialised.
            persistentCacheSize = PersistentCacheManager
                .get("logs_cache_size") as PersistentCacheSize
        } catch (e: Exception) {
            ContextHolder.logTag().logError(
                "NeloDataContentProvider, onCreate error",
                e
            )
        }
        // Reports success even after a failure, so the provider stays up with an empty matcher or
        // a null helper.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        var cursor: Cursor? = null
        // Returns null here even for the single-value URIs, which do not use the database.
        if (!dbWritable) {
            ContextHolder.logTag().log(
                "query: The current DB is not available! "
            )
            return null
        }
        try {
            val urisMatch = uriMatcher.match(uri)
            if (urisMatch == 1) {
                try {
                    // A writable handle is opened for reading too, so an open failure here also
                    // disables every write method.
                    cursor =
                        dbHelper!!.writableDatabase.query(
                            "events",
                            projection,
                            selection,
                            selectionArgs,
                            null,
                            null,
                            sortOrder
                        )
                } catch (e: SQLiteException) {
                    dbWritable = false
                    ContextHolder.logTag().log(
                        "db for query turn not writable",
                        e
                    )
                }
            } else {
                // For URI_PROJECT_VERSION the selection argument carries the project token; the
                // other codes ignore it.
                cursor = buildInfoCursor(urisMatch, selection)
            }
        } catch (e2: Exception) {
            ContextHolder.logTag().log("db query error", e2)
        }
        return cursor
    }

    override fun update(
        uri: Uri, values: ContentValues?,
        selection: String?, selectionArgs: Array<String>?
    ): Int {
        var row = 0
        if (!dbWritable) {
            ContextHolder.logTag().log(
                "update: The current DB is not writable! "
            )
            return row
        }
        try {
            val db: SQLiteDatabase
            try {
                db = dbHelper!!.writableDatabase
            } catch (e: SQLiteException) {
                dbWritable = false
                ContextHolder.logTag().log(
                    "db for update turn not writable",
                    e
                )
                return row
            }
            // The URI is not matched, so every update goes to the events table.
            row = db.update(
                "events", values,
                selection, selectionArgs
            )
        } catch (e2: Exception) {
            ContextHolder.logTag().log("db update error", e2)
        }
        return row
    }

    // Stores the single values that are not kept in the events table
    private fun applyInsertValues(matchType: Int, uri: Uri, values: ContentValues) {
        when (matchType) {
            URI_EVENTS_CACHE_SIZE -> {
                // The value is read from the key "events_cache_size" in the ContentValues.
                persistentCacheSize.setSize(values.getAsLong("events_cache_size"))
            }
            URI_INSTALL_ID -> {
                PrefStore.save(values.getAsString("install_id"), ContextHolder.installIdFile(context!!))
            }
            URI_PROJECT_VERSION -> {
                PrefStore.save(
                    values.getAsString("project_version"),
                    ContextHolder.projectFile(
                        context!!,
                        PrefStore.projectFileName(values.getAsString("project_token"))
                    ),
                )
            }
        }
    }

    // Returns a one-column, one-row cursor holding the requested single value
    private fun buildInfoCursor(matchType: Int, token: String?): Cursor? {
        var value: Any? = null
        var matrixCursor: MatrixCursor? = null
        var columnName: String? = null

        when (matchType) {
            URI_EVENTS_CACHE_SIZE -> {
                columnName = "events_cache_size"
                value = persistentCacheSize.getSize()
            }
            URI_INSTALL_ID -> {
                columnName = "install_id"
                // The existence check and id creation run under one lock, so concurrent queries in
                // this process reach the same id.
                value = synchronized(3) {
                    when {
                        ContextHolder.installIdFile(context!!).exists() ->
                            PrefStore.load(context?.let { ContextHolder.installIdFile(it) }, "-")

                        else -> {
                            // Reporting is switched on only when no id file exists yet and a new
                            // id is generated.
                            AppLogger.instance.setReportEnabled(true)

                            // The new id is returned even if it is empty and therefore not saved.
                            UuidUtils.format(UUID.randomUUID(), "-").also {
                                if (!TextUtils.isEmpty(it)) {
                                    PrefStore.save(
                                        it,
                                        ContextHolder.installIdFile(context!!)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            URI_PROJECT_VERSION -> {
                columnName = "project_version"
                // A null selection makes token!! throw, and query's catch then returns null.
                val projectFile = context?.let { ContextHolder.projectFile(it, PrefStore.projectFileName(token!!)) }
                // Yields "NoSavedVersion" when no file was saved for this token or when context is
                // null.
                value = PrefStore.load(projectFile, "NoSavedVersion")
            }
        }
        // The single column is named after the requested value; the one row holds that value,
        // which may be null.
        matrixCursor = MatrixCursor(arrayOf(columnName))
        matrixCursor.addRow(arrayOf(value))
        return matrixCursor
    }
}
