package rtsp

import i7.OrderedMap
import i7.ListBuilder
import i7.ListMultimap

/** Collects header values by name; build() gives the multimap that e3.RtspHeaders reads. */
class MultiBuilder(expectedKeys: Int) {
    var map: Any? = null

    fun build(): ListMultimap {
        val keysAndValues = ArrayList<Any?>()
        (map as Map<*, *>?)?.forEach { (key, values) ->
            keysAndValues.add(key)
            keysAndValues.add((values as ListBuilder).build())
        }
        return ListMultimap(OrderedMap.of(keysAndValues.size / 2, keysAndValues.toTypedArray(), null))
    }
}
