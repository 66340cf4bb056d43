package com.brareto.photosprite.pay;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int pay_bg_dialog_payment = 2131165504;
    public static final int pay_btn_dialog_payment_pay = 2131165505;
    public static final int pay_icon_alipay = 2131165506;
    public static final int pay_icon_close = 2131165507;
    public static final int pay_icon_close_white = 2131165508;
    public static final int pay_icon_radio_checked = 2131165509;
    public static final int pay_icon_radio_unchecked = 2131165510;
    public static final int pay_icon_text = 2131165511;
    public static final int pay_icon_wechatpay = 2131165512;
    public static final int pay_login_ic_suggestion_selected = 2131165513;
    public static final int pay_login_ic_suggestion_unselect = 2131165514;
    public static final int pay_login_selector_suggestion_state = 2131165515;

    private drawable() {}
  }

  public static final class id {
    public static final int cb_sub = 2131230878;
    public static final int ivClose = 2131231057;
    public static final int ll_attention = 2131231110;
    public static final int ll_pay = 2131231121;
    public static final int ll_sub = 2131231125;
    public static final int tv_count = 2131231500;
    public static final int tv_date_1 = 2131231503;
    public static final int tv_date_2 = 2131231504;
    public static final int tv_date_3 = 2131231505;
    public static final int tv_date_4 = 2131231506;
    public static final int tv_desc_1 = 2131231508;
    public static final int tv_desc_2 = 2131231509;
    public static final int tv_desc_3 = 2131231510;
    public static final int tv_desc_4 = 2131231511;
    public static final int tv_pay = 2131231528;
    public static final int tv_sub_tip = 2131231537;
    public static final int tv_title = 2131231540;
    public static final int vBg = 2131231556;
    public static final int v_line = 2131231564;
    public static final int webView = 2131231590;

    private id() {}
  }

  public static final class layout {
    public static final int pay_dialog_renew = 2131427508;
    public static final int pay_dialog_rule = 2131427509;

    private layout() {}
  }

  public static final class string {
    public static final int pay_agree_continue = 2131689820;
    public static final int pay_agree_first = 2131689821;
    public static final int pay_alipay_pay = 2131689822;
    public static final int pay_and = 2131689823;
    public static final int pay_can_cancel = 2131689824;
    public static final int pay_check_failed = 2131689825;
    public static final int pay_choose_pay_type = 2131689826;
    public static final int pay_create_order_failed = 2131689827;
    public static final int pay_explain = 2131689828;
    public static final int pay_first_desc = 2131689829;
    public static final int pay_first_desc2 = 2131689830;
    public static final int pay_first_discount = 2131689831;
    public static final int pay_get_pay_message_failed = 2131689832;
    public static final int pay_go_free = 2131689833;
    public static final int pay_open_agree = 2131689834;
    public static final int pay_pay = 2131689835;
    public static final int pay_pay_failed = 2131689836;
    public static final int pay_pp = 2131689837;
    public static final int pay_renewal = 2131689838;
    public static final int pay_rule = 2131689839;
    public static final int pay_tips_desc = 2131689840;
    public static final int pay_unInstall_wechat = 2131689841;
    public static final int pay_unknow_error = 2131689842;
    public static final int pay_user = 2131689843;
    public static final int pay_wechat_pay = 2131689844;

    private string() {}
  }
}
