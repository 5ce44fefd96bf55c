package inject

interface InstanceSupplier {
    fun get(): Any?
}
