/*
 * Bundles many unrelated callbacks into one class. Each instance holds a kind number and one
 * target object. Every interface method casts target to the type it needs and forwards to it, so a
 * method works only on an instance built with a matching target; otherwise the cast throws
 * ClassCastException. The constructors either pick target from kind or take it directly. Methods
 * such as get, onSuccess and runDatabaseTask branch on kind again, so kind and target must agree.
 */
package app.dispatch

import common.Checks
import common.ContextUploader
import common.EditTextHelper
import common.FutureAdapter
import common.Threads

import lang.WrappedException

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.media.MediaCodec
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.HostReset
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller

import codec.BufferEnqueuer

import defaults.Defaults

import startup.CreationState
import startup.Initializer
import startup.PendingRequest

import eventstore.CursorReaders
import eventstore.EventStore
import eventstore.SchemaHelper
import eventstore.StoreSettings

import e3.RtspHeaders

import tasks.CancelListener
import tasks.FailureListener
import tasks.SuccessListener
import tasks.TaskSource

import rtsp.MultiBuilder

import camera.CameraRuntime
import camera.RuntimeState

import collect.CollectionBuilder
import collect.CompactMap
import collect.Entries
import i7.ListBuilder

import handler.Handlers

import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import camerabase.ConfigBundle
import camerabase.ConfigSource
import camerabase.ObserverEntry

import futures.ImmediateResult
import futures.ResultCallback

import flow.StateCells

import atomic.StateCell
import clock.ClockImpl
import crypto.CryptoData
import engine.MessageHub
import guard.GuardedTask
import host.CameraHost
import inject.InstanceSupplier
import listeners.ListenerRegistry
import messaging.MessageHandler
import messaging.Messenger
import messaging.Reply
import pending.AsyncResult
import profile.InstallCallback
import provider.ValueProvider
import registry.Registry
import resolve.CallbackResolver
import runner.RunnableWrapper
import text.TextViewHelper
import transport.TransportInfo
import upload.UploadTask

