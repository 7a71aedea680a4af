/*
 * Shows the screen between levels: it reads the level, score and state from the launching intent,
 * then either goes straight back to the main menu or lays out a splash with the level banner, that
 * level's targets and the running score. A game over is folded into the game-complete case by
 * rewriting _level, so each later branch can key on that one value. The go and main-menu buttons
 * both go through startLevel, which either returns RESULT_OK or, at the end of a game or for the
 * main menu, starts BopAMoleActivity itself. The quit button returns RESULT_CANCELED instead.
 * About half of the splashes also try to show a full-screen ad.
 */
package com.lorsavan.bopamole.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;
import com.lorsavan.bopamole.BopAMoleActivity;
import com.lorsavan.bopamole.R;
import com.lorsavan.bopamole.util.Constants;
import com.lorsavan.bopamole.util.media.SoundEffects;
import com.lorsavan.common.utils.AppDecorator;

import java.util.Random;

public class LevelSplash extends Activity {

	/**
	 * Level number from the intent, or one of the special values Constants.GAME_COMPLETE or
	 * Constants.MAIN_MENU that switch this screen into its end-of-game or pass-through modes.
	 */
	private int _level;
	/**
	 * Running total passed in from the intent; it is only shown here and never changed.
	 */
	private int _score;
	/**
	 * Game state from the "STATE" extra; it is checked against Constants.GAME_OVER in onCreate and
	 * against Constants.EXIT when a result comes back.
	 */
	private int _state;
	
	private AdView _adMobAd;
	
	/**
	 * Shared instance from AppDecorator.getInstance(); onCreate sets it up for ads before
	 * displayGreystripeFullAd can use it.
	 */
	private AppDecorator _appDecorator = AppDecorator.getInstance(); 

	/**
	 * Set on the banner ad view; every callback is empty, so getting or failing to get an ad
	 * changes nothing on this screen.
	 */
	private class AdmobListener implements AdListener {

		public void onFailedToReceiveAd(AdView arg0) {
			
		}

		
		public void onFailedToReceiveRefreshedAd(AdView arg0) {
			
		}

		
		public void onReceiveAd(AdView arg0) {

		}

		
		public void onReceiveRefreshedAd(AdView arg0) {
			
		}

		
	}

	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		_appDecorator.configureGreystripeAds(this, Constants.GREYSTRIPE_APP_ID);
		
