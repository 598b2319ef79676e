// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An ad slot's strategy as the ad server sends it. The stand-in module has no ad server, so none
 * is ever made.
 */
public class AdConfigResult {
    private Map<String, String> upstreamCode = new HashMap<>();

    public Map<String, String> getUpstreamCode() {
        return upstreamCode;
    }

    public static class Binding {
        private String key;
        private String type;

        public String getKey() {
            return key;
        }

        public String getType() {
            return type;
        }
    }

    public static class SlotObj {
        private List<Binding> binding;
        private List<Binding> selfRenderBidObj;
        private String openRender;
        private String mfg;

        public List<Binding> getBinding() {
            return binding;
        }

        public List<Binding> getSelfRenderBidObj() {
            return selfRenderBidObj;
        }

        public String getOpenRender() {
            return openRender;
        }

        public String getMfg() {
            return mfg;
        }
    }
}
