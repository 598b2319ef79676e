// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.utils;

import android.view.ViewGroup;

/**
 * One ad request: the ad unit, the container to show in, and the slot's display settings.
 */
public class AdAllConfig {
    private String adUnitId;
    private ViewGroup viewGroup;
    private int timeout = 5000;
    private boolean volume;
    private String duration;
    private int btnLevel;
    private String closeFlag;
    private String logof;
    private String autoc;
    private String extrainfo;

    public AdAllConfig() {
    }

    public AdAllConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdAllConfig(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isVolume() {
        return volume;
    }

    public String getDuration() {
        return duration;
    }

    public int getBtnLevel() {
        return btnLevel;
    }

    public String getCloseFlag() {
        return closeFlag;
    }

    public String getLogof() {
        return logof;
    }

    public String getAutoc() {
        return autoc;
    }

    public void setExtrainfo(String extrainfo) {
        this.extrainfo = extrainfo;
    }
}
