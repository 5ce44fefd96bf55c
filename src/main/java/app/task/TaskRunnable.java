/*
 * Packs a kind code with two untyped references, target and payload, so that run() can perform one
 * of many unrelated deferred actions when an executor, handler or thread calls it. The kind
 * selects the branch, and each branch casts target and payload to the types it expects, so a
 * mismatched pair fails with ClassCastException only when run() executes. The largest branch, kind
 * 6, parses one incoming RTSP message. It either matches a response to a pending request by CSeq
 * and advances the client's session state, or answers a server request with 405. Other branches
 * release callbacks, wake locks and surfaces, classify the active network, or hand values to
 * listeners, and kind 26 starts a thread that runs a kind 27 instance with the same manager and
 * flag.
 */
package app.task;

import a7.Logs;
import a7.MainThread;
import a7.MessageListener;

import app.dispatch.Dispatcher;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseArray;

import b3.h_2;
import b3.v_2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.PlaybackException;
import com.google.common.base.Preconditions;

import e3.ChannelSender;
import e3.Credentials;
import e3.RtspMessages;
import e3.RangeTiming;
import e3.TrackTiming;
import e3.SessionDescription;
import e3.KeepAlive;
import e3.RtspHeaders;
import e3.r;
import e3.UnsupportedTransportException;

import eb.Joiner;

import g2.y_2;

import i.NetworkTypeReceiver;

import i0.g1_2;
import i0.j1_2;
import i0.q1_2;
import i0.q_2;
import i0.r1_2;
import i0.z1_2;

import i3.x0_2;

import i7.ArraySeq;
import i7.OrderedMap;
import i7.ImmutableSeq;
import i7.ListMultimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.Matcher;

import kotlin.Lazy;

import l2.c1_2;
import l2.MalformedMessageException;

import o0.e0_2;
import o0.i0_2;
import o0.m0_2;
import o0.w0;

import za.f_2;
import za.i_2;
import za.k1_2;
import za.Scopes;

/**
 * Runnable that performs one of several actions, chosen by {@code kind}, on {@code target} and {@code payload}.
 */
public final class TaskRunnable implements Runnable
{
    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases, and every other value
     * takes the default branch, which delivers an event to a renderer's output.
     */
    public final int kind;
    /**
     * Receiver of the action. Each branch casts it to its own type; kind 5 checks it for null
     * before reading from it.
     */
    public final Object target;
    /**
     * Argument of the action. Kind 10 accepts null here, and kind 13 passes it to the consumer
     * unchanged.
     */
    public final Object payload;

