/*
 * Encrypts and decrypts text with AES in GCM mode under a Base64 key: encrypt draws a fresh random
 * 12-byte IV per call and returns Base64 of the IV followed by the cipher text and its 128-bit
 * tag, and decrypt splits the IV off again and verifies the tag. Null and empty text pass through
 * unchanged.
 */
package PrineVel;

import PrineVel.Exceptions.EncryptionException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's encryption of stored secrets (passwords, community strings): a key from genkey(),
 * then encrypt/decrypt with that key. AES-GCM from the JDK; keys and cipher texts are Base64 text.
 * The empty text stays empty.
 */
public class CxEncryptJavaInterface {

    private static final int IV_LENGTH = 12;
    private static final SecureRandom random = new SecureRandom();

    public String genkey() throws EncryptionException {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // A 128-bit key is 16 bytes, so its Base64 text is 24 characters with padding.
            generator.init(128);
            return Base64.getEncoder().encodeToString(generator.generateKey().getEncoded());
        } catch (GeneralSecurityException e) {
            throw new EncryptionException("Cannot generate a key: " + e, e);
        }
    }

    public String encrypt(String plainText, String key) throws EncryptionException {
        if (plainText == null || plainText.equals(""))
            return plainText;
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // Example: "abc" gives 3 cipher bytes plus the 16-byte tag, so 12 + 19 = 31 bytes,
            // which is 44 Base64 characters.
            byte[] out = new byte[IV_LENGTH + cipherText.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(cipherText, 0, out, IV_LENGTH, cipherText.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new EncryptionException("Cannot encrypt: " + e, e);
        }
    }

    public String decrypt(String cipherText, String key) throws EncryptionException {
        if (cipherText == null || cipherText.equals(""))
            return cipherText;
        try {
            byte[] in = Base64.getDecoder().decode(cipherText);
            // Text of 12 bytes or fewer cannot hold the IV and any cipher bytes after it.
            if (in.length <= IV_LENGTH)
                throw new EncryptionException("Cannot decrypt: text too short");
            byte[] iv = new byte[IV_LENGTH];
            System.arraycopy(in, 0, iv, 0, IV_LENGTH);
            // doFinal verifies the tag, so a wrong key or altered text fails with
            // AEADBadTagException, a GeneralSecurityException, instead of returning wrong text.
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new EncryptionException("Cannot decrypt: " + e, e);
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        if (key == null)
            throw new GeneralSecurityException("no key");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The decoded key must be 16, 24 or 32 bytes, or init throws InvalidKeyException.
        cipher.init(mode, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
