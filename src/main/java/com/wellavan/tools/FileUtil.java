package com.wellavan.tools;

import android.os.Environment;

import java.io.File;

/**
 * Files by name in external storage, where CaptureScreen saves too.
 */
public class FileUtil {
    public static String GetFilePath(String name) {
        return new File(Environment.getExternalStorageDirectory(), name).getAbsolutePath();
    }

    public static boolean HasFile(String name) {
        return new File(GetFilePath(name)).exists();
    }
}
