/*
 * Draws one level of a whack-a-mole game as an Android view and turns taps into score changes. The
 * constructor sizes per-hole state from Constants.HOLES_PER_LEVEL for the 1-based level, picks a
 * grid shape and scale, pre-scales every bitmap once, and starts a GameTimer. Each onDraw lays out
 * the grid and records hole positions in _holeLocations, which moleExistsAt then uses to map a
 * touch to a hole, so hit testing follows the last drawn layout. The public setters for mole
 * frame, type, bopped flag, countdown and images change what the next draw shows, and a GameTimer
 * and each MoleBopThread are handed this view. setState pauses by cancelling the timer and resumes
 * with a new timer for the time that was left.
 */
package com.lorsavan.bopamole.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsavan.bopamole.BopAMoleActivity;
import com.lorsavan.bopamole.R;
import com.lorsavan.bopamole.util.Constants;
import com.lorsavan.bopamole.util.GameTimer;
import com.lorsavan.bopamole.util.MoleBopThread;
import com.lorsavan.bopamole.util.media.SoundEffects;

/**
 * Array sizes and bitmap scaling are fixed in the constructor for the level passed in, and no
 * method here changes the level afterwards.
 */
public class GameBoard extends View {

	// Running flag for the game.
	boolean _running = true;
	// How many holes there are per row in the current level
	int _holesPerRow = 2;
	// Current level we're on
	int _level = 0;
	// Height and width of the drawable screen area
	int _screenHeight = 500;
	int _screenWidth = 500;
	// Location where mole should appear. Relative to hole position.
	private int _moleXOffset;
	private int _moleYOffset;
	// Mole width and height respectively.
	private int _moleWidth;
	private int _moleHeight;
	// Hole width and height respectively.
	private int _holeWidth;
	private int _holeHeight;
	// Values used to position the screen elements.
	private int _scoreLocationY;
	private int _hedgeCutoutLocationY;
	private int _scoreLocationX;
	private int _timerLocationX;
	private int _timerLocationY;
	private int _pauseX = 10;
	private int _pauseY = 10;
	private int _pauseWidth = 32;
	private int _pauseHeight = 32;
	/**
	 * Computed from the default width of 500, so the mute button sits at x 458 until onSizeChanged
	 * recomputes it from the real width.
	 */
	private int _muteX = _screenWidth - 42;
	private int _muteY = 10;
	private int _muteHeight = 32;
	private int _muteWidth = 32;
	// Current image to be drawn in the glass pane.
	private int _glassPaneImage;
	// Holds the timer's value
	private int _countdownTime = 0;
	// Score for the current level.
	private int _levelScore = 0;
	// Holds the current streak of bopping good mole in a row.
	private int _streak = 0;
	// Reference to the main activity
	BopAMoleActivity _activity; 
	// Scaling for when dealing with larger levels.
	double _scaleFactor = 1.0;
	// A collection of drawable references for the hole and mole pictures.
	// These allow us to easily move things on the screen and not pound the garbage
	// collector.
	int[][] _molePositions;
	/**
	 * One flag per hole, read through isMoleBopped so a mole already marked cannot score again;
	 * after the constructor only setMoleBopped changes it.
	 */
	boolean[] _molesBopped;
	private Bitmap[] _moleBoppedImages;
	private Bitmap _streak3000;
	private Bitmap _streakImage;
	/**
	 * Top-left corner of each hole as last drawn; onDraw rewrites it every frame and moleExistsAt
	 * reads it, so before the first draw every entry is 0,0.
	 */
	int[][] _holeLocations;
	// Indexed by [position][type].
	Bitmap[][]  _moles;
	Bitmap _hole;
	// Background graphics.
	private Bitmap _background;
	private Bitmap _hedge;
	// Graphic for the pause button
	private Bitmap _pause;
	private Bitmap _play;
	// Graphic for the mute button
	private Bitmap _mute;
	private Bitmap _unmute;
	// Bitmap to draw scorepad.
	private Bitmap _scoreMiddle;
	private Bitmap _scoreRight;
	private Bitmap _scoreLeft;
	// Bitmaps for drawing 3, 2, 1, and GO.
	private Bitmap _threeImage;
	private Bitmap _twoImage;
	private Bitmap _oneImage;
	private Bitmap _goImage;
	private Bitmap _streak200;
	private Bitmap _streak300;
	private Bitmap _streak500;
	private Bitmap _streak1000;
	private Bitmap _streak1500;
	private Bitmap _streak2000;
	private Bitmap _streak2500;
	private Bitmap _streak5000;
	private Bitmap _streak7500;
	private Bitmap _streak10000;
	private Bitmap _streak15000;
	private Bitmap _streak25000;
	
