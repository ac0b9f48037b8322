/*
 * Holds integer identifiers as public static final int constants, grouped by kind into nested
 * holder classes named color, dimen, drawable, id, layout, string and style. Nothing here runs:
 * there are no methods and no mutable state, so there is no call order to keep and nothing shared
 * to guard. Every field is set from an int literal, which makes it a compile-time constant that
 * the Java compiler copies into each class that reads it. Within each kind the values form one
 * unbroken run of consecutive integers, and no two runs overlap, so every number in the file is
 * unique.
 */
package com.dranonia;

/**
 * The outer class declares no fields of its own, and each nested class is static, so a constant is
 * reached as AppResources.string.ok without creating any object. The runs start 65536 apart in
 * this order: drawable at 2063728640, layout 2063794176, color 2063859712, string 2063925248,
 * dimen 2063990784, style 2064056320 and id 2064121856. The longest run, string with 333 values,
 * ends at 2063925580, far below the dimen base, so no value in one kind reaches the block of the
 * next.
 */
public final class AppResources {

    public static final class attr {
    }

    /**
     * Fifteen colors take 2063859712 through 2063859726, one per line in declaration order, so
     * color_hei is the lowest value, skin_input the highest, and the first unused number after
     * this run is 2063859727.
     */
    public static final class color {

        /**
         * Because each of these is a compile-time constant, a class that reads color_hei carries
         * the literal 2063859712 in its own compiled code, and changing the number here reaches
         * such a class only when that class is compiled again.
         */
        public static final int color_hei = 2063859712;
        public static final int color_hei_8 = 2063859713;
        public static final int white = 2063859714;
        /**
         * transparent (2063859715) and sc_transparent (2063859716) are separate constants with
         * different values, so an equality test between them is false even though the names are
         * nearly the same.
         */
        public static final int transparent = 2063859715;
        public static final int sc_transparent = 2063859716;
        public static final int skin_bar_btn = 2063859717;
        public static final int skin_blue = 2063859718;
        public static final int skin_color_button_blue = 2063859719;
        public static final int skin_color_button_common_white = 2063859720;
        public static final int skin_color_button_red = 2063859721;
        public static final int skin_dark_gray = 2063859722;
        public static final int skin_dark_gray_item = 2063859723;
        public static final int skin_gray2 = 2063859724;
        public static final int skin_gray3 = 2063859725;
        public static final int skin_input = 2063859726;
    }

    /**
     * Ninety-two dimensions fill 2063990784 through 2063990875 with no gap and no repeat, but they
     * are declared in alphabetical order of name, not numeric order. The last field, textSizeS2,
     * therefore holds the lowest value, and the highest, 2063990875, sits on
     * bless_result_margin_top3 rather than on the last line. The next number in the run is usually
     * not on the line below, so a value in use can only be found by scanning the whole class.
     */
    public static final class dimen {

