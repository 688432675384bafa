// Stand-in for the app's server: the Socket.IO endpoint, which admits a connection only
// with a live access token, from handshake auth {token}, a ?token= query or an Authorization header.
package com.syterex.deshichain.stubserver;

import com.corundumstudio.socketio.AuthTokenResult;
import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.HandshakeData;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.protocol.EngineIOVersion;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

final class SocketGate {
    private final SocketIOServer server;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-server-socket-timer");
        t.setDaemon(true);
        return t;
    });

    /** userForToken returns the user id behind a live access token, or null. */
    SocketGate(String host, int port, Function<String, String> userForToken) {
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(port);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        config.getSocketConfig().setReuseAddress(true); // restarts on the same port despite TIME_WAIT
        // The token normally arrives in the CONNECT packet (protocol v5), after the transport
        // handshake, so the transport handshake is let through and the namespace decides.
        config.setAuthorizationListener(data -> AuthorizationResult.SUCCESSFUL_AUTHORIZATION);
        server = new SocketIOServer(config);
        server.getNamespace("").addAuthTokenListener((auth, client) -> {
            String userId = userForToken.apply(token(auth, client.getHandshakeData()));
            if (userId == null) return new AuthTokenResult(false, Map.of("message", "Unauthorized"));
            admit(client, userId);
            return AuthTokenResult.AuthTokenResultSuccess;
        });
        // The library runs connect listeners of the main namespace at the transport handshake,
        // before the CONNECT packet that carries auth, and acknowledges a CONNECT without auth
        // data without asking the listener above. So a client is admitted here only by a query or
        // header token, and one that has shown no token a moment later is refused with a
        // connect_error and a disconnect.
        server.addConnectListener(client -> {
            if (client.get("userId") != null) return;
            String userId = userForToken.apply(token(null, client.getHandshakeData()));
            if (userId != null) {
                admit(client, userId);
            } else if (client.getEngineIOVersion() != EngineIOVersion.V4) {
                refuse(client);
            } else {
                timer.schedule(() -> {
                    if (client.isChannelOpen() && client.get("userId") == null) refuse(client);
                }, 1, TimeUnit.SECONDS);
            }
        });
    }

    private void refuse(SocketIOClient client) {
        Packet refusal = new Packet(PacketType.MESSAGE, client.getEngineIOVersion());
        refusal.setSubType(PacketType.ERROR);
        refusal.setNsp(client.getNamespace().getName());
        refusal.setData(Map.of("message", "Unauthorized"));
        client.send(refusal);
        // closing at once can drop the packet before a polling client has fetched it
        timer.schedule(client::disconnect, 300, TimeUnit.MILLISECONDS);
    }

    private static void admit(SocketIOClient client, String userId) {
        client.set("userId", userId);
        client.joinRoom("user:" + userId);
    }

    private static String token(Object auth, HandshakeData handshake) {
        if (auth instanceof Map<?, ?> m && m.get("token") instanceof String s && !s.isBlank()) return s;
        String q = handshake.getSingleUrlParam("token");
        if (q != null && !q.isBlank()) return q;
        String h = handshake.getHttpHeaders().get("Authorization");
        if (h != null && h.regionMatches(true, 0, "Bearer ", 0, 7)) return h.substring(7).trim();
        return null;
    }

    void start() { server.start(); }

    void stop() {
        server.stop();
        timer.shutdownNow();
    }

    /** Sends an event to every socket of that user. */
    void emitToUser(String userId, String event, Object data) {
        server.getRoomOperations("user:" + userId).sendEvent(event, data);
    }

    /** Drops the sockets of a user whose sessions ended (logout everywhere, deletion). */
    void disconnectUser(String userId) {
        for (SocketIOClient c : server.getRoomOperations("user:" + userId).getClients()) c.disconnect();
    }
}
