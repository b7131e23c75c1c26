package PrineVel.Exceptions;

/**
 * Raised by PrineVel.CxEncryptJavaInterface when a key cannot be made or a text cannot be
 * encrypted or decrypted with the key given.
 */
public class EncryptionException extends Exception {

    public EncryptionException(String message) {
        super(message);
    }

    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
