/*
 * The extension keeps its dot and is null when no dot follows the last '/'; sizes step by 1024.
 */
package com.tencent.mobileqq.filemanager.util;

import java.util.Locale;

/**
 * Stand-in for the host's file helpers: the extension of a name (with its dot) and a readable size.
 */
public class FileUtil {
    public static String getExtension(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot < name.lastIndexOf('/') ? null : name.substring(dot);
    }

    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.2f GB", size / (1024f * 1024 * 1024));
    }
}
