/*
 * Loads and shows Meishu SDK ads in splash, banner, reward video, feed, draw and interstitial
 * formats, and forwards SDK callbacks to the app's listener objects. Each load method stores the
 * context and the caller's listener in fields, builds an MsAdSlot from AdAllConfig, creates an SDK
 * event loader and calls loadAd; the load callback stores the returned ad in a field, which the
 * matching show or get method later reads, wraps with interaction listeners and puts on screen.
 * The native feed path (showNativeAd, getFeedViewMatchAll, buildFeedView) fills and wires view
 * fields inherited from BaseAdManager around calls to initAdView and bindFeedAdViews. All of this
 * state is shared through one instance, so a second load of the same format replaces the ad and
 * the listener that later show calls and callbacks will use.
 */
package ad.mediator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerex.ad.adManager.BaseAdManager;
import com.mirerex.ad.utils.AdAllConfig;
import com.mirerex.ad.utils.Platform;
import com.mirerex.ad.utils.ViewGroupFactory;
import com.mirerex.ad.view.CountDownView;
import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.banner.BannerAdEventLoader;
import com.meishu.sdk.core.ad.banner.BannerAdLoadListener;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.ad.draw.DrawAdEventLoader;
import com.meishu.sdk.core.ad.draw.DrawAdLoadListener;
import com.meishu.sdk.core.ad.draw.IDrawAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdEventLoader;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoadListener;
import com.meishu.sdk.core.ad.recycler.FeedExpressAdInteractionListener;
import com.meishu.sdk.core.ad.recycler.FeedInteractionListener;
import com.meishu.sdk.core.ad.recycler.NativeAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoadListener;
import com.meishu.sdk.core.ad.recycler.RecyclerMixAdEventLoader;
import com.meishu.sdk.core.ad.reward.RewardAdLoadListener;
import com.meishu.sdk.core.ad.reward.RewardAdMediaListener;
import com.meishu.sdk.core.ad.reward.RewardInteractionListener;
import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoEventLoader;
import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdEventLoader;
import com.meishu.sdk.core.ad.splash.SplashAdLoadListener;
import com.meishu.sdk.core.ad.splash.SplashInteractionListener;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 梅数广告
 */
public class MeishuAdManager extends BaseAdManager {
    /**
     * Holds the shared instance; volatile so that a thread passing the unlocked null check in
     * getInstance sees a fully constructed manager.
     */
    public static volatile MeishuAdManager instance;
    /**
     * Context from the most recent load call of any format; getBannerView builds its container
     * from it and getExpressFeedView casts it to Activity, so it must be an Activity by then.
     */
    public Context context;


    /**
     * Set only by the four-argument loadFeedAd; receives load, exposure, click, close and
     * video-completion events for the self-rendered feed path.
     */
    public MeiShuRecyclerListener requestListener;//流式广告监听
    /**
     * Set by loadSplashAd; showSplashAd and the splash load callbacks read it.
     */
    public SplashListener splashListener;//开屏监听
    /**
     * Set only by the four-argument loadFeedAd; showNativeAd and its countdown callbacks compare
     * it with the Platform ad type constants to decide how the view is placed and closed.
     */
    public int adType;//广告类型
    /**
     * Set by loadBannerAd; banner load callbacks and banner interaction events go to it.
     */
    public MeiShuBannerListener bannerListener;
    /**
     * Set by loadRewardAd; showRewardAd reports errors to it and forwards playback and reward
     * events.
     */
    public RewardListener rewardListener;


    /**
     * Assigned in the interstitial load success callback; stays null until a load succeeds, and
     * showInterstitialAd then reports adNotloaded.
     */
    public InterstitialAd interstitialAd;
    /**
     * Assigned on banner load success only, not on render success; getBannerView and showBannerAd
     * both read it.
     */
    public IBannerAd bannerAd;
    /**
     * Assigned on reward load success; destroyAll destroys it.
     */
    public RewardVideoAd rewardAd;

    /**
     * First ad returned by the three-argument loadFeedAd, which also sets feedListener; showFeedAd
     * and getExpressFeedView render it as an express ad.
     */
    public RecyclerAdData feedAd;
    /**
     * First ad returned by the four-argument loadFeedAd; the self-rendered paths (showNativeAd,
     * getFeedViewMatchAll, buildFeedView) bind it into the inherited views.
     */
    public RecyclerAdData currentFeedAd;
    /**
     * Whole list from whichever loadFeedAd succeeded last; destroyAll destroys each entry, so the
     * first entry may also be the ad held in feedAd or currentFeedAd.
     */
    public List<RecyclerAdData> feedAds;

    /**
     * Assigned in the draw load success callback before the listener runs; showDrawAd does nothing
     * while it is null.
     */
    public IDrawAd drawAd;

    /**
     * Assigned on both splash load success and splash render success, so it always holds the ad
     * from the latest of those callbacks.
     */
    public ISplashAd splashAd;

    //======================获取流加载=========================
    public RecyclerMixAdEventLoader feedLoader;
    /**
     * Kept in fields so destroyAll can call destroy on them; each load call overwrites the loader
     * of its format.
     */
    public SplashAdEventLoader splashLoader;
    public BannerAdEventLoader bannerLoader;
    public RewardVideoEventLoader rewardLoader;
    public DrawAdEventLoader drawLoader;
    public InterstitialAdEventLoader interstitialLoader;
    //======================获取流加载监听=========================
    public FeedListener feedListener;
    /**
     * Set by both interstitial load methods; showInterstitialAd and showInterstitialAd2 forward
     * events to it.
     */
    public InterstitialListener interstitialListener;
    /**
     * Set by loadDrawAd; showDrawAd sends the invalid-ad failure to it and forwards interaction
     * events.
     */
    public DrawListener drawListener;

    /**
     * Public, so callers can create separate managers with their own state next to the one
     * returned by getInstance.
     */
    public MeishuAdManager() {
    }

    /**
     * Double-checked locking: the unlocked check avoids taking the class lock after creation, and
     * the second check inside the lock stops two threads that both saw null from each creating a
     * manager.
     */
    public static MeishuAdManager getInstance() {
        if (instance == null) {
            synchronized (MeishuAdManager.class) {
                if (instance == null) {
                    instance = new MeishuAdManager();
                }
            }
        }
        return instance;
    }


