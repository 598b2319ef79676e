// Stand-in for the Pangle/GroMore mediation SDK (not served by any registry): only what the app's
// ad code calls.
package com.bytedance.sdk.openadsdk.mediation;

public class MediationConstant {
    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }
}
