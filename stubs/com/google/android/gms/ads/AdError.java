// Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves usably
// (see README): only the members this app calls. Ads are a service that is not rebuilt.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return code + ": " + message;
    }
}
