package com.welratec.lib;

public final class R {

    public static final class anim {
        public static final int umeng_socialize_fade_in = 2130968608;
        public static final int umeng_socialize_fade_out = 2130968609;
        public static final int umeng_socialize_shareboard_animation_in = 2130968610;
        public static final int umeng_socialize_shareboard_animation_out = 2130968611;
        public static final int umeng_socialize_slide_in_from_bottom = 2130968612;
        public static final int umeng_socialize_slide_out_from_bottom = 2130968613;
    }

    public static final class attr {
        public static final int com_facebook_auxiliary_view_position = 2130772283;
        public static final int com_facebook_confirm_logout = 2130772285;
        public static final int com_facebook_foreground_color = 2130772279;
        public static final int com_facebook_horizontal_alignment = 2130772284;
        public static final int com_facebook_is_cropped = 2130772290;
        public static final int com_facebook_login_text = 2130772286;
        public static final int com_facebook_logout_text = 2130772287;
        public static final int com_facebook_object_id = 2130772280;
        public static final int com_facebook_object_type = 2130772281;
        public static final int com_facebook_preset_size = 2130772289;
        public static final int com_facebook_style = 2130772282;
        public static final int com_facebook_tooltip_mode = 2130772288;
        public static final int rect_radius = 2130772125;
        public static final int roundimg_type = 2130772124;
        public static final int tabview_background = 2130772009;
        public static final int tabview_txt_color = 2130772007;
        public static final int tabview_txt_selected_color = 2130772008;
        public static final int tabview_txt_size = 2130772006;
    }

    public static final class color {
        public static final int com_facebook_button_background_color = 2131558513;
        public static final int com_facebook_button_background_color_disabled = 2131558514;
        public static final int com_facebook_button_background_color_pressed = 2131558515;
        public static final int com_facebook_button_like_background_color_selected = 2131558516;
        public static final int com_facebook_button_login_silver_background_color = 2131558517;
        public static final int com_facebook_button_login_silver_background_color_pressed = 2131558518;
        public static final int com_facebook_button_send_background_color = 2131558519;
        public static final int com_facebook_button_send_background_color_pressed = 2131558520;
        public static final int count_btn_normal = 2131558531;
        public static final int count_btn_pressed = 2131558532;
        public static final int count_btn_txt_color = 2131558533;
        public static final int tabview_txt_color = 2131558644;
        public static final int tabview_txt_selected_color = 2131558645;
        public static final int umeng_socialize_divider = 2131558657;
        public static final int umeng_socialize_list_item_bgcolor = 2131558658;
    }

    public static final class dimen {
        public static final int tab_txt_size = 2131232091;
    }

    public static final class drawable {
        public static final int c_f_b_i = 2130837638;
        public static final int c_f_b_s_i = 2130837639;
        public static final int com_facebook_button_background = 2130837693;
        public static final int com_facebook_button_like_background = 2130837694;
        public static final int com_facebook_button_login_silver_background = 2130837695;
        public static final int com_facebook_button_send_background = 2130837696;
        public static final int count_btn_bg = 2130837699;
        public static final int disable_count_btn_bg = 2130837747;
        public static final int selector_count_btn = 2130838121;
        public static final int shape_count_btn_normal = 2130838127;
        public static final int shape_count_btn_pressed = 2130838128;
    }

    public static final class id {
        public static final int automatic = 2131623995;
        public static final int bottom = 2131623969;
        public static final int box_count = 2131623989;
        public static final int button = 2131623990;
        public static final int center = 2131623970;
        public static final int display_always = 2131623996;
        public static final int inline = 2131623992;
        public static final int large = 2131623998;
        public static final int left = 2131623993;
        public static final int never_display = 2131623997;
        public static final int normal = 2131623953;
        public static final int open_graph = 2131623986;
        public static final int page = 2131623987;
        public static final int right = 2131623994;
        public static final int small = 2131623999;
        public static final int standard = 2131623991;
        public static final int tab_img = 2131625295;
        public static final int tab_txt = 2131625296;
        public static final int top = 2131623971;
        public static final int unknown = 2131623988;
    }

