/*
 * Defines the local event database and the code that reads it. SchemaHelper creates the
 * transport_contexts and events tables the first time the database is opened. EventStore reaches
 * the database through getDatabase and holds two clocks and retention settings. readCursor applies
 * a reader such as CursorReaders.CONTEXTS and then closes the cursor.
 */
package eventstore

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import clock.ClockImpl
import transport.TransportInfo

/** The event database; its tables are made by the statements in UPGRADES. */
class SchemaHelper(version: Int, context: Context, name: String) : SQLiteOpenHelper(context, name, null, version) {
    /**
     * Statements run in list order, and events references transport_contexts, so that table must
     * be created first.
     */
    override fun onCreate(db: SQLiteDatabase) = UPGRADES.forEach(db::execSQL)

    // Version 4 is the only schema, so there is nothing to upgrade.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        val UPGRADES = listOf(
            "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, " +
                "priority INTEGER NOT NULL, extras TEXT)",
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL " +
                "REFERENCES transport_contexts (_id), timestamp_ms INTEGER NOT NULL)"
        )
    }
}

class StoreSettings(val maxAgeMs: Long) {
    companion object {
        /**
         * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604800000; the L makes the last
         * multiplication a Long one.
         */
        val DEFAULT = StoreSettings(7 * 24 * 60 * 60 * 1000L)
    }
}

class EventStore(val clock: ClockImpl, val uptimeClock: ClockImpl, val config: StoreSettings, val schema: SchemaHelper) {
    /**
     * writableDatabase opens or creates the file and runs onCreate the first time, so the call can
     * block on disk I/O.
     */
    fun getDatabase(): SQLiteDatabase = schema.writableDatabase

    /**
     * readCursor closes the cursor through use, even when the reader throws.
     */
    companion object {
        /** Reads the cursor with the reader, then closes it. */
        fun <T> readCursor(cursor: Cursor, reader: (Cursor) -> T): T = cursor.use(reader)
    }
}

object CursorReaders {
    /** Reads each row (_id, backend_name, priority, extras) into a TransportInfo. */
    val CONTEXTS: (Cursor) -> List<TransportInfo> = { cursor ->
        buildList {
            // A fresh cursor starts before its first row, so every row is read; columns are read
            // by position, so the query must select _id, backend_name, priority and extras in that
            // order.
            while (cursor.moveToNext()) {
                add(TransportInfo(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3)))
            }
        }
    }
}
