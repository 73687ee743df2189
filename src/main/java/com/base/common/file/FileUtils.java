/*
 * File helpers of the chat: copyFile copies a file's bytes to a new path (the parent folders are
 * made), used to keep an uploaded video in the cache and a finished voice recording under its own
 * name. Returns false when the copy failed.
 */
package com.base.common.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {

    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            Files.copy(new File(from).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            System.out.println("copyFile " + from + " -> " + to + ": " + e);
            return false;
        }
    }
}
