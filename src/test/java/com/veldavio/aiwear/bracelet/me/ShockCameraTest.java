/*
 * Tests the band-triggered camera and the electric shock screen. Opening the camera turns the
 * band's shake mode on, and returning from the camera turns it off. A band result with code 21
 * takes a picture, which the gallery list then shows. The shock screen sends universalInterface
 * frames; the tests check their bytes, the Hawk intensity and a toast that ends with the band's
 * shock count. shockScreen waits out the defaults that opening the screen sends and clears
 * SimulatedBand.received, so each test sees only its own taps.
 */
package com.veldavio.aiwear.bracelet.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.module.home.view.HomeFragment;
import com.veldavio.aiwear.bracelet.module.me.camera.CameraXActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.ElectricShockSetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import bandsim.SimulatedBand;

@RunWith(RobolectricTestRunner.class)
public class ShockCameraTest {

    @After
    public void tearDown() {
        Band.unbind();
    }

    /** Me -> electric shock with a band holding json, once the defaults that opening it sent are half a second old. */
    private static ElectricShockSetActivity shockScreen(String json) throws InterruptedException {
        // The json describes the band's state; for example, {"shocks": 300} is the count that the
        // toast later ends with.
        MainActivity main = Band.me("Band-21", json);
        Band.click(main, R.id.clElectricShockSet);
        ElectricShockSetActivity shock = Band.next(main);
        TestSupport.idleUntil("the defaults sent", () -> !Band.got("universalInterface").isEmpty());
        Thread.sleep(600); // the screen sends at most one command each 500 ms
        // Drops the default frames so that later assertions list only the test's own commands.
        SimulatedBand.received.clear();
        return shock;
    }

    @Test
    public void theBandsShakeTakesAPictureThatTheGalleryShows() {
        MainActivity main = Band.me("Band-21");
        // Grants the camera permission before the tap so that the photo button reaches
        // CameraXActivity.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Band.click(main, R.id.clTakePhoto);
        // Opening the camera turns shake mode on exactly once.
        assertEquals("[openShakeMode()]", Band.got("openShakeMode").toString());
        CameraXActivity camera = Band.next(main);
        File dir = camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        HomeFragment home = Band.home(main);
        // Code 21 is the band's shake; the test waits until it has saved one picture.
        home.OnResult(true, 21);
        TestSupport.idleUntil("the picture", () -> dir.list().length == 1);
        // The shutter button adds a second picture to the same folder.
        Band.click(camera, R.id.camera_capture_button);
        assertEquals(2, dir.list().length);

        Band.click(camera, R.id.photo_view_button);
        RecyclerView photos = camera.findViewById(R.id.rv_photo);
        assertEquals(2, photos.getAdapter().getItemCount());

        camera.finish();
        // Hands a cancelled result from the camera back to the main screen, which then sends
        // closeShakeMode once.
        shadowOf(main).receiveResult(camera.getIntent(), Activity.RESULT_CANCELED, null);
        TestSupport.idleUntil("the shutter off", () -> true);
        assertEquals("[closeShakeMode()]", Band.got("closeShakeMode").toString());
    }

    @Test
    public void aStrongerShockIsSentAndTheBandsCountShown() throws InterruptedException {
        ElectricShockSetActivity shock = shockScreen("{\"shocks\": 300}");
        Band.click(shock, R.id.ibtJia);
        TestSupport.idleUntil("the shock count", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().endsWith("300"));
        // One tap raises the intensity from 0 to 0A, which is 10, and Hawk's
        // electricIntensityValue holds that same 10.
        assertEquals("[universalInterface(F6 00 0A 11 11 11)]", Band.got("universalInterface").toString());
        assertEquals(10, (int) Hawk.get("electricIntensityValue", 0));
    }

    @Test
    public void aSecondTapWithinHalfASecondIsSentOnceItHasPassed() throws InterruptedException {
        ElectricShockSetActivity shock = shockScreen(null);
        Band.click(shock, R.id.ibtJia);
        TestSupport.idleUntil("the first tap sent", () -> !Band.got("universalInterface").isEmpty());
        // This second tap comes within 500 ms of the first, so it is held back rather than sent at
        // once.
        Band.click(shock, R.id.ibtJia);
        Thread.sleep(600);
        // After the wait, the held tap goes out with intensity 14, which is 20: ten more than the
        // first tap's 0A.
        Band.idle(1);
        assertEquals("[universalInterface(F6 00 0A 11 11 11), universalInterface(F6 00 14 11 11 11)]",
                Band.got("universalInterface").toString());
    }

    @Test
    public void switchingTheAlarmShockOffReachesTheBand() throws InterruptedException {
        ElectricShockSetActivity shock = shockScreen(null);
        Band.click(shock, R.id.switchAlarm);
        // Waits for the single frame that the switch sends.
        TestSupport.idleUntil("the switch sent", () -> !Band.got("universalInterface").isEmpty());
        // intensity 0, alarm shock now off, sedentary reminder and sport target still on
        assertEquals("[universalInterface(F6 00 00 00 11 11)]", Band.got("universalInterface").toString());
    }
}
