/*
 * Runs on a worker thread to open the transport's socket once a latch opens. It connects directly
 * or through a proxy, can wrap the socket in TLS, hands the socket's sink to the frame sink, and
 * records address and security attributes on the connection. Failures go to the connection as a
 * go-away or an exception. On every path a FrameHandler is installed, reading from the socket's
 * source or, if that was never reached, from an empty placeholder.
 */
package app.network

import app.attrs.AttributesBuilder
import app.framing.ErrorCode
import app.framing.Http2Reader
import app.rpc.SecurityLevel
import app.rpc.Status
import app.rpc.StatusException
import app.rpc.TlsInfo
import app.rpc.TransportAttrs
import app.rpcutil.SecurityAttrs
import app.rpcutil.UriUtil
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.CountDownLatch
import javax.net.ssl.SSLSession
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

open class SocketConnectTask(
    val connection: SocketTransport,
    val latch: CountDownLatch,
    val callback: FrameSink
) : Runnable {

    override fun run() {
        try {
            // An interrupt restores the thread's flag and the connect goes ahead anyway.
            latch.await()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        // Placeholder source, replaced once the socket is connected
        var source: BufferedSource = EmptySource().buffer()
        // Stays null on a plain connection, which later selects SecurityLevel.NONE.
        var session: SSLSession? = null
        try {
            val proxiedAddress = connection.proxiedAddress
            var socket: Socket
            if (proxiedAddress == null) {
                socket = connection.socketFactory.createSocket(connection.address.address, connection.address.port)
            } else {
                val proxyAddress = proxiedAddress.proxyAddress
                // Only InetSocketAddress proxies are handled; any other kind becomes an INTERNAL
                // status, which is reported through goAway below.
                if (proxyAddress !is InetSocketAddress) {
                    val status = Status.INTERNAL.withDescription(
                        "Unsupported SocketAddress implementation " + proxyAddress.javaClass
                    )
                    throw StatusException(status)
                }
                socket = SocketTransport.createProxySocket(
                    connection,
                    proxiedAddress.targetAddress,
                    proxyAddress,
                    proxiedAddress.username,
                    proxiedAddress.password
                )
            }
            val sslSocketFactory = connection.sslSocketFactory
            if (sslSocketFactory != null) {
                val authority = connection.authority
                val uri = UriUtil.authorityToUri(authority)
                // The TLS hostname is the host parsed from the authority, or the raw authority
                // string when the URI has no host.
                val sslSocket = TlsUpgrader.upgrade(
                    sslSocketFactory,
                    socket,
                    uri.host ?: authority,
                    connection.tlsPort(),
                    connection.connectionSpec
                )
                socket = sslSocket
                session = sslSocket.session
            }
            socket.tcpNoDelay = true
            // Taken after any TLS upgrade, so frames are read from the decrypted stream.
            source = socket.source().buffer()
            callback.connect(socket.sink(), socket)
            val builder = AttributesBuilder(connection.attributes)
            builder.set(TransportAttrs.REMOTE_ADDR, socket.remoteSocketAddress)
            builder.set(TransportAttrs.LOCAL_ADDR, socket.localSocketAddress)
            builder.set(TransportAttrs.SSL_SESSION, session)
            builder.set(
                SecurityAttrs.SECURITY_LEVEL,
                if (session == null) SecurityLevel.NONE else SecurityLevel.PRIVACY_AND_INTEGRITY
            )
            // Replaces the connection's attributes with a copy extended by the socket addresses,
            // the session and the security level.
            connection.attributes = builder.build()
        } catch (e: StatusException) {
            // Status failures end the connection with an INTERNAL_ERROR go-away carrying that
            // status; any other exception is passed to onException.
            connection.goAway(0, ErrorCode.INTERNAL_ERROR, e.status)
            return
        } catch (e: Exception) {
            connection.onException(e)
            return
        } finally {
            // The frame handler is installed whether or not the connection succeeded
            connection.frameHandler = FrameHandler(connection, Http2Reader(source))
        }
        // Reached only on success; for a TLS connection a TlsInfo is built from the session while
        // holding the connection's lock.
        synchronized(connection.lock) {
            if (session != null) {
                TlsInfo(session)
            }
        }
    }
}
