// Stand-in for the ToBid (WindMill) ad SDK (not served by any registry): only what the app's ad
// code calls.
package com.windmill.sdk;

public enum WindMillError {
    ERROR_AD_ADAPTER_LOAD(600201),
    ERROR_AD_ADAPTER_PLAY(600202);

    private final int errorCode;

    WindMillError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
