package com.galnenix.printerdemo;

public final class R {

    public static final class color {
        public static int brand_accent = 2131034145;
        public static int brand_primary = 2131034146;
        public static int brand_primary_dark = 2131034147;
        public static int ic_launcher_background = 2131034210;
        public static int log_background = 2131034211;
        public static int log_text = 2131034212;
        public static int status_error = 2131034883;
        public static int status_idle = 2131034884;
        public static int status_ready = 2131034885;
        public static int status_working = 2131034886;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_dot = 2131165305;
        public static int ic_bluetooth = 2131165320;
        public static int ic_launcher_foreground = 2131165330;
        public static int ic_launcher_legacy = 2131165331;
        public static int ic_printer = 2131165339;
        public static int ic_receipt = 2131165340;
        public static int ic_voucher = 2131165342;

        private drawable() {
        }
    }

    public static final class id {
        public static int deviceAddress = 2131230869;
        public static int deviceBadge = 2131230870;
        public static int deviceIcon = 2131230871;
        public static int deviceList = 2131230872;
        public static int deviceName = 2131230873;
        public static int emptyState = 2131230900;
        public static int logScroll = 2131230968;
        public static int logText = 2131230969;
        public static int noteButton = 2131231045;
        public static int printButton = 2131231085;
        public static int printProgress = 2131231086;
        public static int root = 2131231098;
        public static int scanButton = 2131231105;
        public static int scanProgress = 2131231106;
        public static int selectedAddress = 2131231125;
        public static int selectedCard = 2131231126;
        public static int selectedName = 2131231127;
        public static int statusDot = 2131231162;
        public static int statusText = 2131231163;
        public static int systemSettingsButton = 2131231169;
        public static int voucherButton = 2131231233;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int item_device = 2131427375;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int devices_hint = 2131689519;
        public static int devices_title = 2131689520;
        public static int documents_title = 2131689521;
        public static int empty_state = 2131689522;
        public static int log_title = 2131689531;
        public static int open_bluetooth_settings = 2131689632;
        public static int print = 2131689638;
        public static int print_note = 2131689639;
        public static int print_voucher = 2131689640;
        public static int scan = 2131689641;
        public static int scanning = 2131689642;
        public static int selected_title = 2131689647;
        public static int status_initial = 2131689651;
        public static int subtitle = 2131689652;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_PrinterHolaMundo = 2131755636;

        private style() {
        }
    }

    private R() {
    }
}
