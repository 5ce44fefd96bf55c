/*
 * Robolectric tests for the event store's SQLite layer. Each test builds the schema through the
 * dispatcher, writes rows directly with raw SQL, runs one store operation, and reads timestamps
 * back to check the result. The schema helper and its writable database are shared fields, so the
 * helper inserts and the store under test work on the same database. The tests cover the schema
 * version and name, the store's default wiring, age-based cleanup and its rollback on failure, and
 * the upload of contexts that have events.
 */
package eventstore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import app.dispatch.Dispatcher
import clock.ClockImpl
import common.ContextUploader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.ValueProvider
import transport.TransportInfo
import upload.UploadTask

@RunWith(RobolectricTestRunner::class)
class EventStoreTest {
    private val provider = object : ValueProvider {
        override fun get(): Context = RuntimeEnvironment.getApplication()
    }
    private val schema = Dispatcher(0, provider).get() as SchemaHelper
    private val db: SQLiteDatabase = schema.writableDatabase

    /**
     * The first clock is overridden to return a fixed now, so the cleanup cutoff can be predicted
     * exactly.
     */
    private fun store(now: Long, maxAgeMs: Long) =
        EventStore(object : ClockImpl(26) {
            override fun getTime() = now
        }, ClockImpl(25), StoreSettings(maxAgeMs), schema)

    /**
     * The tests rely on the first context inserted having id 1 and the second id 2, so the context
     * ids passed here match the contexts created beforehand.
     */
    private fun event(contextId: Long, timestampMs: Long) =
        db.execSQL("INSERT INTO events (context_id, timestamp_ms) VALUES (?, ?)", arrayOf(contextId, timestampMs))

    private fun context(backend: String) =
        db.execSQL("INSERT INTO transport_contexts (backend_name, priority, extras) VALUES (?, 1, 'x')", arrayOf(backend))

    /**
     * List(cursor.count) moves the cursor once per element, so each getLong reads the next row in
     * ascending timestamp order.
     */
    private fun timestamps() = db.rawQuery("SELECT timestamp_ms FROM events ORDER BY 1", null)
        .use { cursor -> List(cursor.count) { cursor.moveToNext(); cursor.getLong(0) } }

    @Test
    fun schemaIsVersion4OfTheEventDatabase() {
        assertEquals(4, db.version)
        assertEquals("com.google.android.datatransport.events", schema.databaseName)
        context("a")
        event(1, 5)
        assertEquals(listOf(5L), timestamps())
    }

    @Test
    fun storeHasClocksDefaultSettingsAndTheSchema() {
        val before = System.currentTimeMillis()
        val store = Dispatcher(14, Dispatcher(0, provider)).get() as EventStore
        // Only a lower bound can be checked, because the default clock reads real time.
        assertTrue(store.clock.getTime() >= before)
        // The default maximum age is seven days: 604,800,000 ms.
        assertEquals(7 * 24 * 60 * 60 * 1000L, store.config.maxAgeMs)
        assertEquals(db.path, store.getDatabase().path)
    }

    @Test
    fun cleanupDeletesEventsOlderThanTheMaximumAge() {
        context("a")
        listOf(399_999L, 400_000L, 500_000L).forEach { event(1, it) }
        // Now 1,000,000 minus max age 600,000 gives a cutoff of 400,000. Only 399,999 is older, so
        // one row is deleted and the row exactly at the cutoff is kept.
        assertEquals(1, Dispatcher(8, store(1_000_000, 600_000)).runDatabaseTask())
        assertEquals(listOf(400_000L, 500_000L), timestamps())
    }

    @Test
    fun cleanupRollsBackWhenTheDeleteFails() {
        context("a")
        event(1, 1)
        event(1, 2)
        // With now 1,000 and max age 10, both rows are past the cutoff, but the trigger makes
        // deleting the timestamp-2 row fail.
        db.execSQL("CREATE TRIGGER refuse BEFORE DELETE ON events WHEN old.timestamp_ms = 2 BEGIN SELECT RAISE(FAIL, 'refused'); END")
        assertThrows(SQLiteException::class.java) { Dispatcher(8, store(1_000, 10)).runDatabaseTask() }
        // A failed delete must still end the transaction, and the rollback keeps both rows.
        assertFalse(db.inTransaction())
        assertEquals(listOf(1L, 2L), timestamps())
    }

    @Test
    fun uploadHandsOnEachContextWithEventsOnceAfterTheTransaction() {
        listOf("a", "b", "c").forEach(::context)
        // Context 1 has two events, context 2 has one, and context 3 has none. So only a and b
        // should be uploaded, and a only once.
        listOf(1L, 1L, 2L).forEach { event(it, 10) }
        val uploaded = ArrayList<Any>()
        val uploader = object : ContextUploader {
            override fun upload(context: TransportInfo, attempt: Int, force: Boolean) {
                // The last element records whether a transaction is still open when the uploader
                // is called; the assertion expects false.
                uploaded.add(listOf(context.backendName, attempt, force, db.inTransaction()))
            }
        }
        val upload = Dispatcher(0, UploadTask(store(0, 0), uploader))
        upload.runDatabaseTask()
        assertEquals(setOf(listOf("a", 1, false, false), listOf("b", 1, false, false)), uploaded.toSet())
        assertEquals(2, uploaded.size)
        // Once the events are gone, a second run finds no contexts and uploads nothing more.
        db.execSQL("DELETE FROM events")
        upload.runDatabaseTask()
        assertEquals(2, uploaded.size)
    }
}
