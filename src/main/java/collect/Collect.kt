/*
 * Small collection helpers: an add-only builder contract, an insertion-ordered map with a factory,
 * and argument checks for map entries and sizes.
 */
package collect

/** A builder that values are added to. */
interface CollectionBuilder {
    fun add(value: Any?)
}

/** A map that keeps its keys in the order first put. */
class CompactMap<K, V> : LinkedHashMap<K, V>() {
    companion object {
        fun <K, V> create() = CompactMap<K, V>()
    }
}

/** Argument checks for map entries and sizes. */
object Entries {
    fun checkEntry(key: Any?, value: Any?) {
        if (key == null || value == null) {
            // The message shows both sides, e.g. a null value for key k reads "null in entry:
            // k=null".
            throw NullPointerException("null in entry: $key=$value")
        }
    }

    /**
     * require throws IllegalArgumentException, e.g. ("size", -1) gives "size is negative: -1";
     * zero passes.
     */
    fun checkNonnegative(name: String, value: Int) = require(value >= 0) { "$name is negative: $value" }
}
