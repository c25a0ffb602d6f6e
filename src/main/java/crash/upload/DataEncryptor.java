/*
 * Contract for turning a byte payload into a string using a public key.
 */
package crash.upload;

public interface DataEncryptor {
    String encrypt(String publicKey, byte[] input);
}
