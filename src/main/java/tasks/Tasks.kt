package tasks

/** The caller's task. */
interface Task {
    fun complete()
}

/** Holds the caller's task. */
class TaskSource(val task: Task)

interface SuccessListener {
    fun onSuccess(result: Any?)
}

interface FailureListener {
    fun onFailure(e: Exception)
}

interface CancelListener {
    fun onCanceled()
}
