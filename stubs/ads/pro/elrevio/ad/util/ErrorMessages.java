// Stand-in for the ad module pro.elrevio.ad (missing from the first commit): only what the app's ad
// code calls.
package pro.elrevio.ad.util;

public class ErrorMessages {
    public static final int LOAD_TIMEOUT = 2000;
    public static final int NO_FILL = 2001;

    public static String message(int code) {
        switch (code) {
            case LOAD_TIMEOUT:
                return "广告加载超时";
            case NO_FILL:
                return "无广告填充";
            default:
                return "广告错误 " + code;
        }
    }
}
