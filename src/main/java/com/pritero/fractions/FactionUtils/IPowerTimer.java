package com.pritero.fractions.FactionUtils;

/**
 * PowerTimer and FreezeFactionPowerTimer call init from their own constructors.
 */
public interface IPowerTimer {
	/**
	 * Starts the timer task for giving power to players
	 */
	void init();
	
	/**
	 * Cancels the timer task for giving power to players
	 */
	void cancelTimer();
}
