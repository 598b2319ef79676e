// Stand-in for the ad module pro.elrevio.ad (missing from the first commit): only what the app's ad
// code calls.
package pro.elrevio.ad.dialog;

public interface AdShowCallback {
    void onShow();

    void onClick();

    void onClose();
}
