package com.pritero.fractions;

/**
 * Observer Pattern
 */
public interface IObserver
{
    /**
     * Called by the observed object when its state changes.
     */
    void update();
}
