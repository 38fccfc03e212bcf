package com.zenrotia.rxfingerprint.data;

/**
 * Represents a result from a decryption request
 */
public class FingerprintDecryptionResult extends FingerprintAuthenticationResult {

    // decrypted value
    public final String c;

    /**
     * c keeps the decrypted value exactly as passed, alongside the result type and message.
     */
    public FingerprintDecryptionResult(FingerprintResult result, String message, String decryptedValue) {
        super(result, message);
        this.c = decryptedValue;
    }
}
