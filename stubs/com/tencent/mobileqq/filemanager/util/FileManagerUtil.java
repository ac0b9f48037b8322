/*
 * Types come from fixed extension lists, dot included and lower-cased; any other extension, null
 * included, gives 5, and icons are flat colours.
 */
package com.tencent.mobileqq.filemanager.util;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the host's file-type helpers: the type of an extension (0 picture, 1 video,
 * 2 music, 3 document, 4 archive, 5 other) and a plain icon in one colour per type.
 */
public class FileManagerUtil {
    private static final List<List<String>> TYPES = Arrays.asList(
            Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"),
            Arrays.asList(".mp4", ".avi", ".mkv", ".mov", ".3gp"),
            Arrays.asList(".mp3", ".wav", ".flac", ".aac", ".ogg"),
            Arrays.asList(".txt", ".doc", ".docx", ".pdf", ".xls", ".xlsx", ".ppt", ".pptx"),
            Arrays.asList(".zip", ".rar", ".7z", ".tar", ".gz"));
    private static final int[] COLOURS = {0xFF4FC3F7, 0xFFBA68C8, 0xFFFF8A65, 0xFF64B5F6, 0xFFA1887F, 0xFF90A4AE};

    public static int getFileType(String extension) {
        String ext = extension == null ? "" : extension.toLowerCase();
        for (int type = 0; type < TYPES.size(); type++) {
            if (TYPES.get(type).contains(ext)) {
                return type;
            }
        }
        return TYPES.size();
    }

    public static void setFileIcon(ImageView view, String path) {
        view.setImageDrawable(new ColorDrawable(COLOURS[getFileType(FileUtil.getExtension(path))]));
    }
}
