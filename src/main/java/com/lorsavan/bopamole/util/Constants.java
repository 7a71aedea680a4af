package com.lorsavan.bopamole.util;

import android.graphics.Color;

import com.lorsavan.bopamole.BopAMoleActivity;
import com.lorsavan.bopamole.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the game-wide settings and tables. The per-level arrays are indexed by level minus one, so
 * they must all stay the same length as HOLES_PER_LEVEL.
 */
public class Constants {

	//Flurry API Key
	public static final String FLURRY_APPLICATION_ID = "YOUR_FLURRY_APPLICATION_ID";
	
	//GreyStripe API Key
	public static final String GREYSTRIPE_APP_ID = "YOUR_GREYSTRIPE_APP_ID";
	/**
	 * Ad refresh interval in milliseconds (30 seconds).
	 */
	public static final int GREYSTRIPE_REFRESH_TIME = 30000;
	
	//Game font file
	public static final String GAME_FONT = "fonts/yoshisst.ttf";
	
	//Game colors
	public static final int GAME_OVER_FONT_COLOR = Color.BLUE;
	public static final int STATUS_BACKGROUND_COLOR = Color.LTGRAY;
	public static final int STATUS_FONT_COLOR = Color.RED;
	public static final int STATUS_FONT_COLOR_GOAL_REACHED = Color.rgb(0, 100, 0);
	public static final int STREAK_COLOR = Color.YELLOW;
	public static final int STATUS_FONT_SIZE = 20;
	
	//Game States
	public static final int NOT_STARTED = 0;
	public static final int RUNNING = 1;
	public static final int PAUSED = 2;
	public static final int LEVEL_COMPLETE = 3;
	public static final int GAME_OVER = 4;
	/**
	 * These two sit at the top of the int range so they can never clash with the small sequential
	 * states above.
	 */
	public static final int GAME_COMPLETE = Integer.MAX_VALUE;
	public static final int MAIN_MENU = Integer.MAX_VALUE - 1;
	
	//Amount of time in milliseconds between levels
	public static final long LEVEL_DELAY = 3000;
	/**
	 * Splash screen duration in milliseconds.
	 */
	public static final long SPLASHTIME = 5000;
	
	//Request code of the level splash that startLevel opens
	public static final int START_LEVEL = 999;
	
	//Level score increment
	public static final int LEVEL_INCREMENT = 1000;
	
	//Score increment
	public static final int SCORE_INCREMENT = 100;
	
	//Milliseconds per level.  This is the start time.
	public static final int LEVEL_TIME = 45000;

	//Numbers for menu items
	public static final int DIALOG_YES_NO_MESSAGE = 0;
	/**
	 * DIALOG_YES_NO_MESSAGE and INITIAL_START share the value 0, so each must only be compared
	 * within its own context.
	 */
	public static final int RETURN_TO_MAINMENU = 1;
	public static final int INITIAL_START = 0;
	public static final int EXIT = 5;	
	
	public static final String MAIN_MENU_REQUEST = "MAIN_MENU_REQUEST";

	//Number of points for a bad mole
	public static final int BAD_MOLE_VALUE = 100;
	public static final int MISS_MOLE_VALUE = 25;
	
	//Number of points for a bonus mole
	public static final int BONUS_MOLE_VALUE = 500;
	
	/**
	 * Mutable and null until assigned, so readers must not assume it is set.
	 */
	public static BopAMoleActivity MAIN_ACTIVITY = null;
	
	//Number of holes per level
	public static final int[] HOLES_PER_LEVEL = {3, 4, 4, 6, 6, 9, 9, 12, 12, 12, 15, 15, 18, 18, 24, 24, 25, 25};
	/**
	 * Derived from the table length, giving 18 levels. Adding a level means extending every
	 * per-level array by one entry.
	 */
	public static final int MAX_LEVEL = HOLES_PER_LEVEL.length;
	
	//The frequency of bonus moles per level 
	public static int[] BONUS_MOLE_FREQUENCY = {0, 5, 5, 5, 5, 5, 10, 10, 10, 10, 10, 10, 10, 10, 10, 15, 15, 20};
	
	//The frequency of bad moles per level
	public static int[] BAD_MOLE_FREQUENCY = {0, 0, 0, 5, 10, 5, 10, 5, 10, 15, 15, 15, 15, 15, 15, 15, 15, 15};
	
