/*
 * Converts text with a key derived from MD5 and turns passwords into a salted PBKDF2 form kept on
 * the device. The _encrypt and _decrypt pairs without a key use Functions.getBES() as the key. The
 * password methods are static and share only the "salt:hash" text format.
 */
package net.evnofen.sfm.uihelper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class Crypto {
    Cipher ecipher;
    Cipher dcipher;

    byte[] salt = {
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
    };

    int iterationCount = 19;

    public String _encrypt(String unencrypted) throws Exception {
        return _encrypt(unencrypted, Functions.getBES());
    }

    /**
     * The key's UTF-8 bytes are hashed with MD5 into 16 bytes, which become the DESede key. The
     * cipher output is returned as Base64 text. A failure is printed and then rethrown, so callers
     * still see it.
     */
    public String _encrypt(String unencrypted, String scrkey) throws Exception {
        String encryptedValue = null;
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            byte[] digestOfPassword = md.digest(scrkey.getBytes("UTF8"));

            SecretKeySpec key = new SecretKeySpec(digestOfPassword, "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] plainTextBytes = unencrypted.getBytes("UTF8");
            byte[] buf = cipher.doFinal(plainTextBytes);
            byte[] base64Bytes = Base64.encodeBase64(buf);
            encryptedValue = new String(base64Bytes);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return encryptedValue;
    }


    public String _decrypt(String encrypted) throws Exception {
        return _decrypt(encrypted, Functions.getBES());
    }

    public String _decrypt(String encrypted, String scrkey) throws Exception {
        try {


            // Here the key is built from the hex text of md5(scrkey) in the platform charset, not
            // from the raw digest that _encrypt uses.
            SecretKeySpec key = new SecretKeySpec(md5(scrkey).getBytes(), "DESede");

            IvParameterSpec iv = new IvParameterSpec("0123456789123456".getBytes());
            // Instantiate the cipher
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            Base64 decoder = new Base64();
            byte[] cipherText = decoder.decode(encrypted.getBytes());
            byte[] decryptedText = cipher.doFinal(cipherText);
            encrypted = new String(decryptedText, "UTF8");

            return encrypted;

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns the digest as lowercase hex. BigInteger drops leading zeros, so a digest whose first
     * nibble is 0 gives fewer than 32 characters.
     */
    public static String md5(String s) throws NoSuchAlgorithmException {
        MessageDigest m = MessageDigest.getInstance("MD5");

        m.update(s.getBytes());
        return new BigInteger(1, m.digest()).toString(16);
    }

    /**
     * The form a password is kept in on the device: a random salt and the PBKDF2 hash of the
     * password with it, as "salt:hash".
     */
    public static String hashPassword(String password) throws Exception {
        // A fresh 16-byte salt on every call means the same password gives a different stored
        // string each time.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return hashPassword(password, salt);
    }

    private static String hashPassword(String password, byte[] salt) throws Exception {
        // 10000 PBKDF2 rounds produce a 256-bit key, that is 32 bytes. In Base64 the result is 24
        // characters of salt, a colon and 44 characters of hash.
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return Base64.encodeBase64String(salt) + ":" + Base64.encodeBase64String(hash);
    }

    /**
     * True when the password gives the kept "salt:hash" form.
     */
    public static boolean checkPassword(String password, String stored) throws Exception {
        // Base64 text never contains ':', so a well-formed stored value splits into exactly two
        // parts. The hash is computed again with the decoded salt, and the whole "salt:hash"
        // string is compared.
        String[] parts = Functions.HandleString(stored).split(":");
        return parts.length == 2 && hashPassword(password, Base64.decodeBase64(parts[0])).equals(stored);
    }
}
