/*
 * Runs the whole game flow. It shows a splash, then a title screen, and then each level: a
 * LevelSplash is launched for a result, and only when it returns OK is a GameBoard built and made
 * the content view. The _state and _level fields together decide what onActivityResult does when a
 * splash returns. setState records the state and also triggers transitions: scoring, a delayed
 * next level, game over or quitting to the menu. The score builds up from each board's level score
 * and goes to a leaderboard when the game ends. The options menu depends on whether a board
 * exists, and opening it during play pauses the board.
 */
package com.lorsavan.bopamole;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;
import com.lorsavan.bopamole.ui.GameBoard;
import com.lorsavan.bopamole.ui.HelpWebView;
import com.lorsavan.bopamole.ui.LevelSplash;
import com.lorsavan.bopamole.util.Constants;
import com.lorsavan.bopamole.util.media.SoundEffects;
import com.lorsavan.common.utils.AppDecorator;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;

/**
 * Main entry point into the application.
 * 
 */
public class BopAMoleActivity extends Activity
{
	/**
	 * Menu item ids. Every item is added in group 0, so onPrepareOptionsMenu can clear all of them
	 * with removeGroup(0) before rebuilding.
	 */
	private static final int MENU_HELP = 0;

	private static final int MENU_UNMUTE = 1;

	private static final int MENU_MUTE = 2;

	private static final int MENU_EXIT = 3;

	private static final int MENU_NEWGAME = 4;

	private static final int MENU_HIGHSCORES = 5;

	private static final int MENU_MAINMENU = 6;

	private static final int MENU_RESUME = 7;

	/**
	 * The board in play. It is null while the title screen or a splash is showing, and both the
	 * menu contents and the PAUSED and RUNNING branches of setState test for that.
	 */
	private GameBoard _board;

	/**
	 * Current game state, one of the Constants states. onActivityResult reads it to choose between
	 * building a board, finishing, or exiting.
	 */
	private int _state = Constants.NOT_STARTED;

	/**
	 * Running total across levels. Each LEVEL_COMPLETE or GAME_OVER adds the board's level score
	 * to it, and the total is passed to every splash.
	 */
	private int _score = 0;

	/**
	 * The level handed to the next GameBoard. It can also hold the GAME_COMPLETE or MAIN_MENU
	 * values, which make onActivityResult finish the activity instead of building a board.
	 */
	private int _level = 1;

	/**
	 * Screen size read once in onCreate from the default display and returned by getWidth and
	 * getHeight.
	 */
	private int _width;

	private int _height;
	
	private AppDecorator _appDecorator = AppDecorator.getInstance();

	// Runs the delayed title screen and next level; onDestroy drops what is still pending.
	private Handler _handler = new Handler();
	
	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		// After the first title screen, displayMainMenuView sets MAIN_MENU_REQUEST to
		// RETURN_TO_MAINMENU on this intent, so a later onCreate with the same intent skips the
		// 5 second splash delay.
		final int mainMenuRequest = getIntent().getIntExtra(Constants.MAIN_MENU_REQUEST, Constants.INITIAL_START);
		// On a first start the title screen waits SPLASHTIME milliseconds. On a return to the main
		// menu the delay is 0, so the title screen is posted to run at once.
		long sleep = Constants.SPLASHTIME;
		if (mainMenuRequest == Constants.RETURN_TO_MAINMENU)
			sleep = 0;

		Display d = getWindowManager().getDefaultDisplay();
		_width = d.getWidth();
		_height = d.getHeight();

