/*
 * Makes missing folders and files on disk, returning null when a file can't be made.
 */
package com.zalvorix.util;

import java.io.File;
import java.io.IOException;

/* 文件工具 */
public final class FileUtils {

    /* 功能-文件夹不存在时创建 */
    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /* 功能-创建文件，失败返回null */
    public static File createFile(String path) {
        File file = new File(path);
        // path needs a directory part, since a bare name has no parent.
        createDir(file.getParent());
        try {
            // An existing file is returned as it is, not emptied.
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
