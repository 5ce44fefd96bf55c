package messaging

import java.nio.ByteBuffer

/** The caller's handler of messages on a channel. */
interface MessageHandler

/** The caller's receiver of an answer. */
interface Reply

interface Messenger {
    fun send(channel: String, message: ByteBuffer?)

    fun send(channel: String, message: ByteBuffer?, callback: Reply?)

    fun setMessageHandler(channel: String, handler: MessageHandler?)
}
