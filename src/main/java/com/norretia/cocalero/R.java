package com.norretia.cocalero;

public final class R {

    public static final class color {
        public static int alert = 2131099675;
        public static int audience_active = 2131099705;
        public static int bk_audio_route_selected = 2131099717;
        public static int bk_audio_route_unselected = 2131099718;
        public static int bk_screenshare = 2131099719;
        public static int bk_ss_audience = 2131099720;
        public static int black = 2131099721;
        public static int blue_3 = 2131099725;
        public static int content_header_exit_bk = 2131099994;
        public static int discord = 2131100062;
        public static int gray_1 = 2131100084;
        public static int gray_2 = 2131100085;
        public static int gray_3 = 2131100086;
        public static int gray_4 = 2131100087;
        public static int gray_5 = 2131100088;
        public static int ic_launcher_background = 2131100098;
        public static int line = 2131100122;
        public static int my_chat = 2131100794;
        public static int online = 2131100803;
        public static int primary_dark = 2131100822;
        public static int red_3 = 2131100839;
        public static int red_4 = 2131100840;
        public static int red_light = 2131100841;
        public static int separator = 2131100856;
        public static int ss_description_text = 2131100866;
        public static int text = 2131100887;
        public static int text_white = 2131100891;
        public static int twitter = 2131100916;
        public static int white = 2131100946;
        public static int yellow_2 = 2131100951;
        public static int yellow_3 = 2131100952;
        public static int your_chat = 2131100954;

        private color() {
        }
    }

