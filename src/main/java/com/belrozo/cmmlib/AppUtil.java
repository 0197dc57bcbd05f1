package com.belrozo.cmmlib;

import java.io.File;

public class AppUtil {

    /**
     * A path in dir for fileName that no file holds yet: "a.pdf", else "a(1).pdf", "a(2).pdf" and
     * so on, keeping the extension.
     */
    public static String getShareCachePathByExtension(String dir, String fileName) {
        int dot = fileName.lastIndexOf('.');
        String name = dot > 0 ? fileName.substring(0, dot) : fileName;
        String extension = dot > 0 ? fileName.substring(dot) : "";
        File file = new File(dir, fileName);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "(" + i + ")" + extension);
        }
        return file.getPath();
    }
}
