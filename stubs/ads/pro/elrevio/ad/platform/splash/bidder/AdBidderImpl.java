// Stand-in for the ad module pro.elrevio.ad (missing from the first commit): only what the app's ad
// code calls.
package pro.elrevio.ad.platform.splash.bidder;

public class AdBidderImpl implements AdBidder {
}
