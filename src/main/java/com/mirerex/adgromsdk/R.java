package com.mirerex.adgromsdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int btn_bg_blue = 2131230917;
        public static int btn_bg_red = 2131230918;
        public static int circle_solid_main = 2131230929;
        public static int demo_dislike_icon = 2131230933;
        public static int ic_fingerprint_error = 2131230982;
        public static int ic_fingerprint_success = 2131230983;
        public static int icon_fingerprint = 2131230996;
        public static int shape_fringerprint_dialog_bg = 2131231089;
        public static int tt_ad_cover_btn_begin_bg = 2131231209;

        private drawable() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131099707;
        public static int demo_white = 2131099709;
        public static int hint_color = 2131099799;
        public static int success_color = 2131099898;
        public static int warning_color = 2131099944;

        private color() {
        }
    }

    public static final class string {
        public static int app_name = 2131886127;
        public static int demo_ad = 2131886164;
        public static int demo_reward_feedback = 2131886165;

        private string() {
        }
    }

    public static final class style {
        public static int CustomDialog = 2131951855;
        public static int MyDialog = 2131951914;

        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132082693;
        public static int gdt_file_path = 2132082695;
        public static int meishu_file_path = 2132082696;
        public static int network_security_config = 2132082698;
        public static int pangle_file_paths = 2132082699;

        private xml() {
        }
    }
}
