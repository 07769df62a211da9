package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the live socket server (the address a broadcast's v1/broadcast/{id}/auth answers as its authKey): a
 * socket.io server on 127.0.0.1 over the served netty-socketio, which talks to the SDK's socket.io-client 2.0.1. A client
 * joins the room of the broadcast named in its address (?broadcastId=), and its connection is reported; ViewerStubServer emits that broadcast's events to
 * it under the names of sessionio.SocketEvent, with their JSON as the one argument.
 */
final class SocketStandIn {

    private final SocketIOServer server;
    private final int port;

    private SocketStandIn(int port, Consumer<String> onConnect) {
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            List<String> broadcast = client.getHandshakeData().getUrlParams().get("broadcastId");
            if (broadcast != null && !broadcast.isEmpty()) client.joinRoom(broadcast.get(0));
            onConnect.accept(client.getHandshakeData().getUrl());
        });
        server.start();
    }

    /** Starts it at a port that is free now (netty-socketio tells no port it chose itself). */
    static SocketStandIn start(Consumer<String> onConnect) {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new SocketStandIn(port, onConnect);
    }

    /** The address a client of broadcast [id] connects to. */
    String address(String broadcastId) {
        return "http://127.0.0.1:" + port + "/?broadcastId=" + broadcastId;
    }

    /** Sends [event] with [json] to the clients of broadcast [id]. */
    void emit(String broadcastId, String event, String json) {
        server.getRoomOperations(broadcastId).sendEvent(event, json);
    }

    void close() {
        server.stop();
    }
}
