// Stand-in for the ad module pro.elrevio.ad (missing from the first commit): only what the app's ad
// code calls.
package pro.elrevio.ad.tobidadapter;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;

import java.util.function.Consumer;

import pro.elrevio.ad.util.AdLogger;

/**
 * Logs an adapter failure under its adapter's name and hands it on as a WMAdapterError.
 */
public class CallbackDispatcher {
    private final String tag;

    public CallbackDispatcher(String tag) {
        this.tag = tag;
    }

    /** A failure without its own code gets the adapter load error code. */
    public void dispatch(String msg, Consumer<WMAdapterError> callback) {
        dispatch(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), msg, callback);
    }

    public void dispatch(int code, String msg, Consumer<WMAdapterError> callback) {
        AdLogger.instance.debug("[TB] " + tag + " -> fail(code=" + code + ", msg=" + msg + ")");
        callback.accept(new WMAdapterError(code, msg));
    }
}
