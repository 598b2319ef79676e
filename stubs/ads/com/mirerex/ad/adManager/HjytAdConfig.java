// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.adManager;

public class HjytAdConfig {
    private final String appId;

    private HjytAdConfig(String appId) {
        this.appId = appId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public HjytAdConfig build() {
            return new HjytAdConfig(appId);
        }
    }
}