    public static final class layout {
        public static final int tab = 2130903338;
    }

    public static final class string {
        public static final int add_address = 2131165258;
        public static final int add_address_fail = 2131165259;
        public static final int add_address_success = 2131165260;
        public static final int app_name = 2131165265;
        public static final int attention_fail = 2131165270;
        public static final int attention_success = 2131165276;
        public static final int begin_oauth = 2131165329;
        public static final int begin_share = 2131165330;
        public static final int bind_fail = 2131165332;
        public static final int bind_mobile_failure = 2131165334;
        public static final int bind_mobile_success = 2131165335;
        public static final int bind_success = 2131165336;
        public static final int cancel_attention = 2131165355;
        public static final int cancel_attention_fail = 2131165356;
        public static final int cancel_collect_failure = 2131165357;
        public static final int cancel_collect_suc = 2131165358;
        public static final int change_fail = 2131165367;
        public static final int change_psd_failure = 2131165368;
        public static final int change_psd_success = 2131165369;
        public static final int change_success = 2131165370;
        public static final int choose_province_error = 2131165377;
        public static final int clear_cache_succ = 2131165394;
        public static final int collect_failure = 2131165400;
        public static final int collect_success = 2131165401;
        public static final int com_facebook_send_button_text = 2131165403;
        public static final int com_facebook_share_button_text = 2131165404;
        public static final int commit_data_failure = 2131165407;
        public static final int commit_failure = 2131165408;
        public static final int commit_success = 2131165409;
        public static final int confirm_code_fail = 2131165415;
        public static final int confirm_order_fail = 2131165417;
        public static final int confirm_order_success = 2131165418;
        public static final int data_error = 2131165427;
        public static final int del_address_fail = 2131165488;
        public static final int del_address_success = 2131165489;
        public static final int del_oauth_cancel = 2131165490;
        public static final int del_oauth_failed = 2131165491;
        public static final int del_oauth_success = 2131165492;
        public static final int delete_cart_fail = 2131165493;
        public static final int dig_messe = 2131165498;
        public static final int dig_ok = 2131165499;
        public static final int dig_tiele = 2131165500;
        public static final int evaluate_level = 2131165505;
        public static final int fail_delivery = 2131165517;
        public static final int favorite_success = 2131165522;
        public static final int getSearchConfiguration = 2131165561;
        public static final int get_uinfo_cancel = 2131165562;
        public static final int get_uinfo_fail = 2131165563;
        public static final int get_verifyCode_failure = 2131165564;
        public static final int input_correct_confirm_psd = 2131165592;
        public static final int input_correct_verifyCode = 2131165593;
        public static final int input_detailAddr_error = 2131165594;
        public static final int input_feedback = 2131165595;
        public static final int input_feednumber = 2131165597;
        public static final int input_mobile_error = 2131165598;
        public static final int input_not_enough = 2131165599;
        public static final int input_receiver_error = 2131165601;
        public static final int input_receiverman_error = 2131165602;
        public static final int input_valid_code = 2131165606;
        public static final int input_valid_mobile = 2131165607;
        public static final int input_valid_newPsd = 2131165608;
        public static final int input_valid_oldPsd = 2131165609;
        public static final int input_valid_psd = 2131165610;
        public static final int input_valid_username = 2131165611;
        public static final int input_wrong_confirm_psd = 2131165612;
        public static final int input_zip_error = 2131165613;
        public static final int load_error = 2131165631;
        public static final int login_cancel = 2131165636;
        public static final int login_failed = 2131165637;
        public static final int modify_address_fail = 2131165646;
        public static final int modify_address_success = 2131165647;
        public static final int name_null = 2131165676;
        public static final int name_same = 2131165677;
        public static final int no_send_message = 2131165732;
        public static final int not_install_wx = 2131165737;
        public static final int oauth_cancel = 2131165744;
        public static final int oauth_failed = 2131165747;
        public static final int oauth_get_info_failed = 2131165748;
        public static final int oauth_success = 2131165751;
        public static final int order_confirm_fail = 2131165767;
        public static final int order_confirm_success = 2131165768;
        public static final int pType_fail = 2131165798;
        public static final int pType_success = 2131165799;
        public static final int register_failure = 2131165870;
        public static final int register_success = 2131165874;
        public static final int send_message_empty = 2131165887;
        public static final int send_message_fail = 2131165888;
        public static final int set_paypassword_failure = 2131165891;
        public static final int set_paypassword_success = 2131165892;
        public static final int sex_same = 2131165893;
        public static final int share_cancel = 2131165896;
        public static final int share_failed = 2131165897;
        public static final int share_success = 2131165902;
        public static final int toast_choose_buycartItem = 2131166024;
        public static final int toast_choose_collectcartItem = 2131166025;
        public static final int toast_choose_delcartItem = 2131166026;
        public static final int toast_choose_province = 2131166027;
        public static final int toast_login_fail = 2131166028;
        public static final int toast_share = 2131166029;
        public static final int update_data_failure = 2131166035;
        public static final int verify_code_error = 2131166091;
        public static final int wx_rz = 2131166103;
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131296505;
        public static final int Theme_UMDialog = 2131296506;
        public static final int com_facebook_button = 2131296590;
        public static final int com_facebook_button_like = 2131296591;
        public static final int com_facebook_button_send = 2131296592;
        public static final int com_facebook_button_share = 2131296593;
        public static final int com_facebook_loginview_default_style = 2131296594;
        public static final int com_facebook_loginview_silver_style = 2131296595;
        public static final int umeng_socialize_action_bar_item_im = 2131296635;
        public static final int umeng_socialize_action_bar_item_tv = 2131296636;
        public static final int umeng_socialize_action_bar_itemlayout = 2131296637;
        public static final int umeng_socialize_dialog_anim_fade = 2131296638;
        public static final int umeng_socialize_dialog_animations = 2131296639;
        public static final int umeng_socialize_divider = 2131296640;
        public static final int umeng_socialize_edit_padding = 2131296641;
        public static final int umeng_socialize_list_item = 2131296642;
        public static final int umeng_socialize_popup_dialog = 2131296643;
        public static final int umeng_socialize_popup_dialog_anim = 2131296644;
        public static final int umeng_socialize_shareboard_animation = 2131296645;
    }

