/*
 * Saves a bitmap as a quality-100 JPEG in the app's external cache directory and returns the new
 * file, throwing FileNotFoundException if the file cannot be created.
 */
package com.veldavio.aiwear.bracelet.utils

import android.graphics.Bitmap

import com.veldavio.aiwear.bracelet.App

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class BitmapUtil {
    companion object {
        @Throws(FileNotFoundException::class)
        fun bitmap2File(bitmap: Bitmap):File{
            val path: File? = App.getInstance().externalCacheDir
            // Names come from the current millisecond, so two saves in the same millisecond write
            // to the same file.
            val filename = "${System.currentTimeMillis()}.jpg"
            val file = File(path, filename)
            val out = BufferedOutputStream(FileOutputStream(file))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            return file
        }
    }

}
