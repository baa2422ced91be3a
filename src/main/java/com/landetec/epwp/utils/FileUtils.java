package com.landetec.epwp.utils;

import java.io.File;

public class FileUtils {
    /**
     * Size in bytes, 0 when the file does not exist.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
