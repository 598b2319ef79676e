// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.sdkmanager;

public interface SdkInitListenter {
    void OnSucess(String sucess);

    void onFail(String msg);
}
