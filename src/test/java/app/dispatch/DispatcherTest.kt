package app.dispatch

import android.content.BroadcastReceiver
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import androidx.profileinstaller.ProfileInstallReceiver
import atomic.StateCell
import common.EditTextHelper
import defaults.Defaults
import engine.MessageHub
import listeners.ListenerRegistry
import messaging.MessageHandler
import messaging.Reply
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import registry.Registry
import rtsp.MultiBuilder
import startup.CreationState
import startup.Initializer
import startup.PendingRequest
import tasks.Task
import tasks.TaskSource
import text.TextViewHelper
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

@RunWith(RobolectricTestRunner::class)
class DispatcherTest {
    @Test
    fun profileResultCodeIsLoggedAndSetOnTheReceiver() {
        val receiver = ProfileInstallReceiver()
        receiver.pendingResult = BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0)
        val diagnostics = Dispatcher(0, receiver)
        diagnostics.reportResultCode(1, null)
        assertEquals(1, receiver.resultCode)
        val cause = IOException()
        diagnostics.reportResultCode(7, cause)
        assertEquals(7, receiver.resultCode)
        diagnostics.logCompressedProfile()
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        assertEquals(
            listOf(Log.DEBUG to "RESULT_INSTALL_SUCCESS", Log.ERROR to "RESULT_IO_EXCEPTION", Log.DEBUG to "DIAGNOSTIC_PROFILE_IS_COMPRESSED"),
            logs.map { it.type to it.msg }
        )
        assertSame(cause, logs[1].throwable)
    }

    @Test
    fun messagesReachTheHub() {
        val calls = ArrayList<List<Any?>>()
        val hub = object : MessageHub {
            override fun send(channel: String, message: ByteBuffer?, reply: Reply?) {
                calls.add(listOf(channel, message, reply))
            }

            override fun setMessageHandler(channel: String, handler: MessageHandler?) {
                calls.add(listOf(channel, handler))
            }
        }
        val message = ByteBuffer.allocate(1)
        val reply = object : Reply {}
        val handler = object : MessageHandler {}
        Dispatcher(0, hub).apply {
            send("a", message)
            send("b", message, reply)
            setMessageHandler("c", handler)
        }
        assertEquals(listOf(listOf("a", message, null), listOf("b", message, reply), listOf("c", handler)), calls)
    }

    @Test
    fun taskListenersReleaseWaitersOrCompleteTheTask() {
        listOf<(Dispatcher) -> Unit>({ it.onSuccess(null) }, { it.onFailure(Exception()) }, { it.onCanceled() }).forEach { call ->
            val waiter = Dispatcher(23)
            repeat(2) { call(waiter) }
            assertEquals(0, (waiter.target as CountDownLatch).count)
        }
        var completed = 0
        Dispatcher(22, Dispatcher(0, TaskSource(object : Task {
            override fun complete() {
                completed++
            }
        }))).onSuccess("result")
        assertEquals(1, completed)
        val latch = CountDownLatch(1)
        Dispatcher(19, latch).onSuccess("result")
        assertEquals(1, latch.count)
    }

    @Test
    fun startupStateMovesFromPendingToCreated() {
        val startup = Dispatcher(object : Initializer {})
        val cell = startup.target as StateCell
        assertEquals(CreationState.PENDING, cell.state)
        startup.markCreated()
        assertEquals(CreationState.CREATED, cell.state)
        cell.state = CreationState.CREATING
        assertThrows(NullPointerException::class.java) { startup.markCreated() }
        var failure: Throwable? = null
        suspend { startup.beginCreating() }.startCoroutine(Continuation(EmptyCoroutineContext) { failure = it.exceptionOrNull() })
        assertTrue(failure is NullPointerException)
    }

    @Test
    fun onlyInactiveRequestsAreRemoved() {
        val registry = ListenerRegistry()
        val inactive = PendingRequest(false)
        val active = PendingRequest(true)
        registry.listeners.addAll(listOf(inactive, active))
        Dispatcher(0, registry).apply {
            removeRequest(inactive)
            removeRequest(active)
        }
        assertEquals(listOf(active), registry.listeners)
    }

    @Test
    fun constructorsHoldWhatTheirKindNeeds() {
        assertTrue(Dispatcher(18).target is Registry)
        assertTrue(Dispatcher(20).target is MultiBuilder)
        assertEquals(1, (Dispatcher(23).target as CountDownLatch).count)
        val handler = Dispatcher(29).target as Handler
        assertEquals(Looper.getMainLooper(), handler.looper)
        assertTrue(Handler::class.java.getDeclaredField("mAsynchronous").apply { isAccessible = true }.getBoolean(handler))
        assertSame(Defaults.INSTANCE, Dispatcher(0).target)
        val view = TextView(RuntimeEnvironment.getApplication())
        assertSame(view, (Dispatcher(view).target as TextViewHelper).view)
        val text = EditText(RuntimeEnvironment.getApplication())
        assertSame(text, (Dispatcher(text).target as EditTextHelper).text)
    }
}
