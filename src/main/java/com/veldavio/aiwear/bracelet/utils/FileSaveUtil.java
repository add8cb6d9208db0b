/*
 * Appends debug lines to files in the app's external files directory, found through the App
 * instance.
 */
package com.veldavio.aiwear.bracelet.utils;

import com.veldavio.aiwear.bracelet.App;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Debug log files in the app's external files directory.
 */
public class FileSaveUtil {

    /**
     * Appends one time-stamped line to fileName.
     */
    public static void writeFile(String fileName, String content) {
        File file = new File(App.getInstance().getExternalFilesDir(null), fileName);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        // The true flag opens in append mode so earlier lines are kept; try-with-resources closes
        // the writer even when the write fails.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + content + "\n");
        } catch (IOException e) {
            // Write failures are only printed; the caller gets no signal.
            e.printStackTrace();
        }
    }
}
