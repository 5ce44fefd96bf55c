package pending

import java.util.concurrent.CompletableFuture

/** A result that is completed later. */
class AsyncResult : CompletableFuture<Any?>()
