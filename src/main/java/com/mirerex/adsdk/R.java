package com.mirerex.adsdk;

public final class R {
  private R() {}

  public static final class anim {
    public static int fade_in = 2130772030;

    public static int fade_out = 2130772031;

    public static int slide_in_bottom = 2130772050;

    public static int slide_out_bottom = 2130772051;

    private anim() {}
  }

  public static final class attr {
    public static int backgroundColor = 2130968663;

    public static int cornerRadius = 2130968851;

    public static int dividerColor = 2130968894;

    public static int dividerWidth = 2130968898;

    public static int equalSpacing = 2130968933;

    public static int padding = 2130969297;

    public static int pauseText = 2130969312;

    public static int sizeLevel = 2130969393;

    public static int skipText = 2130969395;

    public static int textColor = 2130969500;

    public static int textSize = 2130969511;

    public static int totalTime = 2130969572;

    private attr() {}
  }

  public static final class color {
    public static int colorAccent = 2131099707;

    public static int demo_black = 2131099708;

    public static int demo_white = 2131099709;

    public static int hint_color = 2131099799;

    public static int success_color = 2131099898;

    public static int warning_color = 2131099944;

    private color() {}
  }

  public static final class drawable {
    public static int ad_close = 2131230809;

    public static int background_bottom_immersive_content = 2131230859;

    public static int background_circle_blue = 2131230860;

    public static int btn_bg_blue = 2131230917;

    public static int btn_bg_red = 2131230918;

    public static int card_view_33efefef_bg = 2131230927;

    public static int card_view_black_bg = 2131230928;

    public static int circle_solid_main = 2131230929;

    public static int close = 2131230930;

    public static int demo_dislike_icon = 2131230933;

    public static int hjyt_icon = 2131230972;

    public static int ic_fingerprint_error = 2131230982;

    public static int ic_fingerprint_success = 2131230983;

    public static int icon_download_gray = 2131230995;

    public static int icon_fingerprint = 2131230996;

    public static int icon_link = 2131230997;

    public static int icon_to_link = 2131230998;

    public static int image_ad_logo_default = 2131230999;

    public static int native_item_btn_bg = 2131231074;

    public static int shape_fringerprint_dialog_bg = 2131231089;

    public static int test_app_default_icon = 2131231090;

    public static int test_dislike_gray = 2131231092;

    public static int test_logo_gray = 2131231094;

    public static int tt_ad_cover_btn_begin_bg = 2131231209;

    private drawable() {}
  }

  public static final class id {
    public static int ad_actionBar_container = 2131361864;

    public static int ad_button = 2131361865;

    public static int ad_close = 2131361866;

    public static int ad_close_img = 2131361867;

    public static int ad_compliance = 2131361868;

    public static int ad_container = 2131361869;

    public static int ad_content_layout = 2131361870;

    public static int ad_desc = 2131361871;

    public static int ad_dislike = 2131361872;

    public static int ad_icon = 2131361873;

    public static int ad_image = 2131361874;

    public static int ad_info_background = 2131361875;

    public static int ad_info_container = 2131361876;

    public static int ad_info_container_bottom = 2131361877;

    public static int ad_info_container_bottom_text_desc = 2131361878;

    public static int ad_info_container_bottom_text_title = 2131361879;

    public static int ad_info_container_top = 2131361880;

    public static int ad_info_container_top_icon = 2131361881;

    public static int ad_info_container_top_text_desc = 2131361882;

    public static int ad_info_container_top_text_title = 2131361883;

    public static int ad_info_view = 2131361884;

    public static int ad_logo = 2131361885;

    public static int ad_logo_text = 2131361886;

    public static int ad_title = 2131361887;

    public static int ad_video = 2131361888;

    public static int api_media_view = 2131361984;

    public static int app_desc = 2131361985;

    public static int app_download_btn = 2131361986;

    public static int app_icon = 2131361987;

    public static int app_title = 2131361988;

    public static int backgroundCard = 2131361995;

    public static int btnSkipOrPause = 2131362147;

    public static int btn_click_more = 2131362148;

    public static int btn_download = 2131362149;

    public static int btn_download_text = 2131362150;

    public static int button_mute = 2131362152;

    public static int button_play = 2131362153;

    public static int button_replay = 2131362154;

    public static int button_unmute = 2131362155;

