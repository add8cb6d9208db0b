/*
 * Checks two entry points outside the main screens. A boot-completed broadcast must start
 * LockerService, and NotificationActivity must already be finishing once setup returns.
 */
package com.veldavio.aiwear.bracelet.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.module.sport.lock.LockerService;
import com.veldavio.aiwear.bracelet.notification.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Test
    public void theBootStartsTheLockerService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered on the main looper, so the looper is idled before the started
        // services are read.
        TestSupport.idleUntil("the boot", () -> true);
        // This returns null if no service was started, so a missing start fails at the next line.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockerService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theDfuNotificationsTargetClosesAtOnce() {
        assertTrue(Robolectric.buildActivity(NotificationActivity.class).setup().get().isFinishing());
    }
}
