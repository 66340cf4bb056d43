package com.brareto.photosprite.digitMirror;

@SuppressWarnings("ALL")
public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int mirror_icon_add_photo= 0x7f0700ff;
        public static final int mirror_icon_album= 0x7f070100;
        public static final int mirror_icon_btn_upload= 0x7f070101;
        public static final int mirror_icon_camera= 0x7f070102;
        public static final int mirror_icon_explain= 0x7f070103;
        public static final int mirror_icon_lock= 0x7f070104;
        public static final int mirror_icon_photo_err= 0x7f070105;
        public static final int mirror_icon_photo_ok= 0x7f070106;
        public static final int mirror_icon_step1= 0x7f070107;
        public static final int mirror_icon_step2= 0x7f070108;
        public static final int mirror_icon_task_doing= 0x7f070109;
        public static final int mirror_icon_task_failed= 0x7f07010a;
        public static final int mirror_icon_template_err_start= 0x7f07010b;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bannerRV= 0x7f08006a;
        public static final int barHeightView= 0x7f08006e;
        public static final int btnAdd= 0x7f08007f;
        public static final int btnAlbum= 0x7f080080;
        public static final int btnCamera= 0x7f080082;
        public static final int btnDelete= 0x7f080085;
        public static final int btnDeletePhoto= 0x7f080086;
        public static final int btnEdit= 0x7f080087;
        public static final int btnModelUsing= 0x7f08008a;
        public static final int btnNext= 0x7f08008c;
        public static final int btnUpload= 0x7f08008f;
        public static final int btnUserModel= 0x7f080090;
        public static final int clHeadRoot= 0x7f0800af;
        public static final int clPhoto= 0x7f0800b1;
        public static final int container= 0x7f0800c8;
        public static final int cvImage= 0x7f0800d6;
        public static final int flCreateModel= 0x7f08011d;
        public static final int flImage= 0x7f080121;
        public static final int glCenter= 0x7f08012f;
        public static final int ivHeadBack= 0x7f080155;
        public static final int ivIcon= 0x7f080156;
        public static final int ivIcon1= 0x7f080157;
        public static final int ivIcon2= 0x7f080158;
        public static final int ivImage= 0x7f080159;
        public static final int ivPhoto= 0x7f08015a;
        public static final int ivState= 0x7f08015d;
        public static final int llTaskState= 0x7f080185;
        public static final int lvTemplate= 0x7f08019e;
        public static final int rvErrPhotos= 0x7f08022c;
        public static final int rvExample= 0x7f08022d;
        public static final int rvMyMirror= 0x7f080231;
        public static final int rvPhotos= 0x7f080232;
        public static final int rvTip= 0x7f080236;
        public static final int slMyMirror= 0x7f080270;
        public static final int svContent= 0x7f080297;
        public static final int svImage= 0x7f080298;
        public static final int tvAgree= 0x7f0802e0;
        public static final int tvContent= 0x7f0802e5;
        public static final int tvContent1= 0x7f0802e6;
        public static final int tvContent2= 0x7f0802e7;
        public static final int tvErr= 0x7f0802e9;
        public static final int tvErrMsg= 0x7f0802ea;
        public static final int tvMyMirror= 0x7f0802ef;
        public static final int tvState= 0x7f0802f6;
        public static final int tvStep= 0x7f0802f9;
        public static final int tvTaskState= 0x7f0802fa;
        public static final int tvTaskTime= 0x7f0802fb;
        public static final int tvTemplateTitle= 0x7f0802fc;
        public static final int tvTitle= 0x7f0802fd;
        public static final int viewStep= 0x7f080354;

        private id() {
        }
    }

    public static final class layout {

        public static final int mirror_aty_create = 0x7f0b0073;
        public static final int mirror_aty_my_mirror = 0x7f0b0074;
        public static final int mirror_aty_scale = 0x7f0b0075;
        public static final int mirror_aty_task_result = 0x7f0b0076;
        public static final int mirror_aty_task_waiting = 0x7f0b0077;
        public static final int mirror_dlg_photo_choose = 0x7f0b0078;
        public static final int mirror_frg_upload_main_photo = 0x7f0b0079;
        public static final int mirror_frg_upload_support_photo = 0x7f0b007a;
        public static final int mirror_item_err_photo = 0x7f0b007b;
        public static final int mirror_item_example = 0x7f0b007c;
        public static final int mirror_item_my_mirror = 0x7f0b007d;
        public static final int mirror_item_support_photo = 0x7f0b007e;
        public static final int mirror_item_task_result_photo = 0x7f0b007f;
        public static final int mirror_item_tip = 0x7f0b0080;
        public static final int mirror_item_waiting_banner = 0x7f0b0081;
        public static final int mirror_layout_explain = 0x7f0b0082;
        public static final int mirror_layout_photo_template = 0x7f0b0083;
        public static final int mirror_view_create_step_tab = 0x7f0b0084;

        private layout() {
        }
    }

    public static final class string {
        public static final int mirror_photo_agree = 0x7f0f0117;
        public static final int mirror_task_doing = 0x7f0f0118;

        private string() {
        }
    }

    public static final class xml {
        public static final int mirror_file_paths = 0x7f120001;

        private xml() {
        }
    }
}
