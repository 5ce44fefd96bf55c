package profile

/** Receives what a profile install reports. */
interface InstallCallback {
    fun logCompressedProfile()

    fun reportResultCode(code: Int, arg: Any?)
}
