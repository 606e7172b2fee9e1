/*
 * Computes a file's message digest as a lowercase hex string, with md5 as the shortcut for MD5.
 * digest streams the file into a MessageDigest in 8 KiB chunks, then converts each digest byte
 * through toHex. It returns null when the algorithm is unknown or the file cannot be opened or
 * read.
 */
package filetransfer.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileMd5 {

    /**
     * Always yields two hex digits. Byte -1 becomes 127 + 128 = 255, giving "ff", and byte 10 gets
     * a zero prefix, giving "0a".
     */
    private static String toHex(byte b) {
        // unsigned value of the byte
        int value = (b & 0x7F) + (b < 0 ? 128 : 0);
        String prefix = value < 16 ? "0" : "";
        return prefix + Integer.toHexString(value).toLowerCase();

    }

    /**
     * The stream is closed in finally whether hashing succeeded or failed, and a close error is
     * only printed. For MD5 the result has 32 characters.
     */
    public static String digest(File file, String encryptName) {
        FileInputStream is = null;
        byte[] buffer = new byte[8192];
        int length;
        MessageDigest digester;

        try {
            digester = MessageDigest.getInstance(encryptName);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        try {
            is = new FileInputStream(file);
            while ((length = is.read(buffer)) != -1) {
                digester.update(buffer, 0, length);
            }

            byte[] bytes = digester.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                stringBuffer.append(toHex(bytes[i]));
            }
            return stringBuffer.toString();
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String md5(File file) {
        return digest(file, "MD5");
    }
}
