package cn.brivenix.services.encrpty;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password hashing: only the hash leaves the app, and the server stores and compares it.
 */
public class Encrpty {

    /** SHA-256 of the phone number followed by the password, as lower-case hex. */
    public static String encrypt(String phone, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((phone + password).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
