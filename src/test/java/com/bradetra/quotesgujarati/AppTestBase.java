/*
 * Base for the app's Robolectric tests. It runs one local HTTP server per test class, reached both
 * as the app's API base and as the HTTP proxy. It sets up the content providers the app normally
 * gets from its manifest. It also offers a helper that pumps the main looper while background
 * network work finishes. Subclasses inherit the runner and the per-test provider setup.
 */
package com.bradetra.quotesgujarati;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** Runs the app under Robolectric with the stand-in server, reached through the app's settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back from the bound
        // address.
        server = StubServer.start(0);
        String port = String.valueOf(server.getAddress().getPort());
        System.setProperty("app.api.base", "http://127.0.0.1:" + port);
        // The standard http.proxy properties route plain HTTP requests made with Java's URL
        // handling to this same server, whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Before
    public void startProviders() {
        // Robolectric does not create the manifest's providers at start (robolectric#8461).
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The lifecycle initializer makes ProcessLifecycleOwner usable, which AdsTest needs to
        // count its observers. Picasso's provider gives Picasso a context for image loads.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // FileProvider keeps the first test's cache folder in a static map; each test has its own.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds of wall-clock time. The condition is tested first, so one that
        // already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advances Robolectric's clock by 50 ms so posted and delayed main-thread work runs,
            // then sleeps 20 ms of real time so worker threads can deliver their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }
}
