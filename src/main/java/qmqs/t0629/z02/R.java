package qmqs.t0629.z02;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f060001;
        public static final int gc_ad1 = 0x7f060008;
        public static final int gc_ad2 = 0x7f060009;
        public static final int gc_ad3 = 0x7f06000a;
        public static final int gc_error_content = 0x7f060006;
        public static final int gc_error_titel = 0x7f060007;
        public static final int gc_no_data = 0x7f060004;
        public static final int gc_no_wifi = 0x7f060005;
        public static final int gc_phone = 0x7f06000b;
        public static final int gc_send = 0x7f060003;
        public static final int hello_world = 0x7f060002;
        public static final int sf_class_name = 0x7f060000;
        public static final int xlistview_footer_hint_normal = 0x7f060010;
        public static final int xlistview_footer_hint_ready = 0x7f060011;
        public static final int xlistview_header_hint_loading = 0x7f06000e;
        public static final int xlistview_header_hint_normal = 0x7f06000c;
        public static final int xlistview_header_hint_ready = 0x7f06000d;
        public static final int xlistview_header_last_time = 0x7f06000f;
        public static final int snowfish_payment_ui_type = 0x7f060012;
    }
    public static final class style {
        public static final int lttransparent = 0x7f050000;
        public static final int zy_pay_dialog_style = 0x7f050001;
    }
    public static final class layout {
        public static final int gc_chatting_msg_left = 0x7f030000;
        public static final int gc_chatting_msg_right = 0x7f030001;
        public static final int gc_header = 0x7f030002;
        public static final int gc_layout_chat = 0x7f030003;
        public static final int gc_layout_counsel = 0x7f030004;
        public static final int gc_list_item_counsel = 0x7f030005;
        public static final int gc_xlistview_footer = 0x7f030006;
        public static final int gc_xlistview_header = 0x7f030007;
        public static final int gametowin_dl = 0x7f030008;
        public static final int gametowin_is = 0x7f030009;
        public static final int gametowin_nt = 0x7f03000a;
        public static final int gc_custom_view = 0x7f03000b;
    }
    public static final class id {
        public static final int layout = 0x7f070024;
        public static final int gc_custom_down = 0x7f070026;
        public static final int gc_custom_icon = 0x7f070025;
        public static final int btn_send = 0x7f070008;
        public static final int btn_phone = 0x7f07000c;
        public static final int rlv_counsel_header = 0x7f07000e;
        public static final int floor = 0x7f07000d;
        public static final int tv_counsel_name = 0x7f070011;
        public static final int techan_xListView = 0x7f070009;
        public static final int lyt_session_bottom = 0x7f070006;
        public static final int iv_counsel_header = 0x7f07000f;
        public static final int xlistview_header_content = 0x7f070015;
        public static final int lv_counsel = 0x7f07000b;
        public static final int btn_back = 0x7f070003;
        public static final int image = 0x7f07001b;
        public static final int image2 = 0x7f070023;
        public static final int progressBar1 = 0x7f07001e;
        public static final int tv_title = 0x7f070004;
        public static final int xlistview_header_hint_textview = 0x7f070017;
        public static final int xlistview_footer_content = 0x7f070012;
        public static final int imageView1 = 0x7f07001c;
        public static final int iv_user_header = 0x7f070001;
        public static final int imageView2 = 0x7f070020;
        public static final int xlistview_footer_progressbar = 0x7f070013;
        public static final int tv_chat_content = 0x7f070002;
        public static final int content = 0x7f07000a;
        public static final int relativeLayout2 = 0x7f07001d;
        public static final int relativeLayout1 = 0x7f070021;
        public static final int text = 0x7f070022;
        public static final int tv_chat_time = 0x7f070000;
        public static final int progressframe = 0x7f07001f;
        public static final int tv_msg = 0x7f070010;
        public static final int xlistview_header_text = 0x7f070016;
        public static final int xlistview_header_arrow = 0x7f070019;
        public static final int xlistview_footer_hint_textview = 0x7f070014;
        public static final int xlistview_header_time = 0x7f070018;
        public static final int title = 0x7f070005;
        public static final int ev_chatcontent = 0x7f070007;
        public static final int xlistview_header_progressbar = 0x7f07001a;
    }
    public static final class drawable {
        public static final int gametowin_bg = 0x7f020011;
        public static final int gametowin_hor = 0x7f020012;
        public static final int gametowin_is = 0x7f020013;
        public static final int gametowin_pb = 0x7f020014;
        public static final int gametowin_pg = 0x7f020015;
        public static final int gametowin_se = 0x7f020016;
        public static final int gc_back_normal = 0x7f020000;
        public static final int gc_back_press = 0x7f020001;
        public static final int gc_back_selecto = 0x7f020002;
        public static final int gc_btn_normal = 0x7f020003;
        public static final int gc_btn_press = 0x7f020004;
        public static final int gc_btn_selector = 0x7f020005;
        public static final int gc_close = 0x7f020017;
        public static final int gc_dot_blue = 0x7f020006;
        public static final int gc_dot_red = 0x7f020007;
        public static final int gc_edit_normal = 0x7f020008;
        public static final int gc_logo = 0x7f020018;
        public static final int gc_msg_from_bg = 0x7f020009;
        public static final int gc_msg_to_bg = 0x7f02000a;
        public static final int gc_touxiang1 = 0x7f02000b;
        public static final int gc_touxiang2 = 0x7f02000c;
        public static final int gc_xian_bg = 0x7f02000d;
        public static final int gc_xiaodian_normal = 0x7f02000e;
        public static final int gc_xlistview_arrow = 0x7f02000f;
        public static final int icon = 0x7f020010;
    }
    public static final class color {
        public static final int gc_back_press = 0x7f040005;
        public static final int gc_bg = 0x7f040001;
        public static final int gc_btn_normal = 0x7f040007;
        public static final int gc_btn_press = 0x7f040006;
        public static final int gc_edit_bg = 0x7f040009;
        public static final int gc_header_bg = 0x7f040002;
        public static final int gc_hongdian = 0x7f040008;
        public static final int gc_msg_input_bg = 0x7f040004;
        public static final int gc_txt_color = 0x7f040003;
        public static final int lt_transparent_background = 0x7f04000a;
        public static final int white = 0x7f040000;
    }
    public static final class attr {
    }
}
