/*
 * Encrypts a string with a fixed RSA public key and returns the result as base64 on one line.
 */
package uni.UNI30FF611.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts passwords with the server's RSA public key (RSA/ECB/PKCS1Padding, base64 without line breaks).
 */
public class RSAUtils {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCNtKB4ZmAwYdkWdGwLG0HS3aZCTo3y61UuI406OjDIqQod0fd5JObKhu8dqMKTdYmH8VGoIhTJeL3WkQcWG57sfKzHjJNuFuQ2G4j6JKFvTLutZrwrQ65CYINXffFhqzM41xp3as0TSOWEPysgTQypYY02BsVDplwcbA9MBHuYcQIDAQAB";

    public static String rsaEncrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // The key string is base64 DER in X.509 SubjectPublicKeyInfo form, which is what
            // X509EncodedKeySpec expects.
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT))));
            // PKCS#1 padding limits the input to the key's byte length minus 11. Text is encoded
            // as UTF-8, so each Chinese character takes three of those bytes.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including input that is too long, surfaces as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
