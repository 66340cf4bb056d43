package com.brareto.photosprite.account;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int account_alpha_in = 2130771980;
        public static final int account_alpha_out = 2130771981;

        private anim() {
        }
    }

    public static final class color {
        public static final int account_333333 = 2131034139;
        public static final int account_8772fe = 2131034140;
        public static final int account_999999 = 2131034141;
        public static final int account_fec672 = 2131034142;
        public static final int account_ffffff = 2131034143;

        private color() {
        }
    }

    public static final class drawable {
        public static final int account_bg_dialog_payment = 2131165303;
        public static final int account_bg_login_qq = 2131165304;
        public static final int account_bg_login_wechat = 2131165305;
        public static final int account_bg_pop = 2131165306;
        public static final int account_bg_tv_cancel = 2131165307;
        public static final int account_cb_select = 2131165308;
        public static final int account_cb_unselect = 2131165309;
        public static final int account_icon_alipay = 2131165310;
        public static final int account_icon_close = 2131165311;
        public static final int account_icon_close_black = 2131165312;
        public static final int account_icon_copy = 2131165313;
        public static final int account_icon_left_ok = 2131165314;
        public static final int account_icon_login_qq = 2131165315;
        public static final int account_icon_login_wechat = 2131165316;
        public static final int account_icon_retain = 2131165317;
        public static final int account_icon_setting_more = 2131165318;
        public static final int account_icon_wechatpay = 2131165319;
        public static final int account_login_ic_suggestion_selected = 2131165320;
        public static final int account_login_ic_suggestion_unselect = 2131165321;
        public static final int account_login_selector_suggestion_state = 2131165322;
        public static final int account_vip_page_bg = 2131165323;
        public static final int account_vip_product_icon = 2131165324;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bv_black = 2131230869;
        public static final int bv_gradient = 2131230870;
        public static final int cb_already_reading = 2131230877;
        public static final int cb_sub = 2131230878;
        public static final int clCode = 2131230893;
        public static final int cl_bg = 2131230900;
        public static final int cl_complaints = 2131230901;
        public static final int cl_count_desc = 2131230902;
        public static final int cl_del_account = 2131230903;
        public static final int cl_desc = 2131230904;
        public static final int cl_feedback = 2131230905;
        public static final int cl_more_setting = 2131230906;
        public static final int cl_pp = 2131230907;
        public static final int cl_user = 2131230908;
        public static final int cl_userId = 2131230909;
        public static final int etCode = 2131230987;
        public static final int etPhoneNum = 2131230988;
        public static final int et_email = 2131230989;
        public static final int et_password = 2131230990;
        public static final int ivBg = 2131231056;
        public static final int ivClose = 2131231057;
        public static final int iv_back = 2131231075;
        public static final int iv_close = 2131231076;
        public static final int iv_copy = 2131231078;
        public static final int iv_pay_type_ali = 2131231086;
        public static final int iv_pay_type_wx = 2131231087;
        public static final int iv_vip_icon = 2131231093;
        public static final int ll_attention = 2131231110;
        public static final int ll_content = 2131231112;
        public static final int ll_count_desc = 2131231113;
        public static final int ll_desc = 2131231114;
        public static final int ll_item = 2131231117;
        public static final int ll_login = 2131231118;
        public static final int ll_no_sub = 2131231120;
        public static final int ll_pay = 2131231121;
        public static final int ll_pay_type = 2131231122;
        public static final int ll_pay_type_ali = 2131231123;
        public static final int ll_pay_type_wx = 2131231124;
        public static final int ll_sub = 2131231125;
        public static final int ll_title = 2131231126;
        public static final int rl_login_qq = 2131231267;
        public static final int rl_login_wechat = 2131231268;
        public static final int rv_count = 2131231287;
        public static final int rv_vip = 2131231293;
        public static final int titleBar = 2131231420;
        public static final int tvBinding = 2131231459;
        public static final int tvCode = 2131231460;
        public static final int tvPhone = 2131231472;
        public static final int tvSendCode = 2131231474;
        public static final int tvSendWaiting = 2131231475;
        public static final int tvTitle = 2131231485;
        public static final int tv_alipay = 2131231488;
        public static final int tv_attention = 2131231494;
        public static final int tv_button = 2131231495;
        public static final int tv_cancel = 2131231496;
        public static final int tv_coupon = 2131231501;
        public static final int tv_desc = 2131231507;
        public static final int tv_destroy = 2131231512;
        public static final int tv_email = 2131231514;
        public static final int tv_hot = 2131231518;
        public static final int tv_id = 2131231519;
        public static final int tv_login = 2131231520;
        public static final int tv_login_out = 2131231521;
        public static final int tv_name = 2131231524;
        public static final int tv_name_desc = 2131231525;
        public static final int tv_pay = 2131231528;
        public static final int tv_pp = 2131231531;
        public static final int tv_sub_manager = 2131231536;
        public static final int tv_sub_tip = 2131231537;
        public static final int tv_title = 2131231540;
        public static final int tv_user = 2131231541;
        public static final int tv_user_id = 2131231542;
        public static final int tv_version = 2131231543;
        public static final int tv_wxpay = 2131231545;
        public static final int vStatusBarSpace = 2131231563;
        public static final int videoBg = 2131231567;
        public static final int vv_bg = 2131231589;

        private id() {
        }
    }

    public static final class layout {
        public static final int account_activity_del_account = 2131427356;
        public static final int account_activity_email_login = 2131427357;
        public static final int account_activity_login = 2131427358;
        public static final int account_activity_more_setting = 2131427359;
        public static final int account_activity_pre_vip = 2131427360;
        public static final int account_activity_setting = 2131427361;
        public static final int account_activity_sub_manager = 2131427362;
        public static final int account_activity_vip = 2131427363;
        public static final int account_dialog_detain = 2131427364;
        public static final int account_dlg_phone_binding = 2131427365;
        public static final int account_item_vip2 = 2131427366;
        public static final int account_pop_agree = 2131427367;

        private layout() {
        }
    }

    public static final class raw {
        public static final int account_vip_bg = 2131623936;
        public static final int account_vip_splash_bg = 2131623937;

        private raw() {
        }
    }

    public static final class string {
        public static final int account_Inviter_id = 2131689499;
        public static final int account_agree = 2131689500;
        public static final int account_agree_first = 2131689501;
        public static final int account_ai_vip_flash_title = 2131689502;
        public static final int account_alipay_pay = 2131689503;
        public static final int account_and = 2131689504;
        public static final int account_app_ad = 2131689505;
        public static final int account_can_cancel = 2131689506;
        public static final int account_cancel = 2131689507;
        public static final int account_cancel_sub = 2131689508;
        public static final int account_complaints = 2131689509;
        public static final int account_confirm = 2131689510;
        public static final int account_contact_customer_service = 2131689511;
        public static final int account_continue = 2131689512;
        public static final int account_copy = 2131689513;
        public static final int account_create_login = 2131689514;
        public static final int account_create_now = 2131689515;
        public static final int account_data_error = 2131689516;
        public static final int account_delete_account = 2131689517;
        public static final int account_delete_confirm = 2131689518;
        public static final int account_delete_desc1 = 2131689519;
        public static final int account_delete_desc2 = 2131689520;
        public static final int account_delete_desc3 = 2131689521;
        public static final int account_delete_desc4 = 2131689522;
        public static final int account_discount_code = 2131689523;
        public static final int account_discount_down = 2131689524;
        public static final int account_discount_price = 2131689525;
        public static final int account_dollor = 2131689526;
        public static final int account_draw_work = 2131689527;
        public static final int account_email = 2131689528;
        public static final int account_email_error = 2131689529;
        public static final int account_email_login = 2131689530;
        public static final int account_email_not_null = 2131689531;
        public static final int account_emaill_address = 2131689532;
        public static final int account_explain = 2131689533;
        public static final int account_feedback = 2131689534;
        public static final int account_flash_content_front = 2131689535;
        public static final int account_flash_pay_attention = 2131689536;
        public static final int account_flash_per = 2131689537;
        public static final int account_generate = 2131689538;
        public static final int account_get_pay_message_failed = 2131689539;
        public static final int account_get_qq_message_failed = 2131689540;
        public static final int account_give_up = 2131689541;
        public static final int account_has_read = 2131689542;
        public static final int account_has_read_all = 2131689543;
        public static final int account_id_copy = 2131689544;
        public static final int account_input_discount_code = 2131689545;
        public static final int account_load_failed = 2131689546;
        public static final int account_login = 2131689547;
        public static final int account_login_out = 2131689548;
        public static final int account_magic_pay_attention = 2131689549;
        public static final int account_magic_pay_introduce = 2131689550;
        public static final int account_magic_title = 2131689551;
        public static final int account_magic_wait = 2131689552;
        public static final int account_magic_wait_minute = 2131689553;
        public static final int account_more_setting = 2131689554;
        public static final int account_more_vip = 2131689555;
        public static final int account_need_read_write = 2131689556;
        public static final int account_no_sub = 2131689557;
        public static final int account_one_word = 2131689558;
        public static final int account_open = 2131689559;
        public static final int account_open_agree = 2131689560;
        public static final int account_package_price = 2131689561;
        public static final int account_package_type = 2131689562;
        public static final int account_password = 2131689563;
        public static final int account_password_6 = 2131689564;
        public static final int account_password_not_null = 2131689565;
        public static final int account_pay_cancel = 2131689566;
        public static final int account_pay_failed = 2131689567;
        public static final int account_pay_success = 2131689568;
        public static final int account_pay_time = 2131689569;
        public static final int account_pay_type = 2131689570;
        public static final int account_period_of_validity = 2131689571;
        public static final int account_permission_prompt = 2131689572;
        public static final int account_please_pay = 2131689573;
        public static final int account_please_read = 2131689574;
        public static final int account_pp = 2131689575;
        public static final int account_pre_vip_desc1 = 2131689576;
        public static final int account_pre_vip_desc2 = 2131689577;
        public static final int account_pre_vip_desc3 = 2131689578;
        public static final int account_qq_login = 2131689579;
        public static final int account_qq_uninstall = 2131689580;
        public static final int account_refuse = 2131689581;
        public static final int account_renewal = 2131689582;
        public static final int account_renewal_desc1 = 2131689583;
        public static final int account_renewal_desc2 = 2131689584;
        public static final int account_renewal_desc3 = 2131689585;
        public static final int account_select_email = 2131689586;
        public static final int account_setting = 2131689587;
        public static final int account_show_beauty = 2131689588;
        public static final int account_showpi = 2131689589;
        public static final int account_showpi_vip = 2131689590;
        public static final int account_sub_cancel_failed = 2131689591;
        public static final int account_sub_cancel_success = 2131689592;
        public static final int account_sub_manager = 2131689593;
        public static final int account_tips_desc = 2131689594;
        public static final int account_to_sub = 2131689595;
        public static final int account_to_vip_send = 2131689596;
        public static final int account_user = 2131689597;
        public static final int account_userId = 2131689598;
        public static final int account_user_id = 2131689599;
        public static final int account_version = 2131689600;
        public static final int account_vip_desc = 2131689601;
        public static final int account_vip_desc1 = 2131689602;
        public static final int account_vip_desc2 = 2131689603;
        public static final int account_vip_desc3 = 2131689604;
        public static final int account_vip_desc4 = 2131689605;
        public static final int account_vip_hot = 2131689606;
        public static final int account_vip_name = 2131689607;
        public static final int account_wechat_login = 2131689608;
        public static final int account_wechat_pay = 2131689609;
        public static final int account_wechat_uninstall = 2131689610;

        private string() {
        }
    }

    public static final class style {
        public static final int account_PopAnimation = 2131756154;
        public static final int account_et = 2131756155;
        public static final int account_switch = 2131756156;

        private style() {
        }
    }
}
