package com.lorsavan.bopamole;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int animations=0x7f040000;
    }
    public static final class attr {
        /** Color of the ad background
         */
        public static final int backgroundColor=0x7f010000;
        /** Color of the ad primary text
         */
        public static final int primaryTextColor=0x7f010001;
        /** Color of the ad secondary text
         */
        public static final int secondaryTextColor=0x7f010002;
        /** Keywords for ad targeting on the format "one two three"
         */
        public static final int keywords=0x7f010003;
        /** Time interval between updating the advertisement
         */
        public static final int refreshInterval=0x7f010004;
    }
    public static final class color {
        public static final int background=0x7f060000;
        public static final int of_transparent=0x7f060001;
    }
    public static final class drawable {
        public static final int android1=0x7f020000;
        public static final int android1_down=0x7f020001;
        public static final int android2=0x7f020002;
        public static final int android2_down=0x7f020003;
        public static final int android3=0x7f020004;
        public static final int android3_down=0x7f020005;
        public static final int android_bopped=0x7f020006;
        public static final int bopamole_background=0x7f020007;
        public static final int bopamole_hole=0x7f020008;
        public static final int bopamole_mole1=0x7f020009;
        public static final int bopamole_mole1_down=0x7f02000a;
        public static final int bopamole_mole2=0x7f02000b;
        public static final int bopamole_mole2_down=0x7f02000c;
        public static final int bopamole_mole3=0x7f02000d;
        public static final int bopamole_mole_bopped=0x7f02000e;
        public static final int bopamole_mole_gone=0x7f02000f;
        public static final int bopamole_mole_gone_down=0x7f020010;
        public static final int btn_achievements=0x7f020011;
        public static final int btn_achievements_dn=0x7f020012;
        public static final int btn_buypro=0x7f020013;
        public static final int btn_buypro_dn=0x7f020014;
        public static final int btn_exit=0x7f020015;
        public static final int btn_exit_dn=0x7f020016;
        public static final int btn_help=0x7f020017;
        public static final int btn_help_dn=0x7f020018;
        public static final int btn_highscores=0x7f020019;
        public static final int btn_highscores_dn=0x7f02001a;
        public static final int btn_mainmenu=0x7f02001b;
        public static final int btn_mainmenu_dn=0x7f02001c;
        public static final int btn_menu=0x7f02001d;
        public static final int btn_menu_dn=0x7f02001e;
        public static final int btn_newgame=0x7f02001f;
        public static final int btn_newgame_dn=0x7f020020;
        public static final int btn_pause=0x7f020021;
        public static final int btn_pause_dn=0x7f020022;
        public static final int btn_play=0x7f020023;
        public static final int btn_play_dn=0x7f020024;
        public static final int btn_settings=0x7f020025;
        public static final int btn_settings_dn=0x7f020026;
        public static final int bunny1=0x7f020027;
        public static final int bunny1_down=0x7f020028;
        public static final int bunny2=0x7f020029;
        public static final int bunny2_down=0x7f02002a;
        public static final int bunny3=0x7f02002b;
        public static final int bunny3_down=0x7f02002c;
        public static final int bunny_bopped=0x7f02002d;
        public static final int buyproimagebutton=0x7f02002e;
        public static final int exitimagebutton=0x7f02002f;
        public static final int gameover=0x7f020030;
        public static final int go=0x7f020031;
        public static final int go_big=0x7f020032;
        public static final int go_small=0x7f020033;
        public static final int hedge=0x7f020034;
        public static final int helpimagebutton=0x7f020035;
        public static final int highscoresimagebutton=0x7f020036;
        public static final int icon=0x7f020037;
        public static final int icon_big=0x7f020038;
        public static final int intro=0x7f020039;
        public static final int level1=0x7f02003a;
        public static final int level10=0x7f02003b;
        public static final int level11=0x7f02003c;
        public static final int level12=0x7f02003d;
        public static final int level13=0x7f02003e;
        public static final int level14=0x7f02003f;
        public static final int level15=0x7f020040;
        public static final int level16=0x7f020041;
        public static final int level17=0x7f020042;
        public static final int level18=0x7f020043;
        public static final int level19=0x7f020044;
        public static final int level2=0x7f020045;
        public static final int level20=0x7f020046;
        public static final int level3=0x7f020047;
        public static final int level4=0x7f020048;
        public static final int level5=0x7f020049;
        public static final int level6=0x7f02004a;
        public static final int level7=0x7f02004b;
        public static final int level8=0x7f02004c;
        public static final int level9=0x7f02004d;
        public static final int mainmenuimagebutton=0x7f02004e;
        public static final int lorsavan=0x7f02004f;
        public static final int mute=0x7f020050;
        public static final int newgameimagebutton=0x7f020051;
        public static final int of_achievement_icon_frame=0x7f020052;
        public static final int of_achievement_icon_locked=0x7f020053;
        public static final int of_achievement_icon_unlocked=0x7f020054;
        public static final int of_achievement_notification_bkg=0x7f020055;
        public static final int of_feint_points_white=0x7f020056;
        public static final int of_icon_dashboard_exit=0x7f020057;
        public static final int of_icon_dashboard_home=0x7f020058;
        public static final int of_icon_dashboard_settings=0x7f020059;
        public static final int of_icon_highscore_notification=0x7f02005a;
        public static final int of_native_loader=0x7f02005b;
        public static final int of_native_loader_progress=0x7f02005c;
        public static final int of_native_loader_progress_01=0x7f02005d;
        public static final int of_native_loader_progress_02=0x7f02005e;
        public static final int of_native_loader_progress_03=0x7f02005f;
        public static final int of_native_loader_progress_04=0x7f020060;
        public static final int of_native_loader_progress_05=0x7f020061;
        public static final int of_native_loader_progress_06=0x7f020062;
        public static final int of_native_loader_progress_07=0x7f020063;
        public static final int of_native_loader_progress_08=0x7f020064;
        public static final int of_native_loader_progress_09=0x7f020065;
        public static final int of_native_loader_progress_10=0x7f020066;
        public static final int of_native_loader_progress_11=0x7f020067;
        public static final int of_native_loader_progress_12=0x7f020068;
        public static final int of_notification_bkg=0x7f020069;
        public static final int one=0x7f02006a;
        public static final int one_small=0x7f02006b;
        public static final int pause=0x7f02006c;
        public static final int pauseimagebutton=0x7f02006d;
        public static final int play=0x7f02006e;
        public static final int playimagebutton=0x7f02006f;
        public static final int pts_100=0x7f020070;
        public static final int pts_300=0x7f020071;
        public static final int pts_500=0x7f020072;
        public static final int pts_bonus1000=0x7f020073;
        public static final int pts_bonus10000=0x7f020074;
        public static final int pts_bonus1500=0x7f020075;
        public static final int pts_bonus15000=0x7f020076;
        public static final int pts_bonus200=0x7f020077;
        public static final int pts_bonus2000=0x7f020078;
        public static final int pts_bonus2500=0x7f020079;
        public static final int pts_bonus25000=0x7f02007a;
        public static final int pts_bonus300=0x7f02007b;
        public static final int pts_bonus3000=0x7f02007c;
        public static final int pts_bonus500=0x7f02007d;
        public static final int pts_bonus5000=0x7f02007e;
        public static final int pts_bonus7500=0x7f02007f;
        public static final int pts_minus100=0x7f020080;
        public static final int pts_minus25=0x7f020081;
        public static final int score_left=0x7f020082;
        public static final int score_middle=0x7f020083;
        public static final int score_right=0x7f020084;
        public static final int three=0x7f020085;
        public static final int three_small=0x7f020086;
        public static final int transparent=0x7f020087;
        public static final int two=0x7f020088;
        public static final int two_small=0x7f020089;
        public static final int txt_currentscore=0x7f02008a;
        public static final int txt_duration=0x7f02008b;
        public static final int txt_finalscore=0x7f02008c;
        public static final int txt_holes=0x7f02008d;
        public static final int txt_levelgoal=0x7f02008e;
        public static final int txt_score=0x7f02008f;
        public static final int unmute=0x7f020090;
    }
    public static final class id {
        public static final int adMob1=0x7f0a001c;
        public static final int adMob2=0x7f0a0003;
        public static final int background=0x7f0a0015;
        public static final int bad_img=0x7f0a0013;
        public static final int bad_value_img=0x7f0a0014;
        public static final int bonus_img=0x7f0a0011;
        public static final int bonus_value_img=0x7f0a0012;
        public static final int buypro=0x7f0a001d;
        public static final int exit=0x7f0a001b;
        public static final int exit_feint=0x7f0a002c;
        public static final int goal_img=0x7f0a000c;
        public static final int help=0x7f0a001e;
        public static final int highscores=0x7f0a001f;
        public static final int home=0x7f0a002a;
        public static final int level_go_button=0x7f0a0002;
        public static final int level_goal=0x7f0a000d;
        public static final int level_image=0x7f0a0007;
        public static final int level_layout=0x7f0a0001;
        public static final int level_mainmenu_button=0x7f0a0005;
        public static final int level_moles=0x7f0a0008;
        public static final int level_quit_button=0x7f0a0004;
        public static final int level_time=0x7f0a000b;
        public static final int menu_exit=0x7f0a0024;
        public static final int menu_help=0x7f0a0029;
        public static final int menu_highscores=0x7f0a0028;
        public static final int menu_main_menu=0x7f0a0023;
        public static final int menu_mute=0x7f0a0025;
        public static final int menu_newgame=0x7f0a0027;
        public static final int menu_unmute=0x7f0a0026;
        public static final int mole_img=0x7f0a000f;
        public static final int mole_value_img=0x7f0a0010;
        public static final int moles_img=0x7f0a0006;
        public static final int newgame=0x7f0a0020;
        public static final int progress=0x7f0a0017;
        public static final int score_img=0x7f0a000e;
        public static final int scorearea=0x7f0a0016;
        public static final int settings=0x7f0a002b;
        public static final int splashimage=0x7f0a0019;
        public static final int splashscreen=0x7f0a0018;
        public static final int time_img=0x7f0a000a;
        public static final int title_layout=0x7f0a001a;
        public static final int toast=0x7f0a0021;
        public static final int toast_text=0x7f0a0022;
        public static final int total_score=0x7f0a0009;
        public static final int webview=0x7f0a0000;
    }
    public static final class layout {
        public static final int help=0x7f030000;
        public static final int level=0x7f030001;
        public static final int main=0x7f030002;
        public static final int of_native_loader=0x7f030003;
        public static final int of_webnav=0x7f030004;
        public static final int splash=0x7f030005;
        public static final int title=0x7f030006;
        public static final int toast=0x7f030007;
    }
    public static final class menu {
        public static final int game_menu=0x7f090000;
        public static final int of_dashboard=0x7f090001;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
        public static final int buttonclick1=0x7f050001;
        public static final int buzzer=0x7f050002;
        public static final int countdown_ding=0x7f050003;
        public static final int countdown_go=0x7f050004;
        public static final int endlevel=0x7f050005;
        public static final int hit_android=0x7f050006;
        public static final int hit_bunny=0x7f050007;
        public static final int hit_mole=0x7f050008;
        public static final int intro=0x7f050009;
        public static final int miss=0x7f05000a;
        public static final int sound_hit=0x7f05000b;
        public static final int sound_hit2=0x7f05000c;
        public static final int sound_mole_popup=0x7f05000d;
    }
    public static final class string {
        public static final int app_name=0x7f080007;
        public static final int game_over=0x7f080008;
        public static final int of_banned_dialog=0x7f080001;
        public static final int of_exit_feint=0x7f080003;
        public static final int of_home=0x7f080000;
        public static final int of_offline_notification=0x7f080004;
        public static final int of_offline_notification_line2=0x7f080005;
        public static final int of_score_submitted_notification=0x7f080006;
        public static final int of_settings=0x7f080002;
        public static final int score_text=0x7f08000a;
        public static final int timer_text=0x7f080009;
    }
    public static final class style {
        public static final int LevelFont=0x7f070000;
        /** Style for the Native loader activity.
         */
        public static final int OFLoading=0x7f070001;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_admob_android_ads_AdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_backgroundColor com.admob.android.ads:backgroundColor}</code></td><td>Color of the ad background
