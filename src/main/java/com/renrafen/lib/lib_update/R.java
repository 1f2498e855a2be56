package com.renrafen.lib.lib_update;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820596;

        private string() {
        }
    }
}
