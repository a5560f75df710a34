/*
 * Wraps another socket factory so that every socket it hands out, from any of the five
 * createSocket overloads, first goes to the wrapped factory and then through the companion
 * function, which sets a 64 KiB send buffer and returns the same socket. Callers get the
 * delegate's sockets unchanged except for that buffer setting.
 */
package app.api.network

import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

/**
 * Socket factory that delegates to the wrapped factory, then sets the send
 * buffer of every freshly created socket to [sendBufferSize] bytes.
 */
class LargeBufferSocketFactory(
    private val delegate: SocketFactory,
) : SocketFactory() {

    /**
     * Holds the companion object as a plain function so each overload applies the same buffer
     * setting.
     */
    private val bufferConfigurator: (Socket) -> Socket = SendBufferConfigurator

    override fun createSocket(host: InetAddress, port: Int): Socket =
        bufferConfigurator(delegate.createSocket(host, port))

    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int,
    ): Socket = bufferConfigurator(
        delegate.createSocket(address, port, localAddress, localPort)
    )

    override fun createSocket(host: String, port: Int): Socket =
        bufferConfigurator(delegate.createSocket(host, port))

    override fun createSocket(
        host: String,
        port: Int,
        localHost: InetAddress,
        localPort: Int,
    ): Socket = bufferConfigurator(
        delegate.createSocket(host, port, localHost, localPort)
    )

    /**
     * The socket is not yet connected here, so the buffer size is set before the caller connects
     * it.
     */
    override fun createSocket(): Socket = bufferConfigurator(delegate.createSocket())

    /** Configures the send buffer size. */
    companion object SendBufferConfigurator : (Socket) -> Socket {
        // 64 * 1024 gives 65536 bytes.
        private const val sendBufferSize: Int = 64 * 1024

        // Inside apply the receiver is the socket, so the qualified name makes the right side read
        // the companion's constant and not the socket's property of the same name.
        override fun invoke(socket: Socket): Socket =
            socket.apply { sendBufferSize = LargeBufferSocketFactory.sendBufferSize }
    }
}