    /**
     * The caller must pair kind with a target and payload of the types that branch casts to,
     * because nothing is checked before run().
     */
    public TaskRunnable(Object target, int kind, Object payload)
    {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind 7, so run() writes the bytes to the sender's output stream.
     */
    public TaskRunnable(ChannelSender sender, byte[] bytes, List list) {
        kind = 7;
        target = sender;
        payload = bytes;
    }

    /**
     * Used by kind 18. For each key in the payload set, it removes every entry of registry.h whose
     * key has an equal field a, so one key can remove several entries. MainThread.check is called
     * before the registry lock is taken.
     */
    private final void removeMatchingRequests()
    {
        i0_2 owner = (i0_2)target;

        final Set set = (Set)payload;

        e1.e_2 registry = owner.a;

        MainThread.check();
        synchronized (registry.b)
        {
            // The do/while with a break is a plain loop over the payload set that ends when the
            // iterator is exhausted.
            Iterator iterator = set.iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }

                q_2 key = (q_2)iterator.next();

                // Iterates over a copy of the key set so entries can be removed from registry.h
                // inside the loop; removing while iterating the live HashMap key set would throw
                // ConcurrentModificationException.
                for (q_2 existing : new ArrayList<q_2>(((HashMap) registry.h).keySet()))
                {
                    // Matching compares field a only, not the whole key. For example, two
                    // registered keys that share a's value with one set key are both removed.
                    if (existing.a.equals(key.a))
                    {
                        ((HashMap) registry.h).remove(existing);
                    }
                }
            } while (true);
        }
    }

    /**
     * Used by kind 21. Removes the callback from state.c under state.a. When that removal leaves c
     * empty, it calls state.e.a(null) and then clears e and d, so the last removal tears down the
     * shared state.
     */
    private final void releaseCallback()
    {
        m0_2 state = (m0_2)target;
        e0_2 callback = (e0_2)payload;

        synchronized (state.a)
        {
            state.c.remove(callback);
            if (state.c.isEmpty())
            {
                // getClass() acts as a null check, so a null e throws NullPointerException here
                // before a(null) is reached.
                state.e.getClass();
                state.e.a(null);

                // e and d are cleared only after e.a(null) returns, and the lock is still held
                // while they are cleared.
                state.e = null;
                state.d = null;
            }
        }
    }

    /**
     * Used by kind 22. surface.e.get() blocks the calling thread. On normal completion, the method
     * logs the decremented used count and the total count. On any exception, it logs the captured
     * stack trace and rethrows as IllegalArgumentException, with the surface, its closed flag and
     * its use count in the message.
     */
    private final void awaitSurfaceTermination()
    {
        w0 surface = (w0)target;
        String stackTrace = (String)payload;

        try
        {
            // This blocks until the termination future completes. Only a normal completion
            // decrements the static counter USED_COUNT.
            surface.e.get();
            surface.logCounts(w0.USED_COUNT.decrementAndGet(), w0.TOTAL_COUNT.get(), "Surface terminated");
        }
        catch (Exception e)
        {
            Logs.error("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
            // The lock is held while c and b are read, so the message reports the closed flag and
            // use count together.
            synchronized (surface.a)
            {
                throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", new Object[]{surface, surface.c, surface.b}), e);
            }
        }
    }

    /**
     * Used by kind 25. Maps the active network to an int code and passes it to the tracker. On API
     * 31 and above, a code of 5 goes to DisplayInfoCallback.register instead. The code stays 0
     * when there is no ConnectivityManager, when reading the network throws SecurityException, or
     * for NR below API 29.
     */
    private final void reportNetworkType()
    {
        NetworkTypeReceiver source = (NetworkTypeReceiver)target;
        Context context = (Context)payload;

        // The receiver's tracker is the object that receives the final code.
        o2.q_2 tracker = (o2.q_2)source.tracker;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 0 is the result whenever no branch below assigns a code.
        int networkType = 0;

        // The do/while(false) block lets each decision break straight to the reporting code after
        // it.
        do
        {
            if (connectivityManager == null)
            {
                break;
            }

            NetworkInfo activeNetworkInfo;
            // getActiveNetworkInfo throws SecurityException when the network-state permission is
            // missing; the loop then exits with 0.
            try
            {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            }
            catch (SecurityException e)
            {
                break;
            }

            // A null or disconnected network gives 1.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected())
            {
                networkType = 1;
                break;
            }

            int type = activeNetworkInfo.getType();
            // The mobile types are refined by subtype; Wi-Fi gives 2, WiMAX gives 5, Ethernet gives
            // 7, and every other type gives 8.
            if (type != ConnectivityManager.TYPE_MOBILE && type != ConnectivityManager.TYPE_MOBILE_DUN
                    && type != ConnectivityManager.TYPE_MOBILE_HIPRI)
            {
                if (type != ConnectivityManager.TYPE_WIFI)
                {
                    // 8 is assigned before the WiMAX and Ethernet checks. For example,
                    // TYPE_BLUETOOTH fails all three comparisons and breaks out with 8.
                    networkType = 8;
                    if (type != ConnectivityManager.TYPE_WIMAX)
                    {
                        if (type != ConnectivityManager.TYPE_ETHERNET)
                        {
                            break;
                        }
                        networkType = 7;
                        break;
                    }
                    networkType = 5;
                    break;
                }
                networkType = 2;
                break;
            }

            // GPRS and EDGE give 3, LTE gives 5, IWLAN gives 2, and the remaining 3G types give 4. Unlisted subtypes, including
            // 0, 16 and 19, give 6.
            switch (activeNetworkInfo.getSubtype())
            {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    networkType = 3;
                    break;

                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    networkType = 4;
                    break;

                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkType = 5;
                    break;

                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    networkType = 2;
                    break;

                // NR gives 9 only on API 29 and above; below that the result stays 0.
                case TelephonyManager.NETWORK_TYPE_NR:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    {
                        networkType = 9;
                    }
                    break;

                default:
                    networkType = 6;
                    break;
            }

        } while (false);

        // On API 31 and above, a result of 5 goes to DisplayInfoCallback.register with the tracker
        // instead of being reported directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && networkType == 5)
        {
            // Returning here skips tracker.c, so on this path the tracker is reached only through
            // the registered callback.
            o2.DisplayInfoCallback.register(context, tracker);
            return;
        }

        // For example, a connected Wi-Fi network gives 2 and reaches here on every API level, and
        // LTE on API 30 gives 5 and also reaches here.
        tracker.c(networkType);
    }

    /**
     * Used by kind 27, which runs on the thread that kind 26 starts. Under the manager's monitor,
     * it releases the wake lock held in manager.Y only while the active flag is still set. A flag
     * cleared before this thread takes the lock skips the release.
     */
    private final void releaseWakeLock()
    {
        j2.b_2 manager = (j2.b_2)target;

        AtomicBoolean active = (AtomicBoolean)payload;

        // Locking the manager orders this release against other code that synchronizes on the same
        // object.
        synchronized (manager)
        {
            if (active.get())
            {
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) manager.Y;
                if (wakeLock != null)
                {
                    wakeLock.release();
                }
            }
        }
    }

    /**
     * Used by kind 28. Passes the event to the h field of the object held in holder.Y.
     */
    private final void forwardSessionEvent()
    {
        j2.b_2 holder = (j2.b_2)target;
        c1_2 event = (c1_2)payload;

        ((o3.c_2)holder.Y).h.a(event);
    }

    /**
     * Dispatches on kind. A wrong pairing of kind with target or payload types surfaces here as
     * ClassCastException.
     */
    @Override
    public final void run()
    {
        switch (kind)
        {
            // Kind 0 calls C on the target with the payload.
            case 0:
                ((i_2) target).C((f_2) payload);
                break;

            case 1:
            {
                // Kind 1 calls owner.c.u() first. It then takes lockHolder.a, calls
                // lockHolder.b(), and runs the nested task inside that lock.
                b3.d_2 owner = (b3.d_2)target;
                TaskRunnable task = (TaskRunnable)payload;
                owner.c.u();

                h_2 lockHolder = owner.b;
                // Both lockHolder.b() and the nested task's run() execute while lockHolder.a is
                // held.
                synchronized (lockHolder.a)
                {
                    lockHolder.b();
                    task.run();
                }
                break;
            }

            case 2:
            {
                v_2 source = (v_2)target;
                s1.a_2 item = (s1.a_2)payload;

                // Kind 2 stores the result of source.y for the item, with source.t0 and 0, into
                // the z0 reference.
                source.z0.set(source.y(item, source.t0, 0));
                break;
            }

            case 3:
            {
                y_2 host = (y_2)target;
                d.y_2 request = (d.y_2)payload;

                // Kind 3 wraps the request together with its host and hands it to host.W.
                host.W.a(new d.HostRequest(request, host));
                break;
            }

            case 4:
            {
                pa.m_2 first = (pa.m_2)target;
                pa.m_2 second = (pa.m_2)payload;

                // Kind 4 cancels the scope in first.W, then the scope in second.W.
                Scopes.cancel((za.v_2) first.W);
                Scopes.cancel((za.v_2) second.W);
                break;
            }

            case 5:
            {
                k0.c_2 config = (k0.c_2)target;
                a5.b_2 holder = (a5.b_2)payload;

                Set set = new HashSet<>();
                if (config != null)
                {
                    // A null config leaves the new set empty.
                    set.addAll(config.a);
                }

                ((r1_2) holder.h).getClass();
                break;
            }

            case 6:
            {
                // Kind 6 handles one RTSP message given as its lines. Index 0 is the start line,
                // the headers run up to the first empty line, and the lines after it form the
                // body.
                MessageListener listener = (MessageListener)target;
                ImmutableSeq lines = (ImmutableSeq)payload;

                e3.RtspClient client = listener.client;
                client.getClass();

                // sender sends requests and keeps a CSeq counter in number, which the request
                // branch below advances.
                c6.RtspExchange sender = client.sender;
                // Requests that still await a reply, keyed by CSeq.
                SparseArray pendingRequests = client.pendingRequests;

                boolean isResponse;
                // The first line decides the direction. A match on RtspMessages.STATUS_LINE is a
                // response to one of our requests; anything else is parsed as a server request with
                // RtspMessages.REQUEST_LINE and answered with 405.
                isResponse = RtspMessages.STATUS_LINE.matcher((CharSequence) lines.get(0)).matches();

                if (isResponse)
                {
                    // A fresh matcher is needed to read groups; group(1) is the numeric status
                    // code.
                    Matcher matcher = RtspMessages.STATUS_LINE.matcher((CharSequence) lines.get(0));

                    Preconditions.checkArgument(matcher.matches());

                    // A non-numeric status throws NumberFormatException, which is an
                    // IllegalArgumentException. This parse runs before the try below, so that
                    // handler does not catch it.
                    int statusCode = Integer.parseInt(matcher.group(1));

                    // indexOf returns -1 when there is no blank line, and checkArgument rejects
                    // that.
                    int emptyLineIndex = lines.indexOf("");
                    Preconditions.checkArgument(emptyLineIndex > 0);

                    Dispatcher headersBuilder = new Dispatcher(20);
                    // Example: lines [status, "CSeq: 3", "Session: 7", "", "v=0"] give
                    // emptyLineIndex 3, headers from indexes 1 and 2, and the body "v=0".
                    headersBuilder.addHeaders(lines.subList(1, emptyLineIndex));
                    RtspHeaders headers = new RtspHeaders(headersBuilder);

                    // The lines after the blank one are joined back together with
                    // RtspMessages.CRLF to form the body.
                    String body = new Joiner(RtspMessages.CRLF, 1).join(lines.subList(emptyLineIndex + 1, lines.size()));

                    // A missing CSeq header passes null to parseInt, which throws
                    // NumberFormatException.
                    int cSeq = Integer.parseInt(headers.get("CSeq"));

                    r errorListener = client.listener;

                    // A response whose CSeq has no pending request is dropped and nothing is
                    // reported.
                    e3.RtspRequest request = (e3.RtspRequest) pendingRequests.get(cSeq);

                    if (request != null)
                    {
                        // The entry is removed before the response is handled, so a second
                        // response with the same CSeq finds nothing and is ignored.
                        pendingRequests.remove(cSeq);

                        int method = request.method;

                        try
                        {
                            // Only 200 counts as success. Any other status that is not 301, 302,
                            // 401 or 461 goes to the generic failure branch.
                            if (statusCode == 200)
                            {
                                switch (method)
                                {
                                    // These method codes need no further action on a 200.
                                    case 1:
                                    case 3:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 11:
                                    case 12:
                                        break;

                                    case 2:
                                        // The body is parsed as a session description and passed,
                                        // along with the headers, to listener.onDescribe.
                                        listener.onDescribe(new MessageListener(headers, 20, SessionDescription.parse(body)));
                                        break;

                                    case 4:
                                    {
                                        // The Public header is turned into a list of method codes,
                                        // which is then checked for code 2.
                                        ImmutableSeq publicMethods = ImmutableSeq.copyOf(RtspMessages.publicMethods(headers.get("Public")));
                                        if (client.keepAlive == null)
                                        {
                                            // An empty Public list counts as support, so the
                                            // method-2 request (Accept: application/sdp) is still
                                            // sent. A list without method 2 is reported as
                                            // "DESCRIBE not supported." Nothing is sent once keepAlive
                                            // exists.
                                            if (publicMethods.isEmpty() || publicMethods.contains(2))
                                            {
                                                Uri uri = client.uri;
                                                String sessionId = client.sessionId;

                                                sender.getClass();
                                                sender.send(sender.newRequest(2, sessionId,
                                                        OrderedMap.of(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                            }
                                            else
                                            {
                                                errorListener.f("DESCRIBE not supported.", null);
                                            }
                                        }
                                        break;
                                    }

                                    case 5:
                                        listener.onPause();
                                        break;

                                    case 6:
                                    {
                                        String range = headers.get("Range");
                                        // A missing Range header uses RangeTiming.START instead of failing
                                        // the response.
                                        RangeTiming timing = range == null ? RangeTiming.START : RangeTiming.parse(range);
                                        ArraySeq trackTimings;
                                        // A malformed RTP-Info header is not fatal. It falls back
                                        // to ArraySeq.EMPTY, the same value used when the header is
                                        // missing.
                                        try
                                        {
                                            String rtpInfo = headers.get("RTP-Info");
                                            // The client URI is passed along with the RTP-Info
                                            // value to build the per-track timings.
                                            trackTimings = rtpInfo == null ? ArraySeq.EMPTY : TrackTiming.parseRtpInfo(client.uri, rtpInfo);
                                        }
                                        catch (MalformedMessageException parseError)
                                        {
                                            trackTimings = ArraySeq.EMPTY;
                                        }

                                        ImmutableSeq trackTimingList = ImmutableSeq.copyOf(trackTimings);

                                        int state = client.state;
                                        // state must be 1 or 2 before it becomes 2. Method 10 sets it
                                        // to 1 (and requires it not to be -1), and a 301/302
                                        // response drops it to 0 unless it is -1.
                                        Preconditions.checkState(state == 1 || state == 2);

                                        client.state = 2;
                                        if (client.keepAlive == null)
                                        {
                                            // The keep-alive period is half of sessionTimeoutMs, which the SETUP
                                            // branch (method 10) copies from the Session header.
                                            // For example, sessionTimeoutMs = 60000 gives a delay of 30000. It
                                            // is created only while keepAlive is null, and its posted flag
                                            // keeps it from being posted twice.
                                            long delay = client.sessionTimeoutMs / 2L;
                                            KeepAlive keepAlive = new KeepAlive(client, delay);
                                            client.keepAlive = keepAlive;
                                            if (!keepAlive.posted)
                                            {
                                                keepAlive.posted = true;

                                                keepAlive.handler.postDelayed(keepAlive, delay);
                                            }

                                        }

                                        // The literal is Long.MIN_VALUE + 1. pendingPositionUs is reset to it
                                        // before the play timing is handed to client.playbackListener.
                                        client.pendingPositionUs = -9223372036854775807L;
                                        // The Range start, in milliseconds, is converted to
                                        // microseconds and handed to the playback listener
                                        // together with the per-track timings.
                                        client.playbackListener.e(
                                                o2.MediaUtil.msToUs(timing.startMs),
                                                trackTimingList);

                                        break;
                                    }

                                    case 10:
                                    {
                                        String sessionHeader = headers.get("Session");
                                        String transportHeader = headers.get("Transport");

                                        // A missing Session or Transport header throws
                                        // MalformedMessageException, which the catch below reports
                                        // as a PlaybackException.
                                        if (sessionHeader == null || transportHeader == null)
                                        {
                                            throw MalformedMessageException.create("Missing mandatory session or transport header", null);
                                        }

                                        d6.SessionHeader session = RtspMessages.parseSession(sessionHeader);

                                        Preconditions.checkState(client.state != -1);

                                        // The session ID and timeout are stored before play() is
                                        // called. The method-6 branch later requires state 1 or 2
                                        // and reads sessionTimeoutMs for the keep-alive delay.
                                        client.state = 1;
                                        client.sessionId = session.id;

                                        client.sessionTimeoutMs = session.timeoutMs;
                                        client.play();

                                        break;
                                    }

                                    // An unknown method code throws IllegalStateException. The
                                    // catch below takes only MalformedMessageException and
                                    // IllegalArgumentException, so this escapes the handler.
                                    default:
                                        throw new IllegalStateException();
                                }
                            }
                            else if (statusCode != 301 && statusCode != 302)
                            {
                                if (statusCode == 401)
                                {
                                    // Authentication is retried once. It needs credentials and
                                    // authRetried still false; authRetried is set after the
                                    // retry, so a second 401 is reported as an error.
                                    if (client.credentials != null && !client.authRetried)
                                    {
                                        // All WWW-Authenticate values are looked up under the
                                        // normalized header name. An empty list throws
                                        // MalformedMessageException, which the catch below
                                        // reports.
                                        ImmutableSeq authHeaders = headers.values.get(RtspHeaders.normalize("WWW-Authenticate"));

                                        if (authHeaders.isEmpty())
                                        {
                                            throw MalformedMessageException.create("Missing WWW-Authenticate header in a 401 response.", null);
                                        }

                                        // authInfo ends as the first parsed header whose scheme is 2, or as
                                        // the last one if none is. Worked example: headers parsing
                                        // to scheme = 1, 2, 1 leave the second one in authInfo.
                                        for (int i = 0; i < authHeaders.size(); ++i)
                                        {
                                            client.authInfo = RtspMessages.parseAuthInfo((String) authHeaders.get(i));
                                            if (client.authInfo.scheme == 2)
                                            {
                                                break;
                                            }
                                        }

                                        // retry() is called after authInfo has been chosen, and
                                        // authRetried is set only after retry() returns.
                                        sender.retry();
                                        client.authRetried = true;
                                    }
                                    else
                                    {
                                        // This is reached without credentials or after one retry
                                        // has already been made. The message is the method name, a
                                        // space and the status, for example the name followed by "
                                        // 401".
                                        String message = RtspMessages.methodName(method) + " " + statusCode;
                                        e3.RtspClient.reportFailure(client, new PlaybackException(message));
                                    }
                                }
                                else if (statusCode == 461)
                                {
                                    String message = RtspMessages.methodName(method) + " " + statusCode;

                                    // The Transport header of the original request, not the
                                    // response, decides the exception type. getClass() makes a
                                    // missing header throw NullPointerException.
                                    String transport = request.headers.get("Transport");
                                    transport.getClass();

                                    // A 461 answer to method 10 whose transport did not ask for
                                    // TCP is reported as UnsupportedTransportException. Every other
                                    // 461 is reported as PlaybackException.
                                    e3.RtspClient.reportFailure(client, method == 10 && !transport.contains("TCP") ? new UnsupportedTransportException(message) : new PlaybackException(message));
                                }
                                else
                                {
                                    // Example: a 404 reply to method 2 gives a message of
                                    // methodName(2) followed by " 404".
                                    String message = RtspMessages.methodName(method) + " " + statusCode;
                                    e3.RtspClient.reportFailure(client, new PlaybackException(message));
                                }
                            }
                            else
                            {
                                // A 301 or 302 resets state to 0 unless it is -1, which stays
                                // unchanged.
                                if (client.state != -1)
                                {
                                    client.state = 0;
                                }

                                String location = headers.get("Location");
                                if (location == null)
                                {
                                    errorListener.f("Redirection without new location.", null);
                                }
                                else
                                {
                                    // client.uri is replaced before credentials are read from it,
                                    // so any credentials in the new location come from the new
                                    // URI.
                                    client.uri = Uri.parse(location);
                                    Credentials credentials = RtspMessages.credentialsOf(client.uri);
                                    // Credentials embedded in the new location replace the old ones. A
                                    // location without them keeps the old credentials.
                                    if (credentials != null)
                                    {
                                        client.credentials = credentials;
                                    }

                                    Uri uri = client.uri;
                                    String sessionId = client.sessionId;

                                    sender.getClass();
                                    // After a redirect, a method-2 request with Accept:
                                    // application/sdp is sent to the new URI with the current
                                    // session ID.
                                    sender.send(sender.newRequest(2, sessionId,
                                            OrderedMap.of(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                }
                            }
                        }
                        catch (MalformedMessageException | IllegalArgumentException error)
                        {
                            // Failures thrown inside the try, including failed
                            // Preconditions.checkArgument calls, are wrapped in PlaybackException
                            // and reported through reportFailure.
                            e3.RtspClient.reportFailure(client, new PlaybackException(error));
                        }
                    }
                }
                else
                {
                    // A start line that does not match the status pattern must match the request
                    // pattern, or checkArgument throws IllegalArgumentException.
                    Matcher matcher = RtspMessages.REQUEST_LINE.matcher((CharSequence) lines.get(0));
                    Preconditions.checkArgument(matcher.matches());

                    // The method and URI are parsed here, and the reply built below does not
                    // depend on either of them.
                    RtspMessages.methodCode(matcher.group(1));
                    Uri.parse(matcher.group(2));

                    int emptyLineIndex = lines.indexOf("");
                    Preconditions.checkArgument(emptyLineIndex > 0);

                    Dispatcher headersBuilder = new Dispatcher(20);
                    headersBuilder.addHeaders(lines.subList(1, emptyLineIndex));
                    RtspHeaders headers = new RtspHeaders(headersBuilder);

                    new Joiner(RtspMessages.CRLF, 1).join(lines.subList(emptyLineIndex + 1, lines.size()));

                    // The incoming CSeq is echoed in the reply and also drives the counter update
                    // at the end.
                    int cSeq = Integer.parseInt(headers.get("CSeq"));

                    e3.RtspClient owner = (e3.RtspClient) sender.subject;

                    String agent = owner.userAgent;
                    String sessionId = owner.sessionId;

                    // The reply headers are built from the owner's user agent, its session ID and
                    // the incoming CSeq.
                    RtspHeaders replyHeaders = new RtspHeaders(new Dispatcher(agent,
                            sessionId, cSeq));

                    // Every server request receives status 405 with an empty body.
                    c6.RtspExchange reply = new c6.RtspExchange(405, replyHeaders, "");

                    RtspHeaders sentHeaders = reply.headers;
                    int statusCode = reply.number;

                    // The reply must carry a CSeq header, or checkArgument throws
                    // IllegalArgumentException.
                    Preconditions.checkArgument(sentHeaders.get("CSeq") != null);

                    i7.ListBuilder lineBuilder = new i7.ListBuilder(4);

                    ArraySeq messageLines;
                    // The labeled block lets an unknown status skip building the message and leave
                    // messageLines null.
                    build:
                    {
                        String reason;
                        switch (statusCode) {
                            case 200:
                                reason = "OK";
                                break;

                            case 301:
                                reason = "Move Permanently";
                                break;

                            case 302:
                                reason = "Move Temporarily";
                                break;

                            case 400:
                                reason = "Bad Request";
                                break;

                            case 401:
                                reason = "Unauthorized";
                                break;

                            case 404:
                                reason = "Not Found";
                                break;

                            case 405:
                                reason = "Method Not Allowed";
                                break;

                            case 461:
                                reason = "Unsupported Transport";
                                break;

                            case 500:
                                reason = "Internal Server Error";
                                break;

                            case 505:
                                reason = "RTSP Version Not Supported";
                                break;

                            // 454 to 457 are handled in a second switch. Any other code calls
                            // k3.Failures.illegalArgument() and leaves messageLines null.
                            default:
                                switch (statusCode) {
                                    case 454:
                                        reason = "Session Not Found";
                                        break;

                                    case 455:
                                        reason = "Method Not Valid In This State";
                                        break;

                                    case 456:
                                        reason = "Header Field Not Valid";
                                        break;

                                    case 457:
                                        reason = "Invalid Range";
                                        break;

                                    default:
                                        k3.Failures.illegalArgument();
                                        messageLines = null;
                                        break build;
                                }
                        }

                        // Example: status 405 gives the start line "RTSP/1.0 405 Method Not
                        // Allowed".
                        lineBuilder.add("RTSP/1.0 " + statusCode + " " + reason);

                        ListMultimap headerMap = sentHeaders.values;
                        Iterator iterator = headerMap.map.keySet().iterator();
                        // Each header name produces one line per value, so a header with two
                        // values is written on two lines.
                        while (iterator.hasNext()) {
                            String name = (String) iterator.next();
                            ImmutableSeq values = headerMap.get(name);
                            for (int i = 0; i < values.size(); ++i) {
                                // Locale.US keeps the output of String.format independent of the
                                // device locale.
                                lineBuilder.add(String.format(Locale.US, "%s: %s", new Object[]{name, values.get(i)}));
                            }
                        }

                        // The empty entry becomes the blank line that separates the headers from
                        // the body, which is reply.subject.
                        lineBuilder.add("");
                        lineBuilder.add((String) reply.subject);

                        messageLines = lineBuilder.build();
                    }

                    // The finished lines go out through the owner's channel before the CSeq
                    // counter is updated.
                    owner.channel.send(messageLines);
                    int highestCSeq = sender.number;
                    // sender.number only ever grows and ends past the CSeq just answered. Worked
                    // example: number = 3 and an incoming CSeq of 5 give 6; number = 9 and CSeq 5
                    // leave it at 9.
                    cSeq ++;
                    sender.number = Math.max(highestCSeq, cSeq);
                }
                break;
            }

            case 7:
            {
                ChannelSender sender = (ChannelSender) target;
                byte[] bytes = (byte[]) payload;

                sender.getClass();
                try {
                    // Any exception thrown by write is caught and ignored, so a failed write drops
                    // the bytes without any report.
                    sender.output.write(bytes);
                } catch (Exception e) {
                }
                break;
            }

            case 8:
            {
                b3.c_2 callback = (b3.c_2)target;
                ((o0.f1_2)payload).f(callback);
                break;
            }

            case 9:
            {
                // Kind 9 stops the session's monitor once, shuts down its executor and quits
                // session.f, and then completes the completer with null.
                i0.w_2 session = (i0.w_2)target;
                h1.i_2 completer = (h1.i_2)payload;

                o2.z_2 monitor = session.g;
                // Because of getAndSet(true), the stop steps run only on the first call; later
                // calls go straight to the shutdown steps.
                if (!((AtomicBoolean) monitor.j).getAndSet(true)) {
                    t.c_2 tracker = (t.c_2)monitor.e;
                    tracker.getClass();
                    tracker.f = false;
                    // The tracker's c, e and d are cleared together while tracker.b is held.
                    synchronized (tracker.b) {
                        tracker.c = null;
                        tracker.e = 0;
                        tracker.d.clear();
                    }
                    t.f0_2 cameraIdSource = (t.f0_2) monitor.f;
                    cameraIdSource.getClass();
                    Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
                    // compareAndSet(true, false) makes sure the collection job is cancelled and
                    // cleared at most once.
                    if (((AtomicBoolean) cameraIdSource.h).compareAndSet(true, false)) {
                        k1_2 job = (za.r1_2) cameraIdSource.i;
                        if (job != null) {
                            job.b(null);
                        }
                        cameraIdSource.i = null;
                    }
                    // The lazy value is used only if it already exists, so stopping the monitor
                    // never creates it.
                    if (((Lazy) monitor.a).isInitialized()) {
                        b0.a0_2 value = (b0.a0_2) ((Lazy) monitor.a).getValue();
                        synchronized (value.c) {
                            // value.d marks the value as closed, and a second close throws
                            // IllegalStateException.
                            if (value.d) {
                                throw new IllegalStateException("Check failed.");
                            }
                            ((g0.h_2) value.a.e.get()).b();
                            value.d = true;
                        }
                    }
                }
                if (session.f != null) {
                    Executor executor = session.d;
                    // Only a SequentialExecutor is shut down, under its own lock, and only if it
                    // is not already shut down.
                    if (executor instanceof i0.SequentialExecutor) {
                        i0.SequentialExecutor sequentialExecutor = (i0.SequentialExecutor)executor;
                        Object lock = sequentialExecutor.lock;
                        synchronized (lock) {
                            if (!sequentialExecutor.executor.isShutdown()) {
                                sequentialExecutor.executor.shutdown();
                            }
                        }
                    }
                    session.f.quit();
                }
                // The completer is called last, after the stop and shutdown steps.
                completer.a(null);
                break;
            }

            case 10:
            {
                // Kind 10 calls a() on first, then calls a() on second if it is not null.
                q1_2 first = (q1_2)target;
                q1_2 second = (q1_2)payload;

                first.a();
                if (second != null)
                {
                    second.a();
                }
                break;
            }

            case 11:
            {
                g1_2 callback = (g1_2)target;
                o0.f1_2 observer = (o0.f1_2)payload;
                // Kind 11 passes the callback to the observer's f.
                observer.f(callback);
                break;
            }

            // Kind 12 calls b on the target with the payload.
            case 12:
                ((j1_2)target).b((z1_2)payload);
                break;

            case 13:
            {
                Consumer consumer = (Consumer)target;

                // Kind 13 passes the payload, unchanged and unchecked, to the consumer.
                consumer.accept(payload);
                break;
            }

            case 14:
            {
                x0_2 player = (x0_2)target;
                q3.a0_2 update = (q3.a0_2)payload;

                // Kind 14 hands the update to the player's E method.
                player.E(update);
                break;
            }

            case 15:
            {
                io.flutter.plugins.localauth.b_2 authHandler = (io.flutter.plugins.localauth.b_2)target;
                g2.f0_2 callback = (g2.f0_2)payload;

                // Kind 15 passes the handler's b0 field to the callback.
                callback.a(authHandler.b0);
                break;
            }

            case 16:
            {
                k4.e_2 typefaceCallback = (k4.e_2)target;
                Typeface typeface = (Typeface) payload;

                // Kind 16 passes the typeface to the callback's d method.
                typefaceCallback.d(typeface);
                break;
            }

            case 17:
            {
                Context context = (Context)target;
                o2.e_2 callback = (o2.e_2)payload;

                // Kind 17 stores the AudioManager in the static m2.h_2.a before callback.c() is
                // called.
                m2.h_2.a = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                callback.c();
                break;
            }

            case 18:
                removeMatchingRequests();
                break;

            case 19:
            {
                e0_2 fragment = (e0_2)target;
                androidx.lifecycle.d0_2 observer = (androidx.lifecycle.d0_2)payload;

                // Kind 19 passes the observer to j on the object reached through fragment.o().J().
                fragment.o().J().j(observer);
                break;
            }

            case 20:
            {
                o0.c0_2 owner = (o0.c0_2)target;
                o0.g0_2 observer = (o0.g0_2)payload;

                // Kind 20 passes the observer to f on owner.J().
                owner.J().f(observer);
                break;
            }

            case 21:
                releaseCallback();
                break;

            case 22:
                awaitSurfaceTermination();
                break;

            case 23:
            {
                m.p_2 holder = (m.p_2)target;
                Function transform = (Function)payload;

                // Kind 23 applies the transform to holder.f and stores the result back in that
                // same field, which becomes the value of the notification.
                Object updated = holder.f = transform.apply(holder.f);

                o2.StateUpdate notification = new o2.StateUpdate(holder, updated, 1);
                o2.d0_2 handler = (o2.d0_2)holder.c;

                // If the handler's looper thread is no longer alive, the new value is still stored
                // but no notification is sent.
                if (handler.a.getLooper().getThread().isAlive())
                {
                    handler.c(notification);
                }
                break;
            }

            case 24:
            {
                o2.q_2 tracker = (o2.q_2)target;
                Context context = (Context)payload;

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                // Kind 24 registers a NetworkTypeReceiver for the connectivity-change broadcast
                // and ties it to the tracker.
                context.registerReceiver(new NetworkTypeReceiver(1, tracker), intentFilter);
                break;
            }

            case 25:
                reportNetworkType();
                break;

            case 26:
            {
                // Kind 26 checks the flag here and, if it is set, starts a thread that runs kind
                // 27 with the same manager and flag. That thread checks the flag again under the
                // manager lock. Example: a flag that is true here but cleared before the thread
                // takes the lock leads to no release.
                o2.j0_2 wakeLockHolder = (o2.j0_2)target;

                AtomicBoolean active = (AtomicBoolean)payload;
                j2.b_2 manager = wakeLockHolder.a;

                // getClass() makes a null manager fail here, before any thread is started.
                manager.getClass();
                if (active.get())
                {
                    TaskRunnable release = new TaskRunnable(manager, 27, active);
                    new Thread(release, "ExoPlayer:WakeLockManager").start();
                }
                break;
            }

            case 27:
                releaseWakeLock();
                break;

            case 28:
                forwardSessionEvent();
                break;

            default:
            {
                // Any kind above 28 takes this branch and delivers the event to the renderer's
                // output through s1.a_2.deliver with output.a.H.
                o3.e0_2 renderer = (o3.e0_2)target;
                s2.b_2 event = (s2.b_2)payload;
                s2.w_2 output = renderer.b;

                s1.a_2.deliver(output.a.H, event);
                break;
            }
        }
    }
}
