/*
 * Declares sending a byte message on a named channel and setting one handler per channel; message,
 * reply and handler may all be null.
 */
package engine

import messaging.MessageHandler
import messaging.Reply
import java.nio.ByteBuffer

/** The caller's message hub. */
interface MessageHub {
    fun send(channel: String, message: ByteBuffer?, reply: Reply?)

    fun setMessageHandler(channel: String, handler: MessageHandler?)
}
