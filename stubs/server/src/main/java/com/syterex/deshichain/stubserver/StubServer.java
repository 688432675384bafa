// Stand-in for the app's server: the REST API under /api/v1/ on one port and Socket.IO
// on another, both on 127.0.0.1, all state in memory. Run it from the command line (main) or
// start it inside a test with new StubServer().start(0, 0).
package com.syterex.deshichain.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/** The stand-in server. Data lives as long as this object, across stop() and start(). */
public final class StubServer {
    /** A "mailed" message (OTP codes); also written to stdout and served at GET /test/mailbox?email=. */
    public record Mail(String to, String subject, String purpose, String code, String body, String sentAt) {}

    private static final String HOST = "127.0.0.1";
    private static final long FEED_PAUSE_MS = 1000;
    private static final Object FEED_TURN = new Object();
    private final Store store = new Store();
    private HttpServer http;
    private ExecutorService pool;
    private ScheduledExecutorService timer;
    private SocketGate socket;
    private int port = -1, socketPort = -1;
    private String publicBaseUrl;
    private volatile boolean logRequests;

    /**
     * Starts both servers on 127.0.0.1. A port of 0 picks a free one; read it back with
     * {@link #port()} and {@link #socketPort()}.
     */
    public synchronized StubServer start(int port, int socketPort) throws IOException {
        if (http != null) throw new IllegalStateException("already started");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 64);
        this.port = server.getAddress().getPort();
        this.socketPort = socketPort != 0 ? socketPort : freePort();
        synchronized (store) {
            store.baseUrl = publicBaseUrl != null ? publicBaseUrl : "http://" + HOST + ":" + this.port;
        }
        pool = Executors.newFixedThreadPool(8, daemon("stub-server-http"));
        timer = Executors.newSingleThreadScheduledExecutor(daemon("stub-server-timer"));
        socket = new SocketGate(HOST, this.socketPort, token -> {
            synchronized (store) {
                Store.User u = store.userForAccessToken(token);
                return u == null ? null : u.id;
            }
        });
        SocketGate gate = socket;
        ScheduledExecutorService t = timer;
        Api api = new Api(store, new Api.Hooks() {
            @Override public void toUser(String userId, String event, Object data) {
                try {
                    gate.emitToUser(userId, event, Api.GSON.toJson(data));
                } catch (RuntimeException ignored) {
                    // a push is best-effort
                }
            }
            @Override public void sessionsEnded(String userId) {
                try {
                    gate.disconnectUser(userId);
                } catch (RuntimeException ignored) {
                    // sockets may already be gone
                }
            }
            @Override public void later(Duration delay, Runnable task) {
                t.schedule(task, delay.toMillis(), TimeUnit.MILLISECONDS);
            }
        });
        server.createContext("/", ex -> handle(api, ex));
        server.setExecutor(pool);
        server.start();
        try {
            socket.start();
        } catch (Exception e) { // netty throws a BindException without declaring it
            server.stop(0);
            socket.stop();
            pool.shutdownNow();
            timer.shutdownNow();
            throw new IOException("Socket.IO server could not start on port " + this.socketPort, e);
        }
        http = server;
        return this;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        socket.stop();
        pool.shutdownNow();
        timer.shutdownNow();
        http = null;
        socket = null;
    }

    public int port() { return port; }

    public int socketPort() { return socketPort; }

    /** http://127.0.0.1:PORT, or what setPublicBaseUrl gave; the REST base is this plus /api/v1/. */
    public String baseUrl() {
        synchronized (store) {
            return store.baseUrl;
        }
    }

    /** Messages sent to that address, oldest first (every address when email is null). */
    public List<Mail> mailbox(String email) {
        synchronized (store) {
            List<Mail> out = new ArrayList<>();
            for (Mail m : store.mails) if (email == null || m.to().equalsIgnoreCase(email.trim())) out.add(m);
            return out;
        }
    }

    /** The code in the newest message to that address, or null. */
    public String latestCode(String email) {
        List<Mail> list = mailbox(email);
        return list.isEmpty() ? null : list.get(list.size() - 1).code();
    }

    /** The push tokens registered for the user of that address, oldest first (none without such a user). */
    public List<String> deviceTokens(String email) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            return u == null ? List.of() : new ArrayList<>(u.deviceTokens);
        }
    }

    /** How long access tokens live (default 15 minutes); short values exercise the app's refresh. */
    public void setAccessTokenTtl(Duration ttl) {
        synchronized (store) {
            store.accessTtl = ttl;
        }
    }

    /** How long a queued reel takes to become a post unless a status poll comes first (default 2 s). */
    public void setReelProcessingDelay(Duration delay) {
        synchronized (store) {
            store.reelProcessing = delay;
        }
    }

    /** "flat" (default), "doc" (Mongoose-style {_doc:{...}, isFollowing}) or "mixed", for PostDto.author. */
    public void setAuthorShape(String shape) {
        if (!List.of("flat", "doc", "mixed").contains(shape)) throw new IllegalArgumentException(shape);
        synchronized (store) {
            store.authorShape = shape;
        }
    }

    /** The base of media, icon and upload URLs handed out, when clients reach the server under another name. */
    public void setPublicBaseUrl(String url) {
        publicBaseUrl = url == null ? null : url.replaceAll("/+$", "");
        synchronized (store) {
            if (publicBaseUrl != null) store.baseUrl = publicBaseUrl;
            else if (port > 0) store.baseUrl = "http://" + HOST + ":" + port;
        }
    }

    /** Sets the Firestore document devCheck/checkUpdate as VersionRepositoryImpl reads it; null removes it. */
    public void setCheckUpdate(String appVersion, Boolean maintainenceMode, String message) {
        synchronized (store) {
            if (appVersion == null && maintainenceMode == null && message == null) {
                store.checkUpdate = null;
                return;
            }
            Map<String, Object> doc = new LinkedHashMap<>();
            doc.put("appVersion", appVersion);
            doc.put("maintainenceMode", maintainenceMode);
            doc.put("message", message);
            store.checkUpdate = doc;
        }
    }

    public void setLogRequests(boolean on) { logRequests = on; }

    private void handle(Api api, HttpExchange ex) throws IOException {
        try (ex) {
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> {
                if (!v.isEmpty()) headers.put(k.toLowerCase(Locale.ROOT), v.get(0));
            });
            URI uri = ex.getRequestURI();
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            Api.Req req = new Api.Req(method.equals("HEAD") ? "GET" : method, uri.getPath(), query(uri.getRawQuery()), headers, body);
            Api.Res res;
            // A feed's first page comes after a pause, as over a network: the app's paged lists (Room
            // 2.8.4's LimitOffsetPagingSource) drop a change that lands while their first read runs.
            // One feed at a time, as a write to posts makes every feed read again: two feeds answered
            // together could land one write in the other feed's new first read.
            if (uri.getPath().startsWith("/api/v1/feed") && req.q("cursor") == null) {
                synchronized (FEED_TURN) {
                    try {
                        Thread.sleep(FEED_PAUSE_MS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            try {
                synchronized (store) {
                    res = api.dispatch(req);
                }
            } catch (ApiError e) {
                res = Api.error(e.status, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                res = Api.error(500, "Internal error: " + e);
            }
            if (logRequests) System.out.println("[stub-server] " + method + " " + uri + " -> " + res.status());
            res.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            if (res.contentType() != null) ex.getResponseHeaders().set("Content-Type", res.contentType());
            boolean noBody = res.body().length == 0 || method.equals("HEAD");
            if (method.equals("HEAD")) ex.getResponseHeaders().set("Content-Length", String.valueOf(res.body().length));
            ex.sendResponseHeaders(res.status(), noBody ? -1 : res.body().length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(res.body());
                }
            }
        }
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
            return s.getLocalPort();
        }
    }

    private static ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    /**
     * Command line: --port N (8080), --socket-port N (8081), --access-ttl SECONDS (900),
     * --reel-processing-ms N (2000), --author-shape flat|doc|mixed, --public-url URL, --quiet.
     */
    public static void main(String[] args) throws Exception {
        int port = 8080, socketPort = 8081;
        StubServer server = new StubServer();
        server.setLogRequests(true);
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            String v = i + 1 < args.length ? args[i + 1] : null;
            switch (a) {
                case "--port" -> { port = Integer.parseInt(v); i++; }
                case "--socket-port" -> { socketPort = Integer.parseInt(v); i++; }
                case "--access-ttl" -> { server.setAccessTokenTtl(Duration.ofSeconds(Long.parseLong(v))); i++; }
                case "--reel-processing-ms" -> { server.setReelProcessingDelay(Duration.ofMillis(Long.parseLong(v))); i++; }
                case "--author-shape" -> { server.setAuthorShape(v); i++; }
                case "--public-url" -> { server.setPublicBaseUrl(v); i++; }
                case "--quiet" -> server.setLogRequests(false);
                default -> {
                    System.err.println("Unknown option " + a + "; options: --port N --socket-port N --access-ttl SECONDS "
                            + "--reel-processing-ms N --author-shape flat|doc|mixed --public-url URL --quiet");
                    System.exit(2);
                }
            }
        }
        server.start(port, socketPort);
        System.out.println("[stub-server] stand-in for the app's server: REST " + server.baseUrl() + "/api/v1/, "
                + "Socket.IO http://" + HOST + ":" + server.socketPort() + ", mailbox " + server.baseUrl() + "/test/mailbox?email=");
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            done.countDown();
        }));
        done.await();
    }
}
