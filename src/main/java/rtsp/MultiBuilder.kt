package rtsp

import i7.f1_2
import i7.h0_2
import i7.l0_2

/** Collects header values by name; build() gives the multimap that e3.p_2 reads. */
class MultiBuilder(expectedKeys: Int) {
    var map: Any? = null

    fun build(): l0_2 {
        val keysAndValues = ArrayList<Any?>()
        (map as Map<*, *>?)?.forEach { (key, values) ->
            keysAndValues.add(key)
            keysAndValues.add((values as h0_2).f())
        }
        return l0_2(f1_2.b(keysAndValues.size / 2, keysAndValues.toTypedArray(), null))
    }
}