		// Missing extras fall back to level 1, score 0 and state 0, so a bare intent shows the
		// first level's splash.
		_level = this.getIntent().getIntExtra(Constants.LEVEL, 1);
		_score = this.getIntent().getIntExtra(Constants.SCORE,0);
		_state = this.getIntent().getIntExtra("STATE",0);
		// Game over shows the game-over splash whatever level it ended on.
		if (_state == Constants.GAME_OVER) {
			_level = Constants.GAME_COMPLETE;
		}
		// Special level value that skips the splash and goes back to the main menu
		if (_level==Constants.MAIN_MENU){
			// No layout is set on this path; startLevel sees _level equal to MAIN_MENU, starts
			// BopAMoleActivity and finishes at once.
			this.startLevel();
		} else {
		
			setContentView(R.layout.level);
			ImageView levelImage = (ImageView)findViewById(R.id.level_image);
			ImageView moleImage = (ImageView)findViewById(R.id.mole_img);
			ImageView moleValueImage = (ImageView)findViewById(R.id.mole_value_img);
			ImageView bonusImage = (ImageView)findViewById(R.id.bonus_img);
			ImageView bonusValueImage = (ImageView)findViewById(R.id.bonus_value_img);
			ImageView badImage = (ImageView)findViewById(R.id.bad_img);
			ImageView badValueImage = (ImageView)findViewById(R.id.bad_value_img);
			
			// At the end of a game the mole, bonus and bad-mole rows are hidden; the banner and
			// score are filled in further down by the else-if chain.
			if ((_level==Constants.GAME_COMPLETE) || (_state==Constants.GAME_OVER)) {
				moleImage.setVisibility(ImageView.INVISIBLE);
				moleValueImage.setVisibility(ImageView.INVISIBLE);
				bonusImage.setVisibility(ImageView.INVISIBLE);
				bonusValueImage.setVisibility(ImageView.INVISIBLE);
				badImage.setVisibility(ImageView.INVISIBLE);
				badValueImage.setVisibility(ImageView.INVISIBLE);
			} else {
				// The per-level tables start at index 0, so level 3 reads BONUS_MOLE_FREQUENCY[2];
				// a frequency of zero means that kind of mole never appears, so its row is hidden.
				if (Constants.BONUS_MOLE_FREQUENCY[_level - 1] == 0) {
					bonusImage.setVisibility(ImageView.INVISIBLE);
					bonusValueImage.setVisibility(ImageView.INVISIBLE);
				}
				if (Constants.BAD_MOLE_FREQUENCY[_level - 1] == 0) {
					badImage.setVisibility(ImageView.INVISIBLE);
					badValueImage.setVisibility(ImageView.INVISIBLE);
				}
				// The mole count shown is this level's HOLES_PER_LEVEL entry, drawn in the game
				// font loaded from the assets.
				TextView moles = (TextView) this.findViewById(R.id.level_moles);
				Typeface tyFace = Typeface.createFromAsset(this.getAssets(), Constants.GAME_FONT);
				moles.setTypeface(tyFace);
				moles.setText(String.valueOf(Constants.HOLES_PER_LEVEL[_level-1]));
			
				TextView goalText = (TextView) this.findViewById(R.id.level_goal);
				// The goal is the level's LEVEL_GOALS entry followed by " pts", so a goal of 500
				// reads "500 pts".
				goalText.setText(Constants.LEVEL_GOALS[_level-1] + " pts");
				tyFace = Typeface.createFromAsset(this.getAssets(), Constants.GAME_FONT);
				goalText.setTypeface(tyFace);

				TextView timeText = (TextView) this.findViewById(R.id.level_time);
				// The duration is shown as fixed text, the same on every level.
				timeText.setText("45 seconds");
				tyFace = Typeface.createFromAsset(this.getAssets(), Constants.GAME_FONT);
				timeText.setTypeface(tyFace);
				TextView scoreText = (TextView) this.findViewById(R.id.total_score);
				scoreText.setText(String.valueOf(_score));
				tyFace = Typeface.createFromAsset(this.getAssets(), Constants.GAME_FONT);
				scoreText.setTypeface(tyFace);
				
				// The quit button is hidden on normal levels; its click listener is still set
				// further down.
				ImageButton quitButton = (ImageButton) this.findViewById(R.id.level_quit_button);
				quitButton.setVisibility(ImageButton.INVISIBLE);
			}
			// Each level from 1 to 20 picks its own banner drawable and scales it to 300 by 66
			// pixels without filtering; any other _level falls through to the end-of-game test.
			if (_level == 1) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level1);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 2) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level2);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 3) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level3);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 4) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level4);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 5) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level5);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 6) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level6);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 7) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level7);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 8) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level8);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 9) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level9);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 10) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level10);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 11) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level11);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 12) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level12);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 13) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level13);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 14) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level14);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 15) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level15);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 16) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level16);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 17) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level17);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 18) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level18);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 19) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level19);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if (_level == 20) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.level20);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			} else if ((_level==Constants.GAME_COMPLETE) || (_state==Constants.GAME_OVER)) {
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.gameover);
				Bitmap sBmp = Bitmap.createScaledBitmap(bmp,300,66,false);
				levelImage.setImageBitmap(sBmp);
			
				// The score text is set again here because the branch that filled it earlier runs
				// only for normal levels.
				TextView scoreText = (TextView) this.findViewById(R.id.total_score);
				Typeface tyFace = Typeface.createFromAsset(this.getAssets(), Constants.GAME_FONT);
				scoreText.setTypeface(tyFace);
				scoreText.setText(String.valueOf(_score));
				TextView moles = (TextView) this.findViewById(R.id.level_moles);
				moles.setVisibility(TextView.INVISIBLE);
				ImageView molesImage = (ImageView)findViewById(R.id.moles_img);
				molesImage.setVisibility(ImageView.INVISIBLE);
				TextView goalText = (TextView) this.findViewById(R.id.level_goal);
				goalText.setVisibility(TextView.INVISIBLE);
				ImageView goalImage = (ImageView)findViewById(R.id.goal_img);
				goalImage.setVisibility(ImageView.INVISIBLE);
				TextView timeText = (TextView) this.findViewById(R.id.level_time);
				timeText.setVisibility(TextView.INVISIBLE);
				ImageView durationImage = (ImageView)findViewById(R.id.time_img);
				durationImage.setVisibility(ImageView.INVISIBLE);
				ImageView scoreImage = (ImageView)findViewById(R.id.score_img);
				bmp = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.txt_score);
				sBmp = Bitmap.createScaledBitmap(bmp,119,35,false);
				scoreImage.setImageBitmap(sBmp);
				
			}
			// Both buttons call startLevel, and what it does depends on _level, not on which
			// button was pressed.
			ImageButton mainmenuButton = (ImageButton) this
					.findViewById(R.id.level_mainmenu_button);
			mainmenuButton.setOnClickListener(new View.OnClickListener() {
	
				public void onClick(View view) {
					startLevel();
				}
			});
	
			ImageButton goButton = (ImageButton) this.findViewById(R.id.level_go_button);
			goButton.setOnClickListener(new View.OnClickListener() {
	
				public void onClick(View view) {
					startLevel();
				}
	
			});

			// Only one of go and main menu is visible: main menu at the end of a game, go
			// otherwise.
			if ((_level==Constants.GAME_COMPLETE)|| (_state==Constants.GAME_OVER)){
				goButton.setVisibility(ImageButton.INVISIBLE);
				mainmenuButton.setVisibility(ImageButton.VISIBLE);
			} else {
				goButton.setVisibility(ImageButton.VISIBLE);
				mainmenuButton.setVisibility(ImageButton.INVISIBLE);				
			}
			
			ImageButton quitButton = (ImageButton) this.findViewById(R.id.level_quit_button);
			quitButton.setOnClickListener(new View.OnClickListener() {
	
				public void onClick(View view) {
					quit();
				}
			});
			
			// Banner ad setup: location use is allowed and the emulator is listed as a test device
			// before the view gets its listener.
			AdManager.setAllowUseOfLocation(true);
			AdManager.setTestDevices( new String[] {
			        AdManager.TEST_EMULATOR,             // Android emulator
			} ); 
			_adMobAd = (AdView)findViewById(R.id.adMob2);
			_adMobAd.setAdListener(new AdmobListener());
		
			// Seeded from the clock on each creation; nextBoolean gives about a one-in-two chance
			// of trying the full-screen ad, and any exception it throws is logged so the splash
			// still appears.
			Random random = new Random(System.currentTimeMillis());
			if (random.nextBoolean()){
				try {
					_appDecorator.displayGreystripeFullAd(this);
		        } catch (Exception e){
		        	Log.e("BOP-A-MOL LEVEL SPLASH",e.getMessage(),e);
		        }
			}
		}//if high score

	}

	/**
	 * Plays the click sound, sets RESULT_CANCELED and closes the splash without starting anything.
	 */
	private void quit() {

		SoundEffects.playSound(Constants.SOUND_BUTTON_CLICK);
		setResult(RESULT_CANCELED);
		finish();

	}

	/**
	 * At the end of a game or for the main menu, this starts BopAMoleActivity with the
	 * MAIN_MENU_REQUEST extra set to RETURN_TO_MAINMENU and then finishes; otherwise it only sets
	 * RESULT_OK and finishes.
	 */
	private void startLevel() {
		SoundEffects.playSound(Constants.SOUND_BUTTON_CLICK);
		if ((_level == Constants.GAME_COMPLETE) || (_level==Constants.MAIN_MENU)){
			Intent result = new Intent();
			result.setClass(this, BopAMoleActivity.class);
			result.putExtra(Constants.MAIN_MENU_REQUEST, Constants.RETURN_TO_MAINMENU);
			// RESULT_OK is set even when a new activity is started, so the caller still gets a
			// result as this splash closes.
			setResult(RESULT_OK);
			startActivity(result);
			finish();
		} else {
			setResult(RESULT_OK );
			finish();
		}
	}
	
	/**
	 * When any result comes back and _state is Constants.EXIT, this splash closes too; in other
	 * states it stays open.
	 */
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (_state == Constants.EXIT) {
			finish();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
