/*
 * Copies one file onto another with java.nio, reporting failure only in the log.
 */
package com.veldavio.aiwear.bracelet.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtil {

    /**
     * Copies src over dest.
     */
    public static void copyFile(File src, File dest) {
        try {
            // REPLACE_EXISTING lets an existing dest be overwritten; without it the copy throws
            // FileAlreadyExistsException.
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // Any IOException is printed and swallowed, so callers cannot tell whether dest was
            // written.
            e.printStackTrace();
        }
    }
}
