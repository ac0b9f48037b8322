package com.tencent.qphone.base.util;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the host's symmetric cipher: AES-128-GCM with the key taken from the SHA-256 of the
 * key bytes; the output is a 12-byte nonce followed by the sealed data. The router stand-in
 * decrypts with the same class.
 */
public class Cryptor {
    private static final SecureRandom RANDOM = new SecureRandom();

    public byte[] encrypt(byte[] plain, byte[] key) {
        try {
            byte[] nonce = new byte[12];
            RANDOM.nextBytes(nonce);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, nonce).doFinal(plain);
            byte[] out = Arrays.copyOf(nonce, nonce.length + sealed.length);
            System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain bytes, or null when the data was not sealed with this key. */
    public byte[] decrypt(byte[] data, byte[] key) {
        try {
            return cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, 12)).doFinal(data, 12, data.length - 12);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, byte[] key, byte[] nonce) throws Exception {
        byte[] aesKey = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key), 16);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, nonce));
        return cipher;
    }
}