    /**
     * Shows the loaded draw ad into the config's container; with no loaded ad or no container it
     * returns silently without any callback.
     */
    public void showDrawAd(Context context, AdAllConfig adConfig) {
        if (drawAd != null && adConfig.getViewGroup() != null) {
            // An ad that the SDK reports as no longer valid is turned into onAdFailed with
            // Platform.adisValid as both the error code and the request type, and nothing is
            // shown.
            if (!drawAd.isAdValid()) {
                if (drawListener != null) {
                    drawListener.onAdFailed(drawAd, new AdError(Platform.adisValid, Platform.adisValidTip), Platform.adisValid);
                    return;
                }
            }
            drawAd.showAd(adConfig.getViewGroup());
            // The interaction listener is attached after showAd; each event looks up drawListener
            // at the moment it fires, so a later loadDrawAd with another listener redirects events
            // from an ad already on screen.
            drawAd.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdExposure() {
                    getDrawListener(MeishuAdManager.this).onAdExposure();
                }

                @Override
                public void onAdClicked() {
                    getDrawListener(MeishuAdManager.this).onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    getDrawListener(MeishuAdManager.this).onAdClosed();
                }
            });
        }
    }


    /**
     * Shows the loaded reward video full screen; context is cast to Activity, so passing any other
     * Context throws ClassCastException.
     */
    public void showRewardAd(Context context, AdAllConfig adConfig) {
        if (rewardAd != null) {

            // An expired or otherwise invalid ad is reported to rewardListener as
            // Platform.adisValid and is not shown.
            if (!rewardAd.isAdValid()) {
                if (rewardListener != null) {
                    rewardListener.onError(Platform.adisValid, Platform.adisValidTip);
                    return;
                }
            }
            rewardAd.showAd((Activity) context);


            // Interaction and media listeners are attached after showAd; every forwarded event
            // checks rewardListener for null at the time it fires, so clearing the field silences
            // an ad already playing.
            rewardAd.setInteractionListener(new RewardInteractionListener() {
                @Override
                public void onAdExposure() {
                    if (getRewardListener(MeishuAdManager.this) != null)
                        getRewardListener(MeishuAdManager.this).onAdExposure();
                }

                @Override
                public void onAdClicked() {
                    if (getRewardListener(MeishuAdManager.this) != null)
                        getRewardListener(MeishuAdManager.this).onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    if (getRewardListener(MeishuAdManager.this) != null)
                        getRewardListener(MeishuAdManager.this).onAdClosed();
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    if (getRewardListener(MeishuAdManager.this) != null)
                        getRewardListener(MeishuAdManager.this).onReward(map);
                }
            });

            // Only load, completion, error and skip are forwarded; start, pause and resume are
            // received and ignored.
            rewardAd.setMediaListener(new RewardAdMediaListener() {

                @Override
                public void onVideoLoaded() {
                    if (getRewardListener(MeishuAdManager.this) != null)
                        getRewardListener(MeishuAdManager.this).onVideoLoaded();
                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {
                    if (getRewardListener(MeishuAdManager.this) != null)
                        getRewardListener(MeishuAdManager.this).onVideoCompleted();
                }

                @Override
                public void onVideoError() {
                    if (getRewardListener(MeishuAdManager.this) != null)
                        getRewardListener(MeishuAdManager.this).onVideoError();
                }

                @Override
                public void onSkippedVideo() {
                    if (getRewardListener(MeishuAdManager.this) != null)
                        getRewardListener(MeishuAdManager.this).onSkippedVideo();
                }


            });
        } else {
            // No ad has been loaded yet (or the load failed), so the listener gets
            // Platform.adNotloaded instead of a show.
            if (rewardListener != null) {
                rewardListener.onError(Platform.adNotloaded, Platform.adNotloadedTip);
            }
        }
    }


    /**
     * Shows the loaded splash ad into the config's container; unlike the draw and reward paths,
     * the interaction listener is attached before showAd, so events raised during display are not
     * missed.
     */
    public void showSplashAd(Context context, AdAllConfig adConfig) {
        if (splashAd != null) {

            // An invalid splash ad is reported as Platform.adisValid and nothing is shown.
            if (!splashAd.isAdValid()) {
                if (splashListener != null) {
                    splashListener.onError(Platform.adisValid, Platform.adisValidTip);
                    return;
                }
            }

            splashAd.setInteractionListener(new SplashInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (getSplashListener(MeishuAdManager.this) != null)
                        getSplashListener(MeishuAdManager.this).onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    if (getSplashListener(MeishuAdManager.this) != null)
                        getSplashListener(MeishuAdManager.this).onAdClosed();
                }

                @Override
                public void onAdExposure() {
                    if (getSplashListener(MeishuAdManager.this) != null)
                        getSplashListener(MeishuAdManager.this).onAdExposure();
                }

                @Override
                public void onSkip() {
                    if (getSplashListener(MeishuAdManager.this) != null)
                        getSplashListener(MeishuAdManager.this).onSkip();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (getSplashListener(MeishuAdManager.this) != null)
                        getSplashListener(MeishuAdManager.this).onTick(millisUntilFinished);
                }

                @Override
                public void onTimeOver() {
                    if (getSplashListener(MeishuAdManager.this) != null)
                        getSplashListener(MeishuAdManager.this).onTimeOver();
                }
            });
            // Requires adConfig.getViewGroup() to be the container the splash should fill.
            splashAd.showAd(adConfig.getViewGroup());
        } else {
            if (splashListener != null) {
                splashListener.onError(Platform.adNotloaded, Platform.adNotloadedTip);
            }
        }
    }


    /**
     * Renders the express feed ad loaded by the three-argument loadFeedAd and places it into the
     * config's container once rendering succeeds; context is cast to Activity for render.
     */
    public void showFeedAd(Context context, AdAllConfig adConfig) {

        // With no loaded express ad the feed listener receives Platform.adNotloaded.
        if (feedAd != null) {

            // An invalid ad is reported to feedListener as Platform.adisValid and render is not
            // started.
            if (!feedAd.isAdValid()) {
                if (feedListener != null) {
                    feedListener.onError(Platform.adisValid, Platform.adisValidTip);
                    return;
                }
            }

            // This listener must be attached before render below, because render success or
            // failure is reported through it.
            feedAd.setExpressAdInteractionListener(new FeedExpressAdInteractionListener() {
                @Override
                public void onAdExposure() {
                    if (getFeedListener(MeishuAdManager.this) != null)
                        getFeedListener(MeishuAdManager.this).onAdExposure();
                }

                @Override
                public void onAdClicked() {
                    if (getFeedListener(MeishuAdManager.this) != null)
                        getFeedListener(MeishuAdManager.this).onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    if (getFeedListener(MeishuAdManager.this) != null)
                        getFeedListener(MeishuAdManager.this).onAdClosed();
                }

                // On success the container is emptied and the rendered express view added, so any
                // earlier ad in the same container is replaced; a null express view is reported as
                // Platform.getAdError instead.
                @Override
                public void onRenderSuccess() {
                    // adConfig here is the method parameter captured by the callback, so the
                    // container used is the one passed to this call even if the shared config
                    // changes later.
                    if (feedAd.getExpressView() != null) {
                        adConfig.getViewGroup().removeAllViews();
                        adConfig.getViewGroup().addView(feedAd.getExpressView());
                    } else {
                        if (getFeedListener(MeishuAdManager.this) != null)
                            getFeedListener(MeishuAdManager.this).onError(Platform.getAdError, Platform.getAdErrorTip);
                    }
                }

                // The SDK's code and message are dropped; the listener only learns that rendering
                // failed.
                @Override
                public void onRenderError(int code, String msg) {
                    if (getFeedListener(MeishuAdManager.this) != null)
                        getFeedListener(MeishuAdManager.this).onRenderFail();
                }
            });

            // Pattern type 2 ads also get a media listener, of which only video completion is
            // forwarded.
            if (feedAd.getAdPatternType() == 2) {
                feedAd.setNativeMediaListener(new NativeAdMediaListener() {
                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoCompleted() {
                        if (getFeedListener(MeishuAdManager.this) != null)
                            getFeedListener(MeishuAdManager.this).onVideoCompleted();
                    }

                    @Override
                    public void onVideoError() {

                    }
                });
            }

            // Starts the render whose outcome arrives through the listener above.
            feedAd.render((Activity) context);
        } else {
            if (feedListener != null) {
                feedListener.onError(Platform.adNotloaded, Platform.adNotloadedTip);
            }
        }
    }

    /**
     * Renders the express feed ad and returns its express view for the caller to place, or null
     * when no feed loader or no express ad exists.
     */
    public View getExpressFeedView() {
        if (feedLoader != null) {
            if (feedAd != null) {
                // Same forwarding as showFeedAd, except render success never touches a container:
                // it only reports Platform.getAdError when the express view is still null.
                feedAd.setExpressAdInteractionListener(new FeedExpressAdInteractionListener() {
                    @Override
                    public void onAdExposure() {
                        if (getFeedListener(MeishuAdManager.this) != null)
                            getFeedListener(MeishuAdManager.this).onAdExposure();
                    }

                    @Override
                    public void onAdClicked() {
                        if (getFeedListener(MeishuAdManager.this) != null)
                            getFeedListener(MeishuAdManager.this).onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        if (getFeedListener(MeishuAdManager.this) != null)
                            getFeedListener(MeishuAdManager.this).onAdClosed();
                    }

                    @Override
                    public void onRenderSuccess() {
                        if (feedAd.getExpressView() == null) {
                            if (getFeedListener(MeishuAdManager.this) != null)
                                getFeedListener(MeishuAdManager.this).onError(Platform.getAdError, Platform.getAdErrorTip);
                        }
                    }

                    @Override
                    public void onRenderError(int code, String msg) {
                        if (getFeedListener(MeishuAdManager.this) != null)
                            getFeedListener(MeishuAdManager.this).onRenderFail();
                    }
                });

                // Pattern type 2 ads get the same completion-only media listener as in showFeedAd.
                if (feedAd.getAdPatternType() == 2) {
                    feedAd.setNativeMediaListener(new NativeAdMediaListener() {
                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoPause() {

                        }

                        @Override
                        public void onVideoResume() {

                        }

                        @Override
                        public void onVideoCompleted() {
                            if (getFeedListener(MeishuAdManager.this) != null)
                                getFeedListener(MeishuAdManager.this).onVideoCompleted();
                        }

                        @Override
                        public void onVideoError() {

                        }
                    });
                }

                // Uses the shared context field cast to Activity, so the last load call must have
                // been given an Activity.
                feedAd.render((Activity) context);


                // The view is read right after render is requested, so the result is whatever
                // getExpressView returns at that point; the caller receives it even if rendering
                // later fails.
                return feedAd.getExpressView();

            }

        }
        return null;

    }

    /**
     * Shows the loaded interstitial over the given Activity; context is cast to Activity.
     */
    public void showInterstitialAd(Context context) {
        if (interstitialAd != null) {

            // An invalid ad is reported as Platform.adisValid and not shown.
            if (!interstitialAd.isAdValid()) {
                if (interstitialListener != null) {
                    interstitialListener.onError(Platform.adisValid, Platform.adisValidTip);
                    return;
                }
            }

            interstitialAd.showAd((Activity) context);
            // Events are forwarded by calling getInterstitialListener directly, with no null check
            // on the result.
            interstitialAd.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdExposure() {
                    getInterstitialListener(MeishuAdManager.this).onAdExposure();
                }

                @Override
                public void onAdClicked() {
                    getInterstitialListener(MeishuAdManager.this).onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    getInterstitialListener(MeishuAdManager.this).onAdClosed();
                }
            });
        } else {
            if (interstitialListener != null) {
                interstitialListener.onError(Platform.adNotloaded, Platform.adNotloadedTip);
            }
        }
    }

    /**
     * Same steps as showInterstitialAd, except that each forwarded event first checks that
     * interstitialListener is non-null.
     */
    public void showInterstitialAd2(Context context) {
        if (interstitialAd != null) {

            if (!interstitialAd.isAdValid()) {
                if (interstitialListener != null) {
                    interstitialListener.onError(Platform.adisValid, Platform.adisValidTip);
                    return;
                }
            }

            interstitialAd.showAd((Activity) context);
            interstitialAd.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdExposure() {
                    if (getInterstitialListener(MeishuAdManager.this) != null)
                        getInterstitialListener(MeishuAdManager.this).onAdExposure();
                }

                @Override
                public void onAdClicked() {
                    if (getInterstitialListener(MeishuAdManager.this) != null)
                        getInterstitialListener(MeishuAdManager.this).onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    if (getInterstitialListener(MeishuAdManager.this) != null)
                        getInterstitialListener(MeishuAdManager.this).onAdClosed();
                }
            });
        } else {
            if (interstitialListener != null) {
                interstitialListener.onError(Platform.adNotloaded, Platform.adNotloadedTip);
            }
        }
    }

    /**
     * Calls destroy on the banner, splash, reward and draw loaders, the reward and draw ads, every
     * ad in feedAds and currentFeedAd; the fields themselves keep their references.
     */
    public void destroyAll() {
        if (bannerLoader != null) {
            bannerLoader.destroy();
        }
        if (splashLoader != null) {
            splashLoader.destroy();
        }
        if (rewardLoader != null) {
            rewardLoader.destroy();
        }
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        // Covers the list from whichever loadFeedAd last succeeded, which includes feedAd or
        // currentFeedAd as its first entry.
        if (feedAds != null && feedAds.size() > 0) {
            for (RecyclerAdData adData : feedAds) {
                adData.destroy();
            }
        }

        if (drawLoader != null) {
            drawLoader.destroy();
        }

        if (drawAd != null) {
            drawAd.destroy();
        }

        if (currentFeedAd != null) {
            currentFeedAd.destroy();
        }
    }

    //===获取广告信息===================================================================================================================================================
    public View getBannerView() {
        // Builds a banner view for the caller to place: needs a loaded bannerAd and a stored
        // context, otherwise returns null.
        if (getBannerAd() != null && context != null) {
            // Interaction events go to bannerListener as it stands when each event fires, with a
            // null check each time.
            getBannerAd().setInteractionListener(new InteractionListener() {// 广告交互监听
                @Override
                public void onAdExposure() {
                    if (getBannerListener(MeishuAdManager.this) != null)
                        getBannerListener(MeishuAdManager.this).onAdExposure();
                }

                @Override
                public void onAdClicked() {
                    if (getBannerListener(MeishuAdManager.this) != null)
                        getBannerListener(MeishuAdManager.this).onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    if (getBannerListener(MeishuAdManager.this) != null)
                        getBannerListener(MeishuAdManager.this).onAdClosed();
                }
            });

            // A fresh container from ViewGroupFactory is used on each call, so calling twice hands
            // the same ad a new container each time.
            ViewGroup viewGroup = ViewGroupFactory.createViewGroup(context);

            // The container is registered as the ad view, then shown into and rendered; the
            // returned view is whatever the ad reports afterwards through getAdView.
            getBannerAd().setAdView(viewGroup);

            getBannerAd().showAd(viewGroup);

            getBannerAd().render();


            return getBannerAd().getAdView();
        } else {
            return null;
        }

    }

    /**
     * Shows the loaded banner into the config's container instead of returning a view as
     * getBannerView does.
     */
    public void showBannerAd(AdAllConfig adConfig) {
        if (bannerAd != null) {

            // An invalid banner is reported as Platform.adisValid and not shown.
            if (!bannerAd.isAdValid()) {
                if (bannerListener != null) {
                    bannerListener.onError(Platform.adisValid, Platform.adisValidTip);
                    return;
                }
            }

            bannerAd.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdExposure() {
                    if (getBannerListener(MeishuAdManager.this) != null)
                        getBannerListener(MeishuAdManager.this).onAdExposure();
                }

                @Override
                public void onAdClicked() {
                    if (getBannerListener(MeishuAdManager.this) != null)
                        getBannerListener(MeishuAdManager.this).onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    if (getBannerListener(MeishuAdManager.this) != null)
                        getBannerListener(MeishuAdManager.this).onAdClosed();
                }
            });
            // The interaction listener is attached before showAd, so exposure during display
            // reaches bannerListener.
            bannerAd.showAd(adConfig.getViewGroup());
        } else {
            if (bannerListener != null) {
                bannerListener.onError(Platform.adNotloaded, Platform.adNotloadedTip);
            }
        }
    }

    /**
     * Displays the self-rendered feed ad from the four-argument loadFeedAd: builds the inherited
     * views, binds the ad, applies the countdown, close and logo settings from the stored config,
     * and then places adView according to adType.
     */
    public void showNativeAd(Context context, AdAllConfig adConfig) {
        if (currentFeedAd != null) {
            // An invalid ad is reported to requestListener through outError with
            // Platform.adisValid, and requestListener must already be set by loadFeedAd.
            if (!currentFeedAd.isAdValid() && currentFeedAd != null) {
                requestListener.outError(Platform.adisValid, Platform.adisValidTip);
                return;
            }
            // initAdView comes first because bindFeedAdViews and the steps below work on the
            // inherited view fields it sets up for this ad and type.
            initAdView(context, currentFeedAd, adType, adConfig);
            bindFeedAdViews(context, currentFeedAd);
            // this.adConfig is the config stored by loadFeedAd, not the parameter; all countdown,
            // close-flag and logo rules below read the stored one.
            if (this.adConfig != null) {
                if (countDownView != null) {
                    try {
                        // A duration that is null or not an integer makes parseInt throw, which is
                        // caught, so the countdown keeps its previous total; "5" sets a total of
                        // 5.
                        int time = Integer.parseInt(this.adConfig.getDuration());
                        countDownView.setmTotalTime(time);
                    } catch (Exception e) {
                    }

                    countDownView.setSizeLevel(this.adConfig.getBtnLevel());
                    countDownView.setAdType(adType);
                    // The skip text is hidden before the close-flag rules, so a null close flag
                    // leaves only the countdown as set up by initAdView.
                    if (skipView != null) {
                        skipView.setVisibility(View.GONE);
                    }
                    // Close flag "1" shows only the countdown, "2" shows only the skip text, "3"
                    // hides both, and any other non-null value, such as "0", behaves like "2".
                    if (this.adConfig.getCloseFlag() != null) {
                        if (TextUtils.equals(this.adConfig.getCloseFlag(), "1")) {
                            countDownView.setVisibility(View.VISIBLE);
                            if (skipView != null) {
                                skipView.setVisibility(View.GONE);
                            }
                        } else {
                            if (TextUtils.equals(this.adConfig.getCloseFlag(), "2")) {
                                countDownView.setVisibility(View.GONE);
                                if (skipView != null) {
                                    skipView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (TextUtils.equals(this.adConfig.getCloseFlag(), "3")) {
                                    if (skipView != null) {
                                        skipView.setVisibility(View.GONE);
                                    }
                                    if (countDownView != null) {
                                        countDownView.setVisibility(View.GONE);
                                    }
                                } else {
                                    countDownView.setVisibility(View.GONE);
                                    if (skipView != null) {
                                        skipView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }

                // Button size level from the stored config is applied to the inherited views after
                // the countdown has been given the same level.
                applyBtnLevel(this.adConfig.getBtnLevel());

                //替换标识设置
                if (this.adConfig.getLogof() == null || this.adConfig.getLogof() == "" || !this.adConfig.getLogof().contains(",")) {
                    // When logof is null, empty or has no comma, the ad's own source logo is shown
                    // with a false flag; for example "x" takes this branch even if it equals
                    // Platform.TencentString, because no comma is present.
                    if (feedInfoView != null) {
                        feedInfoView.setPlatformLogo(false, currentFeedAd.getFromLogo(), Platform.MeiShuString, context);
                    } else {
                        setPlatformLogo(false, currentFeedAd.getFromLogo(), Platform.MeiShuString, context);
                    }
                } else {
                    // With a comma the value is split, so "a,b" gives ["a","b"]; the flag is true
                    // only when one piece equals Platform.TencentString exactly, and in both cases
                    // an empty logo string is passed instead of the ad's own.
                    String[] platformString = this.adConfig.getLogof().split(",");
                    // feedInfoView, when present, receives the logo call; otherwise the inherited
                    // setPlatformLogo is used.
                    if (Arrays.asList(platformString).contains(Platform.TencentString)) {
                        if (feedInfoView != null) {
                            feedInfoView.setPlatformLogo(true, "", Platform.MeiShuString, context);
                        } else {
                            setPlatformLogo(true, "", Platform.MeiShuString, context);
                        }
                    } else {
                        if (feedInfoView != null) {
                            feedInfoView.setPlatformLogo(false, "", Platform.MeiShuString, context);
                        } else {
                            setPlatformLogo(false, "", Platform.MeiShuString, context);
                        }
                    }
                }
            }

            // The close view hides the ad only when the stored config's autoc is "1", by emptying
            // the container from the parameter config; onAdClosed is reported in every case.
            if (closeView != null) {
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // MeishuAdManager.this.adConfig is the stored field, while the plain
                        // adConfig below is this method's parameter that shadows it.
                        if (TextUtils.equals(MeishuAdManager.this.adConfig.getAutoc(), "1")) {
                            if (adConfig != null && adConfig.getViewGroup() != null) {
                                adConfig.getViewGroup().removeAllViews();
                            }
                        }
                        if (getRequestListener(MeishuAdManager.this) != null)
                            getRequestListener(MeishuAdManager.this).onAdClosed();
                    }
                });
            }
            //监听倒计时点击
            if (countDownView != null) {
                // Skip and finish callbacks re-read adType from the field when they fire, so a
                // later loadFeedAd with another type changes how an ad already shown is closed.
                countDownView.setOnCountDownListener(new CountDownView.CountDownListener() {
                    @Override
                    public void onSkipClick() {
                        Log.e("countDownView", "onSkipClick");
                        // Half and full screen types close through the inherited closeAdView;
                        // splash and draw empty the container when autoc is "1"; other types are
                        // left on screen, but onAdClosed is still reported below.
                        int adType = MeishuAdManager.getAdType(MeishuAdManager.this);
                        if (adType != Platform.adTypeSplash && adType != Platform.adTypeDraw) {
                            if (adType == Platform.adTyphalf || adType == Platform.adTypFull) {
                                MeishuAdManager.this.closeAdView();
                            }
                        } else if (TextUtils.equals(MeishuAdManager.this.adConfig.getAutoc(), "1")) {
                            if (adConfig != null && adConfig.getViewGroup() != null) {
                                adConfig.getViewGroup().removeAllViews();
                            }
                        }
                        if (getRequestListener(MeishuAdManager.this) != null)
                            getRequestListener(MeishuAdManager.this).onAdClosed();
                    }

                    // Only splash ads react to the countdown ending: the container is emptied when
                    // autoc is "1" and onAdClosed is reported through the last branch.
                    @Override
                    public void onCountDownFinish() {
                        Log.e("countDownView", "onCountDownFinish");
                        int adType = MeishuAdManager.getAdType(MeishuAdManager.this);
                        if (adType == Platform.adTypeSplash) {
                            if (TextUtils.equals(MeishuAdManager.this.adConfig.getAutoc(), "1")) {
                                if (adConfig != null && adConfig.getViewGroup() != null) {
                                    adConfig.getViewGroup().removeAllViews();
                                }
                            }
                            if (MeishuAdManager.this.adConfig.getCloseFlag() != null && MeishuAdManager.getAdType(MeishuAdManager.this) == Platform.adTypeDraw) {
                                if (TextUtils.equals(MeishuAdManager.this.adConfig.getCloseFlag(), "2")) {
                                    TextView skipText = skipView;
                                    if (skipText != null) {
                                        skipText.setText("广告已结束");
                                    }
                                    if (getRequestListener(MeishuAdManager.this) != null)
                                        getRequestListener(MeishuAdManager.this).onAdClosed();
                                }
                            } else if (MeishuAdManager.getAdType(MeishuAdManager.this) == Platform.adTypeSplash && getRequestListener(MeishuAdManager.this) != null) {
                                getRequestListener(MeishuAdManager.this).onAdClosed();
                            }
                        }
                    }

                    // The countdown value is placed as is between the two fixed strings of the
                    // skip text.
                    @Override
                    public void onTick(int millisUntilFinished) {
                        TextView skipText = skipView;
                        if (skipText != null) {
                            skipText.setText("广告剩余时间" + millisUntilFinished + "秒");
                        }
                    }

                    @Override
                    public void onShow(boolean show) {

                    }
                });
            }
            // Splash, draw, banner, feed and video bumper types replace the container's contents
            // with adView; half and full screen types go through the inherited showAdView; any
            // other type is not placed at all.
            int type = adType;
            if (type != Platform.adTypeDraw && type != Platform.adTypeSplash && type != Platform.adTypBanner
                    && type != Platform.adTypFeed && type != Platform.adTypeVidoeBumper) {
                if (type == Platform.adTyphalf || type == Platform.adTypFull) {
                    showAdView(context, adView, type);
                }
            } else if (adConfig.getViewGroup() != null) {
                // Emptying first keeps the container to a single ad view when the method is called
                // again.
                adConfig.getViewGroup().removeAllViews();
                adConfig.getViewGroup().addView(adView);
            }
        } else if (requestListener != null) {
            // No ad from the four-argument loadFeedAd is present, so outError reports
            // Platform.noMaterialObtained.
            requestListener.outError(Platform.noMaterialObtained, Platform.noMaterialObtainedTip);
        }
    }

    /**
     * Builds the self-rendered feed view for the given type without placing it, and returns
     * adView, or null when there is no ad or it is invalid.
     */
    public View getFeedViewMatchAll(int adType, Context activity) {
        // A fresh config wraps a match-all container from ViewGroupFactory; only this local
        // config's container is used here, while countdown, close-flag and logo settings still
        // come from the stored this.adConfig.
        AdAllConfig adConfig = new AdAllConfig();
        ViewGroup viewGroup = ViewGroupFactory.createViewGroupMatchAll(activity);
        adConfig.setViewGroup(viewGroup);
        if (currentFeedAd != null) {
            if (!currentFeedAd.isAdValid()) {
                return null;
            }
            // adType here is the parameter, not the field, and the field is left unchanged.
            initAdView(activity, currentFeedAd, adType, adConfig);
            bindFeedAdViews(activity, currentFeedAd);
            if (this.adConfig != null) {
                if (countDownView != null) {
                    try {
                        int time = Integer.parseInt(this.adConfig.getDuration());
                        countDownView.setmTotalTime(time);
                    } catch (Exception e) {
                    }

                    countDownView.setSizeLevel(this.adConfig.getBtnLevel());
                    countDownView.setAdType(adType);
                    // Same close-flag rules as showNativeAd, but skipView is not hidden
                    // beforehand, so a null close flag leaves both views as initAdView set them.
                    if (this.adConfig.getCloseFlag() != null) {
                        if (TextUtils.equals(this.adConfig.getCloseFlag(), "1")) {
                            countDownView.setVisibility(View.VISIBLE);
                            if (skipView != null) {
                                skipView.setVisibility(View.GONE);
                            }
                        } else {
                            if (TextUtils.equals(this.adConfig.getCloseFlag(), "2")) {
                                countDownView.setVisibility(View.GONE);
                                if (skipView != null) {
                                    skipView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (TextUtils.equals(this.adConfig.getCloseFlag(), "3")) {
                                    if (skipView != null) {
                                        skipView.setVisibility(View.GONE);
                                    }
                                    if (countDownView != null) {
                                        countDownView.setVisibility(View.GONE);
                                    }
                                } else {
                                    countDownView.setVisibility(View.GONE);
                                    if (skipView != null) {
                                        skipView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                    }
                }

                // Button level and logo rules are the same as in showNativeAd, using the activity
                // parameter as the context.
                applyBtnLevel(this.adConfig.getBtnLevel());

                //替换标识设置
                if (this.adConfig.getLogof() == null || this.adConfig.getLogof() == "" || !this.adConfig.getLogof().contains(",")) {
                    if (feedInfoView != null) {
                        feedInfoView.setPlatformLogo(false, currentFeedAd.getFromLogo(), Platform.MeiShuString, activity);
                    } else {
                        setPlatformLogo(false, currentFeedAd.getFromLogo(), Platform.MeiShuString, activity);
                    }
                } else {
                    String[] platformString = this.adConfig.getLogof().split(",");
                    if (Arrays.asList(platformString).contains(Platform.TencentString)) {
                        if (feedInfoView != null) {
                            feedInfoView.setPlatformLogo(true, "", Platform.MeiShuString, activity);
                        } else {
                            setPlatformLogo(true, "", Platform.MeiShuString, activity);
                        }
                    } else {
                        if (feedInfoView != null) {
                            feedInfoView.setPlatformLogo(false, "", Platform.MeiShuString, activity);
                        } else {
                            setPlatformLogo(false, "", Platform.MeiShuString, activity);
                        }
                    }
                }
            }

            // The close view only reports onAdClosed; nothing is removed, because the caller owns
            // wherever the returned view was placed.
            if (closeView != null) {
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getRequestListener(MeishuAdManager.this) != null)
                            getRequestListener(MeishuAdManager.this).onAdClosed();
                    }
                });
            }
            //监听倒计时点击
            if (countDownView != null) {
                // The listener uses the adType parameter captured at build time, unlike
                // showNativeAd, which re-reads the field.
                countDownView.setOnCountDownListener(new CountDownView.CountDownListener() {
                    @Override
                    public void onCountDownFinish() {
                        Log.e("countDownView", "onCountDownFinish");

                        // Splash and draw ads both end with "广告已结束" in the skip text and
                        // onAdClosed; only splash with autoc "1" also empties the local container.
                        if (adType == Platform.adTypeSplash || adType == Platform.adTypeDraw) {
                            if (adType == Platform.adTypeSplash) {
                                if (TextUtils.equals(MeishuAdManager.this.adConfig.getAutoc(), "1")) {
                                    try {
                                        // adConfig here is the local config created above, so this
                                        // empties the match-all container, not any container from
                                        // the stored config.
                                        if (adConfig != null && adConfig.getViewGroup() != null) {
                                            adConfig.getViewGroup().removeAllViews();
                                        }
                                    } catch (Exception e) {
                                    }

                                }
                            }


                            TextView skipText = skipView;
                            if (skipText != null) {
                                skipText.setText("广告已结束");
                            }
                            if (getRequestListener(MeishuAdManager.this) != null)
                                getRequestListener(MeishuAdManager.this).onAdClosed();
                        }
                    }

                    @Override
                    public void onSkipClick() {
                        // Skip reports onAdClosed for every type without changing any view.
                        Log.e("countDownView", "onSkipClick");
                        if (getRequestListener(MeishuAdManager.this) != null)
                            getRequestListener(MeishuAdManager.this).onAdClosed();
                    }


                    @Override
                    public void onTick(int millisUntilFinished) {
                        TextView skipText = skipView;
                        if (skipText != null) {
                            skipText.setText("广告剩余时间" + millisUntilFinished + "秒");
                        }
                    }

                    @Override
                    public void onShow(boolean show) {

                    }
                });
            }
        } else {
            return null;
        }
        // The returned view is the inherited adView, not the local container, which is only passed
        // to initAdView.
        return adView;
    }

    /**
     * Like getFeedViewMatchAll but with a plain container from ViewGroupFactory.createViewGroup
     * and no close-flag visibility rules; the countdown only gets its total, size level and type.
     */
    public View buildFeedView(int adType, Context activity) {
        AdAllConfig adConfig = new AdAllConfig();
        ViewGroup viewGroup = ViewGroupFactory.createViewGroup(activity);
        adConfig.setViewGroup(viewGroup);
        if (currentFeedAd != null) {
            if (!currentFeedAd.isAdValid()) {
                return null;
            }

            initAdView(activity, currentFeedAd, adType, adConfig);
            bindFeedAdViews(activity, currentFeedAd);
            // The stored this.adConfig must be set by loadFeedAd for duration, button level and
            // logo to be applied; with a null stored config these steps are all skipped.
            if (this.adConfig != null) {
                if (countDownView != null) {
                    try {
                        int time = Integer.parseInt(this.adConfig.getDuration());
                        countDownView.setmTotalTime(time);
                    } catch (Exception e) {
                    }

                    countDownView.setSizeLevel(this.adConfig.getBtnLevel());
                    countDownView.setAdType(adType);
                }

                applyBtnLevel(this.adConfig.getBtnLevel());

                //替换标识设置
                if (this.adConfig.getLogof() == null || this.adConfig.getLogof() == "" || !this.adConfig.getLogof().contains(",")) {
                    if (feedInfoView != null) {
                        feedInfoView.setPlatformLogo(false, currentFeedAd.getFromLogo(), Platform.MeiShuString, activity);
                    } else {
                        setPlatformLogo(false, currentFeedAd.getFromLogo(), Platform.MeiShuString, activity);
                    }
                } else {
                    String[] platformString = this.adConfig.getLogof().split(",");
                    if (Arrays.asList(platformString).contains(Platform.TencentString)) {
                        if (feedInfoView != null) {
                            feedInfoView.setPlatformLogo(true, "", Platform.MeiShuString, activity);
                        } else {
                            setPlatformLogo(true, "", Platform.MeiShuString, activity);
                        }
                    } else {
                        if (feedInfoView != null) {
                            feedInfoView.setPlatformLogo(false, "", Platform.MeiShuString, activity);
                        } else {
                            setPlatformLogo(false, "", Platform.MeiShuString, activity);
                        }
                    }
                }
            }

            // The close view only reports onAdClosed and removes nothing.
            if (closeView != null) {
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getRequestListener(MeishuAdManager.this) != null)
                            getRequestListener(MeishuAdManager.this).onAdClosed();
                    }
                });
            }
            //监听倒计时点击
            if (countDownView != null) {
                countDownView.setOnCountDownListener(new CountDownView.CountDownListener() {
                    @Override
                    public void onCountDownFinish() {
                        Log.e("countDownView", "onCountDownFinish");
                        // Only splash ads react to the countdown ending: the local container is
                        // emptied when autoc is "1", then onAdClosed is reported; the skip text is
                        // not changed.
                        if (adType == Platform.adTypeSplash) {
                            if (TextUtils.equals(MeishuAdManager.this.adConfig.getAutoc(), "1")) {
                                if (adConfig != null && adConfig.getViewGroup() != null) {
                                    adConfig.getViewGroup().removeAllViews();
                                }
                            }

                            if (getRequestListener(MeishuAdManager.this) != null) {
                                getRequestListener(MeishuAdManager.this).onAdClosed();
                            }
                        }
                    }

                    @Override
                    public void onSkipClick() {
                        Log.e("countDownView", "onSkipClick");
                        if (getRequestListener(MeishuAdManager.this) != null) {
                            getRequestListener(MeishuAdManager.this).onAdClosed();
                        }
                    }


                    // Ticks are ignored here, so the skip text is never updated by this view.
                    @Override
                    public void onTick(int millisUntilFinished) {
                    }

                    @Override
                    public void onShow(boolean show) {

                    }
                });
            }
        } else {
            return null;
        }

        // Returns the inherited adView filled by initAdView and bindFeedAdViews.
        return adView;
    }

    //自定义容器
    public final void bindFeedAdViews(Context activity, RecyclerAdData ad) {
        // Fills the inherited image and media views from the ad by pattern type, then binds the ad
        // to a container so the SDK reports exposure and clicks; mediaContainer and imageView must
        // be non-null when this is called.
        mediaContainer.setVisibility(View.VISIBLE);
        // This local list only collects the image view here; the list passed to bindAdToView is
        // built separately below.
        List<View> clickableViews = new ArrayList<>();
        // Pattern type 2 hides the image and leaves the media view to be attached further down.
        if (ad.getAdPatternType() == 2) {//视频
            imageView.setVisibility(View.GONE);
            mediaContainer.setVisibility(View.VISIBLE);

        } else if (ad.getAdPatternType() == 1 || ad.getAdPatternType() == 12) {
            // Types 1 and 12 show the first image URL; the load is posted to the image view's
            // queue, so it runs after pending work such as layout.
            imageView.setVisibility(View.VISIBLE);
            mediaContainer.setVisibility(View.GONE);
            // getImgUrls must not return null for these types, since its length is read directly;
            // an empty array loads nothing.
            if (ad.getImgUrls().length > 0) {
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(activity).load(ad.getImgUrls()[0]).into(imageView);
                    }
                });
            }
            clickableViews.add(imageView);
        } else if (ad.getAdPatternType() == 11) {
            // Type 11 loads the first image at once instead of posting it.
            imageView.setVisibility(View.VISIBLE);
            mediaContainer.setVisibility(View.GONE);
            if (ad.getImgUrls().length > 0) {
                Glide.with(activity).load(ad.getImgUrls()[0]).into(imageView);
            }
            clickableViews.add(imageView);
        } else if (ad.getAdPatternType() == 13) {//三小图

            // Type 13 shows only the first URL in the single image view, loading it at once when
            // there is exactly one URL and posted when there are more; a null or empty array loads
            // nothing.
            imageView.setVisibility(View.VISIBLE);
            mediaContainer.setVisibility(View.GONE);

            Log.e("unifiedView", " MsAdPatternType.THREE_IMAGE");
            String[] imgUrls = ad.getImgUrls();
            if (imgUrls != null && imgUrls.length == 1) {//无三图，使用大图
                if (ad.getImgUrls().length > 0) {
                    Glide.with(activity).load(ad.getImgUrls()[0]).into(imageView);
                }

            } else if (imgUrls != null && imgUrls.length > 1) {
                imageView.setVisibility(View.VISIBLE);
                mediaContainer.setVisibility(View.GONE);
                if (ad.getImgUrls().length > 0) {
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(activity).load(ad.getImgUrls()[0]).into(imageView);
                        }
                    });
                }
            }
        }

        // Starts from an empty list; when feedInfoView exists its clickable list is taken instead,
        // then cleared, so in both cases clickView ends up as the only clickable view passed to
        // the SDK.
        List<View> clicables = new ArrayList<>();
        if (feedInfoView != null) {
            clicables = feedInfoView.getClickableViews();
        }
        clicables.clear();
        clicables.add(clickView);

        // Video ads forward only completion, to requestListener, through the media listener.
        if (ad.getAdPatternType() == 2) {
            ad.setNativeMediaListener(new NativeAdMediaListener() {
                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {
                    if (getRequestListener(MeishuAdManager.this) != null)
                        getRequestListener(MeishuAdManager.this).onVideoCompleted();
                }

                @Override
                public void onVideoError() {

                }
            });
            // The SDK's media view replaces anything already in mediaContainer; the swap is posted
            // so it runs on the view's queue after this method returns.
            final View mediaView = ad.getMediaView();
            if (mediaView != null) {
                try {
                    mediaContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            mediaContainer.removeAllViews();
                            mediaContainer.addView(mediaView);
                        }
                    });
                } catch (Exception e) {
                }

            }
        }

        // adContainer is preferred and fallbackContainer used only when it is null; with neither,
        // the ad is never bound and no exposure, click or close events arrive.
        if (adContainer != null) {
            // Each event reads requestListener when it fires, with a null check.
            ad.bindAdToView(activity, adContainer, clicables, new FeedInteractionListener() {
                @Override
                public void onAdExposure() {
                    if (getRequestListener(MeishuAdManager.this) != null)
                        getRequestListener(MeishuAdManager.this).onAdExposure();
                }

                @Override
                public void onAdClicked() {
                    if (getRequestListener(MeishuAdManager.this) != null)
                        getRequestListener(MeishuAdManager.this).onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    if (getRequestListener(MeishuAdManager.this) != null)
                        getRequestListener(MeishuAdManager.this).onAdClosed();
                }
            });
        } else {
            if (fallbackContainer != null) {
                ad.bindAdToView(activity, fallbackContainer, clicables, new FeedInteractionListener() {
                    @Override
                    public void onAdExposure() {
                        if (getRequestListener(MeishuAdManager.this) != null)
                            getRequestListener(MeishuAdManager.this).onAdExposure();
                    }

                    @Override
                    public void onAdClicked() {
                        if (getRequestListener(MeishuAdManager.this) != null)
                            getRequestListener(MeishuAdManager.this).onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        if (getRequestListener(MeishuAdManager.this) != null)
                            getRequestListener(MeishuAdManager.this).onAdClosed();
                    }
                });
            }
        }
    }
    //===获取广告信息===================================================================================================================================================


    //===加载广告===================================================================================================================================================
    public void loadSplashAd(Context activity, AdAllConfig adConfig, SplashListener adListener) {
        // Fills the splash slot and starts loading; the result arrives through the loader
        // callbacks, and showSplashAd must be called after onLoadSuccess has stored splashAd.
        context = activity;
        splashListener = adListener;
        // A layout width of -1 (MATCH_PARENT) is replaced by the measured width, otherwise the
        // layout value is used; for example MATCH_PARENT on a 1080-pixel-wide container gives
        // 1080, while 600 stays 600, and a container not yet laid out measures 0.
        int width = adConfig.getViewGroup().getLayoutParams().width == -1 ? adConfig.getViewGroup().getWidth() : adConfig.getViewGroup().getLayoutParams().width;
        int hight = adConfig.getViewGroup().getLayoutParams().height == -1 ? adConfig.getViewGroup().getHeight() : adConfig.getViewGroup().getLayoutParams().height;

        activity.getResources().getDisplayMetrics();
        // One ad is requested with auto render on and the skip button kept visible; the config
        // timeout is passed to the loader constructor.
        MsAdSlot slot = new MsAdSlot.Builder()
                .setPid(adConfig.getAdUnitId())
                .setFetchCount(1)
                .setWidth(width)
                .setHeight(hight)
                .setAutoRender(true)
                .setIsHideSkipBtn(false)
                .build();

        splashLoader = new SplashAdEventLoader(activity, slot, new SplashAdLoadListener() {
            @Override
            public void onLoadSuccess(ISplashAd ad) {
                // The stored ad is replaced again on render success, so showSplashAd uses the
                // latest object either callback delivered.
                splashAd = ad;
                getSplashListener(MeishuAdManager.this).onAdLoaded(ad);
            }

            @Override
            public void onRenderSuccess(ISplashAd ad) {
                splashAd = ad;
                getSplashListener(MeishuAdManager.this).onAdRendered(ad);
            }

            @Override
            public void onLoadFail(AdError e) {
                getSplashListener(MeishuAdManager.this).onLoadFail(e);
            }

            @Override
            public void onAdFail(ISplashAd ad, AdError e, int requestType) {
                getSplashListener(MeishuAdManager.this).onAdFailed(ad, e, requestType);
            }
        }, adConfig.getTimeout());

        // onRequest is reported before loadAd so the listener hears of the request before any load
        // callback can arrive.
        adListener.onRequest();
        splashLoader.loadAd();
    }

    /**
     * Loads a banner sized to the config's container; the context must be an Activity because the
     * loader takes one through a cast.
     */
    public void loadBannerAd(Context activity, AdAllConfig adConfig, MeiShuBannerListener bannerListener) {
        context = activity;
        this.bannerListener = bannerListener;
        // The container is emptied before its size is read, so any old banner is gone once the new
        // request starts.
        adConfig.getViewGroup().removeAllViews();
        MsAdSlot slot = new MsAdSlot.Builder()
                .setPid(adConfig.getAdUnitId())
                .setAutoRender(true)
                .setCloseButtonVisible(true)
                .setWidth(adConfig.getViewGroup().getLayoutParams().width == -1 ? adConfig.getViewGroup().getWidth() : adConfig.getViewGroup().getLayoutParams().width)
                .setHeight(adConfig.getViewGroup().getLayoutParams().height == -1 ? adConfig.getViewGroup().getHeight() : adConfig.getViewGroup().getLayoutParams().height)
                .build();

        // Width and height use the same MATCH_PARENT rule as loadSplashAd.
        bannerListener.onRequest();

        // A previous banner loader is destroyed before being replaced, so only one banner loader
        // is active at a time.
        if (bannerLoader != null) {
            bannerLoader.destroy();
        }
        bannerLoader = new BannerAdEventLoader((Activity) activity, slot, new BannerAdLoadListener() {
            @Override
            public void onLoadSuccess(IBannerAd ad) {
                bannerAd = ad;
                getBannerListener(MeishuAdManager.this).onLoadSuccess(ad);
            }

            @Override
            public void onRenderSuccess(IBannerAd ad) {
                getBannerListener(MeishuAdManager.this).onRenderSuccess(ad);
            }

            @Override
            public void onLoadFail(AdError e) {
                getBannerListener(MeishuAdManager.this).onLoadFail(e);
            }

            @Override
            public void onAdFail(IBannerAd ad, AdError e, int requestType) {
                getBannerListener(MeishuAdManager.this).onAdFail(ad, e, requestType);
            }
        });

        bannerLoader.loadAd();
    }

    /**
     * Loads a reward video for the config's unit; mute follows adConfig.isVolume().
     */
    public void loadRewardAd(Context activity, AdAllConfig adConfig, RewardListener rewardListener) {
        context = activity;
        this.rewardListener = rewardListener;
        MsAdSlot slot = new MsAdSlot.Builder()
                .setPid(adConfig.getAdUnitId())
                .setVideoMute(adConfig.isVolume()).build();
        //若原先创建过loader，则最好先将其销毁
        if (rewardLoader != null && !rewardLoader.getPosId().equals(adConfig.getAdUnitId())) {
            // An existing loader is destroyed only when it was made for a different unit id; a
            // loader for the same unit is replaced in the field without destroy.
            rewardLoader.destroy();
        }

        // onRequest is reported before the new loader is created and started.
        rewardListener.onRequest();
        rewardLoader = new RewardVideoEventLoader(activity, slot, new RewardAdLoadListener() {
            @Override
            public void onLoadSuccess(RewardVideoAd ad) {
                rewardAd = ad;
                getRewardListener(MeishuAdManager.this).onAdLoaded(ad);
            }

            @Override
            public void onRenderSuccess(RewardVideoAd ad) {
                getRewardListener(MeishuAdManager.this).onAdRendered(ad);
            }

            @Override
            public void onLoadFail(AdError e) {
                getRewardListener(MeishuAdManager.this).onLoadFail(e);
            }

            @Override
            public void onAdFail(RewardVideoAd ad, AdError e, int requestType) {
                getRewardListener(MeishuAdManager.this).onAdFailed(ad, e, requestType);
            }
        });
        rewardLoader.loadAd();
    }

    /**
     * Self-rendered feed load: stores adType, the config and the listener that showNativeAd,
     * getFeedViewMatchAll and buildFeedView later use, then requests one ad with the detail page
     * enabled.
     */
    public void loadFeedAd(int adType, Context activity, AdAllConfig adConfig, MeiShuRecyclerListener adListener) {
        context = activity;
        this.adType = adType;
        // The config is stored in the field inherited from BaseAdManager that the countdown,
        // close-flag and logo rules read later.
        this.adConfig = adConfig;
        requestListener = adListener;
        MsAdSlot slot = new MsAdSlot.Builder()
                .setPid(adConfig.getAdUnitId())
                .setIsshowDetail(true)
                .setFetchCount(1)
                .build();
        requestListener.onRequest();

        feedLoader = new RecyclerMixAdEventLoader(activity, slot, new RecyclerAdLoadListener() {

            @Override
            public void onLoadedSuccess(List<RecyclerAdData> ads) {
                // feedAds and currentFeedAd take the list and its first ad even when that ad is
                // later rejected as express.
                if (ads != null && ads.size() > 0) {
                    feedAds = ads;
                    currentFeedAd = ads.get(0);
                    // This path only accepts self-rendered ads: an express ad is reported through
                    // onLoadFail with Platform.getAdError, although it stays in currentFeedAd.
                    if (currentFeedAd.isNativeExpress()) { // 模板类型
                        getRequestListener(MeishuAdManager.this).onLoadFail(new AdError(Platform.getAdError, Platform.getAdErrorTip));
                    } else {
                        getRequestListener(MeishuAdManager.this).onLoadSuccess(ads);
                    }
                } else {
                    // A null or empty list is reported as a load failure with Platform.getAdError.
                    getRequestListener(MeishuAdManager.this).onLoadFail(new AdError(Platform.getAdError, Platform.getAdErrorTip));
                }
            }

            @Override
            public void onLoadFail(AdError e) {
                // The SDK error code and message are logged together before being passed on
                // unchanged.
                Log.e("iniFeedtSplash", "AdError " + e.getCode() + e.getMessage());
                getRequestListener(MeishuAdManager.this).onLoadFail(e);
            }
        });
        feedLoader.loadAd();
    }

    /**
     * Express feed load: requests one ad for showFeedAd or getExpressFeedView, with mute following
     * adConfig.isVolume().
     */
    public void loadFeedAd(Context activity, AdAllConfig adConfig, FeedListener adListener) {
        context = activity;
        feedListener = adListener;
        MsAdSlot slot = new MsAdSlot.Builder()
                .setPid(adConfig.getAdUnitId())
                .setIsshowDetail(true)
                .setVideoMute(adConfig.isVolume())
                .setFetchCount(1)
                .build();

        // The listener passed in is used directly by the callbacks below, so load results go to
        // this call's listener even if feedListener is replaced before they arrive.
        adListener.onRequest();

        // Overwrites feedLoader, which getExpressFeedView also requires to be non-null.
        feedLoader = new RecyclerMixAdEventLoader(activity, slot, new RecyclerAdLoadListener() {
            @Override
            public void onLoadedSuccess(List<RecyclerAdData> ads) {
                if (ads != null && ads.size() > 0) {
                    feedAds = ads;
                    feedAd = ads.get(0);
                    // Only the first ad is kept in feedAd; the full list goes to the listener and
                    // to feedAds.
                    adListener.onLoadedSuccess(ads);
                } else {
                    adListener.onLoadFail(new AdError(Platform.getAdError, Platform.getAdErrorTip));
                }
            }

            @Override
            public void onLoadFail(AdError e) {
                adListener.onLoadFail(e);
            }
        });

        feedLoader.loadAd();
    }

    /**
     * Loads a draw ad with auto render on; unlike the other load methods, no onRequest is sent to
     * the listener.
     */
    public void loadDrawAd(Context activity, AdAllConfig adConfig, DrawListener adListener) {
        context = activity;
        MeishuAdManager.this.drawListener = adListener;

        MsAdSlot slot = new MsAdSlot.Builder()
                .setPid(adConfig.getAdUnitId())
                .setAutoRender(true)
                .build();

        drawLoader = new DrawAdEventLoader(activity, slot, new DrawAdLoadListener() {

            @Override
            public void onLoadSuccess(IDrawAd ad) {
                // drawAd is assigned before the listener is called, so a showDrawAd call made
                // inside onAdLoaded sees the new ad.
                drawAd = ad;
                getDrawListener(MeishuAdManager.this).onAdLoaded(ad);

            }

            // Render success only notifies the listener; drawAd keeps the object from load
            // success.
            @Override
            public void onRenderSuccess(IDrawAd ad) {
                getDrawListener(MeishuAdManager.this).onAdRendered(ad);
            }

            @Override
            public void onLoadFail(AdError e) {
                getDrawListener(MeishuAdManager.this).onLoadFail(e);
            }

            @Override
            public void onAdFail(IDrawAd ad, AdError e, int requestType) {
                getDrawListener(MeishuAdManager.this).onAdFailed(ad, e, requestType);
            }
        });

        drawLoader.loadAd();

    }

    /**
     * Loads an interstitial; the context must be an Activity because the loader takes one through
     * a cast, and mute follows adConfig.isVolume().
     */
    public void loadInterstitialAd(Context activity, AdAllConfig adConfig, InterstitialListener interstitialListener) {
        context = activity;
        MeishuAdManager.this.interstitialListener = interstitialListener;

        MsAdSlot slot = new MsAdSlot.Builder()
                .setPid(adConfig.getAdUnitId())
                .setVideoMute(adConfig.isVolume())
                .build();
        // onRequest is reported before the loader is created and started.
        interstitialListener.onRequest();
        interstitialLoader = new InterstitialAdEventLoader((Activity) activity, slot, new InterstitialAdLoadListener() {
            @Override
            public void onLoadSuccess(InterstitialAd ad) {
                // Stored so showInterstitialAd or showInterstitialAd2 can show it later.
                interstitialAd = ad;
                getInterstitialListener(MeishuAdManager.this).onAdLoaded(ad);
            }

            @Override
            public void onRenderSuccess(InterstitialAd ad) {
                getInterstitialListener(MeishuAdManager.this).onAdRendered(ad);
            }

            @Override
            public void onLoadFail(AdError e) {
                getInterstitialListener(MeishuAdManager.this).onLoadFail(e);
            }

            @Override
            public void onAdFail(InterstitialAd ad, AdError e, int requestType) {
                getInterstitialListener(MeishuAdManager.this).onAdFailed(ad, e, requestType);
            }
        });
        interstitialLoader.loadAd();
    }

    /**
     * Same steps and callbacks as loadInterstitialAd, writing the same interstitialListener,
     * interstitialLoader and interstitialAd fields.
     */
    public void loadInterstitialAd2(Context activity, AdAllConfig adConfig, InterstitialListener interstitialListener) {
        context = activity;
        MeishuAdManager.this.interstitialListener = interstitialListener;

        MsAdSlot slot = new MsAdSlot.Builder()
                .setPid(adConfig.getAdUnitId())
                .setVideoMute(adConfig.isVolume())
                .build();
        interstitialListener.onRequest();
        interstitialLoader = new InterstitialAdEventLoader((Activity) activity, slot, new InterstitialAdLoadListener() {
            @Override
            public void onLoadSuccess(InterstitialAd ad) {
                interstitialAd = ad;
                getInterstitialListener(MeishuAdManager.this).onAdLoaded(ad);
            }

            @Override
            public void onRenderSuccess(InterstitialAd ad) {
                getInterstitialListener(MeishuAdManager.this).onAdRendered(ad);

            }

            @Override
            public void onLoadFail(AdError e) {
                getInterstitialListener(MeishuAdManager.this).onLoadFail(e);
            }

            @Override
            public void onAdFail(InterstitialAd ad, AdError e, int requestType) {
                getInterstitialListener(MeishuAdManager.this).onAdFailed(ad, e, requestType);
            }
        });
        interstitialLoader.loadAd();
    }
    //===加载广告===================================================================================================================================================

    public static MeiShuRecyclerListener getRequestListener(MeishuAdManager meishuAdManager) {
        // These static getters let the anonymous callbacks read the current field value each time
        // an event fires instead of one captured when the callback was created.
        return meishuAdManager.requestListener;
    }

    public static int getAdType(MeishuAdManager meishuAdManager) {
        // Read by the showNativeAd countdown callbacks when they fire.
        return meishuAdManager.adType;
    }

    public static FeedListener getFeedListener(MeishuAdManager meishuAdManager) {
        return meishuAdManager.feedListener;
    }

    public static InterstitialListener getInterstitialListener(MeishuAdManager meishuAdManager) {
        return meishuAdManager.interstitialListener;
    }

    public static RewardListener getRewardListener(MeishuAdManager meishuAdManager) {
        return meishuAdManager.rewardListener;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * Express feed ad from the three-argument loadFeedAd.
     */
    public RecyclerAdData getFeedAd() {
        return feedAd;
    }

    /**
     * Self-rendered feed ad from the four-argument loadFeedAd, even if that load reported an
     * express ad as a failure.
     */
    public RecyclerAdData getCurrentFeedAd() {
        return currentFeedAd;
    }


    public static SplashListener getSplashListener(MeishuAdManager meishuAdManager) {
        return meishuAdManager.splashListener;
    }


    public ISplashAd getSplashAd() {
        return splashAd;
    }


    public static MeiShuBannerListener getBannerListener(MeishuAdManager meishuAdManager) {
        return meishuAdManager.bannerListener;
    }


    public RewardVideoAd getRewardAd() {
        return rewardAd;
    }

    public static DrawListener getDrawListener(MeishuAdManager meishuAdManager) {
        return meishuAdManager.drawListener;
    }


    /**
     * getBannerView reads the banner through this getter.
     */
    public IBannerAd getBannerAd() {
        return bannerAd;
    }


}