class Dispatcher : ConfigSource, InstallCallback, BufferEnqueuer, InstanceSupplier, GuardedTask, ResultCallback,
    SuccessListener, FailureListener, CancelListener, Messenger {

    /**
     * Chooses what the Int constructor builds and which branch get, onSuccess and runDatabaseTask
     * take. The other constructors set it themselves, for example 0 for a ConfigBundle and 13 for
     * a TextView.
     */
    @JvmField
    var kind: Int

    /**
     * The single delegate every method casts to. It stays null only for kind 25, or when null is
     * passed to the two-argument constructor.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Any kind without a branch gets Defaults.INSTANCE. Kinds such as 8 or 14, whose methods
        // cast target to EventStore or Dispatcher, therefore need the two-argument constructor if
        // those methods are to work.
        when (kind) {
            18 -> target = Registry()
            20 -> target = MultiBuilder(10)
            23 -> target = CountDownLatch(1)
            25 -> {}
            29 -> target = Handlers.createAsync(Looper.getMainLooper())
            else -> target = Defaults.INSTANCE
        }
    }

    constructor(config: ConfigBundle) {
        kind = 0
        target = config
    }

    constructor(initializer: Initializer) {
        kind = 7
        // The cell starts as PENDING, and markCreated later swaps its state atomically through
        // StateCell.STATE.
        target = StateCells.create(CreationState.PENDING)
    }

    /**
     * Chains to kind 20 so target is already a MultiBuilder before any header is added. Session is
     * added only when an id is given, so a request without one carries just User-Agent and CSeq.
     */
    constructor(userAgent: String, sessionId: String?, cSeq: Int) : this(20) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", cSeq.toString())
        if (sessionId != null) {
            addHeader("Session", sessionId)
        }
    }

    constructor(view: TextView) {
        kind = 13
        target = TextViewHelper(view)
    }

    constructor(text: EditText) {
        kind = 12
        target = EditTextHelper(text)
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun setMessageHandler(channel: String, handler: MessageHandler?) {
        (this.target as MessageHub).setMessageHandler(channel, handler)
    }

    override fun reportResultCode(code: Int, arg: Any?) {
        val codeToName: String = when (code) {
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
            else -> ""
        }
        // Only these three failure codes log at error level with arg as the cause, so for them arg
        // must be null or a Throwable or the cast throws. Every code, known or not, is still
        // passed to the receiver, and an unknown code logs an empty message.
        if (code == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND ||
            code == ProfileInstaller.RESULT_IO_EXCEPTION || code == ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            Log.e("ProfileInstaller", codeToName, arg as Throwable?)
        } else {
            Log.d("ProfileInstaller", codeToName)
        }
        (this.target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Appends a value under the normalized name while keeping earlier values, so a repeated name
     * builds a list: two Transport headers give one key holding both values in the order they were
     * added.
     */
    fun addHeader(name: String, value: String) {
        val builder = this.target as MultiBuilder
        // trims like java.lang.String.trim()
        val key = RtspHeaders.normalize(name.trim { it <= ' ' })
        val trimmedValue = value.trim { it <= ' ' }
        Entries.checkEntry(key, trimmedValue)
        // The map is created lazily on the first header. The branch below reads builder.map again
        // before inserting a new value list.
        var map = builder.map as CompactMap<String, CollectionBuilder>?
        if (map == null) {
            map = CompactMap.create()
            builder.map = map
        }
        var values = map!!.get(key) as CollectionBuilder?
        if (values == null) {
            Entries.checkNonnegative("expectedSize", 4)
            values = ListBuilder(4)
            var current = builder.map as CompactMap<String, CollectionBuilder>?
            if (current == null) {
                current = CompactMap.create()
                builder.map = current
            }
            current!!.put(key, values)
        }
        values.add(trimmedValue)
    }

    fun addHeaders(lines: List<*>) {
        for (i in 0 until lines.size) {
            val line = lines[i] as String
            // Splits at the first colon and drops at most one following whitespace character, so
            // "CSeq: 3" gives CSeq and 3, while "Foo:a:b" gives Foo and a:b. A line with no colon
            // is skipped silently.
            val parts = line.split(Regex(":\\s?"), 2)
            if (parts.size == 2) {
                addHeader(parts[0], parts[1])
            }
        }
    }

    // The awaited value is never available here, so this always fails.
    suspend fun beginCreating() {
        throw NullPointerException()
    }

    /**
     * Only a request whose active flag is false is removed. The removal synchronizes on the
     * listeners list object itself.
     */
    fun removeRequest(request: PendingRequest) {
        if (!request.active) {
            val registry = this.target as ListenerRegistry
            synchronized(registry.listeners as ArrayList<*>) {
                (registry.listeners as ArrayList<Any?>).remove(request)
            }
        }
    }

    fun markCreated() {
        val cell = this.target as StateCell
        if (StateCell.STATE.getAndSet(cell, CreationState.CREATED) == CreationState.CREATING) {
            throw NullPointerException()
        }
    }

    /**
     * Kind 19 ignores the result, and kind 22 reaches through a nested Dispatcher to complete its
     * TaskSource task. All other kinds count down a latch, as onFailure and onCanceled also do, so
     * a waiter is released whatever the outcome.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            19 -> {}
            22 -> {
                ((this.target as Dispatcher).target as TaskSource).task.complete()
            }
            else -> {
                (this.target as CountDownLatch).countDown()
            }
        }
    }

    /**
     * Does nothing, whatever the kind or target.
     */
    override fun flush() {}

    /**
     * Kind 14 builds an EventStore whose schema comes from the target Dispatcher's own get. That
     * target must therefore be a Dispatcher of another kind, one that returns a SchemaHelper.
     * Every other kind builds the SchemaHelper from the Context its ValueProvider yields, together
     * with a fixed database name.
     */
    override fun get(): Any? {
        when (this.kind) {
            14 -> {
                val wallClock = ClockImpl(26)
                val uptimeClock = ClockImpl(25)
                val schema = (this.target as Dispatcher).get() as SchemaHelper
                val settings = StoreSettings.DEFAULT
                return EventStore(wallClock, uptimeClock, settings, schema)
            }
            else -> {
                val context = (this.target as ValueProvider).get() as Context
                return SchemaHelper(4, context, "com.google.android.datatransport.events")
            }
        }
    }

    override fun setParameters(parameters: Bundle) {
        (this.target as MediaCodec).setParameters(parameters)
    }

    /**
     * The encrypted input is always read from offset 0 of the buffer, with the crypto details
     * taken from cryptoData.
     */
    override fun queueSecureInput(bufferId: Int, cryptoData: CryptoData, presentationTimeUs: Long, flags: Int) {
        (this.target as MediaCodec).queueSecureInputBuffer(bufferId, 0, cryptoData.frameworkInfo, presentationTimeUs, flags)
    }

    /**
     * The data is always taken from offset 0 of the buffer, so size alone marks how many bytes are
     * queued.
     */
    override fun queueInput(bufferId: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (this.target as MediaCodec).queueInputBuffer(bufferId, 0, size, presentationTimeUs, flags)
    }

    override fun onFailure(e: Exception) {
        (this.target as CountDownLatch).countDown()
    }

    override fun send(channel: String, message: ByteBuffer?, callback: Reply?) {
        (this.target as MessageHub).send(channel, message, callback)
    }

    override fun getDelegate(): ConfigBundle {
        return this.target as ConfigBundle
    }

    override fun shutdown() {}

    override fun start() {}

    override fun runDatabaseTask(): Any? {
        when (this.kind) {
            8 -> {
                val store = this.target as EventStore
                // Example: a clock reading of 100000 with maxAgeMs 60000 gives a cutoff of 40000.
                // Rows with timestamp_ms below 40000 are deleted, and a row at exactly 40000
                // stays.
                val cutoff = store.clock.getTime() - store.config.maxAgeMs
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                val deleted = try {
                    val count = database.delete(
                        "events",
                        "timestamp_ms < ?",
                        arrayOf(cutoff.toString())
                    )
                    // Reached only if the delete returns normally. If it throws, endTransaction in
                    // finally rolls the deletion back and the exception propagates.
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                // Returns the number of deleted rows.
                return deleted
            }
            else -> {
                // Other kinds collect every transport context that still has at least one event.
                // The join with distinct keeps each context once, however many events point to it.
                val task = this.target as UploadTask
                val database: SQLiteDatabase = (task.store as EventStore).getDatabase()
                database.beginTransaction()
                val contexts = try {
                    val found = EventStore.readCursor(
                        database.rawQuery(
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            arrayOf<String>()
                        ),
                        CursorReaders.CONTEXTS
                    ) as List<*>
                    database.setTransactionSuccessful()
                    found
                } finally {
                    database.endTransaction()
                }
                // Uploads start only after endTransaction, so none runs inside the read
                // transaction. Every context gets the same extra arguments 1 and false.
                for (context in contexts) {
                    (task.uploader as ContextUploader).upload(context as TransportInfo, 1, false)
                }
                return null
            }
        }
    }

    override fun maybeThrowException() {}

    override fun onCanceled() {
        (this.target as CountDownLatch).countDown()
    }

    // Resets on the main thread, detaches this host's observers, then shuts the runtime down.
    override fun onError(error: Throwable) {
        val host = this.target as CameraHost
        val reset = HostReset(9, host)
        // On the main thread the reset runs inline. Elsewhere it is posted, and this thread blocks
        // for up to 30 seconds on the latch handed to the wrapper.
        if (Threads.isMainThread()) {
            reset.run()
        } else {
            val latch = CountDownLatch(1)
            // Handler.post returns false when the runnable could not be enqueued, and that result
            // goes to checkState with the message shown.
            Checks.checkState("Unable to post to main thread", Handler(Looper.getMainLooper()).post(RunnableWrapper(reset, 3, latch)))
            try {
                if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                    throw IllegalStateException("Timeout to wait main thread execution")
                }
            } catch (e: InterruptedException) {
                // An interrupted wait is rethrown inside WrappedException instead of continuing to
                // the shutdown.
                throw WrappedException(e)
            }
        }

        val runtime = host.runtime as CameraRuntime?
        val shutdownFuture: AsyncResult

        if (runtime != null) {
            // Compacts the list in place: entries whose observer is not host slide to the front in
            // their order, kept counts them, and i ends as the first index to discard. Example:
            // [host, B, host, C] becomes [B, C, host, C] with i = 2. An empty list skips the loop
            // and leaves i at 0.
            val entries = runtime.observers.entries as CopyOnWriteArrayList<Any?>
            val size = entries.size - 1
            var i = 0
            if (size >= 0) {
                var kept = 0
                while (true) {
                    val entry = entries[i]
                    if (!(entry as ObserverEntry).observer.equals(host)) {
                        if (kept != i) {
                            entries[kept] = entry
                        }
                        kept++
                    }
                    if (i == size) {
                        i = kept
                        break
                    }
                    i++
                }
            }
            // Removes from the tail down to index i, so in the example index 3 goes, then index 2,
            // leaving [B, C].
            if (i < entries.size) {
                var last = entries.size - 1
                if (i <= last) {
                    while (true) {
                        entries.removeAt(last)
                        if (last == i) {
                            break
                        }
                        last--
                    }
                }
            }

            // Under runtime.lock, callbacks posted with the retry token are dropped first, then
            // the state decides the result. Ordinal 0 moves straight to SHUTDOWN with an immediate
            // null result, and ordinal 1 throws. Ordinals 2 and 3 move to SHUTDOWN, cancel the
            // pending retry and create a new shutdown future. Any higher ordinal returns the
            // future already stored, so repeated calls share one shutdown.
            shutdownFuture = synchronized(runtime.lock) {
                runtime.schedulerHandler.removeCallbacksAndMessages("retry_token")
                val ordinal = runtime.state.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        throw IllegalStateException(
                            "CameraX could not be shutdown when it is initializing."
                        )
                    }
                    if (ordinal == 2 || ordinal == 3) {
                        runtime.state = RuntimeState.SHUTDOWN
                        CameraRuntime.cancelPending(runtime.pendingRetry)
                        runtime.shutdownFuture = FutureAdapter.getFuture(CallbackResolver(5, runtime))
                    }
                    runtime.shutdownFuture
                } else {
                    runtime.state = RuntimeState.SHUTDOWN
                    ImmediateResult.NULL
                }
            }
        } else {
            shutdownFuture = ImmediateResult.NULL
        }

        // The init future, the new shutdown future, the camera map and the active keys are all
        // changed in one block held under host.lock.
        synchronized(host.lock) {
            host.initFuture = null
            host.shutdownFuture = shutdownFuture
            (host.cameraMap as HashMap<*, *>).clear()
            (host.activeKeys as HashSet<*>).clear()
        }

        // Runs after host.lock is released, with both arguments null.
        host.configure(null, null)
    }

    /**
     * Behaves as the three-argument send with no reply callback.
     */
    override fun send(channel: String, message: ByteBuffer?) {
        (this.target as MessageHub).send(channel, message, null)
    }
}
