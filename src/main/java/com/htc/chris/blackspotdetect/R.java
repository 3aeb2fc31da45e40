package com.htc.chris.blackspotdetect;

public final class R {
    public static final class array {
        public static final int setting_rate_values = 0x7f050000;
        public static final int setting_timeout_values = 0x7f050001;
    }
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int buttonSize = 0x7f010006;
        public static final int circleCrop = 0x7f010005;
        public static final int colorScheme = 0x7f010007;
        public static final int imageAspectRatio = 0x7f010004;
        public static final int imageAspectRatioAdjust = 0x7f010003;
        public static final int scopeUris = 0x7f010008;
    }
    public static final class color {
        public static final int color_black = 0x7f060000;
        public static final int color_blue = 0x7f060001;
        public static final int color_green = 0x7f060002;
        public static final int color_grey = 0x7f060003;
        public static final int color_red = 0x7f060004;
        public static final int color_white = 0x7f060005;
        public static final int common_google_signin_btn_text_dark = 0x7f060016;
        public static final int common_google_signin_btn_text_dark_default = 0x7f060006;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f060007;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f060008;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f060009;
        public static final int common_google_signin_btn_text_light = 0x7f060017;
        public static final int common_google_signin_btn_text_light_default = 0x7f06000a;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f06000b;
        public static final int common_google_signin_btn_text_light_focused = 0x7f06000c;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f06000d;
        public static final int common_plus_signin_btn_text_dark = 0x7f060018;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f06000e;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f06000f;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f060010;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f060011;
        public static final int common_plus_signin_btn_text_light = 0x7f060019;
        public static final int common_plus_signin_btn_text_light_default = 0x7f060012;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f060013;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f060014;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f060015;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f020000;
        public static final int common_google_signin_btn_icon_dark = 0x7f020001;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020002;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020003;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020004;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020005;
        public static final int common_google_signin_btn_icon_light = 0x7f020006;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f020007;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f020008;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f020009;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f02000a;
        public static final int common_google_signin_btn_text_dark = 0x7f02000b;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f02000c;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f02000d;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f02000e;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f02000f;
        public static final int common_google_signin_btn_text_light = 0x7f020010;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020011;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020012;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020013;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020014;
        public static final int common_ic_googleplayservices = 0x7f020015;
        public static final int common_plus_signin_btn_icon_dark = 0x7f020016;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020017;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020018;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020019;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f02001a;
        public static final int common_plus_signin_btn_icon_light = 0x7f02001b;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f02001c;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f02001d;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f02001e;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f02001f;
        public static final int common_plus_signin_btn_text_dark = 0x7f020020;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020021;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f020022;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f020023;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020024;
        public static final int common_plus_signin_btn_text_light = 0x7f020025;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f020026;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f020027;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f020028;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f020029;
        public static final int front_page = 0x7f02002a;
        public static final int ic_menu_more = 0x7f02002b;
        public static final int icon = 0x7f02002c;
    }
    public static final class id {
        public static final int about = 0x7f0a0025;
        public static final int adjust_height = 0x7f0a0000;
        public static final int adjust_width = 0x7f0a0001;
        public static final int auto = 0x7f0a0006;
        public static final int backlight = 0x7f0a0014;
        public static final int black = 0x7f0a000f;
        public static final int blue = 0x7f0a000d;
        public static final int colors = 0x7f0a0009;
        public static final int custom = 0x7f0a000a;
        public static final int dark = 0x7f0a0007;
        public static final int fixit = 0x7f0a0011;
        public static final int green = 0x7f0a000c;
        public static final int grey = 0x7f0a0010;
        public static final int group_mu_rate = 0x7f0a0016;
        public static final int group_mu_timeout = 0x7f0a001e;
        public static final int icon_only = 0x7f0a0003;
        public static final int light = 0x7f0a0008;
        public static final int mu_rate_100_ms = 0x7f0a0019;
        public static final int mu_rate_200_ms = 0x7f0a001a;
        public static final int mu_rate_20_ms = 0x7f0a0017;
        public static final int mu_rate_300_ms = 0x7f0a001b;
        public static final int mu_rate_500_ms = 0x7f0a001c;
        public static final int mu_rate_50_ms = 0x7f0a0018;
        public static final int mu_timeout_10min = 0x7f0a001f;
        public static final int mu_timeout_120min = 0x7f0a0022;
        public static final int mu_timeout_30min = 0x7f0a0020;
        public static final int mu_timeout_360min = 0x7f0a0023;
        public static final int mu_timeout_60min = 0x7f0a0021;
        public static final int mu_timeout_indef = 0x7f0a0024;
        public static final int none = 0x7f0a0002;
        public static final int pause = 0x7f0a0012;
        public static final int red = 0x7f0a000b;
        public static final int refreshrate = 0x7f0a0015;
        public static final int settings = 0x7f0a0013;
        public static final int standard = 0x7f0a0004;
        public static final int timeout = 0x7f0a001d;
        public static final int white = 0x7f0a000e;
        public static final int wide = 0x7f0a0005;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f070000;
    }
    public static final class layout {
        public static final int main = 0x7f030000;
    }
    public static final class menu {
        public static final int menu = 0x7f090000;
    }
    public static final class string {
        public static final int about = 0x7f040025;
        public static final int about_google_play = 0x7f040026;
        public static final int accept = 0x7f040000;
        public static final int app_name = 0x7f040027;
        public static final int app_name_adEnbale = 0x7f040028;
        public static final int black = 0x7f040029;
        public static final int blue = 0x7f04002a;
        public static final int brightness = 0x7f04002b;
        public static final int brightnessControl = 0x7f04002c;
        public static final int colors = 0x7f04002d;
        public static final int common_google_play_services_api_unavailable_text = 0x7f040001;
        public static final int common_google_play_services_enable_button = 0x7f040002;
        public static final int common_google_play_services_enable_text = 0x7f040003;
        public static final int common_google_play_services_enable_title = 0x7f040004;
        public static final int common_google_play_services_install_button = 0x7f040005;
        public static final int common_google_play_services_install_text_phone = 0x7f040006;
        public static final int common_google_play_services_install_text_tablet = 0x7f040007;
        public static final int common_google_play_services_install_title = 0x7f040008;
        public static final int common_google_play_services_invalid_account_text = 0x7f040009;
        public static final int common_google_play_services_invalid_account_title = 0x7f04000a;
        public static final int common_google_play_services_network_error_text = 0x7f04000b;
        public static final int common_google_play_services_network_error_title = 0x7f04000c;
        public static final int common_google_play_services_notification_ticker = 0x7f04000d;
        public static final int common_google_play_services_resolution_required_text = 0x7f04000e;
        public static final int common_google_play_services_resolution_required_title = 0x7f04000f;
        public static final int common_google_play_services_restricted_profile_text = 0x7f040010;
        public static final int common_google_play_services_restricted_profile_title = 0x7f040011;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f040012;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f040013;
        public static final int common_google_play_services_unknown_issue = 0x7f040014;
        public static final int common_google_play_services_unsupported_text = 0x7f040015;
        public static final int common_google_play_services_unsupported_title = 0x7f040016;
        public static final int common_google_play_services_update_button = 0x7f040017;
        public static final int common_google_play_services_update_text = 0x7f040018;
        public static final int common_google_play_services_update_title = 0x7f040019;
        public static final int common_google_play_services_updating_text = 0x7f04001a;
        public static final int common_google_play_services_updating_title = 0x7f04001b;
        public static final int common_google_play_services_wear_update_text = 0x7f04001c;
        public static final int common_open_on_phone = 0x7f04001d;
        public static final int common_signin_button_text = 0x7f04001e;
        public static final int common_signin_button_text_long = 0x7f04001f;
        public static final int create_calendar_message = 0x7f040020;
        public static final int create_calendar_title = 0x7f040021;
        public static final int custom = 0x7f04002e;
        public static final int decline = 0x7f040022;
        public static final int fixit = 0x7f04002f;
        public static final int fixit_duration = 0x7f040030;
        public static final int flushwarning = 0x7f040031;
        public static final int green = 0x7f040032;
        public static final int grey = 0x7f040033;
        public static final int nothanks = 0x7f040034;
        public static final int ok = 0x7f040035;
        public static final int pause = 0x7f040036;
        public static final int pickcolor = 0x7f040037;
        public static final int pleaserateus = 0x7f040038;
        public static final int rate = 0x7f040039;
        public static final int rate_002 = 0x7f04003a;
        public static final int rate_005 = 0x7f04003b;
        public static final int rate_01 = 0x7f04003c;
        public static final int rate_02 = 0x7f04003d;
        public static final int rate_03 = 0x7f04003e;
        public static final int rate_05 = 0x7f04003f;
        public static final int red = 0x7f040040;
        public static final int remindlater = 0x7f040041;
        public static final int setting = 0x7f040042;
        public static final int setting_adEnbale = 0x7f040043;
        public static final int setting_brightness = 0x7f040044;
        public static final int setting_refresh_rate = 0x7f040045;
        public static final int setting_refresh_rate_adEnbale = 0x7f040046;
        public static final int setting_timeout = 0x7f040047;
        public static final int setting_timeout_adEnbale = 0x7f040048;
        public static final int store_picture_message = 0x7f040023;
        public static final int store_picture_title = 0x7f040024;
        public static final int timeout_10 = 0x7f040049;
        public static final int timeout_120 = 0x7f04004a;
        public static final int timeout_30 = 0x7f04004b;
        public static final int timeout_3600 = 0x7f04004c;
        public static final int timeout_60 = 0x7f04004d;
        public static final int timeout_indef = 0x7f04004e;
        public static final int warningtitle = 0x7f04004f;
        public static final int white = 0x7f040050;
    }
    public static final class style {
        public static final int Theme_IAPTheme = 0x7f080000;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = { 0x7f010003, 0x7f010004, 0x7f010005 };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = { 0x7f010006, 0x7f010007, 0x7f010008 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
