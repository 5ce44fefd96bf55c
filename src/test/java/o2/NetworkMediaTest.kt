/*
 * Robolectric tests for connectivity tracking, wake-lock release, state notifications, callback
 * delivery and codec queuing. Each test drives the code through TaskRunnable or Dispatcher, with
 * system services shadowed. The shared tracker appends every reported network type to types. The
 * broadcast helper sets the active network, sends a connectivity broadcast, idles the main looper
 * so receivers run, then returns and clears what was reported. Tests that check connectivity run
 * the tracker's setup task with the application context before the first broadcast.
 */
package o2

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Typeface
import android.media.AudioManager
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.PowerManager
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import app.dispatch.Dispatcher
import app.task.TaskRunnable
import crypto.CryptoData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowTelephonyManager
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer
import java.util.function.Function

@RunWith(RobolectricTestRunner::class)
class NetworkMediaTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val types = ArrayList<Int>()
    private val tracker = q_2 { types.add(it) }

    /**
     * The helper returns a copy and clears the list, so each call yields only the values reported
     * for that broadcast.
     */
    private fun broadcast(network: NetworkInfo?): List<Int> {
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(network)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        return types.toList().also { types.clear() }
    }

    /**
     * Type 0 is ConnectivityManager.TYPE_MOBILE; in the cases below, the subtype alone decides
     * which value is reported.
     */
    private fun network(type: Int, subtype: Int = 0, state: NetworkInfo.State = NetworkInfo.State.CONNECTED) =
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, state)

    /**
     * Sets LTE as the base type with the given override on the shadow telephony manager.
     */
    private fun displayInfo(override: Int) = shadowOf(context.getSystemService(TelephonyManager::class.java))
        .setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_LTE, override))

    @Test
    fun networkTypeIsReportedAtEachConnectivityBroadcast() {
        TaskRunnable(tracker, 24, context).run()
        // Both a null network and a disconnected WiFi network report 1.
        assertEquals(listOf(1), broadcast(null))
        assertEquals(listOf(1), broadcast(network(ConnectivityManager.TYPE_WIFI, state = NetworkInfo.State.DISCONNECTED)))
        // WiFi and mobile IWLAN both report 2. EDGE reports 3, UMTS 4, unknown 6, ethernet 7,
        // bluetooth 8, and NR 9.
        val expected = mapOf(
            network(ConnectivityManager.TYPE_WIFI) to 2,
            network(ConnectivityManager.TYPE_ETHERNET) to 7, network(ConnectivityManager.TYPE_BLUETOOTH) to 8,
            network(0, TelephonyManager.NETWORK_TYPE_EDGE) to 3, network(0, TelephonyManager.NETWORK_TYPE_UMTS) to 4,
            network(0, TelephonyManager.NETWORK_TYPE_IWLAN) to 2, network(0, TelephonyManager.NETWORK_TYPE_NR) to 9,
            network(0, TelephonyManager.NETWORK_TYPE_UNKNOWN) to 6
        )
        expected.forEach { (network, type) -> assertEquals(listOf(type), broadcast(network)) }
        // This context returns null for every system service, and the receiver then reports 0
        // without throwing.
        val noConnectivity = object : ContextWrapper(context) {
            override fun getSystemService(name: String): Any? = null
        }
        TaskRunnable(i.NetworkTypeReceiver(1, tracker), 25, noConnectivity).run()
        // types holds only this report, because the earlier broadcast call cleared it.
        assertEquals(listOf(0), types)
    }

    @Test
    fun lteIsToldFrom5gByTheDisplayInfoOnce() {
        TaskRunnable(tracker, 24, context).run()
        // Plain mobile LTE reports nothing at the broadcast itself.
        assertEquals(listOf<Int>(), broadcast(network(0, TelephonyManager.NETWORK_TYPE_LTE)))
        displayInfo(TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA)
        displayInfo(TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED)
        // Two NR overrides in a row produce a single 9, so a repeated value is not reported twice.
        assertEquals(listOf(9), types)
        displayInfo(TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE)
        // After the override is cleared, the WiMAX broadcast leaves exactly one 5 after the
        // earlier 9.
        assertEquals(listOf(9, 5), broadcast(network(ConnectivityManager.TYPE_WIMAX)))
    }

    @Test
    fun wakeLockIsReleasedOnANewThreadOnlyWhileFlagged() {
        val wakeLock = context.getSystemService(PowerManager::class.java)!!.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "test")
        wakeLock.acquire()
        val holder = j0_2().apply { a = j2.b_2().apply { Y = wakeLock } }
        // With the flag false, the task leaves the lock held.
        TaskRunnable(holder.a, 27, AtomicBoolean(false)).run()
        TaskRunnable(holder, 26, AtomicBoolean(false)).run()
        assertTrue(wakeLock.isHeld)
        TaskRunnable(holder, 26, AtomicBoolean(true)).run()
        // The lock is released on another thread, so the test polls for up to five seconds.
        val deadline = System.currentTimeMillis() + 5000
        while (wakeLock.isHeld && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        assertFalse(wakeLock.isHeld)
    }

    @Test
    fun stateUpdateNotifiesTheHandlerWhileItsLooperLives() {
        val notifications = ArrayList<StateUpdate>()
        val handler = object : d0_2() {
            override fun c(notification: StateUpdate) {
                notifications.add(notification)
            }
        }
        // The first handler uses the main looper, which is still running.
        handler.a = Handler(Looper.getMainLooper())
        val holder = m.p_2().apply { f = 1; c = handler }
        val increment = Function<Any?, Any?> { (it as Int) + 1 }
        TaskRunnable(holder, 23, increment).run()
        // Increment applied to 1 gives 2, and the single notification carries both the holder and
        // the new value.
        assertEquals(listOf(holder, 2), listOf(notifications.single().holder, notifications.single().value))
        val thread = HandlerThread("ended").apply { start() }
        handler.a = Handler(thread.looper)
        // The thread is quit and joined so its looper has finished before the second update posts
        // to it.
        thread.quit()
        thread.join()
        TaskRunnable(holder, 23, increment).run()
        // The value still advances to 3, but no second notification arrives.
        assertEquals(3, holder.f)
        assertEquals(1, notifications.size)
    }

    @Test
    fun audioManagerIsStoredBeforeTheCallback() {
        var seen: Any? = null
        // The callback reads the stored field, so it sees an AudioManager only if that field was
        // set before the callback ran.
        TaskRunnable(context, 17, e_2 { seen = m2.h_2.a }).run()
        assertTrue(seen is AudioManager)
    }

    @Test
    fun deliveriesReachTheCallersObjects() {
        val got = ArrayList<Any?>()
        val update = q3.a0_2()
        val event = l2.c1_2()
        val sinkEvent = s2.b_2()
        // Each task passes its argument to the consumer supplied here, so got fills in call order.
        TaskRunnable(Consumer<Any?> { got.add(it) }, 13, "value").run()
        TaskRunnable(i3.x0_2 { got.add(it) }, 14, update).run()
        TaskRunnable(k4.e_2 { got.add(it) }, 16, Typeface.DEFAULT).run()
        // The nested objects build the path that the event takes from the task to the consumer.
        TaskRunnable(j2.b_2().apply { Y = o3.c_2().apply { h = o3.d_2 { got.add(it) } } }, 28, event).run()
        val renderer = o3.e0_2().apply { b = s2.w_2().apply { a = s2.x_2().apply { H = Consumer<Any?> { got.add(it) } } } }
        TaskRunnable(renderer, 99, sinkEvent).run()
        assertEquals(listOf("value", update, Typeface.DEFAULT, event, sinkEvent), got)
    }

    @Test
    fun codecInputReachesTheCodec() {
        // This test decoder copies its input to its output unchanged, so the output size equals
        // the three input bytes.
        ShadowMediaCodec.addDecoder("audio/x-test", ShadowMediaCodec.CodecConfig(64, 64) { input, output -> output.put(input) })
        val codec = MediaCodec.createDecoderByType("audio/x-test")
        codec.configure(MediaFormat.createAudioFormat("audio/x-test", 44100, 1), null, null, 0)
        codec.start()
        val enqueuer = Dispatcher(0, codec)
        // Setting empty parameters before queuing must leave the input path working.
        enqueuer.setParameters(Bundle())
        val index = codec.dequeueInputBuffer(0)
        codec.getInputBuffer(index)!!.put(byteArrayOf(1, 2, 3))
        enqueuer.queueInput(index, 3, 42, 0)
        val info = MediaCodec.BufferInfo()
        // Negative return values, such as a format change or try-again, come before a real buffer
        // index.
        while (codec.dequeueOutputBuffer(info, 0) < 0) {
            // The format change comes before the first output.
        }
        assertEquals(listOf(0, 3), listOf(info.offset, info.size))
        assertEquals(42L, info.presentationTimeUs)
        // Nothing is asserted here; the call only has to complete without throwing.
        enqueuer.queueSecureInput(codec.dequeueInputBuffer(0), CryptoData(), 43, 0)
    }
}
