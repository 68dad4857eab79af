package com.bellevo.cocalero.ui;

public final class R {

    private R() {
    }

    public static final class color {
        public static int backgroundLayer5_on = 2131099708;

        public static int backgroundParty_on = 2131099709;

        public static int black = 2131099721;

        public static int black5 = 2131099722;

        public static int green5 = 2131100090;

        public static int primary5 = 2131100821;

        public static int purple_200 = 2131100834;

        public static int purple_500 = 2131100835;

        public static int purple_700 = 2131100836;

        public static int red5 = 2131100838;

        public static int teal_200 = 2131100885;

        public static int teal_700 = 2131100886;

        public static int white = 2131100946;

        public static int white5 = 2131100947;

        public static int yellow5 = 2131100950;

        private color() {
        }
    }

    public static final class drawable {
        public static int hands = 2131231304;

        public static int ic_launcher_background = 2131231321;

        public static int ic_launcher_foreground = 2131231322;

        public static int leave_room = 2131231353;

        public static int menu_dots = 2131231455;

        public static int menu_down = 2131231456;

        public static int mic = 2131231457;

        public static int mic_off = 2131231458;

        public static int mic_on = 2131231459;

        public static int music = 2131231498;

        public static int mute_off = 2131231499;

        public static int party = 2131231540;

        public static int sampleicon_01 = 2131231860;

        public static int sampleicon_02 = 2131231861;

        public static int sampleicon_03 = 2131231862;

        public static int sampleicon_04 = 2131231863;

        public static int sampleicon_05 = 2131231864;

        public static int sampleicon_06 = 2131231865;

        public static int sampleicon_07 = 2131231866;

        public static int sampleicon_08 = 2131231867;

        public static int sampleicon_09 = 2131231868;

        public static int sound_setting = 2131231869;

        public static int voice_change = 2131231993;

        public static int voicechange_boy = 2131231994;

        public static int voicechange_girl = 2131231995;

        public static int voicechange_hulk = 2131231996;

        public static int voicechange_loud = 2131231997;

        public static int voicechange_mic = 2131231998;

        public static int voicechange_old_man = 2131231999;

        public static int volume_down = 2131232000;

        public static int volume_up = 2131232001;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int group_cover_placeholder = 2131755009;

        public static int group_placeholder = 2131755010;

        public static int ic_launcher = 2131755011;

        public static int ic_launcher_round = 2131755013;

        public static int play = 2131755014;

        private mipmap() {
        }
    }

    public static final class string {
        public static int chat = 2131952051;

        public static int home = 2131952185;

        public static int setting = 2131952388;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_CocaleroClient = 2132017786;

        private style() {
        }
    }
}
