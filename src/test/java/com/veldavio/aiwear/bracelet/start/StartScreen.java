/*
 * Starts the app's launcher activity inside Robolectric and walks it forward, printing each
 * screen's visible view tree. `launch` drives the run, and `show` builds one activity, then calls
 * `dump` on its content root. After each step (building an activity, clicking), the main looper is
 * idled so that the work the app queued there runs before the next step reads the screen. Native
 * graphics mode lets the final `draw` produce real pixels for the PNG.
 */
package com.veldavio.aiwear.bracelet.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldavio.aiwear.bracelet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not a test (surefire's includes don't match the name): what StartMain runs inside Robolectric.
 * Starts the launcher as a home screen would, prints each screen with its texts, accepts the
 * privacy dialog, follows the app to the next screen and saves it as a PNG (start.screenshot).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These permissions are marked as granted, so the app's permission checks pass instead of
        // stopping on a request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Resolves the manifest's MAIN/LAUNCHER activity, the same intent a home screen would
        // send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher:    " + launch.getComponent().flattenToShortString());
        Activity activity = show(launch);
        // Gives the most recently created dialog, or null when setup showed none; in that case the
        // click step is skipped.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            System.out.println("dialog:");
            dump(privacy.getWindow().getDecorView(), "  ");
            System.out.println("accepting the privacy policy");
            privacy.findViewById(R.id.tv_right).performClick();
            // Runs what the click queued, such as the app calling `startActivity` for the next
            // screen.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Robolectric only records `startActivity` calls and does not start the activity, so this
        // takes the recorded intent and `show` builds it; with none, the first screen is the one
        // saved.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = show(next);
        }
        String png = System.getProperty("start.screenshot");
        if (png != null && !png.isEmpty()) {
            View decor = activity.getWindow().getDecorView();
            // The decor already has its laid-out size here, because `visible()` attached the
            // window.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot:  " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The component holds only a class name, while `buildActivity` needs the Class object.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // `setup()` drives create, start, resume and their post-callbacks, and `visible()`
        // attaches the window so views are measured and laid out.
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + type.getSimpleName());
        // Starts from `android.R.id.content`, the parent of the activity's own layout, so the
        // window's decor frames are left out.
        dump(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        return activity;
    }

    private static void dump(View view, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // The top byte of an id is its package; ids with a top byte of 0, such as generated ones,
        // have no resource name to look up. For example, 0x7f0a0123 >>> 24 is 0x7f, so its name is
        // looked up.
        if (view.getId() != View.NO_ID && view.getId() >>> 24 != 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
