// Stand-in for the Pangle/GroMore mediation SDK (not served by any registry): only what the app's
// ad code calls.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final float expressViewAcceptedWidth;
    private final float expressViewAcceptedHeight;

    public AdSlot(float expressViewAcceptedWidth, float expressViewAcceptedHeight) {
        this.expressViewAcceptedWidth = expressViewAcceptedWidth;
        this.expressViewAcceptedHeight = expressViewAcceptedHeight;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }
}