		SoundEffects.loadSounds(this);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		setContentView(R.layout.splash);
		// The title screen is posted rather than called directly so the splash layout stays
		// visible for the delay. onDestroy drops the post if the activity goes away first.
		_handler.postDelayed(new Runnable() {
			public void run() {
				displayMainMenuView();
			}
		}, sleep);
	}

	/**
	 * Resets the board and level so the menu shows the title items. It then wires each title
	 * button to play the click sound before its action, sets up leaderboard, analytics, tracking
	 * and ad services, and starts the intro music.
	 */
	private void displayMainMenuView()
	{
		_board = null;
		_level = 1;
		_state = Constants.NOT_STARTED;

		setContentView(R.layout.title);
		getIntent().putExtra(Constants.MAIN_MENU_REQUEST, Constants.RETURN_TO_MAINMENU);

		ImageButton newGame = (ImageButton) findViewById(R.id.newgame);
		newGame.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundEffects.playSound(Constants.SOUND_BUTTON_CLICK);
				newGame();
			}
		});

		ImageButton help = (ImageButton) findViewById(R.id.help);
		help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundEffects.playSound(Constants.SOUND_BUTTON_CLICK);
				help();
			}
		});

		ImageButton highscores = (ImageButton) findViewById(R.id.highscores);
		highscores.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundEffects.playSound(Constants.SOUND_BUTTON_CLICK);
				highscores();
			}
		});

		ImageButton buyPro = (ImageButton) findViewById(R.id.buypro);
		buyPro.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundEffects.playSound(Constants.SOUND_BUTTON_CLICK);
				buyPro();
			}
		});

		ImageButton exit = (ImageButton) findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundEffects.playSound(Constants.SOUND_BUTTON_CLICK);
				exit();
			}
		});		

		_appDecorator.configureOpenFeint(this, "Bop-A-Mol", 
				"YOUR_OPENFEINT_PRODUCT_KEY", "YOUR_OPENFEINT_PRODUCT_SECRET", "YOUR_OPENFEINT_APP_ID");
		_appDecorator.configureTelveTix(getApplicationContext());
		
		AdManager.setAllowUseOfLocation(true);
		AdManager.setTestDevices( new String[] { AdManager.TEST_EMULATOR } );  
		// The banner view comes from the title layout, so this lookup only works after
		// setContentView(R.layout.title) above.
		_adMobAd = (AdView)findViewById(R.id.adMob1);
		_adMobAd.setAdListener(new AdmobListener());

		_appDecorator.configureGreystripeAds(this, Constants.GREYSTRIPE_APP_ID);
		displayFullAd();		
		
		SoundEffects.playIntro();
	}
	
	/**
	 * Any exception from the full-screen ad is logged and not rethrown, so the rest of the title
	 * screen setup, including the intro music, still runs.
	 */
	private void displayFullAd() {
		try {
			_appDecorator.displayGreystripeFullAd(this);
		}
		catch(Exception e) {
			Log.e("BOPAMOLE", e.getMessage(), e);
		}
	}

	private AdView _adMobAd;
	/**
	 * Every callback is empty; the listener only satisfies the banner's AdListener interface.
	 */
	private class AdmobListener implements AdListener
	{
	    public void onFailedToReceiveAd(AdView view) {}
	    public void onFailedToReceiveRefreshedAd(AdView view){}
	    public void onReceiveAd(AdView view) {}
	    public void onReceiveRefreshedAd(AdView view) {}		
	}
	
	public int getWidth()
	{
		return _width;
	}

	public int getHeight()
	{
		return _height;
	}

	/**
	 * exit() shows DIALOG_YES_NO_MESSAGE and the Main Menu item shows RETURN_TO_MAINMENU. Any
	 * other id returns null.
	 */
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		switch (id)
		{
		case Constants.DIALOG_YES_NO_MESSAGE:
			dialog = new AlertDialog.Builder(this)
					.setTitle("Are you sure you want to exit?")
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
										int whichButton)
								{
									setState(Constants.EXIT);
									// The intro music is paused before finish so it does not keep
									// playing as the activity closes.
									SoundEffects.pauseIntro();
									finish();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
										int whichButton)
								{
								}
							}).create();
			break;
		case Constants.RETURN_TO_MAINMENU:
			dialog = new AlertDialog.Builder(this)
					.setTitle(
							"Are you sure you want to quit and return to the main menu?")
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
										int whichButton)
								{
									// MAIN_MENU makes setState launch the quit splash, and the
									// activity finishes when that splash returns.
									setState(Constants.MAIN_MENU);
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
										int whichButton)
								{
									// Cancel sets RUNNING, which resumes the board that was paused
									// when the menu opened.
									setState(Constants.RUNNING);
								}
							}).create();
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	/**
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The title set (New Game, High Scores, Help) appears when there is no board, and the
		// in-game set (Resume, Main Menu) when there is one. Each set also offers Mute or Unmute,
		// whichever flips the current sound setting, and Exit.
		if (_board == null)
		{
			menu.add(0, MENU_NEWGAME, 0, "New Game");
			menu.add(0, MENU_HIGHSCORES, 0, "High Scores");
			menu.add(0, MENU_HELP, 0, "Help");
			if (SoundEffects.isMuted())
				menu.add(0, MENU_UNMUTE, 0, "Unmute");
			else
				menu.add(0, MENU_MUTE, 0, "Mute");
			menu.add(0, MENU_EXIT, 0, "Exit");
		}
		else
		{
			// Opening the menu during play pauses the board and requests a redraw through
			// postInvalidate.
			setState(Constants.PAUSED);
			_board.postInvalidate();

			menu.add(0, MENU_RESUME, 0, "Resume");
			menu.add(0, MENU_MAINMENU, 0, "Main Menu");
			if (SoundEffects.isMuted())
				menu.add(0, MENU_UNMUTE, 0, "Unmute");
			else
				menu.add(0, MENU_MUTE, 0, "Mute");
			menu.add(0, MENU_EXIT, 0, "Exit");
		}
		return true;
	}

	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// This runs before each time the menu is shown. Clearing group 0 and rebuilding keeps the
		// Mute/Unmute label and the title or in-game set in step with the current state, and it
		// pauses a running board again each time.
		menu.removeGroup(0);
		if (_board == null)
		{
			menu.add(0, MENU_NEWGAME, 0, "New Game");
			menu.add(0, MENU_HIGHSCORES, 0, "High Scores");
			menu.add(0, MENU_HELP, 0, "Help");
			if (SoundEffects.isMuted())
				menu.add(0, MENU_UNMUTE, 0, "Unmute");
			else
				menu.add(0, MENU_MUTE, 0, "Mute");
			menu.add(0, MENU_EXIT, 0, "Exit");
		}
		else
		{
			setState(Constants.PAUSED);
			_board.postInvalidate();

			menu.add(0, MENU_RESUME, 0, "Resume");
			menu.add(0, MENU_MAINMENU, 0, "Main Menu");
			if (SoundEffects.isMuted())
				menu.add(0, MENU_UNMUTE, 0, "Unmute");
			else
				menu.add(0, MENU_MUTE, 0, "Mute");
			menu.add(0, MENU_EXIT, 0, "Exit");
		}
		return true;
	}

	/**
	 * @see android.app.Activity#onMenuItemSelected(int, android.view.MenuItem)
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		// The method always returns false after handling the chosen item.
		if (item.getItemId() == MENU_RESUME)
		{
			setState(Constants.RUNNING);
		}
		else if (item.getItemId() == MENU_MAINMENU)
		{
			showDialog(Constants.RETURN_TO_MAINMENU);
		}
		else if (item.getItemId() == MENU_HELP)
		{
			help();
		}
		else if (item.getItemId() == MENU_EXIT)
		{
			exit();
		}
		else if (item.getItemId() == MENU_MUTE)
		{
			// When a board exists, toggling sound also resumes the game, because showing the menu
			// had paused it.
			SoundEffects.setMuted(true);
			if (_board != null)
			{
				setState(Constants.RUNNING);
				_board.postInvalidate();
			}
		}
		else if (item.getItemId() == MENU_UNMUTE)
		{
			SoundEffects.setMuted(false);
			if (_board != null)
			{
				setState(Constants.RUNNING);
				_board.postInvalidate();
			}
		}
		else if (item.getItemId() == MENU_HIGHSCORES)
		{
			highscores();
		}
		else if (item.getItemId() == MENU_NEWGAME)
		{
			newGame();
		}
		return false;
	}

	/**
	 * Only asks for confirmation; the actual finish happens in the dialog's OK handler.
	 */
	public void exit() {
		showDialog(Constants.DIALOG_YES_NO_MESSAGE);
	}
	
	public void highscores()
	{
		// Opens the same leaderboard id that postHighScore submits to.
		Dashboard.openLeaderboard("512344");
	}

	public void help()
	{
		Intent next = new Intent();
		next.setClass(this, HelpWebView.class);
		startActivity(next);
		// The intro music is paused while the help screen is shown.
		SoundEffects.pauseIntro();
	}

	public void newGame()
	{
		// The board is not built here: startLevel(1) opens the level-1 splash, and
		// onActivityResult builds the board once the splash returns OK.
		startLevel(1);
		SoundEffects.pauseIntro();
	}
	
	public void buyPro() {
		// Opens the PRO_ANDROID_MARKET_URL address with ACTION_VIEW, leaving it to the system to
		// pick a handler.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW)
		.setData(Uri.parse(Constants.PRO_ANDROID_MARKET_URL));
		startActivity(goToMarket);
	}
	
	public void onPause()
	{
		super.onPause();
		// Backgrounding goes through setState, so both the board and the intro music pause.
		setState(Constants.PAUSED);
	}

	public void onResume()
	{
		super.onResume();
	}

	public synchronized int getState()
	{
		return _state;
	}
	
	@Override
	public void onStart() {
	   super.onStart();
	   // The analytics session opens in onStart and closes in onStop, so each session matches one
	   // visible period of the activity.
	   _appDecorator.startFlurrySession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onStop() {
	   super.onStop();
	   _appDecorator.endFlurrySession(this);
	} 	

	/**
	 * The states are RUNNING, PAUSED, LEVEL_COMPLETE, GAME_OVER, EXIT and MAIN_MENU (quit to the
	 * main menu). LEVEL_COMPLETE and GAME_OVER read _board, so they must come only while a board
	 * exists.
	 */
	public void setState(int state)
	{
		// Example: with a total of 300, a LEVEL_COMPLETE on a board scoring 150 makes the total
		// 450, and after LEVEL_DELAY startLevel(_board.getNextLevel()) opens the next splash.
		_state = state;
		if (_state == Constants.GAME_OVER)
		{
			// Setting _level to GAME_COMPLETE before startLevel makes onActivityResult treat the
			// returning splash as game over.
			_score += _board.getLevelScore();
			_level = Constants.GAME_COMPLETE;
			startLevel(Constants.GAME_COMPLETE);
		}
		else if (_state == Constants.MAIN_MENU)
		{
			startLevel(Constants.MAIN_MENU);
		}
		else if (_state == Constants.LEVEL_COMPLETE)
		{
			_score += _board.getLevelScore();
			// The runnable reads _board when it fires, after LEVEL_DELAY, not when it is posted.
			_handler.postDelayed(new Runnable() {
				public void run() {

					startLevel(_board.getNextLevel());
				}
			}, Constants.LEVEL_DELAY);
		}
		else if (_state == Constants.PAUSED)
		{
			if (_board != null)
			{
				_board.setState(Constants.PAUSED);
			}
			// Both PAUSED and RUNNING pause the intro music, so it never plays over the board.
			SoundEffects.pauseIntro();
		}
		else if (_state == Constants.RUNNING)
		{
			if (_board != null)
			{
				_board.setState(Constants.RUNNING);
			}
			SoundEffects.pauseIntro();
		}
	}

	public int getScore()
	{
		return _score;
	}

	public void setScore(int score)
	{
		_score = score;
	}

	public int getLevel()
	{
		return _level;
	}

	/**
	 * Every branch opens LevelSplash with request START_LEVEL; only game over (GAME_COMPLETE) and
	 * levels past MAX_LEVEL also submit the score. MAIN_MENU is the quit-to-menu splash and posts
	 * nothing.
	 */
	public void startLevel(int level)
	{
		_level = level;
		if (level == Constants.GAME_COMPLETE)
		{
			// The score is submitted before the game-over splash opens. Submission is
			// asynchronous, so the leaderboard may open on top of the splash.
			postHighScore(getScore());
			Intent next = new Intent();
			next.setClass(this, LevelSplash.class);
			next.putExtra(Constants.LEVEL, level);
			next.putExtra(Constants.SCORE, getScore());
			next.putExtra("STATE", getState());
			// Each splash receives the level, the running score and the current state under
			// "STATE".
			startActivityForResult(next, Constants.START_LEVEL);
		}
		else if (level == Constants.MAIN_MENU)
		{
			Intent next = new Intent();
			next.setClass(this, LevelSplash.class);
			next.putExtra(Constants.LEVEL, level);
			next.putExtra(Constants.SCORE, getScore());
			next.putExtra("STATE", getState());
			startActivityForResult(next, Constants.START_LEVEL);
		}
		else if (level > Constants.MAX_LEVEL)
		{
			// Past the last level the game is complete (Constants.GAME_COMPLETE): it ends as
			// game over does.
			_level = level = Constants.GAME_COMPLETE;
			postHighScore(getScore());
			Intent next = new Intent();
			next.setClass(this, LevelSplash.class);
			next.putExtra(Constants.LEVEL, level);
			next.putExtra(Constants.SCORE, getScore());
			next.putExtra("STATE", getState());
			startActivityForResult(next, Constants.START_LEVEL);
		}
		else
		{
			Intent next = new Intent();
			next.setClass(this, LevelSplash.class);
			next.putExtra(Constants.LEVEL, level);
			next.putExtra(Constants.SCORE, getScore());
			next.putExtra("STATE", getState());
			startActivityForResult(next, Constants.START_LEVEL);
		}
	}

	private void postHighScore(int score)
	{
		Score openFeintScore = new Score(score, "");
		Leaderboard leaderboard = new Leaderboard("512344");
		// On success the leaderboard opens through highscores(); on failure a short toast shows
		// the error text it was given.
		openFeintScore.submitTo(leaderboard, new Score.SubmitToCB() {

			public void onSuccess(boolean value)
			{
				highscores();
			}

			public void onFailure(String value)
			{
				Toast.makeText(BopAMoleActivity.this, "Error (" + value + ") posting score.", Toast.LENGTH_SHORT).show();				
			}
		});
	}

	public void onDestroy()
	{
		// Pending title-screen and next-level runnables are removed before the sounds are
		// released, so none of them runs after the activity is destroyed.
		_handler.removeCallbacksAndMessages(null);
		SoundEffects.release();
		super.onDestroy();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every LevelSplash launch uses request START_LEVEL, so any other result (such as returning
		// from help or high scores) restarts the intro music instead.
		if (requestCode == Constants.START_LEVEL)
		{
			// Level GAME_COMPLETE is the game-over splash, MAIN_MENU the quit splash (both start a
			// new title screen) and state GAME_OVER means game over; in each case the activity
			// finishes once the splash returns, whatever its result code.
			if (_level != Constants.GAME_COMPLETE && _level != Constants.MAIN_MENU && getState() != Constants.GAME_OVER)
			{
				// EXIT is set only by the exit dialog's OK, so an exit confirmed during a
				// splash ends the activity here rather than building a board.
				if (getState() == Constants.EXIT)
				{
					_board = null;
					finish();
				}
				else
				{
					// A non-OK result builds no board and leaves the current view in place.
					if (resultCode == RESULT_OK)
					{
						try
						{
							// The new board becomes the entire content view, replacing the title
							// or splash layout, with the intro music paused just before.
							_board = new GameBoard(this, _level);
							SoundEffects.pauseIntro();
							setContentView(_board);
						}
						catch (Exception e)
						{
						}
					}
				}
			}
			else
			{
				if (resultCode == RESULT_OK)
				{
					finish();
				}
				else
				{
					finish();
				}
			}
		}
		else
		{
			// Returning from any other request restarts the intro music for the title screen.
			SoundEffects.playIntro();
		}

	}
}
