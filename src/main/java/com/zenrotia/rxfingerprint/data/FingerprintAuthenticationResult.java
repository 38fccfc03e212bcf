package com.zenrotia.rxfingerprint.data;

import app.util.Utils2;

/**
 * Represents a result from an authentication request
 */
public class FingerprintAuthenticationResult {

    /**
     * Read through a() rather than directly when only the result type is needed.
     */
    public final FingerprintResult a_2;
    public final String b;

    public FingerprintAuthenticationResult(FingerprintResult result, String message) {
        this.a_2 = result;
        this.b = message;
    }

    /**
     * Returns the Fingerprint Result Type
     *
     * @return FingerprintResult
     */
    public FingerprintResult a() {
        return a_2;
    }

    /**
     * Returns true if authenticated
     *
     * @return true if the authentication result is FingerprintResult.AUTHENTICATED, and false otherwise
     */
    public boolean b() {
        // Only AUTHENTICATED yields true; every other FingerprintResult value yields false.
        return a_2 == FingerprintResult.AUTHENTICATED;
    }

    @Override
    public String toString() {
        // Builds "FingerprintResult {result=NAME, message=...}". a_2 must not be null, or name()
        // throws.
        return Utils2.appendTwo(
                Utils2.newBuilderWith("FingerprintResult {result=")
                        .append(a_2.name()).append(", message="),
                b, "}"
        );
    }
}