    public static final class dimen {
        public static int audience_center_image_size = 2131165274;
        public static int audience_list_image_size = 2131165275;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int background_splash = 2131230933;
        public static int ic_app = 2131231305;
        public static int ic_arrow_down = 2131231307;
        public static int ic_audio_adjust = 2131231308;
        public static int ic_cancel_black = 2131231315;
        public static int ic_eye = 2131231319;
        public static int ic_microphone_off = 2131231326;
        public static int ic_microphone_on = 2131231327;
        public static int ic_ss_broadcast = 2131231337;
        public static int ic_ss_sound_off = 2131231338;
        public static int ic_ss_sound_on = 2131231339;
        public static int ic_stat_name = 2131231340;
        public static int ic_voice_boy = 2131231341;
        public static int ic_voice_default = 2131231342;
        public static int ic_voice_echo = 2131231343;
        public static int ic_voice_girl = 2131231344;
        public static int ic_voice_hulk = 2131231345;
        public static int ic_voice_oldman = 2131231346;
        public static int ic_voicechange = 2131231347;
        public static int ic_volume_down = 2131231348;
        public static int ic_volume_up = 2131231349;
        public static int img_watch = 2131231350;
        public static int node_modules_reactnativemediaconsole_src_assets_img_back = 2131231501;
        public static int node_modules_reactnativemediaconsole_src_assets_img_bottomvignette = 2131231502;
        public static int node_modules_reactnativemediaconsole_src_assets_img_erroricon = 2131231503;
        public static int node_modules_reactnativemediaconsole_src_assets_img_expand = 2131231504;
        public static int node_modules_reactnativemediaconsole_src_assets_img_forward = 2131231505;
        public static int node_modules_reactnativemediaconsole_src_assets_img_pause = 2131231506;
        public static int node_modules_reactnativemediaconsole_src_assets_img_play = 2131231507;
        public static int node_modules_reactnativemediaconsole_src_assets_img_rewind = 2131231508;
        public static int node_modules_reactnativemediaconsole_src_assets_img_shrink = 2131231509;
        public static int node_modules_reactnativemediaconsole_src_assets_img_topvignette = 2131231510;
        public static int node_modules_reactnativemediaconsole_src_assets_img_volume = 2131231511;
        public static int node_modules_reactnativeopengraphkit_close = 2131231512;
        public static int node_modules_reactnativeratings_dist_images_airbnbstar = 2131231513;
        public static int node_modules_reactnativeratings_dist_images_airbnbstarselected = 2131231514;
        public static int node_modules_reactnativeratings_dist_images_bell = 2131231515;
        public static int node_modules_reactnativeratings_dist_images_heart = 2131231516;
        public static int node_modules_reactnativeratings_dist_images_rocket = 2131231517;
        public static int node_modules_reactnativeratings_dist_images_star = 2131231518;
        public static int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backicon = 2131231519;
        public static int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backiconmask = 2131231520;
        public static int node_modules_reactnavigation_elements_src_assets_backicon = 2131231521;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131231522;
        public static int resources_images_accounttransfer = 2131231544;
        public static int resources_images_activity = 2131231545;
        public static int resources_images_activity_hot = 2131231546;
        public static int resources_images_activitybestscorebronze = 2131231547;
        public static int resources_images_activitybestscoregold = 2131231548;
        public static int resources_images_activitybestscorenormal = 2131231549;
        public static int resources_images_activitybestscoresilver = 2131231550;
        public static int resources_images_activityempty = 2131231551;
        public static int resources_images_activitylistempty = 2131231552;
        public static int resources_images_activityvideomuted = 2131231553;
        public static int resources_images_activityvideounmuted = 2131231554;
        public static int resources_images_add = 2131231555;
        public static int resources_images_addfriend = 2131231556;
        public static int resources_images_addfriendfilled = 2131231557;
        public static int resources_images_aidrawingrelay_album = 2131231558;
        public static int resources_images_aidrawingrelay_answertitle = 2131231559;
        public static int resources_images_aidrawingrelay_bg_pattern = 2131231560;
        public static int resources_images_aidrawingrelay_completebutton = 2131231561;
        public static int resources_images_aidrawingrelay_dash = 2131231562;
        public static int resources_images_aidrawingrelay_disableretrygeneratebutton = 2131231563;
        public static int resources_images_aidrawingrelay_generatebutton = 2131231564;
        public static int resources_images_aidrawingrelay_generatebuttondisabled = 2131231565;
        public static int resources_images_aidrawingrelay_loading = 2131231566;
        public static int resources_images_aidrawingrelay_logo = 2131231567;
        public static int resources_images_aidrawingrelay_nextalbumbutton = 2131231568;
        public static int resources_images_aidrawingrelay_onemoreplaybutton = 2131231569;
        public static int resources_images_aidrawingrelay_otherplaybutton = 2131231570;
        public static int resources_images_aidrawingrelay_playbutton = 2131231571;
        public static int resources_images_aidrawingrelay_questiontitle = 2131231572;
        public static int resources_images_aidrawingrelay_retrygeneratebutton = 2131231573;
        public static int resources_images_aidrawingrelay_ruleheader = 2131231574;
        public static int resources_images_aidrawingrelay_saveimagebutton = 2131231575;
        public static int resources_images_aidrawingrelay_shareimagebutton = 2131231576;
        public static int resources_images_aidrawingrelay_showbutton = 2131231577;
        public static int resources_images_aidrawingrelay_start = 2131231578;
        public static int resources_images_alert = 2131231579;
        public static int resources_images_animal_collection_trial_share_image = 2131231580;
        public static int resources_images_app = 2131231581;
        public static int resources_images_arrowdownbutton = 2131231582;
        public static int resources_images_arrowdowngray = 2131231583;
        public static int resources_images_arrowdowninroom = 2131231584;
        public static int resources_images_arrowdownwhite = 2131231585;
        public static int resources_images_arrowleftblack = 2131231586;
        public static int resources_images_arrowleftwhiteshadowdefault = 2131231587;
        public static int resources_images_arrowrightblack = 2131231588;
        public static int resources_images_arrowrightblue = 2131231589;
        public static int resources_images_arrowrightgray = 2131231590;
        public static int resources_images_arrowup = 2131231591;
        public static int resources_images_arrowupbutton = 2131231592;
        public static int resources_images_arrowupgray = 2131231593;
        public static int resources_images_ban = 2131231594;
        public static int resources_images_bannerofferwall = 2131231595;
        public static int resources_images_bannerworldinfo01 = 2131231596;
        public static int resources_images_bannerworldinfo02 = 2131231597;
        public static int resources_images_bannerworldinfo03 = 2131231598;
        public static int resources_images_bannerworldinfo04 = 2131231599;
        public static int resources_images_bgmmusic = 2131231600;
        public static int resources_images_bgmmusicmenu = 2131231601;
        public static int resources_images_bgmoutlined = 2131231602;
        public static int resources_images_bgmpause = 2131231603;
        public static int resources_images_bgmplay = 2131231604;
        public static int resources_images_bgmplaynext = 2131231605;
        public static int resources_images_billingfailed = 2131231606;
        public static int resources_images_billingsuccess = 2131231607;
        public static int resources_images_blocklist = 2131231608;
        public static int resources_images_blurranking = 2131231609;
        public static int resources_images_blurwinlossrecords = 2131231610;
        public static int resources_images_broadcasterimage = 2131231611;
        public static int resources_images_camera = 2131231612;
        public static int resources_images_cancelblack = 2131231613;
        public static int resources_images_cancelgray = 2131231614;
        public static int resources_images_canceloval = 2131231615;
        public static int resources_images_cancelwhite = 2131231616;
        public static int resources_images_chatempty = 2131231617;
        public static int resources_images_check = 2131231618;
        public static int resources_images_circlecheck = 2131231619;
        public static int resources_images_circleplus = 2131231620;
        public static int resources_images_circleuncheck = 2131231621;
        public static int resources_images_clock = 2131231622;
        public static int resources_images_coin = 2131231623;
        public static int resources_images_connected = 2131231624;
        public static int resources_images_controller = 2131231625;
        public static int resources_images_copy = 2131231626;
        public static int resources_images_createfreeroom = 2131231627;
        public static int resources_images_creategroup = 2131231628;
        public static int resources_images_cross = 2131231629;
        public static int resources_images_door = 2131231630;
        public static int resources_images_download = 2131231631;
        public static int resources_images_dummy_user_0 = 2131231632;
        public static int resources_images_dummy_user_1 = 2131231633;
        public static int resources_images_dummy_user_2 = 2131231634;
        public static int resources_images_dummy_user_3 = 2131231635;
        public static int resources_images_dummy_user_4 = 2131231636;
        public static int resources_images_dummy_user_5 = 2131231637;
        public static int resources_images_dummy_user_6 = 2131231638;
        public static int resources_images_dummy_user_7 = 2131231639;
        public static int resources_images_dummy_user_8 = 2131231640;
        public static int resources_images_dummy_user_9 = 2131231641;
        public static int resources_images_editpen = 2131231642;
        public static int resources_images_emojireaction = 2131231643;
        public static int resources_images_emojireactionfill = 2131231644;
        public static int resources_images_emptymission = 2131231645;
        public static int resources_images_enterroom = 2131231646;
        public static int resources_images_enus_googleplaybadge = 2131231647;
        public static int resources_images_enus_logoforsharevideo = 2131231648;
        public static int resources_images_enus_onboardingpushnotification = 2131231649;
        public static int resources_images_enus_playonparallel = 2131231650;
        public static int resources_images_enus_qrcodeshare = 2131231651;
        public static int resources_images_enus_registerlogo = 2131231652;
        public static int resources_images_enus_statusempty = 2131231653;
        public static int resources_images_enus_unlockpopup = 2131231654;
        public static int resources_images_enus_wordwolftitle = 2131231655;
        public static int resources_images_eventinsession = 2131231656;
        public static int resources_images_eventmodalbackground = 2131231657;
        public static int resources_images_eventmodalbackgroundschoolcompe = 2131231658;
        public static int resources_images_eventresult = 2131231659;
        public static int resources_images_exchangecomplete01 = 2131231660;
        public static int resources_images_exchangecomplete02 = 2131231661;
        public static int resources_images_exit = 2131231662;
        public static int resources_images_external = 2131231663;
        public static int resources_images_externalapponline = 2131231664;
        public static int resources_images_eye = 2131231665;
        public static int resources_images_eyegray = 2131231666;
        public static int resources_images_eyeprimary5 = 2131231667;
        public static int resources_images_eyewhite = 2131231668;
        public static int resources_images_facesmileplus = 2131231669;
        public static int resources_images_fire = 2131231670;
        public static int resources_images_fouroval = 2131231671;
        public static int resources_images_friendemptystate = 2131231672;
        public static int resources_images_fullscreen = 2131231673;
        public static int resources_images_gacha = 2131231674;
        public static int resources_images_gameresult = 2131231675;
        public static int resources_images_gameresultbestscore = 2131231676;
        public static int resources_images_gameresultcontinuebuttonlarge = 2131231677;
        public static int resources_images_gameresultcontinuebuttonsmall = 2131231678;
        public static int resources_images_gameresultcracker = 2131231679;
        public static int resources_images_gameresultdraw = 2131231680;
        public static int resources_images_gameresultgameover = 2131231681;
        public static int resources_images_gameresultlose = 2131231682;
        public static int resources_images_gameresultranking = 2131231683;
        public static int resources_images_gameresultrankingbutton = 2131231684;
        public static int resources_images_gameresultrankingfirst = 2131231685;
        public static int resources_images_gameresultrankingsecond = 2131231686;
        public static int resources_images_gameresultrankingthird = 2131231687;
        public static int resources_images_gameresultretrybuttonlarge = 2131231688;
        public static int resources_images_gameresultretrybuttonmiddle = 2131231689;
        public static int resources_images_gameresultretrybuttonsmall = 2131231690;
        public static int resources_images_gameresultwin = 2131231691;
        public static int resources_images_gameuser = 2131231692;
        public static int resources_images_googleplay = 2131231693;
        public static int resources_images_groupcoverplaceholder = 2131231694;
        public static int resources_images_headphone = 2131231695;
        public static int resources_images_heart = 2131231696;
        public static int resources_images_highlightedbackground = 2131231697;
        public static int resources_images_highlightgame = 2131231698;
        public static int resources_images_highlightnote = 2131231699;
        public static int resources_images_human = 2131231700;
        public static int resources_images_humantwoactiveblue = 2131231701;
        public static int resources_images_humantwoactiveorange = 2131231702;
        public static int resources_images_humantwoinactive = 2131231703;
        public static int resources_images_iconexchangeshop = 2131231704;
        public static int resources_images_iconofferwall = 2131231705;
        public static int resources_images_image = 2131231706;
        public static int resources_images_information = 2131231707;
        public static int resources_images_inquiry = 2131231708;
        public static int resources_images_instagramoval = 2131231709;
        public static int resources_images_instaiconshare = 2131231710;
        public static int resources_images_instaiconwhite = 2131231711;
        public static int resources_images_invite = 2131231712;
        public static int resources_images_jajp_googleplaybadge = 2131231713;
        public static int resources_images_jajp_logoforsharevideo = 2131231714;
        public static int resources_images_jajp_onboardingpushnotification = 2131231715;
        public static int resources_images_jajp_playonparallel = 2131231716;
        public static int resources_images_jajp_qrcodeshare = 2131231717;
        public static int resources_images_jajp_registerlogo = 2131231718;
        public static int resources_images_jajp_statusempty = 2131231719;
        public static int resources_images_jajp_unlockpopup = 2131231720;
        public static int resources_images_jajp_wordwolftitle = 2131231721;
        public static int resources_images_karaokebackground = 2131231722;
        public static int resources_images_karaokemicrophone = 2131231723;
        public static int resources_images_karaokeoutline = 2131231724;
        public static int resources_images_karaokesearch = 2131231725;
        public static int resources_images_karaokeuserframe = 2131231726;
        public static int resources_images_karaokevolumeup = 2131231727;
        public static int resources_images_ko_playonparallel = 2131231728;
        public static int resources_images_ko_registerlogo = 2131231729;
        public static int resources_images_life = 2131231730;
        public static int resources_images_lifefill = 2131231731;
        public static int resources_images_line = 2131231732;
        public static int resources_images_lineoval = 2131231733;
        public static int resources_images_link = 2131231734;
        public static int resources_images_linkgray = 2131231735;
        public static int resources_images_lobbyblur = 2131231736;
        public static int resources_images_lobbyemptyfriends = 2131231737;
        public static int resources_images_lock = 2131231738;
        public static int resources_images_lock_border = 2131231739;
        public static int resources_images_lockprivacy = 2131231740;
        public static int resources_images_login = 2131231741;
        public static int resources_images_maintenance = 2131231742;
        public static int resources_images_matching_bg_0 = 2131231743;
        public static int resources_images_matching_bg_1 = 2131231744;
        public static int resources_images_matching_bg_2 = 2131231745;
        public static int resources_images_matching_vs_01 = 2131231746;
        public static int resources_images_matching_vs_02 = 2131231747;
        public static int resources_images_messengeroval = 2131231748;
        public static int resources_images_microphoneoff = 2131231749;
        public static int resources_images_microphoneon = 2131231750;
        public static int resources_images_minimizetv = 2131231751;
        public static int resources_images_mission_checked = 2131231752;
        public static int resources_images_movie = 2131231753;
        public static int resources_images_mute = 2131231754;
        public static int resources_images_mutewhite = 2131231755;
        public static int resources_images_network = 2131231756;
        public static int resources_images_notification = 2131231757;
        public static int resources_images_notificationoff = 2131231758;
        public static int resources_images_notificationon = 2131231759;
        public static int resources_images_onboardingcontentsbackground = 2131231760;
        public static int resources_images_onboardinggame = 2131231761;
        public static int resources_images_onboardingmovie = 2131231762;
        public static int resources_images_other = 2131231763;
        public static int resources_images_paidcoin = 2131231764;
        public static int resources_images_paper = 2131231765;
        public static int resources_images_parallel = 2131231766;
        public static int resources_images_pause = 2131231767;
        public static int resources_images_peopleempty = 2131231768;
        public static int resources_images_pinned = 2131231769;
        public static int resources_images_play = 2131231770;
        public static int resources_images_playbutton = 2131231771;
        public static int resources_images_playgamewhite = 2131231772;
        public static int resources_images_playonspotify = 2131231773;
        public static int resources_images_qroval = 2131231774;
        public static int resources_images_ranking = 2131231775;
        public static int resources_images_rankingdummyusers = 2131231776;
        public static int resources_images_ratedown = 2131231777;
        public static int resources_images_rateunchanged = 2131231778;
        public static int resources_images_rateup = 2131231779;
        public static int resources_images_reload = 2131231780;
        public static int resources_images_review = 2131231781;
        public static int resources_images_reviewstar = 2131231782;
        public static int resources_images_robot = 2131231783;
        public static int resources_images_save = 2131231784;
        public static int resources_images_school = 2131231785;
        public static int resources_images_scissors = 2131231786;
        public static int resources_images_searchgray = 2131231787;
        public static int resources_images_searchwhite = 2131231788;
        public static int resources_images_send = 2131231789;
        public static int resources_images_sendlife = 2131231790;
        public static int resources_images_setting = 2131231791;
        public static int resources_images_settingmicrophone = 2131231792;
        public static int resources_images_share = 2131231793;
        public static int resources_images_shareblack = 2131231794;
        public static int resources_images_sharelinkwhite = 2131231795;
        public static int resources_images_shareother = 2131231796;
        public static int resources_images_shareotherwhite = 2131231797;
        public static int resources_images_sharewhite = 2131231798;
        public static int resources_images_sharex = 2131231799;
        public static int resources_images_snsconnect = 2131231800;
        public static int resources_images_soundsettingblue = 2131231801;
        public static int resources_images_soundshareoff = 2131231802;
        public static int resources_images_soundshareon = 2131231803;
        public static int resources_images_statusoffline = 2131231804;
        public static int resources_images_subtitle = 2131231805;
        public static int resources_images_tabchat = 2131231806;
        public static int resources_images_tabhome = 2131231807;
        public static int resources_images_tabplay = 2131231808;
        public static int resources_images_tiktokarrow = 2131231809;
        public static int resources_images_tiktokcomment = 2131231810;
        public static int resources_images_tiktokheart = 2131231811;
        public static int resources_images_tiktokmusic = 2131231812;
        public static int resources_images_trash = 2131231813;
        public static int resources_images_tutorialnext = 2131231814;
        public static int resources_images_tutorialprevious = 2131231815;
        public static int resources_images_tvbackground = 2131231816;
        public static int resources_images_unconnected = 2131231817;
        public static int resources_images_unlock = 2131231818;
        public static int resources_images_userplaceholder = 2131231819;
        public static int resources_images_voice = 2131231820;
        public static int resources_images_voicechange = 2131231821;
        public static int resources_images_voicechangeboy = 2131231822;
        public static int resources_images_voicechangeecho = 2131231823;
        public static int resources_images_voicechangegirl = 2131231824;
        public static int resources_images_voicechangehulk = 2131231825;
        public static int resources_images_voicechangemicrophone = 2131231826;
        public static int resources_images_voicechangeoldman = 2131231827;
        public static int resources_images_voicestamp = 2131231828;
        public static int resources_images_voicestampfill = 2131231829;
        public static int resources_images_volumedown = 2131231830;
        public static int resources_images_volumefilled = 2131231831;
        public static int resources_images_volumeup = 2131231832;
        public static int resources_images_volumeupdisabled = 2131231833;
        public static int resources_images_volumewhite = 2131231834;
        public static int resources_images_wavehand = 2131231835;
        public static int resources_images_wavehand2 = 2131231836;
        public static int resources_images_wordwolfadd = 2131231837;
        public static int resources_images_wordwolfdecrease = 2131231838;
        public static int resources_images_wordwolfdraw = 2131231839;
        public static int resources_images_wordwolffinish = 2131231840;
        public static int resources_images_wordwolfhome = 2131231841;
        public static int resources_images_wordwolflump = 2131231842;
        public static int resources_images_wordwolfmute = 2131231843;
        public static int resources_images_wordwolfquestion = 2131231844;
        public static int resources_images_wordwolfstart = 2131231845;
        public static int resources_images_wordwolftimeup = 2131231846;
        public static int resources_images_wordwolfvillager = 2131231847;
        public static int resources_images_wordwolfvillager2 = 2131231848;
        public static int resources_images_wordwolfwolf = 2131231849;
        public static int resources_images_world = 2131231850;
        public static int resources_images_worldgray = 2131231851;
        public static int resources_images_worldroomempty = 2131231852;
        public static int resources_images_worldspeaker = 2131231853;
        public static int resources_images_worldwhite = 2131231854;
        public static int resources_images_x = 2131231855;
        public static int resources_images_xwhite = 2131231856;
        public static int rn_edit_text_material = 2131231858;

