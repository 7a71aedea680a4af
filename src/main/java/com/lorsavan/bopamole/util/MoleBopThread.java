/*
 * Plays out the result of a hit mole: the sound and points image are chosen by type, with any type
 * other than regular or bad treated as bonus. The mole is then flagged as bopped through a
 * controller, and after a random wait both the flag and the image are cleared. Two seconds later
 * the streak image is cleared.
 */
package com.lorsavan.bopamole.util;

import android.util.Log;

import com.lorsavan.bopamole.R;
import com.lorsavan.bopamole.controller.IBopAMoleController;
import com.lorsavan.bopamole.controller.impl.BopAMoleAndroidController;
import com.lorsavan.bopamole.ui.GameBoard;
import com.lorsavan.bopamole.util.media.SoundEffects;

import java.util.Random;

//Simple runnable to run the mole bop animation
public class MoleBopThread implements Runnable {
	
	int _mole = 0;
	int _type = Constants.REGULAR_MOLE;
	
	IBopAMoleController _controller = null;
	
	GameBoard _board;
	
	public MoleBopThread(GameBoard board, int mole, int type) {
		_board = board;
		_mole = mole;
		_type = type;
		_controller = new BopAMoleAndroidController(_board);
	}

	public void run() {
		
		try {
			
			if (_type==Constants.REGULAR_MOLE) {
				SoundEffects.playSound(Constants.SOUND_MOLE_HIT);
				_board.setMoleBopImage(_mole, R.drawable.pts_100);
			}
			else if (_type==Constants.BAD_MOLE) {
				SoundEffects.playSound(Constants.SOUND_BAD_MOLE_HIT);
				_board.setMoleBopImage(_mole, R.drawable.pts_minus100);
			}
			else {
				SoundEffects.playSound(Constants.SOUND_BONUS_MOLE_HIT);
				_board.setMoleBopImage(_mole, R.drawable.pts_500);
			}
			
			_controller.setMoleBopped(_mole, true);
			
			// nextInt(6000) gives a pause of 0 to 5999 ms.
			Thread.sleep(new Random(System.currentTimeMillis()).nextInt(6000));			
			_controller.setMoleBopped(_mole, false);
			_board.setMoleBopImage(_mole, -1);
			
			Thread.sleep(2000);				
			_board.setStreakImage(-1);
		}
    	catch(Exception e) {
    		// An interrupt during either sleep ends up here and skips the clearing steps that
    		// remain.
    		Log.e("ERROR", e.getMessage(), e);
    	} 
    }
}