</td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_keywords com.admob.android.ads:keywords}</code></td><td>Keywords for ad targeting on the format "one two three"
</td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_primaryTextColor com.admob.android.ads:primaryTextColor}</code></td><td>Color of the ad primary text
</td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_refreshInterval com.admob.android.ads:refreshInterval}</code></td><td>Time interval between updating the advertisement
</td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_secondaryTextColor com.admob.android.ads:secondaryTextColor}</code></td><td>Color of the ad secondary text
</td></tr>
           </table>
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_primaryTextColor
           @see #com_admob_android_ads_AdView_secondaryTextColor
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_refreshInterval
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.lorsavan.bopamole.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Description: Color of the ad background
          @attr name com.admob.android.ads:backgroundColor
        */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.lorsavan.bopamole.R.attr#keywords}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Description: Keywords for ad targeting on the format "one two three"
          @attr name com.admob.android.ads:keywords
        */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
          <p>This symbol is the offset where the {@link com.lorsavan.bopamole.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Description: Color of the ad primary text
          @attr name com.admob.android.ads:primaryTextColor
        */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.lorsavan.bopamole.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Description: Time interval between updating the advertisement
          @attr name com.admob.android.ads:refreshInterval
        */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /**
          <p>This symbol is the offset where the {@link com.lorsavan.bopamole.R.attr#secondaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Description: Color of the ad secondary text
          @attr name com.admob.android.ads:secondaryTextColor
        */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    };
}
