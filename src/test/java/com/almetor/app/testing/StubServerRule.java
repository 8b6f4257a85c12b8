package com.almetor.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.almetor.stub.server.StubServer;
import com.tj.tjbase.TJBase;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the stub server on a free port for one test and points the app's host setting at it,
 * and the host the old-version files name (OLD_HOST) too: HTTP to it goes through the stub server
 * as a proxy, which answers by path.
 */
public class StubServerRule extends ExternalResource {
    static final String OLD_HOST = "app.newsportal.example";
    public StubServer server;
    private ProxySelector previous;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        TJBase.getInstance().withHost(server.apiUrl()).withJsonHost("http://127.0.0.1:" + server.port() + "/json/");
        previous = ProxySelector.getDefault();
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), server.port()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(OLD_HOST.equals(uri.getHost()) ? proxy : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @Override
    protected void after() {
        ProxySelector.setDefault(previous);
        server.stop();
    }

    /** xUtils drops a bound click (@Event) that follows another within 300 ms, also another test's. */
    public static void tap(View view) {
        try {
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Runs load with the app's host on a closed port, so that the requests it sends fail. */
    public static void offline(Runnable load) {
        String host = TJBase.getInstance().getHost();
        TJBase.getInstance().withHost("http://127.0.0.1:1/api/");
        load.run();
        TJBase.getInstance().withHost(host);
    }

    /**
     * Runs the main looper until the condition holds (answers of the server arrive on it).
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
