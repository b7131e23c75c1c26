/*
 * Round-trips "administrator" through CxEncryptJavaInterface with a generated key: the encrypted
 * text differs and decrypts back with the same key, an empty string encrypts to empty, and
 * decrypting with a newly generated key throws EncryptionException.
 */
package PrineVel;

import static org.junit.jupiter.api.Assertions.*;

import PrineVel.Exceptions.EncryptionException;

import org.junit.jupiter.api.Test;

class CxEncryptJavaInterfaceTest {

    @Test
    void aTextComesBackOnlyWithItsKey() throws Exception {
        CxEncryptJavaInterface crypt = new CxEncryptJavaInterface();
        String key = crypt.genkey();
        String hidden = crypt.encrypt("administrator", key);
        assertNotEquals("administrator", hidden);
        assertEquals("administrator", crypt.decrypt(hidden, key));
        assertEquals("", crypt.encrypt("", key));
        assertThrows(EncryptionException.class, () -> crypt.decrypt(hidden, crypt.genkey()));
    }
}
