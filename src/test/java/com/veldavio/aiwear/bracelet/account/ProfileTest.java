/*
 * Exercises Me's profile and goal screens under Robolectric against the shared stub, each test
 * with a new e-mail account that setUp signs in before it opens the Me tab. Edits go through the
 * real dialogs and activity results. The test then reads the stored profile back with
 * server.profile and, where a screen shows it, from a freshly built screen. Native graphics mode
 * lets Bitmap encode a real PNG for the avatar pictures.
 */
package com.veldavio.aiwear.bracelet.account;

import static com.veldavio.aiwear.bracelet.account.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.module.login.view.activity.SelectSkinActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.ModifyInfoActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetTargetActivity;
import com.veldavio.aiwear.stub.server.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Me -> the profile (nickname, avatar from the camera or the gallery) and the goals, kept on the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    private BackendStub server;
    private MainActivity main;
    private String email;
    private static int accounts;

    @Before
    public void setUp() {
        server = TestSupport.server();
        email = "profile" + ++accounts + "@example.com";
        Screens.signInNew(email, "pass1234");
        main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.rb_me);
    }

    private ModifyInfoActivity profile() throws IOException {
        // The picture kept from an earlier visit, which the screen shows first (Robolectric's
        // decoder fails on the empty file that a first visit leaves).
        picture(new FileOutputStream(new File(main.getExternalCacheDir(), "output_image.jpg")));
        click(main, R.id.rlUserInfo);
        ModifyInfoActivity info = TestSupport.startNext(main);
        // The sex text stays empty until the profile has loaded, so it marks the screen as ready.
        TestSupport.idleUntil("the profile", () -> ((TextView) info.findViewById(R.id.tvSex)).length() > 0);
        return info;
    }

    private void save(ModifyInfoActivity info) {
        click(info, R.id.save);
        // Waits for the screen to finish after save, after which the tests read the server's copy.
        TestSupport.idleUntil("the saved profile", info::isFinishing);
    }

    private static void picture(OutputStream out) throws IOException {
        // Closes the given stream even when encoding fails, including streams opened through a
        // content resolver.
        try (OutputStream o = out) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    private Intent pickAvatar(ModifyInfoActivity info, int source) {
        click(info, R.id.rlHeadIcon);
        // Clicks the camera or album entry in the avatar dialog, then takes the intent it started
        // for a result so the caller can answer it with receiveResult.
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        return shadowOf(info).getNextStartedActivityForResult().intent;
    }

    @Test
    public void anEditedNicknameAndSkinAreReadBackFromTheServer() throws IOException {
        ModifyInfoActivity info = profile();
        click(info, R.id.rlSkin);
        // Peeked rather than taken, so startNext below still finds the same intent and
        // receiveResult can match it to the request.
        Intent pick = shadowOf(info).peekNextStartedActivityForResult().intent;
        SelectSkinActivity skin = TestSupport.startNext(info);
        click(skin, R.id.rb_yellow);
        click(skin, R.id.tvSave);
        // Robolectric does not hand a finished activity's result back by itself, so the skin
        // screen's code and intent are delivered to the profile here.
        shadowOf(info).receiveResult(pick, shadowOf(skin).getResultCode(), shadowOf(skin).getResultIntent());
        click(info, R.id.rlNickName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_user_name)).setText("Nora");
        dialog.findViewById(R.id.tv_save).performClick();
        save(info);
        assertEquals("Nora", server.profile(email).get("nickname").getAsString());
        assertEquals("#F2DA9E", server.profile(email).get("skinColor").getAsString());
        // A new main screen loads the nickname again, and the test waits until it shows the saved
        // name.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        TextView name = again.findViewById(R.id.tvNickName);
        TestSupport.idleUntil("the nickname", () -> name.getText().toString().equals("Nora"));
    }

    @Test
    public void aCameraPictureThroughTheFileProviderBecomesTheAvatar() throws IOException {
        ModifyInfoActivity info = profile();
        Intent camera = pickAvatar(info, R.id.tvCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is told to write into a content URI of the app's own file provider; the test
        // writes the picture through that URI and then reports success with no data intent.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(info.getPackageName() + ".fileProvider", out.getAuthority());
        picture(info.getContentResolver().openOutputStream(out));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        save(info);
        // The saved avatar is a URL under the stub's files/ path, so the picture was uploaded.
        assertTrue(server.profile(email).get("avatar").getAsString().startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void aGalleryPictureBecomesTheAvatar() throws IOException {
        ModifyInfoActivity info = profile();
        Intent gallery = pickAvatar(info, R.id.tvPhotoAlbum);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.getAction());
        File photo = new File(info.getCacheDir(), "photo.png");
        picture(new FileOutputStream(photo));
        // The gallery answer carries a file URI to a picture in the cache directory.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        save(info);
        assertTrue(server.profile(email).get("avatar").getAsString().startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void aHeightPickedInFeetIsSavedInCentimetres() throws IOException {
        // Set before the screen opens, so heights are picked and shown in feet.
        Hawk.put("IS_METRIC", false);
        ModifyInfoActivity info = profile();
        click(info, R.id.rlHeight);
        // Submits the height picker as it opens; the screen then shows 8ft and the server gets
        // 242.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertEquals("8ft", ((TextView) info.findViewById(R.id.tvHeight)).getText().toString());
        save(info);
        assertEquals(242, server.profile(email).get("height").getAsInt());
    }

    private SetTargetActivity goals() {
        click(main, R.id.clTarget);
        SetTargetActivity target = TestSupport.startNext(main);
        TestSupport.idleUntil("the goals", () -> ((TextView) target.findViewById(R.id.tvSleepText)).length() > 0);
        return target;
    }

    @Test
    public void anEditedGoalIsSavedAndTheOthersKeepTheirSavedValues() {
        SetTargetActivity target = goals();
        WizardTest.drag(target.findViewById(R.id.sleepRulerSelectView), 430);
        WizardTest.drag(target.findViewById(R.id.weightRulerSelectView), 300);
        // Lets the rulers' updates reach the text views before the sleep text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String sleep = ((TextView) target.findViewById(R.id.tvSleepText)).getText().toString();
        click(target, R.id.tvSave);
        TestSupport.idleUntil("the saved goals", target::isFinishing);
        // The server's profile after the first save, kept to compare with the state after the
        // second.
        JsonObject saved = server.profile(email);

        SetTargetActivity again = goals();
        assertEquals(sleep, ((TextView) again.findViewById(R.id.tvSleepText)).getText().toString());
        // Only the step goal moves this time, so the sleep and weight goals must reach the server
        // unchanged from the snapshot.
        WizardTest.drag(again.findViewById(R.id.sportRulerSelectView), 100);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) again.findViewById(R.id.tvSportText)).getText().toString();
        click(again, R.id.tvSave);
        TestSupport.idleUntil("the saved goal", again::isFinishing);
        JsonObject now = server.profile(email);
        assertEquals(shown, now.get("stepAims").getAsInt() + again.getString(R.string.step));
        assertEquals(saved.get("sleepAims"), now.get("sleepAims"));
        assertEquals(saved.get("weightAims"), now.get("weightAims"));
        int minutes = now.get("sleepAims").getAsInt() / 60;
        // sleepAims is divided by 60 into minutes and again into hours: 28800 gives 480 minutes,
        // so 8 and the hour unit, then 0 and the minute unit. The result must equal the text read
        // before the first save.
        assertEquals(sleep, minutes / 60 + again.getString(R.string.unit_hour) + minutes % 60 + again.getString(R.string.unit_min));
    }
}
