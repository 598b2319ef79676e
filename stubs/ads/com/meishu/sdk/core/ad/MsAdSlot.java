// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad;

public class MsAdSlot {
    private final String pid;

    private MsAdSlot(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public static class Builder {
        private String pid;

        public Builder setPid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setAutoRender(boolean autoRender) {
            return this;
        }

        public Builder setCloseButtonVisible(boolean visible) {
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setVideoMute(boolean mute) {
            return this;
        }

        public Builder setIsshowDetail(boolean showDetail) {
            return this;
        }

        public Builder setFetchCount(int count) {
            return this;
        }

        public Builder setIsHideSkipBtn(boolean hide) {
            return this;
        }

        public MsAdSlot build() {
            return new MsAdSlot(pid);
        }
    }
}