	//The point totals required to advance to the next level
	public static final int[] LEVEL_GOALS = {2000, 3000, 4000, 5000, 5500, 6000, 7000, 8000, 9000, 10000, 12000, 14000, 15000, 17500, 20000, 22500, 25000, 30000};
	
	//Mole Types
	public static int REGULAR_MOLE = 0;
	/**
	 * Mole type codes that MoleBopThread switches on. Any value other than REGULAR_MOLE or
	 * BAD_MOLE plays as a bonus mole.
	 */
	public static int BONUS_MOLE = 1;
	public static int BAD_MOLE = 2;
	
	//Mole dimensions
	public static int MOLE_WIDTH = 100;
	public static int MOLE_HEIGHT = 94;
	
	//Hole dimensions
	public static int HOLE_WIDTH = 130;
	public static int HOLE_HEIGHT = 64;
	
	//Offsets for mole  position
	public static int MOLE_X_OFFSET = 15;
	/**
	 * The negative offset lifts the mole image 58 pixels above the hole's top edge, so it appears
	 * to rise out of it.
	 */
	public static int MOLE_Y_OFFSET = -58;
	
	//Time/Score Locations
	public static int TIMER_LOCATION_X = 250;
	public static int TIMER_LOCATION_Y = 200;
	public static int SCORE_LOCATION_X = 30;
	public static int SCORE_LOCATION_Y = 200;
	
	//SpecialNumbers Drawables
	public static final int ONE_IMAGE = R.drawable.one;
	public static final int TWO_IMAGE = R.drawable.two;
	public static final int THREE_IMAGE = R.drawable.three;
	public static final int GO_IMAGE = R.drawable.go;
	
	//Sounds
	public static final int SOUND_MOLE_HIT = 1;
	public static final int SOUND_BAD_MOLE_HIT = 2;
	public static final int SOUND_BONUS_MOLE_HIT = 3;
	public static final int SOUND_MISS = 4;
	public static final int SOUND_GAMEOVER = 5;
	public static final int SOUND_STARTGAME = 6;
	public static final int SOUND_MOLE_POPUP = 7;
	public static final int SOUND_BUTTON_CLICK = 8;
	public static final int SOUND_INTRO_MUSIC = 9;
	public static final int SOUND_BUZZER = 10;
	public static final int SOUND_BEEP = 11;
	public static final int SOUND_COUNTDOWN_DING = 12;
	public static final int SOUND_COUNTDOWN_GO = 13;
	public static final int SOUND_ENDLEVEL = 14;	
	
	//OpenFeint IDs
	public static final String OPEN_FEINT_APPLICATION_ID = "YOUR_OPEN_FEINT_APPLICATION_ID";
	public static final String OPEN_FEINT_PRODUCT_KEY = "YOUR_OPEN_FEINT_PRODUCT_KEY";
	public static final String OPEN_FEINT_SECRET_KEY = "YOUR_OPEN_FEINT_SECRET_KEY";
	public static final String OPEN_FEINT_LEADERBOARD_ID = "YOUR_OPEN_FEINT_LEADERBOARD_ID"; 

	//ScoreSamurai Info
	public static final String SCORE_SAMURAI_LIST_ID = "YOUR_SCORE_SAMURAI_LIST_ID";
	public static final String SCORE_SAMURAI_PASSWORD = "YOUR_SCORE_SAMURAI_PASSWORD";
	
	//Map to hold values for current streak
	public static Map<Integer, Integer> STREAK_MODIFIERS = new HashMap<Integer,Integer>();
	
	static {
		// Keys are streak counts and values are their modifiers. A count with no entry, such as 4,
		// returns null from get, so callers must check for it.
		STREAK_MODIFIERS.put(3, 2);
		STREAK_MODIFIERS.put(5, 3);
		STREAK_MODIFIERS.put(7, 5);
		STREAK_MODIFIERS.put(10, 10);
		STREAK_MODIFIERS.put(15, 15);
		STREAK_MODIFIERS.put(20, 20);
		STREAK_MODIFIERS.put(30, 30);
		STREAK_MODIFIERS.put(50, 50);		
	}
	
	//Constants for intents
	public static final String LEVEL = "LEVEL";
	public static final String SCORE = "SCORE";

	//url's for market purchase
	public static final String PRO_ANDROID_MARKET_URL = "market://details?id=com.lorsavan.bopamole.pro";
	public static final String PRO_AMAZON_MARKET_URL = "http://www.amazon.com/gp/mas/dl/android/com.lorsavan.bopamole.pro";

	
	public static final String ACTIVITY = "ACTIVITY";

}
