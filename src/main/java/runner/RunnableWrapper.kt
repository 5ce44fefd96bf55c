package runner

import java.util.concurrent.CountDownLatch

/** Runs the task, then counts the latch down. */
class RunnableWrapper(private val task: Runnable, kind: Int, private val latch: CountDownLatch) : Runnable {
    override fun run() {
        task.run()
        latch.countDown()
    }
}