    public static int card_view = 2131362165;

    public static int close_button = 2131362282;

    public static int constraintLayout = 2131362299;

    public static int container = 2131362301;

    public static int countDownView = 2131362309;

    public static int custom_container = 2131362314;

    public static int divider = 2131362342;

    public static int gdt_media_view = 2131362413;

    public static int hjyt_local = 2131362428;

    public static int hjyt_local_width_log = 2131362429;

    public static int img_1 = 2131362446;

    public static int img_2 = 2131362447;

    public static int img_3 = 2131362448;

    public static int img_logo = 2131362449;

    public static int img_logo_card = 2131362450;

    public static int img_poster = 2131362451;

    public static int ksad_logo_icon = 2131362471;

    public static int ksad_logo_text = 2131362472;

    public static int large = 2131362474;

    public static int large_img_or_video_container = 2131362476;

    public static int layout_video = 2131362487;

    public static int logo_source = 2131362505;

    public static int logo_text = 2131362506;

    public static int medium = 2131362511;

    public static int native_3img = 2131362769;

    public static int native_3img_ad_container = 2131362770;

    public static int native_3img_desc = 2131362771;

    public static int native_3img_title = 2131362772;

    public static int native_ad_container = 2131362773;

    public static int point = 2131362829;

    public static int point_text = 2131362830;

    public static int rl_container = 2131362866;

    public static int rootLayout = 2131362871;

    public static int showTimeText = 2131362907;

    public static int show_download = 2131362909;

    public static int small = 2131362916;

    public static int text_desc = 2131362976;

    public static int text_title = 2131362979;

    public static int timerContainer = 2131363204;

    public static int tvPauseHint = 2131363248;

    public static int tvTimer = 2131363249;

    public static int video_container = 2131363278;

    public static int video_controls = 2131363279;

    private id() {}
  }

  public static final class layout {
    public static int item_ad_tencent_full_screen_feed = 2131559080;

    public static int ks_native_item_app_download = 2131559081;

    public static int ks_native_item_single_image = 2131559082;

    public static int ks_native_item_video = 2131559083;

    public static int layout_count_down_view = 2131559084;

    public static int layout_tencent_feed_ad_info = 2131559085;

    public static int ms_item_ad_unified_large_img_or_video = 2131559106;

    public static int native_feed_banner = 2131559151;

    public static int native_feed_draw = 2131559152;

    public static int native_feed_half = 2131559153;

    public static int native_feed_not_tencent_splash = 2131559154;

    public static int native_feed_splash = 2131559155;

    public static int native_self_render_feed = 2131559156;

    public static int native_self_render_videobumper = 2131559157;

    public static int otc_item_native_unified_ad_view = 2131559164;

    private layout() {}
  }

  public static final class string {
    public static int app_name = 2131886127;

    public static int demo_ad = 2131886164;

    public static int demo_reward_feedback = 2131886165;

    private string() {}
  }

  public static final class style {
    public static int BottomDialogAnimation = 2131951849;

    public static int CenterDialogAnimation = 2131951854;

    public static int CustomDialog = 2131951855;

    public static int MyDialog = 2131951914;

    public static int Theme_Transparent_NoTitleBar = 2131952143;

    private style() {}
  }

  public static final class styleable {
    public static int CountDownView_backgroundColor = 0;

    public static int CountDownView_cornerRadius = 1;

    public static int CountDownView_dividerColor = 2;

    public static int CountDownView_dividerWidth = 3;

    public static int CountDownView_equalSpacing = 4;

    public static int CountDownView_padding = 5;

    public static int CountDownView_pauseText = 6;

    public static int CountDownView_sizeLevel = 7;

    public static int CountDownView_skipText = 8;

    public static int CountDownView_textColor = 9;

    public static int CountDownView_textSize = 10;

    public static int CountDownView_totalTime = 11;

    public static int[] CountDownView = new int[] {
        2130968663, 2130968851, 2130968894, 2130968898, 2130968933, 2130969297, 2130969312, 2130969393, 2130969395, 2130969500, 2130969511, 2130969572
    };

    private styleable() {}
  }

  public static final class xml {
    public static int file_paths = 2132082693;

    public static int meishu_file_path = 2132082696;

    public static int network_security_config = 2132082698;

    public static int pangle_file_paths = 2132082699;

    private xml() {}
  }
}
