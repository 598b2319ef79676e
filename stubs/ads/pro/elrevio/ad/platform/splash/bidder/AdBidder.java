// Stand-in for the ad module pro.elrevio.ad (missing from the first commit): only what the app's ad
// code calls.
package pro.elrevio.ad.platform.splash.bidder;

/**
 * Prices a splash load among its sources. The stand-in SplashLoader loads nothing, so it never
 * asks.
 */
public interface AdBidder {
}
