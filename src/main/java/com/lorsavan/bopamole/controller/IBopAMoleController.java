package com.lorsavan.bopamole.controller;

/**
 * This Controller represents the interface for the game
 */
public interface IBopAMoleController {
	
	/**
	 * Causes a mole to move to a different position on the grid
	 * @param whichMole
	 * @param position
	 */
	public void setMolePosition(int whichMole, int position);
	
	/**
	 * Causes a mole to change the design
	 * @param whichMole
	 * @param design
	 */
	public void setMoleType(int whichMole, int design);
	
	/**
	 * Causes a mole to be bopped
	 * @param whichMole
	 * @param isBopped
	 */
	public void setMoleBopped(int whichMole, boolean isBopped);
	
	/**
	 * Asks the game to tell us if this mole is bopped
	 * @param whichMole
	 * @return isBopped
	 */
	public boolean isMoleBopped(int whichMole);
}
