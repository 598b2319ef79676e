// Stand-in for the WangMai (MaiMai) ad SDK (not served by any registry): only what the app's ad
// code calls.
package com.wangmai.common.nativepot;

import android.os.Bundle;

public interface NativeWMResponse {
    int getECPM();

    void sendWinNotificationWithInfo(Bundle info);
}