        private drawable() {
        }
    }

    public static final class layout {
        public static int activity_screen_share = 2131558429;
        public static int launch_screen = 2131558630;
        public static int view_recycler_empty_horizontal = 2131558756;
        public static int view_recycler_empty_vertical = 2131558757;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755011;
        public static int ic_launcher_foreground = 2131755012;
        public static int ic_launcher_round = 2131755013;
        public static int splash_icon = 2131755015;

        private mipmap() {
        }
    }

    public static final class string {
        public static int ADJUST_APP_TOKEN = 2131951616;
        public static int ADJUST_BRAND_DOMAIN = 2131951617;
        public static int ADMOB_APP_ID = 2131951618;
        public static int AGORA_ID = 2131951619;
        public static int AMAZON_API_BASE = 2131951623;
        public static int API_SERVER_BASE = 2131951620;
        public static int CHANNEL_TALK_PLUGIN_KEY = 2131951621;
        public static int CLOUD_STORAGE_URL = 2131951622;
        public static int ENV = 2131951624;
        public static int FIREBASE_SECONDARY_APP_ID = 2131951625;
        public static int FIREBASE_SECONDARY_BUCKET_NAME = 2131951626;
        public static int FIRESTORE_COLLECTION = 2131951627;
        public static int FREE_ROOM_PLACEHOLDER_URL = 2131951628;
        public static int GROUP_PLACEHOLDER_URL = 2131951634;
        public static int LINE_CHANNEL_ID = 2131951635;
        public static int LINK_PARALLEL_CHAT_DOMAIN = 2131951636;
        public static int MAF_API_KEY = 2131951637;
        public static int MAGICPOD_API_TOKEN = 2131951638;
        public static int TWITTER_COMSUMER_KEY = 2131951639;
        public static int TWITTER_CONSUMER_SECRET = 2131951640;
        public static int WEBSOCKET_URL = 2131951641;
        public static int WEB_SERVER_BASE = 2131951642;
        public static int app_name = 2131951676;
        public static int build_config_package = 2131951697;
        public static int cancel = 2131951705;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131952055;
        public static int default_web_client_id = 2131952085;
        public static int disconnect = 2131952086;
        public static int firebase_database_url = 2131952176;
        public static int gcm_defaultSenderId = 2131952178;
        public static int google_api_key = 2131952179;
        public static int google_app_id = 2131952180;
        public static int google_crash_reporting_api_key = 2131952181;
        public static int google_storage_bucket = 2131952182;
        public static int img_description = 2131952191;
        public static int mute = 2131952310;
        public static int notification_connection_channel_id = 2131952316;
        public static int notification_push_channel_description = 2131952318;
        public static int notification_push_channel_id = 2131952319;
        public static int notification_push_channel_name = 2131952320;
        public static int notification_screen_share_channel_id = 2131952321;
        public static int parallel = 2131952351;
        public static int project_id = 2131952358;
        public static int screen_share = 2131952370;
        public static int screen_share_stop = 2131952371;
        public static int screen_sharing = 2131952372;
        public static int screen_sharing_notification = 2131952373;
        public static int screensharing_stop_broadcast = 2131952374;
        public static int staying_lobby = 2131952447;
        public static int talk = 2131952451;
        public static int talking = 2131952452;
        public static int talking_notification = 2131952453;
        public static int unmute = 2131952590;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132017165;
        public static int PickerThemeOverride = 2132017531;

        private style() {
        }
    }

    public static final class array {
        public static int external_SNS_packages = 2130903041;
        public static int external_app_packages = 2130903042;

        private array() {
        }
    }

    public static final class raw {
        public static int resources_movies_onboardingcontents = 2131886089;
        public static int se_timer_countdown = 2131886090;
        public static int se_timer_end = 2131886091;
        public static int se_timer_start = 2131886092;

        private raw() {
        }
    }

    public static final class xml {
        public static int provider_paths = 2132148231;

        private xml() {
        }
    }

    public static final class id {
        public static int frame = 2131362789;
        public static int recycler_content_header_audience = 2131363020;
        public static int recycler_empty_horizontal = 2131363021;
        public static int recycler_empty_vertical = 2131363022;

        private id() {
        }
    }

    public static final class integer {
        public static int react_native_dev_server_port = 2131427407;

        private integer() {
        }
    }

    private R() {
    }
}
