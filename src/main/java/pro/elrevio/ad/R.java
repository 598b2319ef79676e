// R class of the ad module pro.elrevio.ad (missing from the first commit): the resources its code
// uses; the build pins these ids in the packaged resources.
package pro.elrevio.ad;

public final class R {
    private R() {
    }

    public static final class id {
        public static int adContainer = 2131361856;
        public static int rl_round = 2131362867;
        public static int v_jump = 2131363277;
        public static int web_view = 2131363290;

        private id() {
        }
    }

    public static final class layout {
        public static int adsdk_activity_web_view = 2131558416;
        public static int adsdk_dialog2 = 2131558417;
        public static int adsdk_dialog2_g_self = 2131558418;

        private layout() {
        }
    }

    public static final class style {
        public static int adsdk_dialog = 2131952384;

        private style() {
        }
    }
}
