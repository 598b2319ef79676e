// Stand-in for the ToBid (WindMill) ad SDK (not served by any registry): only what the app's ad
// code calls.
package com.windmill.sdk.base;

public class WMAdapterError {
    private final int errorCode;
    private final String message;

    public WMAdapterError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
