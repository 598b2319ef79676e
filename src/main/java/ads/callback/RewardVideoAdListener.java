/*
 * Callbacks for a rewarded video ad, from load through playback to close. Playback failures go to
 * onVideoError, apart from onError, and onRewarded reports whether the video was completed along
 * with extra data in a Bundle.
 */
package ads.callback;

import android.os.Bundle;

public interface RewardVideoAdListener {

    /**
     * 激励视频广告加载成功
     */
    void onAdLoad();

    /**
     * 激励视频广告播放完成回调
     */
    void onVideoComplete();

    /**
     * 广告曝光时回调
     */
    void onExposure();

    /**
     * 广告被关闭时回调
     */
    void onAdClose();

    /**
     * 点击回调
     */
    void onClick();

    /**
     * 异常回调，输出错误代码和错误信息
     */
    void onError(int errorCode, String s);

    /**
     * 视频异常回调
     */
    void onVideoError(String msg);

    /**
     * 未填充时回调
     */
    void onNoAd(String msg);

    void onAdRequest();

    void onRequest();

    /**
     * 奖励回调
     */
    void onRewarded(boolean isComplete, Bundle bundle);
}
