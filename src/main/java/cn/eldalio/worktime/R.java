package cn.eldalio.worktime;

public final class R {
    private R() {}

    public static final class array {
        public static int npv_lunar_day_with_measure_hint = 2130903045;
        public static int npv_lunar_month_without_measure_hint = 2130903046;
        public static int npv_lunar_year_without_measure_hint = 2130903047;

        private array() {
        }
    }

    public static final class attr {
        public static int glcv_GregorianThemeColor = 2130969002;
        public static int glcv_LunarThemeColor = 2130969003;
        public static int glcv_NormalTextColor = 2130969004;
        public static int glcv_ScrollAnimation = 2130969005;
        public static int npv_AlternativeHint = 2130969255;
        public static int npv_AlternativeTextArrayWithMeasureHint = 2130969256;
        public static int npv_AlternativeTextArrayWithoutMeasureHint = 2130969257;
        public static int npv_DividerColor = 2130969258;
        public static int npv_DividerHeight = 2130969259;
        public static int npv_DividerMarginLeft = 2130969260;
        public static int npv_DividerMarginRight = 2130969261;
        public static int npv_EmptyItemHint = 2130969262;
        public static int npv_HintText = 2130969263;
        public static int npv_ItemPaddingHorizontal = 2130969264;
        public static int npv_ItemPaddingVertical = 2130969265;
        public static int npv_MarginEndOfHint = 2130969266;
        public static int npv_MarginStartOfHint = 2130969267;
        public static int npv_MaxValue = 2130969268;
        public static int npv_MinValue = 2130969269;
        public static int npv_RespondChangeInMainThread = 2130969270;
        public static int npv_RespondChangeOnDetached = 2130969271;
        public static int npv_SelectedItemBackground = 2130969272;
        public static int npv_ShowDivider = 2130969273;
        public static int npv_ShownCount = 2130969274;
        public static int npv_TextArray = 2130969275;
        public static int npv_TextColorHint = 2130969276;
        public static int npv_TextColorNormal = 2130969277;
        public static int npv_TextColorSelected = 2130969278;
        public static int npv_TextEllipsize = 2130969279;
        public static int npv_TextSizeHint = 2130969280;
        public static int npv_TextSizeNormal = 2130969281;
        public static int npv_TextSizeSelected = 2130969282;
        public static int npv_WrapSelectorWheel = 2130969283;

        private attr() {
        }
    }

    public static final class color {
        public static int screen = 2131099891;
        public static int splash_text_primary = 2131099896;
        public static int splash_text_secondary = 2131099897;

        private color() {
        }
    }

    public static final class drawable {
        public static int aa1 = 2131230729;
        public static int colored_discount = 2131231018;
        public static int field_clear = 2131231016;
        public static int field_return = 2131231017;
        public static int go = 2131230971;
        public static int ic_combine_grey_800 = 2131231019;
        public static int ic_launcher_background = 2131230986;
        public static int ic_launcher_foreground = 2131230987;
        public static int jgcloud = 2131231000;
        public static int k1 = 2131231001;
        public static int k10 = 2131231002;
        public static int k11 = 2131231003;
        public static int k12 = 2131231004;
        public static int k2 = 2131231005;
        public static int k3 = 2131231006;
        public static int k4 = 2131231007;
        public static int k5 = 2131231008;
        public static int k6 = 2131231009;
        public static int k7 = 2131231010;
        public static int k8 = 2131231011;
        public static int k9 = 2131231012;
        public static int minilogo = 2131231015;

        private drawable() {
        }
    }

    public static final class font {
        public static int remixicon = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static int ads1 = 2131361973;
        public static int container = 2131362301;
        public static int picker_day = 2131362825;
        public static int picker_month = 2131362826;
        public static int picker_year = 2131362827;
        public static int splash_branding = 2131362925;
        public static int tv_desc = 2131363252;
        public static int view_tag = 2131363282;

        private id() {
        }
    }

    public static final class layout {
        public static int view_gregorian_lunar_calendar = 2131559827;
        public static int widget_circle_pie_legends = 2131559828;
        public static int widget_default_pie_legends = 2131559829;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int cloud = 2131689488;
        public static int ic_launcher = 2131689489;
        public static int ic_launcher_round = 2131689490;
        public static int jgy = 2131689491;
        public static int koofr = 2131689492;
        public static int logo = 2131689495;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int click_6 = 2131820545;
        public static int get = 2131820546;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131886127;
        public static int day = 2131886160;
        public static int month = 2131886246;
        public static int year = 2131886365;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_App_Starting = 2131952061;
        public static int Theme_Subject_segmentation_compose = 2131952142;

        private style() {
        }
    }

    public static final class styleable {
        public static int GregorianLunarCalendarView_glcv_GregorianThemeColor = 0;
        public static int GregorianLunarCalendarView_glcv_LunarThemeColor = 1;
        public static int GregorianLunarCalendarView_glcv_NormalTextColor = 2;
        public static int GregorianLunarCalendarView_glcv_ScrollAnimation = 3;
        public static int NumberPickerView_npv_AlternativeHint = 0;
        public static int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 1;
        public static int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 2;
        public static int NumberPickerView_npv_DividerColor = 3;
        public static int NumberPickerView_npv_DividerHeight = 4;
        public static int NumberPickerView_npv_DividerMarginLeft = 5;
        public static int NumberPickerView_npv_DividerMarginRight = 6;
        public static int NumberPickerView_npv_EmptyItemHint = 7;
        public static int NumberPickerView_npv_HintText = 8;
        public static int NumberPickerView_npv_ItemPaddingHorizontal = 9;
        public static int NumberPickerView_npv_ItemPaddingVertical = 10;
        public static int NumberPickerView_npv_MarginEndOfHint = 11;
        public static int NumberPickerView_npv_MarginStartOfHint = 12;
        public static int NumberPickerView_npv_MaxValue = 13;
        public static int NumberPickerView_npv_MinValue = 14;
        public static int NumberPickerView_npv_RespondChangeInMainThread = 15;
        public static int NumberPickerView_npv_RespondChangeOnDetached = 16;
        public static int NumberPickerView_npv_SelectedItemBackground = 17;
        public static int NumberPickerView_npv_ShowDivider = 18;
        public static int NumberPickerView_npv_ShownCount = 19;
        public static int NumberPickerView_npv_TextArray = 20;
        public static int NumberPickerView_npv_TextColorHint = 21;
        public static int NumberPickerView_npv_TextColorNormal = 22;
        public static int NumberPickerView_npv_TextColorSelected = 23;
        public static int NumberPickerView_npv_TextEllipsize = 24;
        public static int NumberPickerView_npv_TextSizeHint = 25;
        public static int NumberPickerView_npv_TextSizeNormal = 26;
        public static int NumberPickerView_npv_TextSizeSelected = 27;
        public static int NumberPickerView_npv_WrapSelectorWheel = 28;
        public static int[] GregorianLunarCalendarView = new int[] {2130969002, 2130969003, 2130969004, 2130969005};
        public static int[] NumberPickerView = new int[] {2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082690;
        public static int data_extraction_rules = 2132082692;
        public static int filepaths = 2132082694;
        public static int pangle_file_paths = 2132082699;
        public static int timework_app_widget = 2132082705;

        private xml() {
        }
    }
}
