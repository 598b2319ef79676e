/*
 * Connects the mediation SDK's custom-network init hook to SdkInitManager. initializeADN registers
 * a listener whose success callback reports readiness through callInitSuccess. It then builds an
 * HjytAdConfig from the mediation config's app id and starts initialization. The app id is kept in
 * a public static field. Two static helpers read "bid_floor" and "tag" from a JSON string and fall
 * back to 0 or "" on empty or unparsable input.
 */
package com.mirerex.adgrom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.google.gson.Gson;
import com.mirerex.ad.adManager.HjytAdConfig;
import com.mirerex.ad.sdkmanager.SdkInitListenter;
import com.mirerex.ad.sdkmanager.SdkInitManager;

import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

public class AdMulxCustomerInit extends MediationCustomInitLoader {

    public static final String TAG = "AdGainCustomer";
    /**
     * Written by every initializeADN call, so the app id from the most recent initialization is
     * the one held.
     */
    public static String appId;
    private static String SplashID = "";
    private MediationInitConfig config = null;
    @Override
    public String getNetworkSdkVersion() {
        // Reports the SdkInitManager version name as this network's SDK version.
        return SdkInitManager.getVersionName();
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig mediationCustomInitConfig, Map<String, Object> map) {

        System.out.println("AdMulxCustomerInit "+new Gson().toJson(mediationCustomInitConfig));
        Log.e("AdMulxCustomerInit","initializeADN  "+new Gson().toJson(mediationCustomInitConfig));
        Log.e("AdMulxCustomerInit","initializeADN  "+mediationCustomInitConfig.getAppId());
        try {
            // The listener is registered before initialize so it is already in place when a result
            // is reported; its onFail only logs and reports nothing to the mediation layer.
            SdkInitManager.getInstance().setSdkInitListenter(new SdkInitListenter() {
                @Override
                public void OnSucess(String sucess) {
                    Log.e("AdMulxCustomerInit","setSdkInitListenter   OnSucess");
                    callInitSuccess();

                }

                @Override
                public void onFail(String msg) {
                    System.out.println("AdMulxCustomerInit  onFail"+msg);
                    Log.e("AdMulxCustomerInit","setSdkInitListenter   onFail");
                }
            });
            HjytAdConfig.Builder builder = HjytAdConfig.builder();
            // Stored statically before use so other code can read the same app id after
            // initialization.
            appId = mediationCustomInitConfig.getAppId();
            builder.setAppId(appId);
            SdkInitManager.getInstance().initialize(context,builder.build());



        } catch (final Exception e) {
            // Exceptions from listener setup or initialization are only printed; no init result is
            // reported to the mediation layer in that case.
            try {
                System.out.println("AdMulxCustomerInit 0000000 "+e.getMessage());
            }catch (Exception fe){
                System.out.println("AdMulxCustomerInit 1111111 "+fe.getMessage());
            }

        }

    }

    @Override
    public String getBiddingToken(Context context, Map<String, Object> map) {
        // No bidding token is supplied; the mediation layer always receives an empty string.
        return "";
    }

    @Override
    public String getSdkInfo(Context context, Map<String, Object> map) {
        return "";
    }





    /**
     * Returns 0 for null or empty input, malformed JSON, a missing key or a non-numeric value. For
     * example, {"bid_floor":15} gives 15, and {"bid_floor":15.7} gives 15 because getInt
     * truncates.
     */
    public static int getBidFloor(String data) {
        int ecpm = 0;
        if (TextUtils.isEmpty(data)) {
            return 0;
        }
        try {
            JSONTokener jsonParser = new JSONTokener(data);
            JSONObject dataJson = new JSONObject(jsonParser);


            ecpm = dataJson.getInt("bid_floor");
        } catch (Exception e) {
            return 0;
        }
        return ecpm;
    }

    /**
     * Returns the "tag" value as a string, or "" for empty input, malformed JSON or a missing key,
     * where getString throws and id keeps its initial "". For example, {"tag":"abc"} gives "abc".
     */
    public static String getID(String data,String type) {
        String id = "";
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {

            JSONTokener jsonParser = new JSONTokener(data);
            JSONObject dataJson = new JSONObject(jsonParser);
            id = dataJson.getString("tag");
            if (id == null) {
                id = "";
            }
        } catch (Exception e) {
        }
        return id;
    }
}
