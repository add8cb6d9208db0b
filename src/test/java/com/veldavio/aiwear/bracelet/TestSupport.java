package com.veldavio.aiwear.bracelet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veldavio.aiwear.stub.server.BackendStub;

import java.util.function.BooleanSupplier;

/**
 * What the tests share: the server stand-in on a loopback port, which the app's base-address
 * setting points at, and a wait that runs the main looper until a condition holds.
 */
public final class TestSupport {

    private static BackendStub server;

    private TestSupport() {
    }

    public static synchronized BackendStub server() {
        if (server == null) {
            server = BackendStub.start(0);
            System.setProperty("aiwear.api.base", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
