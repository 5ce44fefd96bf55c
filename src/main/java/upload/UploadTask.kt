package upload

/** Uploads the contexts of an event store that have events. */
class UploadTask(val store: Any, val uploader: Any)
