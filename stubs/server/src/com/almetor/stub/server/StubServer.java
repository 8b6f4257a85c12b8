package com.almetor.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back end (JDK HTTP server, no framework). API method NAME is served at
 * /api/NAME: each answer is computed from the request and from the seed data in stubs/server/data
 * plus what earlier requests stored. Tests start it in process on a free port; run alone:
 * java ... com.almetor.stub.server.StubServer [port].
 */
public class StubServer {

    public interface Endpoint {
        Reply answer(Request request) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    public final Data data;
    /** Each request's path and query as it came, in order. */
    public final List<String> requested = new CopyOnWriteArrayList<>();

    private StubServer(int port, Path dataDir) throws IOException {
        data = new Data(dataDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        ContentEndpoints.register(this);
        AnchorEndpoints.register(this);
        UserEndpoints.register(this);
        OldEndpoints.register(this);
        CommentEndpoints.register(this);
        LiveRoomEndpoints.register(this);
        BaoLiaoEndpoints.register(this);
    }

    /**
     * Port 0 takes a free one. The data folder is stubs/server/data under the working directory
     * unless the property stub.data names another.
     */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, Paths.get(System.getProperty("stub.data", "stubs/server/data")));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.apiUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * What the app's host setting must be.
     */
    public String apiUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        requested.add(exchange.getRequestURI().toString());
        try {
            Request request = Request.read(exchange);
            Endpoint endpoint = endpoints.get(request.name);
            reply = endpoint == null ? Reply.notFound(request.path) : endpoint.answer(request);
        } catch (Request.BadRequest e) {
            reply = Reply.fail(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(e.toString());
        }
        byte[] body = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