        /**
         * aio_padding_top holds 2063990785, one above textSizeS2, and the two common_btn_big
         * entries continue at 786 and 787, followed by contat_buddy_list_name_width at 788, so
         * these short names hold the start of the run.
         */
        public static final int aio_padding_top = 2063990785;
        /**
         * The bless_ names take the top 25 numbers, 2063990851 to 2063990875, in shuffled order:
         * the three on these lines are 851, 852 and 853, and the friend entries below count
         * downward.
         */
        public static final int bless_button_height = 2063990851;
        public static final int bless_button_text_size = 2063990852;
        public static final int bless_circle_button_height = 2063990853;
        /**
         * The shuffle traced: indicator_margin_top is 2063990860, line_distance 859, text_size
         * 858, item_width 857 and pager_height 856, so these five lines run backwards, while
         * main_margin_top1 and top2 fill 854 and 855 below them.
         */
        public static final int bless_friend_item_indicator_margin_top = 2063990860;
        public static final int bless_friend_item_line_distance = 2063990859;
        public static final int bless_friend_item_text_size = 2063990858;
        public static final int bless_friend_item_width = 2063990857;
        public static final int bless_friend_pager_height = 2063990856;
        public static final int bless_main_margin_top1 = 2063990854;
        public static final int bless_main_margin_top2 = 2063990855;
        /**
         * The ptv entries hold 2063990868 to 2063990872: width 868, height 869, text_size 870,
         * line_margin 871 and margin 872. result_margin_top1 to top3 then continue at 873, 874 and
         * 875, the end of the dimen run.
         */
        public static final int bless_ptv_lyric_height = 2063990869;
        public static final int bless_ptv_lyric_line_margin = 2063990871;
        public static final int bless_ptv_lyric_margin = 2063990872;
        public static final int bless_ptv_lyric_text_size = 2063990870;
        public static final int bless_ptv_width = 2063990868;
        public static final int bless_result_margin_top1 = 2063990873;
        public static final int bless_result_margin_top2 = 2063990874;
        public static final int bless_result_margin_top3 = 2063990875;
        /**
         * send_text_margin_bottom1 to 3 take 865 to 867, type_margin_top1 to 3 take 862 to 864,
         * and type_text_size1, declared after all of them, holds 861, the lowest of the group.
         */
        public static final int bless_send_text_margin_bottom1 = 2063990865;
        public static final int bless_send_text_margin_bottom2 = 2063990866;
        public static final int bless_send_text_margin_bottom3 = 2063990867;
        public static final int bless_type_margin_top1 = 2063990862;
        public static final int bless_type_margin_top2 = 2063990863;
        public static final int bless_type_margin_top3 = 2063990864;
        public static final int bless_type_text_size1 = 2063990861;
        public static final int common_btn_big_height = 2063990786;
        public static final int common_btn_big_textsize = 2063990787;
        public static final int contat_buddy_list_name_width = 2063990788;
        /**
         * The height of the group file item (2063990789) is one below the delete button width
         * (2063990790), the reverse of their declaration order.
         */
        public static final int group_file_list_item_del_button_width = 2063990790;
        public static final int group_file_list_item_height = 2063990789;
        /**
         * This pair is reversed as well: margintop holds 2063990840 and marginbottom 2063990841.
         */
        public static final int guide_bind_phone_activity_marginbottom = 2063990841;
        public static final int guide_bind_phone_activity_margintop = 2063990840;
        /**
         * poi_list_height holds 2063990822 and poi_list_pin_offset 2063990821, again in reverse
         * order, just below the public_account block that starts at 823.
         */
        public static final int poi_list_height = 2063990822;
        public static final int poi_list_pin_offset = 2063990821;
        /**
         * The sixteen public_account_header values cover 2063990823 to 2063990838 in an order
         * unrelated to their names: image_size holds the lowest, 823, and title_size the highest,
         * 838.
         */
        public static final int public_account_header_certification_marginLeft = 2063990831;
        public static final int public_account_header_certification_size = 2063990829;
        public static final int public_account_header_describe_marginTop = 2063990833;
        public static final int public_account_header_describe_size = 2063990837;
        public static final int public_account_header_image_marginRight = 2063990826;
        public static final int public_account_header_image_size = 2063990823;
        public static final int public_account_header_info_height = 2063990832;
        public static final int public_account_header_info_paddingBottom = 2063990824;
        public static final int public_account_header_info_paddingLeft = 2063990825;
        public static final int public_account_header_info_paddingRight = 2063990828;
        public static final int public_account_header_info_paddingTop = 2063990827;
        public static final int public_account_header_menu_height = 2063990834;
        public static final int public_account_header_menu_image_size = 2063990835;
        public static final int public_account_header_menu_text_marginLeft = 2063990830;
        public static final int public_account_header_title_size = 2063990838;
        public static final int public_account_header_whole_height = 2063990836;
        public static final int qq_aio_audio_panel_change_voice_img_width = 2063990842;
        public static final int qq_aio_audio_panel_change_voice_text_size = 2063990843;
        /**
         * The head margins come in pairs where marginleft is n and margintop is n + 1. This even
         * set covers 2063990807 to 2063990820, head1 at 807 and 808 up to head7 at 819 and 820, so
         * for head k the even marginleft is 807 + 2(k - 1); head4 gives 813.
         */
        public static final int qq_conversation_no_chat_even_head1_marginleft = 2063990807;
        public static final int qq_conversation_no_chat_even_head1_margintop = 2063990808;
        public static final int qq_conversation_no_chat_even_head2_marginleft = 2063990809;
        public static final int qq_conversation_no_chat_even_head2_margintop = 2063990810;
        public static final int qq_conversation_no_chat_even_head3_marginleft = 2063990811;
        public static final int qq_conversation_no_chat_even_head3_margintop = 2063990812;
        public static final int qq_conversation_no_chat_even_head4_marginleft = 2063990813;
        public static final int qq_conversation_no_chat_even_head4_margintop = 2063990814;
        public static final int qq_conversation_no_chat_even_head5_marginleft = 2063990815;
        public static final int qq_conversation_no_chat_even_head5_margintop = 2063990816;
        public static final int qq_conversation_no_chat_even_head6_marginleft = 2063990817;
        public static final int qq_conversation_no_chat_even_head6_margintop = 2063990818;
        public static final int qq_conversation_no_chat_even_head7_marginleft = 2063990819;
        public static final int qq_conversation_no_chat_even_head7_margintop = 2063990820;
        /**
         * The odd set is declared after the even set but sits numerically just below it, at
         * 2063990793 to 2063990806, so the odd marginleft for head k is 793 + 2(k - 1); head4
         * gives 799 and head7 gives 805. Its first value follows the photo titleMinWidth entry at
         * 2063990792.
         */
        public static final int qq_conversation_no_chat_odd_head1_marginleft = 2063990793;
        public static final int qq_conversation_no_chat_odd_head1_margintop = 2063990794;
        public static final int qq_conversation_no_chat_odd_head2_marginleft = 2063990795;
        public static final int qq_conversation_no_chat_odd_head2_margintop = 2063990796;
        public static final int qq_conversation_no_chat_odd_head3_marginleft = 2063990797;
        public static final int qq_conversation_no_chat_odd_head3_margintop = 2063990798;
        public static final int qq_conversation_no_chat_odd_head4_marginleft = 2063990799;
        public static final int qq_conversation_no_chat_odd_head4_margintop = 2063990800;
        public static final int qq_conversation_no_chat_odd_head5_marginleft = 2063990801;
        public static final int qq_conversation_no_chat_odd_head5_margintop = 2063990802;
        public static final int qq_conversation_no_chat_odd_head6_marginleft = 2063990803;
        public static final int qq_conversation_no_chat_odd_head6_margintop = 2063990804;
        public static final int qq_conversation_no_chat_odd_head7_marginleft = 2063990805;
        public static final int qq_conversation_no_chat_odd_head7_margintop = 2063990806;
        /**
         * The value on this line, 2063990850, is one below the first bless_ value, and the one on
         * the next line, 2063990839, lies between the public_account block ending at 838 and the
         * guide pair at 840 and 841.
         */
        public static final int qq_freshnews_title_bar_left_btn_max_length = 2063990850;
        public static final int qq_ranking_sayhello_guide_margintop = 2063990839;
        public static final int qq_troopinfo_item_photo_space = 2063990791;
        public static final int qq_troopinfo_item_photo_titleMinWidth = 2063990792;
        /**
         * The six userguide values span 2063990844 to 2063990849 in yet another order: minheight
         * 844, title_top 845, first_margin 846, first_padding 847, second_top 848 and enter 849,
         * the reverse of where enter is declared.
         */
        public static final int qq_userguide_enter = 2063990849;
        public static final int qq_userguide_first_margin = 2063990846;
        public static final int qq_userguide_first_padding = 2063990847;
        public static final int qq_userguide_minheight = 2063990844;
        public static final int qq_userguide_second_top = 2063990848;
        public static final int qq_userguide_title_top = 2063990845;
        /**
         * Declared last yet holding 2063990784, the first value of the dimen run; anyone reading
         * the class from the bottom for the lowest or highest value is misled here.
         */
        public static final int textSizeS2 = 2063990784;
    }

