package camera

import android.os.HandlerThread
import android.os.Looper
import app.dispatch.Dispatcher
import app.task.TaskRunnable
import camerabase.ConfigBundle
import camerabase.ObserverEntry
import host.CameraHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    private val resets = ArrayList<Thread>()

    private fun host(runtime: CameraRuntime?) = object : CameraHost() {
        override fun reset() {
            resets.add(Thread.currentThread())
        }
    }.apply {
        configure(runtime, null)
        initFuture = Any()
        cameraMap[1] = 1
        activeKeys.add(1)
    }

    @Test
    fun sessionTeardownRunsOnceAndAlwaysCompletes() {
        val tracker = t.c_2().apply { f = true; c = Any(); e = 3; d.add(1) }
        val cancelled = ArrayList<CancellationException?>()
        val source = t.f0_2().apply {
            h = AtomicBoolean(true)
            i = object : za.r1_2 {
                override fun b(cause: CancellationException?) {
                    cancelled.add(cause)
                }
            }
        }
        var closes = 0
        val value = b0.a0_2().apply { a = b0.b_2().apply { e.set(g0.h_2 { closes++ }) } }
        val lazy = lazyOf(value)
        val session = i0.w_2().apply {
            g = o2.z_2().apply { j = AtomicBoolean(); e = tracker; f = source; a = lazy }
            f = HandlerThread("session").apply { start() }
            d = i0.SequentialExecutor(Executors.newSingleThreadExecutor())
        }
        val completed = ArrayList<Any?>()
        repeat(2) { TaskRunnable(session, 9, h1.i_2 { completed.add(it) }).run() }
        assertEquals(listOf(null, null), completed)
        assertEquals(listOf(false, null, 0, true), listOf(tracker.f, tracker.c, tracker.e, tracker.d.isEmpty()))
        assertEquals(listOf(1, null, 1, true), listOf(cancelled.size, source.i, closes, value.d))
        assertTrue((session.d as i0.SequentialExecutor).executor.isShutdown)
        session.f.join(5000)
        assertFalse(session.f.isAlive)
        session.g.j = AtomicBoolean()
        val failure = assertThrows(IllegalStateException::class.java) { TaskRunnable(session, 9, h1.i_2 {}).run() }
        assertEquals("Check failed.", failure.message)
    }

    @Test
    fun requestsWhoseKeyMatchesAreRemovedOnTheMainThread() {
        fun key(a: Any) = i0.q_2().apply { this.a = a }
        val registry = e1.e_2()
        @Suppress("UNCHECKED_CAST")
        val requests = registry.h as HashMap<Any, Any>
        val other = key("b")
        requests.putAll(mapOf(key("a") to 1, key("a") to 2, other to 3))
        val owner = o0.i0_2().apply { a = registry }
        TaskRunnable(owner, 18, emptySet<Any>()).run()
        assertEquals(3, requests.size)
        TaskRunnable(owner, 18, setOf(key("a"))).run()
        assertEquals(setOf(other), requests.keys)
        var failure: Throwable? = null
        thread { failure = runCatching { TaskRunnable(owner, 18, setOf(other)).run() }.exceptionOrNull() }.join()
        assertTrue(failure is IllegalStateException)
        assertEquals(1, requests.size)
    }

    @Test
    fun releasingTheLastCallbackCompletesAndClears() {
        val completed = ArrayList<Any?>()
        val state = o0.m0_2().apply { e = h1.i_2 { completed.add(it) }; d = Any() }
        val callbacks = List(2) { object : o0.e0_2 { override fun o() = null } }
        state.c.addAll(callbacks)
        TaskRunnable(state, 21, callbacks[0]).run()
        assertEquals(0, completed.size)
        TaskRunnable(state, 21, callbacks[1]).run()
        assertEquals(listOf(null, null, null), listOf(completed.single(), state.e, state.d))
    }

    @Test
    fun surfaceTerminationCountsOrFails() {
        o0.w0.TOTAL_COUNT.set(2)
        o0.w0.USED_COUNT.set(2)
        val surface = o0.w0().apply { e = CompletableFuture.completedFuture(null) }
        TaskRunnable(surface, 22, "trace").run()
        assertEquals(1, o0.w0.USED_COUNT.get())
        assertTrue(ShadowLog.getLogsForTag("DeferrableSurface").last().msg.contains("1 of 2"))
        surface.e = CompletableFuture.failedFuture<Any>(IOException())
        surface.c = true
        surface.b = 4
        val failure = assertThrows(IllegalArgumentException::class.java) { TaskRunnable(surface, 22, "trace").run() }
        assertTrue(failure.message!!.contains("[closed: true, use_count: 4]"))
        assertTrue(ShadowLog.getLogsForTag("DeferrableSurface").last().msg.endsWith("Stack Trace:\ntrace"))
        assertEquals(1, o0.w0.USED_COUNT.get())
    }

    @Test
    fun hostShutdownResetsDetachesAndShutsTheRuntimeDown() {
        val runtime = CameraRuntime().apply { state = RuntimeState.INITIALIZED; pendingRetry = CompletableFuture<Any>() }
        val host = host(runtime)
        val observers = listOf(Any(), host, Any(), host)
        runtime.observers.entries.addAll(observers.map(::ObserverEntry))
        Dispatcher(0, host).onError(Exception())
        assertEquals(listOf(observers[0], observers[2]), runtime.observers.entries.map { it.observer })
        assertEquals(RuntimeState.SHUTDOWN, runtime.state)
        assertTrue(runtime.pendingRetry!!.isCancelled)
        val shutdown = host.shutdownFuture!!
        shutdown.get(5, TimeUnit.SECONDS)
        assertFalse(runtime.schedulerThread.isAlive)
        assertEquals(listOf(null, null, 0, 0), listOf(host.runtime, host.initFuture, host.cameraMap.size, host.activeKeys.size))
        assertEquals(listOf(Looper.getMainLooper().thread), resets)
        host.configure(runtime, null)
        Dispatcher(0, host).onError(Exception())
        assertSame(shutdown, host.shutdownFuture)
    }

    @Test
    fun hostShutdownFollowsTheRuntimeState() {
        val notStarted = CameraRuntime()
        val host = host(notStarted)
        Dispatcher(0, host).onError(Exception())
        assertEquals(RuntimeState.SHUTDOWN, notStarted.state)
        assertTrue(host.shutdownFuture!!.isDone)
        val initializing = host(CameraRuntime().apply { state = RuntimeState.INITIALIZING })
        assertThrows(IllegalStateException::class.java) { Dispatcher(0, initializing).onError(Exception()) }
        assertEquals(1, initializing.cameraMap.size)
        val withoutRuntime = host(null)
        val worker = thread { Dispatcher(0, withoutRuntime).onError(Exception()) }
        while (worker.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(withoutRuntime.shutdownFuture!!.isDone)
        assertEquals(Looper.getMainLooper().thread, resets.last())
    }

    @Test
    fun configDelegateIsTheConfig() {
        val config = object : ConfigBundle {}
        assertSame(config, Dispatcher(config).getDelegate())
    }
}
