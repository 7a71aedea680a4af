/*
 * Marks a Runnable used to drive animations and adds no methods.
 */
package com.lorsavan.bopamole.util.worker;

public interface IAnimationRunner extends Runnable
{
	@Override
	void run();
}