    /**
     * Sixty-five drawables run from 2063728640 to 2063728704, one per line in declaration order;
     * this run has the lowest base of all seven kinds, 65536 below layout.
     */
    public static final class drawable {

        public static final int aio_file_progress_layerlist = 2063728640;
        public static final int aio_send_fail = 2063728641;
        public static final int aio_send_fail_nor = 2063728642;
        public static final int aio_send_fail_pressed = 2063728643;
        public static final int bg_texture = 2063728644;
        /**
         * The drawable named colors (2063728645) belongs to the drawable run, not to the color
         * class; a field's kind is fixed by the nested class that holds it, and its value lies in
         * that class's run.
         */
        public static final int colors = 2063728645;
        public static final int common_btn_blue = 2063728646;
        public static final int common_btn_login_bg_normal = 2063728647;
        public static final int common_btn_login_bg_pressed = 2063728648;
        public static final int common_btn_red = 2063728649;
        public static final int common_btn_white = 2063728650;
        public static final int common_list_item_background = 2063728651;
        public static final int common_tips_arrow_blue = 2063728652;
        public static final int common_tips_bg_blue = 2063728653;
        public static final int common_tips_bg_yellow = 2063728654;
        public static final int group_add_checkbox_selector = 2063728655;
        public static final int input_box_bg = 2063728656;
        public static final int list_checkbox = 2063728657;
        public static final int list_checkbox_selected = 2063728658;
        public static final int list_checkbox_selected_nopress = 2063728659;
        public static final int list_grouphead_normal = 2063728660;
        public static final int qb_group_upload_select_file = 2063728661;
        public static final int qb_troop_file_create_folder = 2063728662;
        public static final int qfile_file_no_file_record = 2063728663;
        public static final int qfile_file_transfer_progress_backbar = 2063728664;
        public static final int qfile_file_transfer_schedule = 2063728665;
        public static final int qfile_mpfile_connecting = 2063728666;
        public static final int qfile_mpfile_loading = 2063728667;
        public static final int qfile_mpfile_local_network_error = 2063728668;
        public static final int qfile_mpfile_menu_icon1 = 2063728669;
        public static final int qfile_mpfile_menu_icon2 = 2063728670;
        public static final int qfile_mpfile_menu_icon3 = 2063728671;
        public static final int qfile_mpfile_menu_icon4 = 2063728672;
        public static final int qfile_mpfile_menu_icon5 = 2063728673;
        public static final int qfile_mpfile_menu_icon6 = 2063728674;
        public static final int qfile_mpfile_menu_icon7 = 2063728675;
        public static final int qfile_mpfile_menu_icon8 = 2063728676;
        public static final int qfile_mpfile_pc_authorization = 2063728677;
        public static final int qfile_mpfile_pc_host_error = 2063728678;
        public static final int qfile_mpfile_pc_offline = 2063728679;
        public static final int qfile_mpfile_pc_should_update = 2063728680;
        public static final int qfile_mpfile_require_authentication = 2063728681;
        public static final int qfile_wifiphoto_main_icon = 2063728682;
        public static final int qfile_wifiphoto_pc_update_icon = 2063728683;
        public static final int qfile_wifiphoto_statusbar_icon = 2063728684;
        public static final int red_del_btn_bg = 2063728685;
        public static final int red_del_btn_bg_nor = 2063728686;
        public static final int red_del_btn_bg_pre = 2063728687;
        public static final int skin_background = 2063728688;
        public static final int skin_common_btn_disabled = 2063728689;
        public static final int skin_common_btn_red_pressed = 2063728690;
        public static final int skin_common_btn_red_unpressed = 2063728691;
        public static final int skin_common_btn_white_pressed = 2063728692;
        public static final int skin_common_btn_white_unpressed = 2063728693;
        public static final int skin_list_item_normal = 2063728694;
        public static final int skin_list_item_pressed = 2063728695;
        /**
         * The switch drawables are consecutive: skin_switch_thumb_activited 2063728696 through
         * skin_switch_track_activited 2063728701, then status_leave_title 702, switch_inner 703
         * and switch_track 704, the highest drawable. skin_switch_track (700) and switch_track
         * (704) are distinct values.
         */
        public static final int skin_switch_thumb_activited = 2063728696;
        public static final int skin_switch_thumb_activited_pressed = 2063728697;
        public static final int skin_switch_thumb_disabled = 2063728698;
        public static final int skin_switch_thumb_disabled_pressed = 2063728699;
        public static final int skin_switch_track = 2063728700;
        public static final int skin_switch_track_activited = 2063728701;
        public static final int status_leave_title = 2063728702;
        public static final int switch_inner = 2063728703;
        public static final int switch_track = 2063728704;
    }

