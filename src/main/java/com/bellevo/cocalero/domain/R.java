package com.bellevo.cocalero.domain;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 2131099721;

        public static int purple_200 = 2131100834;

        public static int purple_500 = 2131100835;

        public static int purple_700 = 2131100836;

        public static int teal_200 = 2131100885;

        public static int teal_700 = 2131100886;

        public static int white = 2131100946;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131231321;

        public static int ic_launcher_foreground = 2131231322;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755011;

        public static int ic_launcher_round = 2131755013;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131951676;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_CocaleroClient = 2132017786;

        private style() {
        }
    }
}
