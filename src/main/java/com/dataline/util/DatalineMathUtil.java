/*
 * Small data-line helpers: a file's MD5, and IP-number formatting delegated to DBNetworkUtil.
 */
package com.dataline.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class DatalineMathUtil {

    /** MD5 of the whole file, or null when it cannot be read. */
    public static byte[] getFileMd5(String filePath) {
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 64 KiB chunks, so a large file is never held in memory whole.
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return digest.digest();
        } catch (Exception e) {
            return null;
        }
    }

    /** Dotted form of an IPv4 address number (same byte order as DBNetworkUtil.longToIp). */
    public static String longToIp(long ip) {
        return DBNetworkUtil.longToIp(ip);
    }
}
