/*
 * Runs one level's countdown: doStart shows a beeping "3, 2, 1, Go" sequence on a background
 * thread, then starts the underlying timer, switches the activity to RUNNING, records the start
 * time and launches one animation runner per hole. onTick updates the board's seconds display and
 * beeps over the last five seconds, but only while the state is RUNNING. onFinish compares the
 * level score with that level's goal to choose LEVEL_COMPLETE or GAME_OVER. The board and activity
 * state are shared between the countdown thread and the timer callbacks.
 */
package com.lorsavan.bopamole.util;

import android.os.CountDownTimer;

import com.lorsavan.bopamole.ui.GameBoard;
import com.lorsavan.bopamole.util.media.SoundEffects;
import com.lorsavan.bopamole.util.worker.impl.AndroidAnimationRunner;

//The countdown timer
public class GameTimer extends CountDownTimer {
	
	//The GameBoard UI element
	GameBoard _board = null;
	
	//The duration of the timer
	private long _duration = 0L;
	
	//Start time of the game
	private long _startTime = 0L;	

	
	public long getStartTime() {
		return _startTime;
	}

	public long getDuration() {
		return _duration;
	}

	public GameTimer(long millisInFuture, long countDownInterval,
										GameBoard board) {
		super(millisInFuture, countDownInterval);
		
		// Kept so getDuration can report the full length given to the timer.
		_duration = millisInFuture;
		_board = board;
	}

	/**
	 * Method to start the timer and run the sounds and animations
	 * needed for the level.
	 */
	public void doStart() {		
		
		// The countdown runs on its own thread because it sleeps 4.5 seconds in total (nine 500 ms
		// pauses) before the timer starts.
		Thread t = new Thread() {
			
			public void run() {
				
				try {
					
					// The state stays NOT_STARTED through the countdown and becomes RUNNING only
					// after the timer has started.
					_board.getActivity().setState(Constants.NOT_STARTED);
					
					Thread.sleep(500L);
					SoundEffects.playSound(Constants.SOUND_BEEP);
					_board.paintOnScreen(Constants.THREE_IMAGE);
					Thread.sleep(500L);
					// Passing -1 blanks the image, so each digit shows for 500 ms and then the
					// screen stays empty for 500 ms.
					_board.paintOnScreen(-1);
					Thread.sleep(500L);
					SoundEffects.playSound(Constants.SOUND_BEEP);
					_board.paintOnScreen(Constants.TWO_IMAGE);
					Thread.sleep(500L);
					_board.paintOnScreen(-1);
					Thread.sleep(500L);
					SoundEffects.playSound(Constants.SOUND_BEEP);
					_board.paintOnScreen(Constants.ONE_IMAGE);
					Thread.sleep(500L);
					_board.paintOnScreen(-1);
					Thread.sleep(500L);
					SoundEffects.playSound(Constants.SOUND_COUNTDOWN_GO);
					_board.paintOnScreen(Constants.GO_IMAGE);
					Thread.sleep(500L);
					_board.paintOnScreen(-1);
					Thread.sleep(500L);
					
					GameTimer.this.start();
					
					_board.getActivity().setState(Constants.RUNNING);
					
					// Taken after start(), so getStartTime returns 0 until the countdown has
					// finished.
					_startTime = System.currentTimeMillis();
					
					// Levels are 1-based, so level 1 reads HOLES_PER_LEVEL[0] and starts runners
					// for holes 0, 1 and 2; a level outside 1..MAX_LEVEL throws here and the empty
					// catch ends the thread.
					for (int x = 0; x < Constants.HOLES_PER_LEVEL[_board.getLevel() - 1]; x++) {										
						new AndroidAnimationRunner(_board, x).start();						
					}
				}
				catch(Exception e) {
					
				}
			}
		};

		t.start();
	}
	
	@Override
	public void onFinish() {

			// At level 1 the goal is 2000: a score of 2000 completes the level and 1999 ends the
			// game; in both cases the buzzer sounds and the display is set to 0 first.
			if (_board.getLevelScore() >= Constants.LEVEL_GOALS[_board.getLevel() - 1]) {						
				SoundEffects.playSound(Constants.SOUND_BUZZER);
				_board.setCountdownTime(0);
				_board.postInvalidate();				
				
				_board.getActivity().setState(Constants.LEVEL_COMPLETE);

			}
			else {
				SoundEffects.playSound(Constants.SOUND_BUZZER);
				_board.setCountdownTime(0);
				_board.postInvalidate();
				
				_board.getActivity().setState(Constants.GAME_OVER);
			}

	}

	@Override
	public void onTick(final long millisUntilFinished) {
		
		if (_board.getActivity().getState() == Constants.RUNNING) {
			
			// Integer division truncates, so 4800 ms counts as 4; beeps fall on ticks between 1000
			// and 5999 ms remaining.
			if (millisUntilFinished / 1000 == 5 ||
								millisUntilFinished / 1000 == 4 ||
								millisUntilFinished / 1000 == 3 ||
								millisUntilFinished / 1000 == 2 ||
								millisUntilFinished / 1000 == 1)
				SoundEffects.playSound(Constants.SOUND_BEEP);
	
			_board.setCountdownTime((int) (millisUntilFinished / 1000L));
			_board.postInvalidate();
		}
	}
}
