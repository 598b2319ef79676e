// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.view;

import android.content.Context;
import android.view.View;

/**
 * Skip/countdown control of a self-render ad. The stand-in ad views never include one.
 */
public class CountDownView extends View {
    private int totalTime;
    private int sizeLevel;
    private int adType;
    private CountDownListener listener;

    public CountDownView(Context context) {
        super(context);
    }

    public void setmTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setSizeLevel(int sizeLevel) {
        this.sizeLevel = sizeLevel;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setOnCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    public interface CountDownListener {
        void onSkipClick();

        void onCountDownFinish();

        void onTick(int millisUntilFinished);

        void onShow(boolean show);
    }
}
