package com.veldavio.aiwear.bracelet.start;

import com.veldavio.aiwear.stub.server.BackendStub;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start (not a test): runs the server stand-in on a loopback port, points the app's
 * base-address setting at it, then starts the app from the manifest's launcher under Robolectric
 * (through its JUnit runner, the only public way to build its sandbox). Its arguments are settings,
 * key=value. Run: mvn -q test-compile exec:exec [-Dstart.args="key=value ..."]
 */
public final class StartMain {

    public static void main(String[] args) {
        for (String arg : args) {
            String[] setting = arg.split("=", 2);
            System.setProperty(setting[0], setting.length > 1 ? setting[1] : "");
        }
        BackendStub server = BackendStub.start(Integer.getInteger("aiwear.server.port", 0));
        System.setProperty("aiwear.api.base", server.baseUrl());
        System.out.println("server stand-in: " + server.baseUrl());
        Result result = new JUnitCore().run(Request.method(StartScreen.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
