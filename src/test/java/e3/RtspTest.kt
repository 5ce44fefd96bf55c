package e3

import a7.MessageListener
import android.net.Uri
import android.os.Looper
import app.dispatch.Dispatcher
import app.task.TaskRunnable
import i7.OrderedMap
import i7.ImmutableSeq
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RtspTest {
    private val toServer = ByteArrayOutputStream()
    private val failures = ArrayList<String?>()
    private val causes = ArrayList<Throwable?>()
    private val descriptions = ArrayList<SessionDescription>()
    private val plays = ArrayList<Pair<Long, List<Any?>>>()
    private val listener = object : r {
        override fun f(message: String?, cause: Throwable?) {
            failures.add(message)
            causes.add(cause)
        }

        override fun d(description: SessionDescription) {
            descriptions.add(description)
        }
    }
    private var client = client("rtsp://localhost/s")

    private fun client(uri: String) =
        RtspClient(listener, { startUs, timings -> plays.add(startUs to timings) }, "agent", Uri.parse(uri), ChannelSender(toServer))

    /** Sends a request as the client does and gives its CSeq. */
    private fun request(method: Int, vararg extraHeaders: String): Int {
        client.sender.send(client.sender.newRequest(method, client.sessionId, OrderedMap.of(extraHeaders.size / 2, arrayOf(*extraHeaders), null), client.uri))
        written()
        return client.sender.number - 1
    }

    private fun receive(vararg lines: String) = TaskRunnable(MessageListener(client), 6, ImmutableSeq.copyOf(lines.toList())).run()

    private fun ok(cSeq: Int, vararg headers: String) = receive("RTSP/1.0 200 OK", "CSeq: $cSeq", *headers, "", "")

    /** What the client wrote to the server since the last call. */
    private fun written(): String {
        client.channel.executor.submit {}.get()
        return toServer.toString("UTF-8").also { toServer.reset() }
    }

    @Test
    fun requestHeadersKeepStandardNamesAndTrimmedValues() {
        val builder = Dispatcher("agent", "s1", 3)
        builder.addHeader(" cseq ", " 4 ")
        builder.addHeaders(listOf("session: a:b", "no colon", "X-Own:  x"))
        val headers = RtspHeaders(builder)
        assertEquals(listOf("User-Agent", "CSeq", "Session", "X-Own"), headers.values.map.keySet())
        assertEquals(listOf("3", "4"), headers.values.get("CSeq"))
        assertEquals(listOf("s1", "a:b"), headers.values.get("Session"))
        assertEquals("agent", headers.get("user-agent"))
        assertNull(headers.get("Range"))
    }

    @Test
    fun optionsAnswerAsksForTheDescriptionWhenDescribeIsOffered() {
        for (public in listOf(arrayOf("Public: OPTIONS, DESCRIBE"), arrayOf("Public:"), arrayOf())) {
            val cSeq = request(4)
            ok(cSeq, *public)
            val describe = "DESCRIBE rtsp://localhost/s RTSP/1.0\r\nUser-Agent: agent\r\nCSeq: ${cSeq + 1}\r\n"
            assertEquals(describe + "Accept: application/sdp\r\n\r\n", written())
        }
        ok(request(4), "Public: OPTIONS, SETUP")
        assertEquals("", written())
        assertEquals(listOf("DESCRIBE not supported."), failures)
    }

    @Test
    fun describeAnswerHandsTheDescriptionToTheListener() {
        receive("RTSP/1.0 200 OK", "CSeq: ${request(2)}", "", "v=0", "s=Stream")
        assertEquals(listOf("v=0", "s=Stream"), descriptions.single().lines)
        receive("RTSP/1.0 200 OK", "CSeq: ${request(2)}", "", "v=0", "not sdp")
        assertTrue(failures.single()!!.contains("Malformed SDP line: not sdp"))
    }

    @Test
    fun setupAnswerTakesTheSessionAndSendsPlay() {
        ok(request(10, "Transport", "RTP/AVP;unicast"), "Session: abc")
        assertEquals(1, failures.size)
        assertEquals(0, client.state)
        assertNull(client.sessionId)
        val cSeq = request(10, "Transport", "RTP/AVP;unicast")
        ok(cSeq, "Session: abc;timeout=30", "Transport: RTP/AVP;unicast")
        assertEquals("abc", client.sessionId)
        assertEquals(30000, client.sessionTimeoutMs)
        assertEquals(1, client.state)
        assertEquals("PLAY rtsp://localhost/s RTSP/1.0\r\nUser-Agent: agent\r\nCSeq: ${cSeq + 1}\r\nSession: abc\r\n\r\n", written())
    }

    @Test
    fun playAnswerStartsTheKeepAliveAndReportsTimings() {
        client.state = 1
        ok(request(6), "Range: npt=1.5-", "RTP-Info: url=track1;seq=7;rtptime=99")
        assertEquals(2, client.state)
        val (startUs, timings) = plays.single()
        assertEquals(1500000, startUs)
        val timing = timings.single() as TrackTiming
        assertEquals(listOf("rtsp://localhost/s/track1", 7, 99L), listOf(timing.uri.toString(), timing.sequence, timing.rtpTime))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertEquals("", written())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(written().startsWith("OPTIONS rtsp://localhost/s RTSP/1.0\r\n"))
        // A missing Range starts at 0, and a malformed RTP-Info gives no timings.
        ok(request(6), "RTP-Info: url=track1;seq=x")
        assertEquals(0L to emptyList<Any>(), plays[1])
        assertTrue(failures.isEmpty())
    }

    @Test
    fun pauseAnswerMakesTheClientReady() {
        client.state = 2
        ok(request(5))
        assertEquals(1, client.state)
    }

    @Test
    fun unauthorizedRequestIsSentAgainWithAuthorizationOnce() {
        client = client("rtsp://user:pass@localhost/s")
        val cSeq = request(2)
        receive("RTSP/1.0 401 Unauthorized", "CSeq: $cSeq", "WWW-Authenticate: Basic realm=\"r\"", "", "")
        assertTrue(written().contains("\r\nCSeq: ${cSeq + 1}\r\nAuthorization: Basic dXNlcjpwYXNz\r\n"))
        receive("RTSP/1.0 401 Unauthorized", "CSeq: ${cSeq + 1}", "WWW-Authenticate: Basic realm=\"r\"", "", "")
        assertEquals(listOf("DESCRIBE 401"), failures)

        client = client("rtsp://user:pass@localhost/s")
        receive("RTSP/1.0 401 Unauthorized", "CSeq: ${request(2)}", "WWW-Authenticate: Basic realm=\"r\"",
            "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\", opaque=\"o\"", "", "")
        assertTrue(written().contains("\r\nAuthorization: Digest username=\"user\", realm=\"r\", nonce=\"n\", " +
            "uri=\"rtsp://user:pass@localhost/s\", response=\"a1cbbcbd4877473fc608906900a96a07\", opaque=\"o\"\r\n"))

        client = client("rtsp://localhost/s")
        receive("RTSP/1.0 401 Unauthorized", "CSeq: ${request(2)}", "WWW-Authenticate: Basic realm=\"r\"", "", "")
        assertEquals(listOf("DESCRIBE 401", "DESCRIBE 401"), failures)
        assertEquals("", written())
    }

    @Test
    fun unsupportedTransportIsToldApartForSetupWithoutTcp() {
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: ${request(10, "Transport", "RTP/AVP;unicast")}", "", "")
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: ${request(10, "Transport", "RTP/AVP/TCP")}", "", "")
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: ${request(6, "Transport", "RTP/AVP;unicast")}", "", "")
        assertEquals(listOf(true, false, false), causes.map { it is UnsupportedTransportException })
        assertEquals(listOf("SETUP 461", "SETUP 461", "PLAY 461"), failures)
    }

    @Test
    fun redirectMovesToTheLocation() {
        client.state = 1
        receive("RTSP/1.0 302 Found", "CSeq: ${request(2)}", "Location: rtsp://u:p@other/t", "", "")
        assertEquals(0, client.state)
        assertEquals("u", client.credentials.username)
        assertTrue(written().startsWith("DESCRIBE rtsp://u:p@other/t RTSP/1.0\r\n"))
        receive("RTSP/1.0 301 Moved", "CSeq: ${request(2)}", "", "")
        assertEquals(listOf("Redirection without new location."), failures)
    }

    @Test
    fun otherStatusIsReportedOnceAndUnknownCSeqIsIgnored() {
        val notFound = arrayOf("RTSP/1.0 404 Not Found", "CSeq: ${request(12)}", "", "")
        receive(*notFound)
        receive(*notFound)
        receive("RTSP/1.0 404 Not Found", "CSeq: 99", "", "")
        assertEquals(listOf("TEARDOWN 404"), failures)
    }

    @Test
    fun serverRequestIsAnsweredWith405() {
        client.sessionId = "abc"
        client.sender.number = 3
        receive("GET_PARAMETER rtsp://localhost/s RTSP/1.0", "CSeq: 5", "", "")
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nUser-Agent: agent\r\nCSeq: 5\r\nSession: abc\r\n\r\n", written())
        assertEquals(6, client.sender.number)
    }

    @Test
    fun channelWritesTheMessageAndIgnoresAFailingStream() {
        client.channel.send(listOf("x", "", ""))
        assertEquals("x\r\n\r\n", written())
        val failing = ChannelSender(object : OutputStream() {
            override fun write(b: Int) = throw IOException()
        })
        TaskRunnable(failing, byteArrayOf(1), null).run()
    }
}
