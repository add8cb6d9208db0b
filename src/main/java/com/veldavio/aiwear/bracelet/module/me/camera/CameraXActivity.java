/*
 * Shows the back camera's preview on a TextureView and saves a JPEG on a button press or a shake
 * broadcast; the photo button swaps in a navigation host for the saved pictures. All paths share
 * the camera field. startPreview fills it once the surface exists, and takePicture opens it on
 * demand when it is null. onPause releases it and sets it to null, and onResume reopens it when
 * the surface is ready. The receiver is registered in onCreate and unregistered in onDestroy, so
 * those two calls must stay paired.
 */
package com.veldavio.aiwear.bracelet.module.me.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.TextureView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.elvishew.xlog.XLog;
import com.veldavio.aiwear.bracelet.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The camera shutter: a preview of the back camera that takes a picture on its button, or when
 * the band is shaken (HomeFragment passes that on as a broadcast); the photo button opens the
 * gallery of the pictures taken.
 */
@SuppressWarnings("deprecation")
public class CameraXActivity extends AppCompatActivity {

    /**
     * Any broadcast with this action triggers a picture, whatever extras it carries.
     */
    public static final String ACTION_BAND_SHAKE = "com.veldavio.aiwear.bracelet.BROADCAST_DATA_AVAILABLE";

    private Camera camera;
    private File outputDirectory;

    private final BroadcastReceiver shakeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            takePicture();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_x);
        outputDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        TextureView viewFinder = findViewById(R.id.view_finder);
        viewFinder.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                startPreview(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        findViewById(R.id.camera_capture_button).setOnClickListener(v -> takePicture());
        findViewById(R.id.photo_view_button).setOnClickListener(v -> showGallery());
        // Registered for the activity's whole life, not only while it is visible, so a shake that
        // arrives while paused also reaches takePicture.
        registerReceiver(shakeReceiver, new IntentFilter(ACTION_BAND_SHAKE));
    }

    private void startPreview(SurfaceTexture surface) {
        try {
            // Returns the first back-facing camera, or null when there is none; a camera held
            // elsewhere makes it throw, which the catch logs.
            camera = Camera.open();
            if (camera != null) {
                camera.setPreviewTexture(surface);
                camera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            XLog.e("camera: " + e);
        }
    }

    /** Saves the picture as a JPG in the app's pictures folder. */
    private void takePicture() {
        // Covers a tap or a shake that arrives before the surface callback has run, or after
        // onPause has released the camera.
        if (camera == null) {
            startPreview(((TextureView) findViewById(R.id.view_finder)).getSurfaceTexture());
        }
        if (camera == null) {
            return;
        }
        try {
            // Throws a RuntimeException when a capture is already running or no preview is active;
            // that exception is only logged.
            camera.takePicture(null, null, (data, cam) -> {
                // The milliseconds keep two shots taken within the same second from overwriting
                // each other.
                String name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(new Date()) + ".jpg";
                try (FileOutputStream out = new FileOutputStream(new File(outputDirectory, name))) {
                    // A null picture still leaves an empty file behind.
                    out.write(data == null ? new byte[0] : data);
                } catch (IOException e) {
                    XLog.e("camera: " + e);
                }
                // The preview stops after each capture, so it is restarted here, or later shots
                // would fail.
                cam.startPreview();
            });
        } catch (RuntimeException e) {
            XLog.e("camera: " + e);
        }
    }

    private void showGallery() {
        Bundle args = new Bundle();
        args.putString(GalleryFragmentKt.KEY_ROOT_DIRECTORY, outputDirectory.getAbsolutePath());
        NavHostFragment host = NavHostFragment.create(R.xml.nav_camera, args);
        // Making the host the primary navigation fragment routes Back through its controller
        // first, and the back-stack entry then returns to the camera.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, host)
                .setPrimaryNavigationFragment(host).addToBackStack(null).commit();
    }

    /** The camera is given back while the screen is hidden and opened again when it returns. */
    @Override
    protected void onResume() {
        super.onResume();
        TextureView viewFinder = findViewById(R.id.view_finder);
        if (camera == null && viewFinder.isAvailable()) {
            startPreview(viewFinder.getSurfaceTexture());
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(shakeReceiver);
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}
