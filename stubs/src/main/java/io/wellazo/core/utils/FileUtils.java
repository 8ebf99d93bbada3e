package io.wellazo.core.utils;

import java.io.File;

/**
 * Stand-in for the maker's core library, which can't be had: file system helpers.
 */
public class FileUtils {

    /**
     * Creates the directory and any missing parents; an existing directory is left as it is.
     */
    public static void createDirRecursionIfNotExist(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
