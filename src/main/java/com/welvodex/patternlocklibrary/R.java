package com.welvodex.patternlocklibrary;

public final class R {

    public static final class drawable {
        public static final int bg = 2130837597;
        public static final int ic_launcher = 2130837651;
        public static final int indicator_code_lock_point_area_default = 2130837661;
        public static final int selector_btn = 2130837687;
        public static final int btn = 2130837599;
        public static final int btn_pressed = 2130837602;
        public static final int indicator_code_lock_point_area_red = 2130837663;
        public static final int indicator_code_lock_drag_direction_red_up = 2130837660;
        public static final int indicator_code_lock_point_area_green = 2130837662;
        public static final int indicator_code_lock_drag_direction_green_up = 2130837659;
        public static final int btn_code_lock_default = 2130837600;
        public static final int btn_code_lock_touched = 2130837601;
    }

    public static final class dimen {
        public static final int btn_text_size_16sp = 2131427328;
        public static final int btn_Cancel_height_60dp = 2131427329;
        public static final int btn_Cancel_fl_width_280dp = 2131427330;
        public static final int alp_lpa_text_info_marginBottom_10dp = 2131427331;
        public static final int btnForgotPassword_marginBottom_30dp = 2131427332;
    }

    public static final class id {
        public static final int alp_lpa_text_info = 2131558482;
        public static final int alp_lpa_lockPattern = 2131558483;
        public static final int alp_lpa_layout_footer = 2131558484;
        public static final int alp_lpa_button_cancel = 2131558485;
        public static final int alp_lpa_button_confirm = 2131558486;
        public static final int btnForgotPassword = 2131558487;
    }

    public static final class string {
        public static final int hello_world = 2131230770;
        public static final int action_settings = 2131230769;
        public static final int app_name = 2131230771;
        public static final int server_address = 2131230772;
        public static final int netowork_not_available = 2131230773;
        public static final int authentication_failure = 2131230774;
        public static final int parser_error = 2131230776;
        public static final int server_error = 2131230775;
        public static final int desc_list_item_icon = 2131230777;
        public static final int subject = 2131230778;
        public static final int message = 2131230779;
        public static final int sending_password = 2131230780;
        public static final int no_internet = 2131230781;
        public static final int errorMessage = 2131230782;
        public static final int email_messege = 2131230783;
        public static final int email_messege_thanks = 2131230784;
        public static final int email_changed = 2131230785;
        public static final int please_select_number = 2131230786;
        public static final int alp_app_name = 2131230787;
        public static final int alp_cmd_confirm = 2131230788;
        public static final int alp_cmd_continue = 2131230789;
        public static final int alp_cmd_retry = 2131230790;
        public static final int pattern_added = 2131230791;
        public static final int pattern_cleared = 2131230792;
        public static final int pattern_completed = 2131230793;
        public static final int pattern_started = 2131230794;
        public static final int connect_atleast_4_dots = 2131230795;
        public static final int draw_an_unlock_pattern = 2131230796;
        public static final int draw_pattern_to_unlock = 2131230797;
        public static final int pattern_recorded = 2131230798;
        public static final int redraw_pattern_to_confirm = 2131230799;
        public static final int release_finger_when_done = 2131230800;
        public static final int sorry_try_again = 2131230801;
        public static final int your_new_unlock_pattern = 2131230802;
        public static final int cancel = 2131230758;
        public static final int draw_pattern_and_press_continue = 2131230759;
        public static final int connect_4dots_message = 2131230760;
        public static final int pattern_record_message = 2131230761;
        public static final int your_new_unlock_pattern_message = 2131230762;
        public static final int release_finger_when_done_message = 2131230763;
        public static final int redraw_pattern_to_confirm_message = 2131230764;
        public static final int pattern_exist = 2131230765;
        public static final int prefs_button_left_key = 2131230766;
        public static final int prefs_button_center_key = 2131230767;
        public static final int prefs_button_right_key = 2131230768;
    }

    public static final class layout {
        public static final int alp_lock_pattern_activity = 2130903063;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165189;
        public static final int AppTheme = 2131165190;
    }
}
