package com.lorsavan.bopamole.util.worker.impl;

import android.util.Log;

import com.lorsavan.bopamole.controller.IBopAMoleController;
import com.lorsavan.bopamole.controller.impl.BopAMoleAndroidController;
import com.lorsavan.bopamole.ui.GameBoard;
import com.lorsavan.bopamole.util.Constants;
import com.lorsavan.bopamole.util.media.SoundEffects;

import java.util.Random;

/**
 * One thread per mole; it keeps working only while the activity is RUNNING or PAUSED.
 */
public class AndroidAnimationRunner extends Thread
{
	@Override
	public void run()
	{
		try
		{
			doRun();
		}
		catch (Exception ex)
		{
			Log.e("ERROR", ex.getMessage(), ex);
		}
	}
	
	private void doRun() throws Exception
	{
		// Staggers the start by up to 2 s so moles don't rise together.
		Thread.sleep(_rand.nextInt(2000));
		
		// Keep running while the activity is RUNNING or PAUSED; moles only animate while RUNNING
		while (_board.getActivity().getState() == Constants.RUNNING ||
			   _board.getActivity().getState() == Constants.PAUSED)
		{
			// While PAUSED this loop spins without sleeping until the state changes.
			if (_board.getActivity().getState() == Constants.RUNNING)
			{
				if (!_controller.isMoleBopped(_mole))
				{
					int nRandNum = _rand.nextInt(100);
					
					// A roll of 0 to 99 against per-level percentages. For example, bad 10 and
					// bonus 5 give bad for 0 to 9, bonus for 10 to 14, and regular otherwise. The
					// arrays are indexed by level minus 1, so the level must be at least 1.
					if (nRandNum < Constants.BAD_MOLE_FREQUENCY[_board.getLevel()-1])
					{
						_controller.setMoleType(_mole, Constants.BAD_MOLE);
					}
					else if (nRandNum < (Constants.BAD_MOLE_FREQUENCY[_board.getLevel()-1] + Constants.BONUS_MOLE_FREQUENCY[_board.getLevel()-1]))
					{
						_controller.setMoleType(_mole, Constants.BONUS_MOLE);
					}
					else
					{
						_controller.setMoleType(_mole, Constants.REGULAR_MOLE);
					}
	
					// Mole popup sound
					SoundEffects.playSound(Constants.SOUND_MOLE_POPUP);
					_controller.setMolePosition(_mole, 1);
					
					Thread.sleep(100);
				}
				
				// Step through the mole's positions unless it gets bopped
				if (!_board.isMoleBopped(_mole))
				{
					// Each step checks the bop again so a hit mole stops where it is; the position
					// skips 4.
					_controller.setMolePosition(_mole, 2);
					Thread.sleep(100);
				}
				
				if (!_board.isMoleBopped(_mole))
				{
					_controller.setMolePosition(_mole, 3);
					
					Thread.sleep(500);
				}
				
				if (!_board.isMoleBopped(_mole))
				{
					_controller.setMolePosition(_mole, 5);
					
		            Thread.sleep(100);
				}
				
				if (!_board.isMoleBopped(_mole))
				{
					_controller.setMolePosition(_mole, 6);
					
	                Thread.sleep(100);	
				}

				if (!_board.isMoleBopped(_mole))
				{
					_controller.setMolePosition(_mole, 7);
					
	                // Random pause of up to 3 s before the next popup.
	                Thread.sleep(_rand.nextInt(3000));
				}
			}
		}
		
		if (_board.getActivity().getState() == Constants.RUNNING ||
			_board.getActivity().getState() == Constants.PAUSED)
		{
			// Reached only if the state flips back between the loop check and here. Each such
			// re-entry nests deeper.
			doRun();
		}
	}
	
	public AndroidAnimationRunner(GameBoard board, int moleNumber)
	{
		_board = board;
		_mole = moleNumber;
		_controller = new BopAMoleAndroidController(_board);
		
		// Each runner gets a seed of its own, even when built in the same millisecond.
		_rand = new Random();
	}
	
	// Private Data
	private GameBoard				_board = null;
	private int						_mole = 0;
	private IBopAMoleController		_controller = null;
	private Random					_rand;
}
