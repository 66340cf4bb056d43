package com.brareto.photosprite.main;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int mainDramaTabBgColor_Normal = 2131034692;
        public static final int mainDramaTabBgColor_Selected = 2131034693;
        public static final int mainDramaTabFontColor_Normal = 2131034694;
        public static final int mainDramaTabFontColor_Selected = 2131034695;
        public static final int mainTabColor_Normal = 2131034696;
        public static final int mainTabColor_Selected = 2131034697;

        private color() {
        }
    }

    public static final class drawable {
        public static final int main_icon_add = 2131165413;
        public static final int main_icon_copy = 2131165414;
        public static final int main_icon_home = 2131165415;
        public static final int main_icon_home_select = 2131165416;
        public static final int main_icon_lock = 2131165417;
        public static final int main_icon_manager_mirror = 2131165418;
        public static final int main_icon_menu_arrow = 2131165419;
        public static final int main_icon_menu_more = 2131165420;
        public static final int main_icon_mine = 2131165421;
        public static final int main_icon_mine_select = 2131165422;
        public static final int main_icon_setting = 2131165423;
        public static final int main_icon_task_doing = 2131165424;
        public static final int main_icon_task_failed = 2131165425;
        public static final int main_icon_vip = 2131165426;
        public static final int main_tab_indicator = 2131165427;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adContainer = 2131230800;
        public static final int appBarLayout = 2131230816;
        public static final int banner = 2131230824;
        public static final int bannerHeightView = 2131230825;
        public static final int barHeight = 2131230829;
        public static final int barHeightView = 2131230830;
        public static final int btnBack = 2131230849;
        public static final int btnCancel = 2131230851;
        public static final int btnCopy = 2131230852;
        public static final int btnDelete = 2131230853;
        public static final int btnManagerMirror = 2131230857;
        public static final int btnMore = 2131230859;
        public static final int btnSetting = 2131230861;
        public static final int btnToDetail = 2131230862;
        public static final int clMenu = 2131230896;
        public static final int clVip = 2131230899;
        public static final int container = 2131230920;
        public static final int cvCover = 2131230933;
        public static final int flFullRoot = 2131231006;
        public static final int flHeadImg = 2131231007;
        public static final int flHome = 2131231008;
        public static final int flLoading = 2131231010;
        public static final int flMine = 2131231011;
        public static final int glCenter = 2131231023;
        public static final int ivHead = 2131231060;
        public static final int ivImage = 2131231065;
        public static final int ivVip = 2131231071;
        public static final int ll_bottom = 2131231111;
        public static final int loading = 2131231131;
        public static final int main_textview = 2131231136;
        public static final int menuHome = 2131231164;
        public static final int menuMine = 2131231165;
        public static final int rvData = 2131231275;
        public static final int rvFeature = 2131231278;
        public static final int rvHot = 2131231279;
        public static final int rvImage = 2131231280;
        public static final int rvTabs = 2131231283;
        public static final int rvTask = 2131231284;
        public static final int rvTemplate = 2131231285;
        public static final int slMain = 2131231343;
        public static final int slTask = 2131231345;
        public static final int smallViewHeight = 2131231347;
        public static final int tabLayout = 2131231386;
        public static final int toolbar = 2131231425;
        public static final int tvContent = 2131231461;
        public static final int tvLeftBtn = 2131231469;
        public static final int tvMyMirror = 2131231471;
        public static final int tvTitle = 2131231485;
        public static final int tv_right_btn = 2131231534;
        public static final int viewBarHeight = 2131231570;
        public static final int viewContainer = 2131231571;

        private id() {
        }
    }

    public static final class layout {
        public static final int main_activity_main = 2131427408;
        public static final int main_activity_splash = 2131427409;
        public static final int main_activity_test = 2131427410;
        public static final int main_aty_more_category = 2131427411;
        public static final int main_dialog_confirm = 2131427412;
        public static final int main_dlg_task_more = 2131427413;
        public static final int main_frg_category_list = 2131427414;
        public static final int main_frg_home = 2131427415;
        public static final int main_frg_home_head_full = 2131427416;
        public static final int main_frg_home_head_small = 2131427417;
        public static final int main_frg_mine = 2131427418;
        public static final int main_item_banner = 2131427419;
        public static final int main_item_home_category = 2131427420;
        public static final int main_item_home_feature = 2131427421;
        public static final int main_item_home_tab = 2131427422;
        public static final int main_item_mine_sub_image = 2131427423;
        public static final int main_item_mine_task = 2131427424;

        private layout() {
        }
    }

    public static final class style {
        public static final int mainSkitSubTypeTabTextStyle = 2131756161;
        public static final int mainTabTextStyle = 2131756162;

        private style() {
        }
    }
}
