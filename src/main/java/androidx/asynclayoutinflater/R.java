package androidx.asynclayoutinflater;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int alpha = 2130968629;
    public static final int font = 2130969197;
    public static final int fontProviderAuthority = 2130969199;
    public static final int fontProviderCerts = 2130969200;
    public static final int fontProviderFetchStrategy = 2130969202;
    public static final int fontProviderFetchTimeout = 2130969203;
    public static final int fontProviderPackage = 2130969204;
    public static final int fontProviderQuery = 2130969205;
    public static final int fontStyle = 2130969207;
    public static final int fontVariationSettings = 2130969208;
    public static final int fontWeight = 2130969209;
    public static final int ttcIndex = 2130970103;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 2131100656;
    public static final int notification_icon_bg_color = 2131100657;
    public static final int ripple_material_light = 2131100672;
    public static final int secondary_text_default_material_light = 2131100677;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 2131165285;
    public static final int compat_button_inset_vertical_material = 2131165286;
    public static final int compat_button_padding_horizontal_material = 2131165287;
    public static final int compat_button_padding_vertical_material = 2131165288;
    public static final int compat_control_corner_material = 2131165289;
    public static final int compat_notification_large_icon_max_height = 2131165290;
    public static final int compat_notification_large_icon_max_width = 2131165291;
    public static final int notification_action_icon_size = 2131166315;
    public static final int notification_action_text_size = 2131166316;
    public static final int notification_big_circle_margin = 2131166317;
    public static final int notification_content_margin_start = 2131166318;
    public static final int notification_large_icon_height = 2131166319;
    public static final int notification_large_icon_width = 2131166320;
    public static final int notification_main_column_padding_top = 2131166321;
    public static final int notification_media_narrow_margin = 2131166322;
    public static final int notification_right_icon_size = 2131166323;
    public static final int notification_right_side_padding_top = 2131166324;
    public static final int notification_small_icon_background_padding = 2131166325;
    public static final int notification_small_icon_size_as_large = 2131166326;
    public static final int notification_subtext_size = 2131166327;
    public static final int notification_top_pad = 2131166328;
    public static final int notification_top_pad_large_text = 2131166329;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 2131231205;
    public static final int notification_bg = 2131231206;
    public static final int notification_bg_low = 2131231207;
    public static final int notification_bg_low_normal = 2131231208;
    public static final int notification_bg_low_pressed = 2131231209;
    public static final int notification_bg_normal = 2131231210;
    public static final int notification_bg_normal_pressed = 2131231211;
    public static final int notification_icon_background = 2131231212;
    public static final int notification_template_icon_bg = 2131231214;
    public static final int notification_template_icon_low_bg = 2131231215;
    public static final int notification_tile_bg = 2131231216;
    public static final int notify_panel_notification_icon_bg = 2131231217;
  }

  public static final class id {
    private id() {}

    public static final int action_container = 2131296323;
    public static final int action_divider = 2131296325;
    public static final int action_image = 2131296327;
    public static final int action_text = 2131296335;
    public static final int actions = 2131296336;
    public static final int async = 2131296361;
    public static final int blocking = 2131296389;
    public static final int chronometer = 2131296467;
    public static final int forever = 2131296615;
    public static final int icon = 2131296647;
    public static final int icon_group = 2131296652;
    public static final int info = 2131296677;
    public static final int italic = 2131296705;
    public static final int line1 = 2131296741;
    public static final int line3 = 2131296742;
    public static final int normal = 2131296858;
    public static final int notification_background = 2131296860;
    public static final int notification_main_column = 2131296861;
    public static final int notification_main_column_container = 2131296862;
    public static final int right_icon = 2131296961;
    public static final int right_side = 2131296962;
    public static final int tag_transition_group = 2131297107;
    public static final int tag_unhandled_key_event_manager = 2131297108;
    public static final int tag_unhandled_key_listeners = 2131297109;
    public static final int text = 2131297112;
    public static final int text2 = 2131297113;
    public static final int time = 2131297136;
    public static final int title = 2131297138;
  }

  public static final class integer {
    private integer() {}

    public static final int status_bar_notification_info_maxnum = 2131361869;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_action = 2131493022;
    public static final int notification_action_tombstone = 2131493023;
    public static final int notification_template_custom_big = 2131493030;
    public static final int notification_template_icon_group = 2131493031;
    public static final int notification_template_part_chronometer = 2131493035;
    public static final int notification_template_part_time = 2131493036;
  }

  public static final class string {
    private string() {}

    public static final int status_bar_notification_info_overflow = 2131886826;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 2131952251;
    public static final int TextAppearance_Compat_Notification_Info = 2131952252;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952254;
    public static final int TextAppearance_Compat_Notification_Time = 2131952257;
    public static final int TextAppearance_Compat_Notification_Title = 2131952259;
    public static final int Widget_Compat_NotificationActionContainer = 2131952786;
    public static final int Widget_Compat_NotificationActionText = 2131952787;
  }

  public static final class styleable {
    private styleable() {}

    public static final int ColorStateListItem_alpha = 3;
    public static final int ColorStateListItem_android_alpha = 1;
    public static final int ColorStateListItem_android_color = 0;
    public static final int ColorStateListItem_android_lStar = 2;
    public static final int ColorStateListItem_lStar = 4;
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFallbackQuery = 2;
    public static final int FontFamily_fontProviderFetchStrategy = 3;
    public static final int FontFamily_fontProviderFetchTimeout = 4;
    public static final int FontFamily_fontProviderPackage = 5;
    public static final int FontFamily_fontProviderQuery = 6;
    public static final int FontFamily_fontProviderSystemFontFamily = 7;
    public static final int GradientColorItem_android_color = 0;
    public static final int GradientColorItem_android_offset = 1;
    public static final int GradientColor_android_centerColor = 7;
    public static final int GradientColor_android_centerX = 3;
    public static final int GradientColor_android_centerY = 4;
    public static final int GradientColor_android_endColor = 1;
    public static final int GradientColor_android_endX = 10;
    public static final int GradientColor_android_endY = 11;
    public static final int GradientColor_android_gradientRadius = 5;
    public static final int GradientColor_android_startColor = 0;
    public static final int GradientColor_android_startX = 8;
    public static final int GradientColor_android_startY = 9;
    public static final int GradientColor_android_tileMode = 6;
    public static final int GradientColor_android_type = 2;
    public static final int[] ColorStateListItem =
        new int[] {16843173, 16843551, 16844359, 2130968629, 2130969337};
    public static final int[] FontFamily =
        new int[] {2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204,
            2130969205, 2130969206};
    public static final int[] FontFamilyFont =
        new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130969197, 2130969207,
            2130969208, 2130969209, 2130970103};
    public static final int[] GradientColor =
        new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static final int[] GradientColorItem = new int[] {16843173, 16844052};
  }
}
