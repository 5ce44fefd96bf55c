package lang

class WrappedException(cause: Throwable) : RuntimeException(cause)