    /**
     * Forty-five view identifiers take 2064121856 to 2064121900, consecutive in declaration order;
     * this run has the highest base of all kinds, so every id value is greater than every other
     * constant in the file.
     */
    public static final class id {

        public static final int button1 = 2064121856;
        public static final int button2 = 2064121857;
        public static final int button3 = 2064121858;
        public static final int button4 = 2064121859;
        public static final int listView1 = 2064121860;
        public static final int filelist = 2064121861;
        /**
         * verifypwd (2064121862) and verify_pwd (2064121890) are distinct ids despite nearly
         * identical names, so an equality test on one never matches the other.
         */
        public static final int verifypwd = 2064121862;
        /**
         * Each of Layout_failed, Layout_loading and Layout_NoFile (2064121863, 868 and 872) is
         * followed by the ids declared after it: imageView1, textView1, textView2 and
         * textView_request_tips at 864 to 867, imageView2, textView3 and textView4 at 869 to 871,
         * then imageView3 and textView5 at 873 and 874.
         */
        public static final int Layout_failed = 2064121863;
        public static final int imageView1 = 2064121864;
        public static final int textView1 = 2064121865;
        public static final int textView2 = 2064121866;
        public static final int textView_request_tips = 2064121867;
        public static final int Layout_loading = 2064121868;
        public static final int imageView2 = 2064121869;
        public static final int textView3 = 2064121870;
        public static final int textView4 = 2064121871;
        public static final int Layout_NoFile = 2064121872;
        public static final int imageView3 = 2064121873;
        public static final int textView5 = 2064121874;
        public static final int relativeLayout1 = 2064121875;
        /**
         * recentFileItem through fileProgressBar hold fourteen consecutive ids, 2064121876 to
         * 2064121889, directly after relativeLayout1 at 875.
         */
        public static final int recentFileItem = 2064121876;
        public static final int fileSelected = 2064121877;
        public static final int fileIconFrame = 2064121878;
        public static final int fileIcon = 2064121879;
        public static final int fileTypeIcon = 2064121880;
        public static final int lastMsgTime = 2064121881;
        public static final int fileName = 2064121882;
        public static final int rightLayout = 2064121883;
        public static final int errIconLayout = 2064121884;
        public static final int errIcon = 2064121885;
        public static final int shader = 2064121886;
        public static final int delConBtn = 2064121887;
        public static final int fileDescription = 2064121888;
        public static final int fileProgressBar = 2064121889;
        /**
         * verify_pwd through tips_text hold 2064121890 to 2064121897, and the three status bar ids
         * that follow close the run at 898, 899 and 900.
         */
        public static final int verify_pwd = 2064121890;
        public static final int verify_pwd_panel = 2064121891;
        public static final int velnelia_logo = 2064121892;
        public static final int pwd_input = 2064121893;
        public static final int miss_pwd = 2064121894;
        public static final int verify_pwd_layout = 2064121895;
        public static final int verify_pwd_btn = 2064121896;
        public static final int tips_text = 2064121897;
        public static final int pconline_status_bar = 2064121898;
        public static final int wifiphoto_status_bar_content = 2064121899;
        public static final int wifiphoto_status_bar_text = 2064121900;
    }

    /**
     * Twelve layouts take 2063794176 to 2063794187, consecutive in declaration order; the run lies
     * 65536 above the drawable base and 65536 below the color base.
     */
    public static final class layout {

        public static final int qfile_mpfile_action_list = 2063794176;
        public static final int qfile_mpfile_download = 2063794177;
        public static final int qfile_mpfile_folder_list = 2063794178;
        public static final int qfile_mpfile_folder_list_item = 2063794179;
        public static final int qfile_mpfile_folder_list_title = 2063794180;
        public static final int qfile_mpfile_list_item = 2063794181;
        public static final int qfile_mpfile_main = 2063794182;
        public static final int qfile_mpfile_task_list_item = 2063794183;
        public static final int qfile_mpfile_upload = 2063794184;
        /**
         * This layout's value, 2063794185, lies in the layout run and differs from both verify_pwd
         * ids, since a constant's number depends on its class and position, not on its name; the
         * run ends two lines down at 2063794187.
         */
        public static final int qfile_mpfile_verify_pwd_view = 2063794185;
        public static final int qfile_wifiphoto_main = 2063794186;
        public static final int qfile_wifiphoto_status_bar_top = 2063794187;
    }

    /**
     * Strings fill 2063925248 through 2063925580, 333 values without a gap or repeat. Declaration
     * order mostly follows the numbers, each line one above the line before, with three
     * exceptions: the four authorize_ entries at the top, a swapped datalinerouter pair, and the
     * last field of the class.
     */
    public static final class string {

