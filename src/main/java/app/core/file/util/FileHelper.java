package app.core.file.util;

import java.io.File;

/**
 * File path helpers shared by the video lists.
 */
public class FileHelper {

    /** The part of the path after its last '/'. */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** True for an existing, non-empty file. */
    public static boolean isFileValid(String path) {
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}
