// Stand-in for the ToBid (WindMill) ad SDK (not served by any registry): only what the app's ad
// code calls.
package com.windmill.sdk.models;

public class BidPrice {
    private final String price;

    public BidPrice(String price) {
        this.price = price;
    }
}