    public static final class styleable {
        public static final int[] BottomTabLayout = {R.attr.tabview_txt_size, R.attr.tabview_txt_color, R.attr.tabview_txt_selected_color, R.attr.tabview_background};
        public static final int BottomTabLayout_tabview_background = 3;
        public static final int BottomTabLayout_tabview_txt_color = 1;
        public static final int BottomTabLayout_tabview_txt_selected_color = 2;
        public static final int BottomTabLayout_tabview_txt_size = 0;
        public static final int[] RoundImageView = {R.attr.roundimg_type, R.attr.rect_radius};
        public static final int RoundImageView_rect_radius = 1;
        public static final int RoundImageView_roundimg_type = 0;
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        public static final int[] com_facebook_like_view = {R.attr.com_facebook_foreground_color, R.attr.com_facebook_object_id, R.attr.com_facebook_object_type, R.attr.com_facebook_style, R.attr.com_facebook_auxiliary_view_position, R.attr.com_facebook_horizontal_alignment};
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        public static final int com_facebook_like_view_com_facebook_style = 3;
        public static final int[] com_facebook_login_view = {R.attr.com_facebook_confirm_logout, R.attr.com_facebook_login_text, R.attr.com_facebook_logout_text, R.attr.com_facebook_tooltip_mode};
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        public static final int[] com_facebook_profile_picture_view = {R.attr.com_facebook_preset_size, R.attr.com_facebook_is_cropped};
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
    }
}
