package app.task

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForwardingTest {
    @Test
    fun payloadsReachTheirTargets() {
        val got = ArrayList<Any?>()
        val value = za.f_2()
        TaskRunnable(za.i_2 { got.add(it) }, 0, value).run()
        val item = s1.a_2()
        val source = object : b3.v_2() {
            override fun y(item: s1.a_2, t0: Any?, flags: Int) = listOf(item, t0, flags)
        }.apply { t0 = "t0" }
        TaskRunnable(source, 2, item).run()
        got.add(source.z0.get())
        val request = d.y_2()
        val host = g2.y_2().apply { W = g2.x_2 { got.add(listOf(it.request, it.host)) } }
        TaskRunnable(host, 3, request).run()
        fun scope() = pa.m_2().apply { W = za.v_2().apply { a = za.k1_2 { got.add("cancelled") } } }
        TaskRunnable(scope(), 4, scope()).run()
        TaskRunnable(k0.c_2().apply { a = listOf(1) }, 5, a5.b_2().apply { h = object : i0.r1_2 {} }).run()
        assertThrows(ClassCastException::class.java) { TaskRunnable(null, 5, a5.b_2().apply { h = Any() }).run() }
        val observer = o0.f1_2 { got.add(it) }
        val callback = object : b3.c_2 {}
        val otherCallback = object : i0.g1_2 {}
        TaskRunnable(callback, 8, observer).run()
        TaskRunnable(otherCallback, 11, observer).run()
        val update = i0.z1_2()
        TaskRunnable(i0.j1_2 { got.add(it) }, 12, update).run()
        TaskRunnable(io.flutter.plugins.localauth.b_2().apply { b0 = "b0" }, 15, g2.f0_2 { got.add(it) }).run()
        val lifecycle = object : o0.l_2 {
            override fun f(observer: o0.g0_2) {
                got.add(listOf("added", observer))
            }

            override fun j(observer: androidx.lifecycle.d0_2) {
                got.add(listOf("removed", observer))
            }
        }
        val owner = o0.c0_2 { lifecycle }
        val removed = object : androidx.lifecycle.d0_2 {}
        val added = object : o0.g0_2 {}
        TaskRunnable(o0.e0_2 { owner }, 19, removed).run()
        TaskRunnable(owner, 20, added).run()
        val expected = listOf(value, listOf(item, "t0", 0), listOf(request, host), "cancelled", "cancelled",
            callback, otherCallback, update, "b0", listOf("removed", removed), listOf("added", added))
        assertEquals(expected, got)
    }

    @Test
    fun nestedTaskRunsUnderTheLockAfterBothCalls() {
        val order = ArrayList<String>()
        val lockHolder = object : b3.h_2() {
            override fun b() {
                order.add("b " + Thread.holdsLock(a))
            }
        }
        val owner = b3.d_2().apply {
            b = lockHolder
            c = b3.e_2 { order.add("u " + Thread.holdsLock(lockHolder.a)) }
        }
        val nested = TaskRunnable(za.i_2 { order.add("task " + Thread.holdsLock(lockHolder.a)) }, 0, null)
        TaskRunnable(owner, 1, nested).run()
        assertEquals(listOf("u false", "b true", "task true"), order)
    }

    @Test
    fun secondTargetIsOptional() {
        val ran = ArrayList<String>()
        TaskRunnable(i0.q1_2 { ran.add("first") }, 10, i0.q1_2 { ran.add("second") }).run()
        TaskRunnable(i0.q1_2 { ran.add("alone") }, 10, null).run()
        assertEquals(listOf("first", "second", "alone"), ran)
    }
}
