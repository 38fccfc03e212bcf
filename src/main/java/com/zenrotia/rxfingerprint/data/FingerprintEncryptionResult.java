package com.zenrotia.rxfingerprint.data;

/**
 * Represents a result from an encryption request
 */
public class FingerprintEncryptionResult extends FingerprintAuthenticationResult {

    // encrypted value
    public final String c;

    /**
     * c keeps the encrypted value exactly as passed, alongside the result type and message.
     */
    public FingerprintEncryptionResult(FingerprintResult result, String message, String encryptedValue) {
        super(result, message);
        this.c = encryptedValue;
    }
}
