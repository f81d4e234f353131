package com.yanzhenjie.loading;

public final class R {
    public static final class id {
        public static final int loading_tv_message = 2131297736;
        public static final int loading_view = 2131297737;

        private id() {
        }
    }

    public static final class layout {
        public static final int loading_wait_dialog = 2131493376;

        private layout() {
        }
    }

    public static final class string {
        public static final int loading_default_messsage = 2131690234;

        private string() {
        }
    }

    public static final class style {
        public static final int loadingDialog = 2131755544;
        public static final int loadingDialog_Loading = 2131755545;

        private style() {
        }
    }

    private R() {
    }
}