	private Bitmap _pts100;
	private Bitmap _pts500;
	private Bitmap _ptsMinus100;
    // Textview for the bordering toast
	private   TextView  _toastText;
	// Toast used for status messages 
	private Toast	_toast;
	private Typeface _fontFace;
	// Paint for drawing fonts
	private Paint	_textPaint;
	// Timer for the level
	private GameTimer _timer = null;
	/**
	 * Milliseconds left on the level, saved by setState on pause and used once on resume; -1 means
	 * nothing is saved.
	 */
	private long _newDuration = -1;
    
	/**
	 * Level is 1-based: every per-level lookup uses HOLES_PER_LEVEL[_level - 1], so level 0 or a
	 * level past the table throws ArrayIndexOutOfBoundsException. The activity's getWidth and
	 * getHeight are read here to scale the background, and the constructor ends by starting the
	 * level timer.
	 */
	public GameBoard(BopAMoleActivity aBopamole, int level){
		super(aBopamole);
		
		//Pause background music.
		SoundEffects.pauseIntro();
		
		// Store the activity reference for later use
		setKeepScreenOn(true);
		_activity = aBopamole;
		_level = level;
		_molePositions = new int[Constants.HOLES_PER_LEVEL[_level - 1]][2];
		_molesBopped = new boolean[Constants.HOLES_PER_LEVEL[_level - 1]];
		_moleBoppedImages = new Bitmap[Constants.HOLES_PER_LEVEL[_level - 1]];
		// Every hole starts at frame 0, which isMoleUp reports as down, with the regular type and
		// no bop recorded.
		for (int x = 0; x < _molePositions.length; x++){
			_molePositions[x][0] = 0;
			_molePositions[x][1] = Constants.REGULAR_MOLE;
			_molesBopped[x] = false;
		}

		// Work out how many holes go in each row for this level.
		if ((Constants.HOLES_PER_LEVEL[_level - 1] == 2) || (Constants.HOLES_PER_LEVEL[_level - 1] == 4)){
			_holesPerRow = 2;				
		}
		else if ((Constants.HOLES_PER_LEVEL[_level - 1] == 3) || (Constants.HOLES_PER_LEVEL[_level - 1] == 6) || 
				 (Constants.HOLES_PER_LEVEL[_level - 1] == 9)){
			_holesPerRow = 3;				
	    }
		else if ((Constants.HOLES_PER_LEVEL[_level - 1] == 8) || (Constants.HOLES_PER_LEVEL[_level - 1] == 12) || 
				 (Constants.HOLES_PER_LEVEL[_level - 1] == 16)){
			_holesPerRow = 4;				
		}
		else if ((Constants.HOLES_PER_LEVEL[_level - 1] == 10) || (Constants.HOLES_PER_LEVEL[_level - 1] == 15) ||
				 (Constants.HOLES_PER_LEVEL[_level - 1] == 20) || (Constants.HOLES_PER_LEVEL[_level - 1] == 25)){
			_holesPerRow = 5;				
		}
		else if ((Constants.HOLES_PER_LEVEL[_level - 1] == 18) || (Constants.HOLES_PER_LEVEL[_level - 1] == 24)){
			_holesPerRow = 6;				
		}
		else {
			// Hole counts not named above fall back to three per row.
			_holesPerRow = 3;
		}
		// The art shrinks as rows increase: 4 holes at two per row give 2 rows and 0.85, 9 holes
		// at three per row give 3 rows and 0.65, and 25 at five per row give 5 rows, which falls
		// through to 0.55.
		if (Constants.HOLES_PER_LEVEL[_level - 1] / _holesPerRow == 1){
			_scaleFactor = 1;
		}
		else if (Constants.HOLES_PER_LEVEL[_level - 1] / _holesPerRow == 2){
			_scaleFactor = .85;			
		}
		else if (Constants.HOLES_PER_LEVEL[_level - 1] / _holesPerRow == 3){
			_scaleFactor = .65;						
		}
		else if (Constants.HOLES_PER_LEVEL[_level - 1] / _holesPerRow == 4){
			_scaleFactor = .65;						
		}
		else{
			_scaleFactor = .55;									
		}
		
		// Scale the mole and hole dimensions for this level.
		_moleWidth = Constants.MOLE_WIDTH;
		_moleHeight = Constants.MOLE_HEIGHT;
		_scoreLocationY = Constants.SCORE_LOCATION_Y;
		_hedgeCutoutLocationY = Constants.SCORE_LOCATION_Y;
		_scoreLocationX = Constants.SCORE_LOCATION_X;
		_timerLocationY = Constants.TIMER_LOCATION_Y;
		_timerLocationX = Constants.TIMER_LOCATION_X;
		_holeWidth = Constants.HOLE_WIDTH;
		_holeHeight = Constants.HOLE_HEIGHT;
		_moleXOffset = Constants.MOLE_X_OFFSET;
		_moleYOffset = Constants.MOLE_Y_OFFSET;
		// Sizes and offsets are truncated after scaling, so a width of 101 at 0.85 gives 85.85 and
		// is stored as 85; the hit box in moleExistsAt uses these same scaled values.
		_moleWidth = (int)(_moleWidth * _scaleFactor);
		_moleHeight = (int)(_moleHeight *_scaleFactor);
		_holeWidth = (int)(_holeWidth * _scaleFactor);
		_holeHeight = (int)(_holeHeight * _scaleFactor);
		_moleXOffset = (int)(_moleXOffset * _scaleFactor);
		_moleYOffset = (int)(_moleYOffset * _scaleFactor);
		
		_holeLocations = new int[Constants.HOLES_PER_LEVEL[_level - 1]][2];
		// Eight frames by three types, all scaled once here so that onDraw only draws prepared
		// bitmaps.
		_moles = new Bitmap[8][3];
		_hole = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bopamole_hole), _holeWidth, _holeHeight, false);
		_moles[0][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bopamole_mole_gone), _moleWidth, _moleHeight, false);
		_moles[0][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bopamole_mole_gone), _moleWidth, _moleHeight, false);
		_moles[0][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bopamole_mole_gone), _moleWidth, _moleHeight, false);
		_moles[1][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bopamole_mole1), _moleWidth, _moleHeight, false);
		_moles[1][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.android1), _moleWidth, _moleHeight, false);
		_moles[1][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bunny1), _moleWidth, _moleHeight, false);
		_moles[2][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bopamole_mole2), _moleWidth, _moleHeight, false);
		_moles[2][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.android2), _moleWidth, _moleHeight, false);
		_moles[2][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bunny2), _moleWidth, _moleHeight, false);
		_moles[3][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bopamole_mole3), _moleWidth, _moleHeight, false);
		_moles[3][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.android3), _moleWidth, _moleHeight, false);
		_moles[3][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bunny3), _moleWidth, _moleHeight, false);
		_moles[4][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bopamole_mole_bopped), _moleWidth, _moleHeight, false);
		_moles[4][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.android_bopped), _moleWidth, _moleHeight, false);
		_moles[4][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bunny_bopped), _moleWidth, _moleHeight, false);
		_moles[5][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bopamole_mole2_down), _moleWidth, _moleHeight, false);
		_moles[5][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.android2_down), _moleWidth, _moleHeight, false);
		_moles[5][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bunny2_down), _moleWidth, _moleHeight, false);
		_moles[6][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bopamole_mole1_down), _moleWidth, _moleHeight, false);
		_moles[6][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.android1_down), _moleWidth, _moleHeight, false);
		_moles[6][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bunny1_down), _moleWidth, _moleHeight, false);
		_moles[7][0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bopamole_mole_gone_down), _moleWidth, _moleHeight, false);
		_moles[7][1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bopamole_mole_gone_down), _moleWidth, _moleHeight, false);
		_moles[7][2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bopamole_mole_gone_down), _moleWidth, _moleHeight, false);

		// Ask the activity for the current height and width of the screen area.
		// Then use this to create scaled background graphics.
		_screenHeight = _activity.getHeight();
		_screenWidth = _activity.getWidth();
		_background = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bopamole_background), _screenWidth, _screenHeight, false); 
		_hedge = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hedge), _screenWidth, (int)(_screenHeight * .25 ), false);
		_pause = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pause), _pauseWidth, _pauseHeight, false);
		_play = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.play), _pauseWidth, _pauseHeight, false);
		_mute = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mute), _muteWidth, _muteHeight, false);
		_unmute = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.unmute), _muteWidth, _muteHeight, false);
		// Score-pad slices are 10 px wide, matching the 10 px step onDraw uses when tiling the
		// middle slice.
		_scoreMiddle = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.score_middle), 10,(int)(_hedge.getHeight() * .75 ), false);
		_scoreRight = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.score_right), 10, (int)(_hedge.getHeight() * .75 ), false);
		_scoreLeft = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.score_left), 10, (int)(_hedge.getHeight() * .75 ), false);
		_threeImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.three), 78, 104, false);
		_twoImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.two), 78, 104, false);
		_oneImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.one), 78, 104, false);
		_goImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.go), 252, 110, false);
		_streak200 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_bonus200), 140, 60, false);
		_streak300  = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_bonus300), 140, 60, false);
		_streak500 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_bonus500), 140, 60, false);
		_streak1000 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_bonus1000), 140, 60, false);
		_streak1500 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_bonus1500), 140, 60, false);
		_streak2000 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_bonus2000), 140, 60, false);
		_streak2500 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_bonus2500), 140, 60, false);
		_streak3000 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_bonus3000), 140, 60, false);
		_streak5000 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_bonus5000), 140, 60, false);
		_streak7500 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_bonus7500), 140, 60, false);
		_streak10000 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_bonus10000), 140, 60, false);
		_streak15000 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_bonus15000), 140, 60, false);
		_streak25000 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_bonus25000), 140, 60, false);
		_pts100 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_100), 67, 32, false);
		_pts500 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_500), 72, 33, false);
		_ptsMinus100 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pts_minus100), 88, 32, false);
		
	    LayoutInflater inflater = (LayoutInflater) _activity.getSystemService(BopAMoleActivity.LAYOUT_INFLATER_SERVICE);
	    // The toast layout is inflated once and kept; gameOver later changes its gravity, text and
	    // duration before showing it.
	    View layout = inflater.inflate(R.layout.toast,(ViewGroup) findViewById(R.id.toast));
	    // The actual toast text.
	    _toastText =  (TextView ) layout.findViewById(R.id.toast_text);
	    _toastText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), Constants.GAME_FONT));
	    _toastText.setTextColor(Constants.GAME_OVER_FONT_COLOR);
	    // The border of the toast (a simple rectangle)
	    _toast = new Toast(_activity);
	    // Set everything up
	    _toast.setView(layout);
	    _toast.setGravity(Gravity.BOTTOM, 0, 0);
	    _toast.setDuration(Toast.LENGTH_SHORT);
	    // A separate font instance for the timer, score and streak text drawn on the canvas.
	    _fontFace = Typeface.createFromAsset(getContext().getAssets(), Constants.GAME_FONT);
	    _textPaint = new Paint();
	    
		// Start the game.
		startGame();
		
	}

	/**
	 * Counts down Constants.LEVEL_TIME in 1000 ms ticks with this view as its target; the timer
	 * stored here is the one setState cancels on pause.
	 */
	public void startGame(){
		_timer = new GameTimer(Constants.LEVEL_TIME, 1000, this);
		_timer.doStart();
	}
		
	// Set the image shown in the glass pane and redraw.
	public void paintOnScreen(int imageID)
	{
		// postInvalidate can be called from any thread, unlike invalidate, so callers outside the
		// UI thread can use this to request the redraw.
		_glassPaneImage = imageID;
		this.postInvalidate();
	}
	
	@Override
	public void onDraw(Canvas aCanvas) {
		// Draw background and hedge.
		aCanvas.drawBitmap(_background, 0, 0, null);
		// The hedge starts 22 percent of the height above the bottom, the same band
		// useableScreenHeight removes below, so holes are spaced only in the area above it.
		aCanvas.drawBitmap(_hedge, 0, _screenHeight - (int)(_screenHeight * .22), null);
		// Draw buttons
		if (_activity.getState() != Constants.PAUSED)
			aCanvas.drawBitmap(_pause, _pauseX, _pauseY, null);
		else
			aCanvas.drawBitmap(_play, _pauseX, _pauseY, null);
		if (SoundEffects.isMuted()){
			aCanvas.drawBitmap(_unmute, _muteX, _muteY, null);			
		}
		else {
			aCanvas.drawBitmap(_mute, _muteX, _muteY, null);			
		}

		int useableScreenHeight = _screenHeight - (int)(_screenHeight * .22);
		
		// Start position for drawing the first hole.
		int x = _screenWidth/(_holesPerRow + 1) - _moleWidth/2;
		// Holes are spaced evenly with one more gap than holes in each direction: on a 480 wide
		// view with three per row the step is 480/4 = 120, so columns start at 120, 240 and 360
		// minus half a mole width. Rows use the same rule over the height above the hedge.
		int y  = useableScreenHeight/((Constants.HOLES_PER_LEVEL[_level- 1] / _holesPerRow)+ 1) - _moleHeight/2;
		int rows = Constants.HOLES_PER_LEVEL[_level - 1] / _holesPerRow;
		int holeNum = 0;
		for (int row = 1; row <= rows; row++){
			for (int col = 0; col < _holesPerRow; col++){
				aCanvas.drawBitmap(_hole, x,  y, null);
				// Recording positions here is what ties touch hit testing to the drawn layout;
				// moleExistsAt has no other source for them.
				_holeLocations[holeNum][0] = x;
				_holeLocations[holeNum][1] = y;
				// A points label set by setMoleBopImage is centred horizontally on the mole and
				// starts halfway down it; it is drawn first, so the mole bitmap paints over any
				// overlap.
				if (_moleBoppedImages[holeNum] != null)
					aCanvas.drawBitmap(_moleBoppedImages[holeNum],  _moleXOffset + x + (_moleWidth - _moleBoppedImages[holeNum].getWidth()) / 2, _moleYOffset + y + (_moleHeight / 2), null);
				// The bitmap comes from the hole's current frame and type, so a frame outside 0 to
				// 7 or a type outside 0 to 2 throws here.
				aCanvas.drawBitmap(_moles[_molePositions[holeNum][0]][_molePositions[holeNum][1]], _moleXOffset + x, _moleYOffset + y, null);			
				x+=_screenWidth/(_holesPerRow + 1);
				++ holeNum;
			}
			// Back to the first column, then down one row step.
			x = _screenWidth/(_holesPerRow + 1) - _moleWidth/2;
			y+=useableScreenHeight/((Constants.HOLES_PER_LEVEL[_level- 1 ] / _holesPerRow) + 1);
		}
		
		// Draw ground cutout for timer
		_textPaint.setStyle(Style.FILL);
		_textPaint.setTextSize(Constants.STATUS_FONT_SIZE);
		_textPaint.setColor(Constants.STATUS_BACKGROUND_COLOR);
		_textPaint.setTypeface(_fontFace);
		aCanvas.drawBitmap(_scoreLeft, _timerLocationX - 15, _hedgeCutoutLocationY - 42, _textPaint);
		// Timer pad: left cap at X-15, fifteen 10 px middle slices from X-5 to X+135, and the
		// right cap at X+145, all drawn 42 px above the cutout line.
		int currentLocation = _timerLocationX - 5;
		for (int i = 1; i < 15 + 1; i++){
			aCanvas.drawBitmap(_scoreMiddle, currentLocation, _hedgeCutoutLocationY - 42, _textPaint);
			currentLocation += 10;
		}
		aCanvas.drawBitmap(_scoreRight, currentLocation, _hedgeCutoutLocationY - 42, _textPaint);

		// Back to the normal text colour after the pads, which were drawn while the background
		// colour was set.
		_textPaint.setColor(Constants.STATUS_FONT_COLOR);

		aCanvas.drawText(_activity.getString(R.string.timer_text) + " " + getCountdownTime(), _timerLocationX, _timerLocationY, _textPaint);
		
		// Draw ground cutout for score
		if (_levelScore >= Constants.LEVEL_GOALS[_level - 1]){
			_textPaint.setColor(Constants.STATUS_FONT_COLOR_GOAL_REACHED);
		}
		else{
			_textPaint.setColor(Constants.STATUS_FONT_COLOR);
		}
		// Score text switches to the goal colour once _levelScore reaches LEVEL_GOALS for this
		// level; this pad has sixteen middle slices, one more than the timer's, so its right cap
		// lands at X+155.
		aCanvas.drawBitmap(_scoreLeft, _scoreLocationX - 15, _hedgeCutoutLocationY - 42, _textPaint);
		currentLocation = _scoreLocationX - 5;
		for (int i = 1; i < 17; i++){
			aCanvas.drawBitmap(_scoreMiddle, currentLocation, _hedgeCutoutLocationY - 42, _textPaint);
			currentLocation += 10;
		}
		aCanvas.drawBitmap(_scoreRight, currentLocation, _hedgeCutoutLocationY - 42, _textPaint);
		aCanvas.drawText(_activity.getString(R.string.score_text) + " " + _levelScore, _scoreLocationX, _scoreLocationY, _textPaint);

		// Draw three, two, one, go images in glass image.
		// Center the image in the glass pane.
		if (_glassPaneImage == R.drawable.three){
			// Each countdown image is centred by subtracting half its size from the view centre,
			// so the 78 by 104 three on a 480 by 800 view lands at 201, 348.
			aCanvas.drawBitmap(_threeImage, _screenWidth/2 -(_threeImage.getWidth()/2), _screenHeight/2 -(_threeImage.getHeight()/2), _textPaint);
		}
		else if (_glassPaneImage == R.drawable.two){
			aCanvas.drawBitmap(_twoImage, _screenWidth/2 -(_twoImage.getWidth()/2), _screenHeight/2 -(_twoImage.getHeight()/2), _textPaint);
		}
		else if (_glassPaneImage == R.drawable.one){
			aCanvas.drawBitmap(_oneImage, _screenWidth/2 -(_oneImage.getWidth()/2), _screenHeight/2 -(_oneImage.getHeight()/2), _textPaint);
		}
		else if (_glassPaneImage == R.drawable.go){
			aCanvas.drawBitmap(_goImage, _screenWidth/2 -(_goImage.getWidth()/2), _screenHeight/2 -(_goImage.getHeight()/2), _textPaint);
		}
		// A streak bonus banner, when set, replaces the plain streak counter and sits centred 10
		// px above the bottom edge.
		if (_streakImage != null){
			aCanvas.drawBitmap(_streakImage, _screenWidth/2 -(_streakImage.getWidth()/2), _screenHeight - 10 - _streakImage.getHeight(), _textPaint);
		}
		else{
			_textPaint.setColor(Constants.STREAK_COLOR);
			// The counter text starts 48 px left of centre on the score baseline.
			aCanvas.drawText("Streak: " + _streak, _screenWidth/2 - 48, _scoreLocationY, _textPaint);

		}
	}

	public void playSound(int soundID){
		SoundEffects.playSound(soundID);
	}
	/**
	 * Every event delivered is handled the same way whatever its action. A touch within 10 px of
	 * the pause or mute button is taken by that button; any other touch counts only while the
	 * activity reports RUNNING. A scoring hit needs a hole under the touch whose mole is up and
	 * not already bopped, and anything else during play counts as a miss. Button touches and
	 * touches outside play return false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Check to see if the user hit the pause/play button. If so, squelch other
		// input. Either pause or resume game, then return.
		boolean result = false;
		// Pause box with a 10 px margin: at the default position 10,10 and size 32, x and y from 0
		// to 52 both hit.
		if (event.getX() >= (_pauseX - 10) && event.getX() <= (_pauseX + _pauseWidth + 10 ) && event.getY() >= (_pauseY - 10) && event.getY() <= (_pauseY + _pauseHeight + 10 )){
			// PAUSED is the state that shows the play button; this toggles between RUNNING and
			// PAUSED only, and leaves any other state alone.
			if (_activity.getState() == Constants.PAUSED){
				_activity.setState(Constants.RUNNING);
			}
			else if (_activity.getState() == Constants.RUNNING){
				_activity.setState(Constants.PAUSED);
			}
			postInvalidate();
		}
		
		// Check to see if the user hit the mute button. If so, toggle mute.
		else if (event.getX() >= (_muteX - 10) && event.getX() <= (_muteX + _muteWidth + 10 ) && event.getY() >= (_muteY - 10) && event.getY() <= (_muteY + _muteHeight + 10 )){
			if (SoundEffects.isMuted()){
				SoundEffects.setMuted(false);
			}
			else{
				SoundEffects.setMuted(true);
			}
				
			postInvalidate();
		}
		else if (_activity.getState() != Constants.RUNNING){
			// disregard game events.
		}
		else{
			// The base view's result is what this method returns for touches during play.
			result = super.onTouchEvent(event);
			// If the user hit a hole (game board square) with a mole that is up, he bopped the mole.
			int[] mole = moleHitCheck(event.getX(), event.getY());
			// mole[1] is 1 only when the frame is neither 0 nor 7, and the bopped flag stops a
			// second score on the same mole while it is set.
			if (mole[0] != -1 && mole[1] == 1 && !isMoleBopped(mole[0])){
				final int m = mole[0];
				final int type = mole[2];
				// MoleBopThread.run is called inside a new thread, so its work happens off the UI
				// thread and this handler returns at once; the score change below is applied
				// immediately without waiting for it.
				Thread t = new Thread(){
					@Override
					public void run() {					
						new MoleBopThread(GameBoard.this,m, type).run();
					}
				};
				t.start();
				// If the player bopped a bad guy, take away points and reset his streak.
				if (type == Constants.BAD_MOLE){
					// A bad mole resets the streak and subtracts BAD_MOLE_VALUE, leaving the
					// streak banner as it was.
					_streak = 0;
					_levelScore-=Constants.BAD_MOLE_VALUE;

					postInvalidate();
				}
				else if (type == Constants.BONUS_MOLE){
					_streak++;
					// When STREAK_MODIFIERS has an entry for the new streak length, the bonus
					// replaces the mole's own value: SCORE_INCREMENT times the modifier is added
					// and the same product picks the banner, so a product of 500 shows _streak500
					// and a product with no banner clears it.
					if (Constants.STREAK_MODIFIERS.get(_streak) != null){
						_levelScore+=( Constants.SCORE_INCREMENT * Constants.STREAK_MODIFIERS.get(_streak) );
						setStreakImage( Constants.SCORE_INCREMENT * Constants.STREAK_MODIFIERS.get(_streak));							postInvalidate();
					}
					else{
						_levelScore+=Constants.BONUS_MOLE_VALUE;
						postInvalidate();
					}
				}
				else{
					_streak++;
					// Regular moles follow the same streak rule, adding SCORE_INCREMENT when no
					// modifier applies.
					if (Constants.STREAK_MODIFIERS.get(_streak) != null){
						_levelScore+=( Constants.SCORE_INCREMENT * Constants.STREAK_MODIFIERS.get(_streak) );
						setStreakImage( Constants.SCORE_INCREMENT * Constants.STREAK_MODIFIERS.get(_streak));
						postInvalidate();
					}
					else{
						_levelScore+=Constants.SCORE_INCREMENT;
						postInvalidate();
					}

				}
			}
			// If not, the player missed the good guy, reset his streak and take away some points.
			else{
				// Reached for a touch on no hole, on a hole whose mole is down, or on a mole
				// already bopped; each resets the streak, subtracts MISS_MOLE_VALUE and plays the
				// miss sound.
				_streak = 0;
				_levelScore-=Constants.MISS_MOLE_VALUE;
				playSound(Constants.SOUND_MISS);
				postInvalidate();
			}
		}
		
		return result;
	}

	
	// Returns the hole index at x, y (-1 if none), whether its mole is up (1) or not (0),
	// and the mole type.
	private int[] moleHitCheck(float x, float y) {
		// res[1] stays 0 when no hole is hit, so the caller's up check fails on its own, and
		// res[2] defaults to the regular type.
		int[] res = new int[3];
		res[0] = -1;
		res[2] = Constants.REGULAR_MOLE;
		int moleHit = moleExistsAt(x, y);
		if (moleHit != -1){
			res[0] = moleHit;
			res[1] = isMoleUp(moleHit);
			res[2] = _molePositions[moleHit][1];
		}
		return res;
	}
	
	private int isMoleUp(int mole) {
		// Frames 0 and 7 are the down frames; frames 1 to 6 count as up.
		return ((_molePositions[mole][0] != 0) && (_molePositions[mole][0] != 7))  ? 1 : 0;
	}

	/**
	 * Tests each hole's mole rectangle, offset from the hole corner and padded 10 px on every
	 * side, and returns the first match, so where padded boxes overlap the lower index wins.
	 */
	private int moleExistsAt(float x, float y){
		for (int i = 0; i < _holeLocations.length; i++){
			if ((x >= _holeLocations[i][0] + _moleXOffset - 10) && (x <= (_holeLocations[i][0] + _moleXOffset + _moleWidth + 10)) 
				&& ( y <= (_holeLocations[i][1] + _moleHeight + _moleYOffset + 10)) && (y >= (_holeLocations[i][1] + _moleYOffset) - 10)){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Frame index for a hole; it must stay within 0 to 7 because onDraw indexes _moles with it.
	 */
	public void setMolePosition(int mole, int position){
		_molePositions[mole][0] = position;
	}
	/**
	 * Type index; it must stay within 0 to 2 for the same reason, and it decides the scoring
	 * branch in onTouchEvent.
	 */
	public void setMoleType(int mole, int type){
		_molePositions[mole][1] = type;
	}
	public boolean isMoleBopped(int mole){
		return _molesBopped[mole];
	}
	public void setMoleBopped(int mole, boolean bopped){
		_molesBopped[mole] = bopped;
	}
	public void setCountdownTime(int timer){
		// Only stores the value; it shows in the timer text on the next draw, which this method
		// does not request.
		_countdownTime = timer;
	}
	public int getCountdownTime(){
		return _countdownTime;
	}
	public BopAMoleActivity getActivity(){
		return _activity;
	}
	public int getLevel(){
		return _level;
	}
	public int getNextLevel(){
		// Returns the level after 1 through 19, so 7 gives 8; 20 and any other value give
		// Integer.MAX_VALUE.
		return _level == 1 ? 2 : _level == 2 ? 3 : _level == 3 ? 4 : _level == 4 ? 5 : _level == 5 ? 6 : 
			_level == 6 ? 7 : _level == 7 ? 8 : _level == 8 ? 9 : _level == 9 ? 10 : _level == 10 ? 11 : _level == 11 ? 12 : _level == 12 ? 13
			: _level == 13 ? 14 : _level == 14 ? 15 : _level == 15 ? 16 : _level == 16 ? 17 : _level == 17 ? 18 : _level == 18 ? 19 : _level == 19 ? 20 : Integer.MAX_VALUE;
	}
	public void setMoleBopImage(int mole, int image){
		// Maps a drawable id to its pre-scaled points bitmap; any other id, such as 0, clears the
		// label for that hole.
		switch (image){
			case R.drawable.pts_100:
				_moleBoppedImages[mole] = _pts100;
				break;
			case R.drawable.pts_500:
				_moleBoppedImages[mole] = _pts500;
				break;
			case R.drawable.pts_minus100:
				_moleBoppedImages[mole] = _ptsMinus100;
				break;
			default:
				_moleBoppedImages[mole] = null;			
		}
	}
	public void setStreakImage(int image){
		// Takes a point value rather than a drawable id; a value without a banner, such as 400,
		// clears _streakImage so onDraw shows the plain streak counter.
		switch (image){
			case 200:
				_streakImage = _streak200;
				break;
			case 300:
				_streakImage = _streak300;
				break;
			case 500:
				_streakImage = _streak500;
				break;
			case 1000:
				_streakImage = _streak1000;
				break;
			case 1500:
				_streakImage = _streak1500;
				break;
			case 2000:
				_streakImage = _streak2000;
				break;
			case 2500:
				_streakImage = _streak2500;
				break;
			case 3000:
				_streakImage = _streak3000;
				break;
			case 5000:
				_streakImage = _streak5000;
				break;
			case 7500:
				_streakImage = _streak7500;
				break;
			case 10000:
				_streakImage = _streak10000;
				break;
			case 15000:
				_streakImage = _streak15000;
				break;
			case 25000:
				_streakImage = _streak25000;
				break;
			default:
				_streakImage = null;
				break;
		}
	}

	public int getLevelScore() {
		return _levelScore;
	}
	public int getTotalScore() {
		// The total comes from the activity; this view keeps only the level score.
		return _activity.getScore();
	}
	
	@Override
    /**
     * Called when this view changes dimensions.
     * This indicates that the view has been added to the view hierarchy.
     *
     * @param w Current width of this view.
     * @param h Current height of this view.
     * @param oldw Old width of this view.
     * @param oldh Old height of this view.
     */
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		_screenWidth = w;
		_screenHeight = h;
		// Layout is anchored to the bottom edge: for h = 800 the timer and score baselines are
		// 785, the pads start at 795 - 42 = 753, the pause and mute buttons sit at y 705, and the
		// timer text starts 170 px from the right edge.
		_timerLocationX = w - 170;
		_timerLocationY = h - 15;
		_scoreLocationY = h - 15;
		_hedgeCutoutLocationY = h - 5;
		_pauseY = _scoreLocationY - 80;
		_muteY = _scoreLocationY - 80;
		_muteX = _screenWidth - 42;
		// The hedge is rebuilt at 22 percent of the height, the band onDraw reserves for it, and
		// the score-pad slices follow at 75 percent of that height.
		_hedge = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hedge), _screenWidth, (int)(_screenHeight * .22 ), false);
		_scoreMiddle = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.score_middle), 10,(int)(_hedge.getHeight() * .75), false);
		_scoreRight = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.score_right), 10, (int)(_hedge.getHeight() * .75 ), false);
		_scoreLeft = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.score_left), 10, (int)(_hedge.getHeight() * .75 ), false);
	}
	
	public void gameOver() {
		// Reuses the constructor's toast, switching it to the vertical centre and the long
		// duration; these settings stay on the toast afterwards.
		_toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		_toastText.setText(_activity.getString(R.string.game_over));
		_toast.setDuration(Toast.LENGTH_LONG);
		_toast.show();
	}
	
	public void setState(int state){
		// Only PAUSED and RUNNING have an effect here; any other state leaves the timer alone.
		if (state == Constants.PAUSED){
			if (_timer != null){
				long startTime = _timer.getStartTime();
				long duration = _timer.getDuration();
				long currentTime = System.currentTimeMillis();
				// Remaining time is the timer's duration minus the time since its start, so a
				// 60000 ms timer started 20000 ms ago leaves 40000.
				_newDuration = duration - (currentTime - startTime);
				_timer.cancel();
				_timer = null;
			}
		}
		else if (state == Constants.RUNNING){
			// Resumes only after a pause that saved time left; resetting _newDuration to -1 means
			// a second RUNNING call creates no second timer, and a remaining time of 0 or less
			// starts nothing.
			if (_timer == null) {
				if (_newDuration > 0){
					_timer = new GameTimer(_newDuration, 1000, this);
					_timer.start();
					_newDuration = -1;
				}
			}
		}
	}
}
