// Stand-in for the ad module pro.elrevio.ad (missing from the first commit): only what the app's ad
// code calls.
package pro.elrevio.ad.util;

public class AdConfig {
    /** Side of the dialog's close button, in dp. */
    public static final float JUMP_SIZE = 24f;
}
