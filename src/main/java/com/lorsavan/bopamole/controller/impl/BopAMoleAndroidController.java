package com.lorsavan.bopamole.controller.impl;

import com.lorsavan.bopamole.controller.IBopAMoleController;
import com.lorsavan.bopamole.ui.GameBoard;

/**
 * The Android controller implements the Controller interface.
 * 
 * Controller for the Android view. It holds the game board so the class
 *  can call functions in the View directly. 
 */
public class BopAMoleAndroidController implements IBopAMoleController {

	/**
	 * Every method dereferences this board, so it must be set by the constructor or setGameBoard
	 * before any call.
	 */
	private GameBoard _board = null;
	
	/**
	 * Creates a controller for the given game board
	 * @param view
	 */
	public BopAMoleAndroidController(GameBoard view){
		_board = view;
	}

	/** (non-Javadoc)
	 * @see com.lorsavan.bopamole.controller.IBopAMoleController#setMolePosition(int, int)
	 */
	public void setMolePosition(int whichMole, int position) {
		_board.setMolePosition(whichMole, position);
		// setMolePosition on the board only records the position; postInvalidate schedules a
		// redraw and, unlike invalidate, may be called from a thread other than the UI thread.
		_board.postInvalidate();
	}
	
	/** (non-Javadoc)
	 * @see com.lorsavan.bopamole.controller.IBopAMoleController#setMoleType(int, int)
	 */
	public void setMoleType(int whichMole, int design) {
		_board.setMoleType(whichMole,design);
	}
	
	/**
	 * Swaps the board this controller drives; later calls go only to the new board.
	 */
	public void setGameBoard(GameBoard gb) {
		_board = gb;
	}
	
	/* (non-Javadoc)
	 * @see com.lorsavan.bopamole.controller.IBopAMoleController#setMoleBopped(int, boolean)
	 */
	public void setMoleBopped(int whichMole, boolean isBopped) {
		if ( isBopped ) {
			// if the mole is being bopped, set the design to bopped
			// and then put it in the down position (4)
			_board.setMoleBopped( whichMole, isBopped );
			// Bopping pins the mole at position 4, and un-bopping returns it to 0; both paths go
			// through setMolePosition so the board is redrawn.
			setMolePosition( whichMole, 4 );
		}
		else {
			_board.setMoleBopped( whichMole, isBopped );
			// otherwise reset the mole to position 0
			setMolePosition( whichMole, 0 );
		}
	}


	/* (non-Javadoc)
	 * "Is the mole currently bopped?"
	 * @see com.lorsavan.bopamole.controller.IBopAMoleController#isMoleBopped(int)
	 */
	public boolean isMoleBopped(int whichMole) {
		// pass request through to the view object
		return _board.isMoleBopped(whichMole);
	}
}