        /**
         * The four authorize_ values are 2063925568 to 2063925571, which numerically follow
         * device_msg_setting_none (567) near the end, and the last field of the class takes 572 to
         * close the gap before device_h5_share_working at 573.
         */
        public static final int authorize_args_error = 2063925568;
        public static final int authorize_member = 2063925569;
        public static final int authorize_download_deviceplugin_error = 2063925570;
        public static final int authorize_downloading_deviceplugin = 2063925571;
        /**
         * lite_title holds 2063925248, the lowest string value; from here each line is exactly one
         * above the line before until datalinerouter_introduce.
         */
        public static final int lite_title = 2063925248;
        public static final int lite_title_ipad = 2063925249;
        public static final int lite_back = 2063925250;
        public static final int lite_clean = 2063925251;
        public static final int lite_open = 2063925252;
        public static final int lite_receive = 2063925253;
        public static final int lite_pause = 2063925254;
        public static final int lite_select_file = 2063925255;
        /**
         * lite_delete (2063925256) and lite_del further down (2063925286) are separate entries
         * thirty apart, just as lite_ok (2063925264) differs from ok (2063925579); similar names
         * never share a number here.
         */
        public static final int lite_delete = 2063925256;
        public static final int lite_delete_msg = 2063925257;
        public static final int lite_resend = 2063925258;
        public static final int lite_resend_msg = 2063925259;
        public static final int lite_resend_txt_msg = 2063925260;
        public static final int lite_rereceive = 2063925261;
        public static final int lite_rereceive_msg = 2063925262;
        public static final int lite_hint = 2063925263;
        public static final int lite_ok = 2063925264;
        public static final int lite_action_settings = 2063925265;
        public static final int lite_action_exit = 2063925266;
        public static final int lite_file_select = 2063925267;
        public static final int lite_picture = 2063925268;
        public static final int lite_video = 2063925269;
        public static final int lite_file = 2063925270;
        public static final int lite_text = 2063925271;
        public static final int lite_thumbView = 2063925272;
        public static final int lite_fileInfo = 2063925273;
        public static final int lite_fileSelect = 2063925274;
        public static final int lite_cancel = 2063925275;
        public static final int lite_send = 2063925276;
        public static final int lite_picture_limit = 2063925277;
        public static final int lite_video_limit = 2063925278;
        public static final int lite_file_notexist = 2063925279;
        public static final int lite_sdcard_isfull = 2063925280;
        public static final int lite_sdcard_notexist = 2063925281;
        public static final int lite_file_invalid = 2063925282;
        public static final int lite_need_pc_online = 2063925283;
        public static final int lite_need_pc_update1 = 2063925284;
        public static final int lite_need_pc_update2 = 2063925285;
        public static final int lite_del = 2063925286;
        public static final int lite_upload_velnelia = 2063925287;
        public static final int lite_forward = 2063925288;
        public static final int lite_confim_del = 2063925289;
        public static final int lite_cannot_open = 2063925290;
        public static final int lite_no_sdcard = 2063925291;
        public static final int lite_distance_get_pic = 2063925292;
        public static final int datalineprinterprompt = 2063925293;
        public static final int datalinedevicesearch_name = 2063925294;
        public static final int datalinedevicesearchprompt = 2063925295;
        public static final int datalineprinter_name = 2063925296;
        public static final int datalineprompt = 2063925297;
        public static final int datalineprompt_ipad = 2063925298;
        public static final int smartdeviceprompt = 2063925299;
        public static final int qfind_islost = 2063925300;
        public static final int wp_connecting = 2063925301;
        public static final int wp_connected = 2063925302;
        public static final int wp_peer_need_update = 2063925303;
        public static final int wp_peer_should_update = 2063925304;
        public static final int wp_mobile_flow_tips = 2063925305;
        public static final int wp_connected_status_bar = 2063925306;
        public static final int wp_connecting_status_bar = 2063925307;
        public static final int wp_btn_disconnect = 2063925308;
        public static final int wp_btn_hidden = 2063925309;
        public static final int wp_btn_close = 2063925310;
        public static final int wp_title = 2063925311;
        public static final int lite_refuseofflinefile = 2063925312;
        public static final int lite_introduce = 2063925313;
        public static final int lite_ipad_introduce = 2063925314;
        public static final int lite_view_recvfile = 2063925315;
        public static final int lite_autorecv_3g = 2063925316;
        public static final int lite_unknown = 2063925317;
        public static final int lite_clicktorecv = 2063925318;
        public static final int lite_ivpopup = 2063925319;
        public static final int lite_input_desc = 2063925320;
        public static final int lite_re_recvfile_failed = 2063925321;
        /**
         * lite_file_is_empty (2063925322) and lite_file_is_empty2 (2063925323) differ by one; the
         * digit marks a second constant, not an alias of the first.
         */
        public static final int lite_file_is_empty = 2063925322;
        public static final int lite_file_is_empty2 = 2063925323;
        public static final int lite_file_is_toolarge = 2063925324;
        public static final int lite_qq_is_offline = 2063925325;
        public static final int lite_qq_nonetwork = 2063925326;
        public static final int lite_autorecv_toast = 2063925327;
        public static final int lite_autodownfile_failed = 2063925328;
        public static final int lite_continue_btn = 2063925329;
        public static final int lite_send_dataline = 2063925330;
        public static final int lite_send_dataline_ipad = 2063925331;
        public static final int lite_file_emptyorno = 2063925332;
        public static final int lite_clear_record_info = 2063925333;
        public static final int lite_forward_to_pc = 2063925334;
        public static final int lite_recent_pconline = 2063925335;
        public static final int lite_recent_ipadonline = 2063925336;
        public static final int lite_ipadonline_switch = 2063925337;
        public static final int lite_ipadonline_switch_desc = 2063925338;
        public static final int lite_pconline_switch = 2063925339;
        public static final int lite_pconline_switch_desc = 2063925340;
        public static final int lite_allstart = 2063925341;
        public static final int lite_allstop = 2063925342;
        public static final int lite_FromMolo = 2063925343;
        public static final int lite_install = 2063925344;
        public static final int lite_file_preview = 2063925345;
        public static final int lite_file_list = 2063925346;
        public static final int lite_apk_list = 2063925347;
        public static final int lite_unread_recv = 2063925348;
        public static final int lite_alldownload = 2063925349;
        public static final int lite_pack_error = 2063925350;
        public static final int lite_pack_recving = 2063925351;
        public static final int lite_paused = 2063925352;
        public static final int lite_yiyongbao = 2063925353;
        public static final int lite_muti_pic = 2063925354;
        public static final int lite_muti_total_pic = 2063925355;
        public static final int lite_muti_pic_recving = 2063925356;
        public static final int lite_muti_pic_error = 2063925357;
        public static final int lite_muti_pic_rerecv_confirm = 2063925358;
        public static final int lite_muti_pic_resend_confirm = 2063925359;
        public static final int lite_pack_lost_tips = 2063925360;
        public static final int lite_muti_pic_lost_tips = 2063925361;
        /**
         * The mpfile_ entries form one unbroken block of 65 values, 2063925362 through 2063925426,
         * the four password-check messages among them at 416 to 419.
         */
        public static final int mpfile_file_desc = 2063925362;
        public static final int mpfile_favorite = 2063925363;
        public static final int mpfile_library = 2063925364;
        public static final int mpfile_computer = 2063925365;
        public static final int mpfile_back = 2063925366;
        public static final int mpfile_desktop = 2063925367;
        public static final int mpfile_download = 2063925368;
        public static final int mpfile_recentdoc = 2063925369;
        public static final int mpfile_pic = 2063925370;
        public static final int mpfile_document = 2063925371;
        public static final int mpfile_video = 2063925372;
        public static final int mpfile_music = 2063925373;
        public static final int mpfile_retry = 2063925374;
        public static final int mpfile_connect = 2063925375;
        public static final int mpfile_pcfile = 2063925376;
        public static final int mpfile_history = 2063925377;
        public static final int mpfile_pc_offline = 2063925378;
        public static final int mpfile_req_timeout = 2063925379;
        public static final int mpfile_enter_3G_waring = 2063925380;
        public static final int mpfile_continue_3G_waring = 2063925381;
        public static final int mpfile_http_load_error = 2063925382;
        public static final int mpfile_http_not_exist = 2063925383;
        public static final int mpfile_file_not_exist = 2063925384;
        public static final int mpfile_http_not_valid_dir = 2063925385;
        public static final int mpfile_http_not_valid_file = 2063925386;
        public static final int mpfile_nofile = 2063925387;
        public static final int mpfile_file_http_timeout = 2063925388;
        public static final int mpfile_file_file_loaderrror = 2063925389;
        public static final int mpfile_server_control_bit_on = 2063925390;
        public static final int mpfile_re_download = 2063925391;
        public static final int mpfile_pc_qq_not_login = 2063925392;
        public static final int mpfile_not_same_wifi_2 = 2063925393;
        public static final int mpfile_not_same_wifi = 2063925394;
        public static final int mpfile_pc_refuse_auth_old = 2063925395;
        public static final int mpfile_request_pc_Authorization = 2063925396;
        public static final int mpfile_not_allow = 2063925397;
        public static final int mpfile_pc_set_pwd = 2063925398;
        public static final int mpfile_requir_auth = 2063925399;
        public static final int mpfile_pc_refuse_auth_one_new = 2063925400;
        public static final int mpfile_pc_refuse_auth_two_new = 2063925401;
        public static final int mpfile_req_network_error = 2063925402;
        public static final int mpfile_pc_disconnect = 2063925403;
        public static final int mpfile_continue_wifi_waring = 2063925404;
        public static final int mpfile_request_auth_tips = 2063925405;
        public static final int mpfile_loading = 2063925406;
        public static final int mpfile_loading_filelist = 2063925407;
        public static final int mpfile_loading_tips_new = 2063925408;
        public static final int mpfile_loading_tips_old = 2063925409;
        public static final int mpfile_http_timeout = 2063925410;
        public static final int mpfile_http_timeout_tips_new = 2063925411;
        public static final int mpfile_http_timeout_tips_old = 2063925412;
        public static final int mpfile_loading_tips = 2063925413;
        public static final int mpfile_loading_filelist_tips = 2063925414;
        public static final int mpfile_need_reconnect = 2063925415;
        public static final int mpfile_pwd_verify_failed = 2063925416;
        public static final int mpfile_pwd_short = 2063925417;
        public static final int mpfile_pwd_long = 2063925418;
        public static final int mpfile_pwd_null = 2063925419;
        public static final int mpfile_miss_password = 2063925420;
        public static final int mpfile_password_tips = 2063925421;
        public static final int mpfile_change_pwd_suc = 2063925422;
        public static final int mpfile_change_pwd_failed = 2063925423;
        public static final int mpfile_need_auth = 2063925424;
        public static final int mpfile_errorpwd_over_title = 2063925425;
        public static final int mpfile_errorpwd_over_tips = 2063925426;
        /**
         * The dataline_printer_ entries take 24 consecutive values, 2063925427 through 2063925450,
         * and the datalinerouter_ entries begin right after at 451.
         */
        public static final int dataline_printer_file = 2063925427;
        public static final int dataline_printer_image = 2063925428;
        public static final int dataline_printer_option_duplex = 2063925429;
        public static final int dataline_printer_option_single_size = 2063925430;
        public static final int dataline_printer_option_count = 2063925431;
        public static final int dataline_printer_option_decCount = 2063925432;
        public static final int dataline_printer_option_incCount = 2063925433;
        public static final int dataline_printer_option_name = 2063925434;
        public static final int dataline_printer_option_action = 2063925435;
        public static final int dataline_printer_option_title = 2063925436;
        public static final int dataline_printer_suboption_title = 2063925437;
        public static final int dataline_printer_status_suc = 2063925438;
        public static final int dataline_printer_status_print_New = 2063925439;
        public static final int dataline_printer_status_print_Running = 2063925440;
        public static final int dataline_printer_status_print_fail = 2063925441;
        public static final int dataline_printer_status_transfer_fail = 2063925442;
        public static final int dataline_printer_MenuName = 2063925443;
        public static final int dataline_printer_select_printer = 2063925444;
        public static final int dataline_printer_need_pc_login = 2063925445;
        public static final int dataline_printer_not_support = 2063925446;
        public static final int dataline_printer_low_version = 2063925447;
        public static final int dataline_printer_need_online = 2063925448;
        public static final int dataline_printer_no_printer = 2063925449;
        public static final int dataline_printer_query_printer = 2063925450;
        public static final int datalinerouter_not_login = 2063925451;
        public static final int datalinerouter_name = 2063925452;
        public static final int datalinerouter_searching = 2063925453;
        public static final int datalinerouter_searchnone = 2063925454;
        public static final int datalinerouter_listprompt = 2063925455;
        public static final int datalinerouter_searchrefresh = 2063925456;
        /**
         * device_bind holds 2063925457 inside the datalinerouter_ stretch, with 451 to 456 before
         * it and 458 after, because a value comes from position in the list, not from the name's
         * prefix.
         */
        public static final int device_bind = 2063925457;
        public static final int datalinerouter_unbind = 2063925458;
        public static final int datalinerouter_app = 2063925459;
        public static final int datalinerouter_binding = 2063925460;
        public static final int datalinerouter_unbinding = 2063925461;
        public static final int datalinerouter_backup_albums = 2063925462;
        public static final int datalinerouter_get_router_file = 2063925463;
        public static final int datalinerouter_get_router_info = 2063925464;
        public static final int datalinerouter_backup_to_router = 2063925465;
        public static final int datalinerouter_confim_backup = 2063925466;
        public static final int datalinerouter_bind = 2063925467;
        public static final int datalinerouter_bindnotnow = 2063925468;
        public static final int datalinerouter_bindsucc = 2063925469;
        public static final int datalinerouter_bindinfodevname = 2063925470;
        public static final int datalinerouter_bindinfodevid = 2063925471;
        public static final int datalinerouter_bindinfodevsn = 2063925472;
        public static final int datalinerouter_bindinfodevhost = 2063925473;
        public static final int datalinerouter_bindinfodevremark = 2063925474;
        public static final int datalinerouter_bindinfoshare = 2063925475;
        public static final int datalinerouter_share = 2063925476;
        public static final int datalinerouter_shareconfirrm_title = 2063925477;
        public static final int datalinerouter_shareconfirrm_content = 2063925478;
        public static final int datalinerouter_shareconfirrm_devicename = 2063925479;
        public static final int datalinerouter_confirm_share = 2063925480;
        public static final int device_add_share_toast = 2063925481;
        public static final int datalinerouter_share_failed_content1 = 2063925482;
        public static final int datalinerouter_share_failed_content2 = 2063925483;
        public static final int device_share_max_count = 2063925484;
        public static final int device_share_oper_max_count = 2063925485;
        public static final int device_share_param_error = 2063925486;
        public static final int device_lightapp_setting_getting = 2063925487;
        public static final int device_lightapp_setting_getting_failed = 2063925488;
        public static final int device_lightapp_setting_getting_failed_network = 2063925489;
        public static final int device_lightapp_setting_no_control_setting = 2063925490;
        public static final int device_lightapp_setting_bindtype_error = 2063925491;
        public static final int device_lightapp_app_download = 2063925492;
        public static final int device_lightapp_app_open = 2063925493;
        public static final int device_lightapp_app = 2063925494;
        public static final int device_opengroupchat_fail = 2063925495;
        public static final int device_closegroupchat_fail = 2063925496;
        /**
         * The eighteen wifiphoto entries run from 2063925497 to 2063925514, ending just before the
         * one swapped pair in this class.
         */
        public static final int datalinerouter_wifiphoto_choose_empty_hint = 2063925497;
        public static final int datalinerouter_wifiphoto_backup_neterror_hint = 2063925498;
        public static final int datalinerouter_wifiphoto_backup_album = 2063925499;
        public static final int datalinerouter_wifiphoto_backup_album_title = 2063925500;
        public static final int datalinerouter_wifiphoto_backup_start = 2063925501;
        public static final int datalinerouter_wifiphoto_backup_restart = 2063925502;
        public static final int datalinerouter_wifiphoto_backup_continue = 2063925503;
        public static final int datalinerouter_wifiphoto_backup_stop = 2063925504;
        public static final int datalinerouter_wifiphoto_backup_done = 2063925505;
        public static final int datalinerouter_wifiphoto_backuping = 2063925506;
        public static final int datalinerouter_wifiphoto_backup_suc = 2063925507;
        public static final int datalinerouter_wifiphoto_backup_fail = 2063925508;
        public static final int datalinerouter_wifiphoto_backup_expired = 2063925509;
        public static final int datalinerouter_wifiphoto_backup_modified = 2063925510;
        public static final int datalinerouter_wifiphoto_backup_img_wait_albums = 2063925511;
        public static final int datalinerouter_wifiphoto_backup_img_waiting_albums = 2063925512;
        public static final int datalinerouter_wifiphoto_backup_choose_disabled = 2063925513;
        public static final int datalinerouter_wifiphoto_backup_backup_disabled = 2063925514;
        /**
         * datalinerouter_introduce is declared before datalinerouter yet holds 2063925516, one
         * more than the 2063925515 on the next line; the numbers return to order at 517 on the
         * line after.
         */
        public static final int datalinerouter_introduce = 2063925516;
        public static final int datalinerouter = 2063925515;
        public static final int datalinerouter_file_title = 2063925517;
        public static final int datalinerouter_file_error_no_support = 2063925518;
        public static final int datalinerouter_file_error_not_login = 2063925519;
        public static final int datalinerouter_file_error_req_timeout = 2063925520;
        public static final int datalinerouter_file_error_not_same_wifi = 2063925521;
        public static final int datalinerouter_file_loading = 2063925522;
        public static final int datalinerouter_file_desc = 2063925523;
        /**
         * The sessioninfo entries take fourteen consecutive values, 2063925524 through 2063925537,
         * with the status texts in the middle at 526 to 535.
         */
        public static final int datalinerouter_sessioninfo_title = 2063925524;
        public static final int datalinerouter_sessioninfo_nothing = 2063925525;
        public static final int datalinerouter_sessioninfo_status_querying = 2063925526;
        public static final int datalinerouter_sessioninfo_status_queueing = 2063925527;
        public static final int datalinerouter_sessioninfo_status_downloading = 2063925528;
        public static final int datalinerouter_sessioninfo_status_retry = 2063925529;
        public static final int datalinerouter_sessioninfo_status_success_send = 2063925530;
        public static final int datalinerouter_sessioninfo_status_success_recv = 2063925531;
        public static final int datalinerouter_sessioninfo_status_fail_send = 2063925532;
        public static final int datalinerouter_sessioninfo_status_fail_recv = 2063925533;
        public static final int datalinerouter_sessioninfo_status_unknown = 2063925534;
        public static final int datalinerouter_sessioninfo_status_timeout = 2063925535;
        public static final int datalinerouter_sessioninfo_menu_del_msg = 2063925536;
        public static final int datalinerouter_sessioninfo_menu_del_file = 2063925537;
        public static final int device_msg_video_record = 2063925538;
        public static final int device_qrurl_return = 2063925539;
        public static final int device_qrurl_title = 2063925540;
        public static final int device_msg_setting_title = 2063925541;
        public static final int device_setwifi_tip = 2063925542;
        public static final int device_wifi_psd = 2063925543;
        public static final int device_wifi_name = 2063925544;
        public static final int device_scan_again = 2063925545;
        public static final int device_fetching = 2063925546;
        public static final int device_wifi_syncing = 2063925547;
        public static final int device_plugin_load_error = 2063925548;
        public static final int device_plugin_load_content = 2063925549;
        public static final int device_unfound = 2063925550;
        public static final int device_invalid_qrcode_title = 2063925551;
        public static final int device_invalid_qrcode_text = 2063925552;
        public static final int device_invalid_qrcode_token_text = 2063925553;
        public static final int device_no_smartdevice = 2063925554;
        public static final int device_add_device_to_wifi = 2063925555;
        public static final int device_msg_retrieving_prompt = 2063925556;
        public static final int device_msg_rereceive = 2063925557;
        public static final int get_msg_setting_loading = 2063925558;
        public static final int device_scan_download = 2063925559;
        public static final int device_scan_downloading = 2063925560;
        public static final int get_msg_setting_faild = 2063925561;
        public static final int set_msg_setting_loading = 2063925562;
        public static final int set_msg_setting_faild = 2063925563;
        public static final int no_set_msg_setting = 2063925564;
        public static final int device_unconnect_title = 2063925565;
        public static final int device_firstsearch_context = 2063925566;
        public static final int device_msg_setting_none = 2063925567;
        /**
         * The numbering jumps from 567 to 573 here because 568 to 572 are held by the four
         * authorize_ entries at the top of the class and by its last field.
         */
        public static final int device_h5_share_working = 2063925573;
        public static final int device_h5_share_title_null = 2063925574;
        public static final int device_h5_share_summary_null = 2063925575;
        public static final int device_h5_share_url_null = 2063925576;
        public static final int device_h5_share_urlchange_error = 2063925577;
        /**
         * delete_btn, ok and netFailed take 2063925578, 579 and 580, and netFailed's value is the
         * highest string, though it is not the last line.
         */
        public static final int delete_btn = 2063925578;
        public static final int ok = 2063925579;
        public static final int netFailed = 2063925580;
        /**
         * Declared last yet holding 2063925572, a value in the middle of the run between the
         * authorize_ entries and device_h5_share_working.
         */
        public static final int qq_connect = 2063925572;
    }

    /**
     * Six styles take 2064056320 to 2064056325, consecutive in declaration order; this run starts
     * 65536 above the dimen base and 65536 below the id base.
     */
    public static final class style {

        public static final int common_tips_blue_font = 2064056320;
        /**
         * Mixed-case names such as TitleBtn and ButtonBlue sit beside lower-case ones; Java
         * identifiers are case-sensitive, so each constant is reached only by its exact spelling.
         */
        public static final int TitleBtn = 2064056321;
        public static final int ButtonBlue = 2064056322;
        public static final int ButtonRed = 2064056323;
        public static final int ButtonWhite = 2064056324;
        public static final int common_single_line_input_box_style = 2064056325;
    }
}
