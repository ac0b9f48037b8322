/*
 * Plain record of one listed entry as MpfileFileListAdapter reads it: type selects the folder or
 * file icon, and size and time fill the description line.
 */
package com.dranonia.mpfile;

/**
 * One entry of a PC folder as the file list reports it. type 0 is a folder, anything else a file.
 */
public class MpfileItemInfo {
    public static final int TYPE_TITLE = -1;
    public static final int TYPE_CUSTOM = -2;

    public String name;
    public String fileId;
    public int type;
    public int group;
    public long size;
    public String time;
    /**
     * Where the thumbnail of a picture is kept, or null.
     */
    public String localPath;
}
