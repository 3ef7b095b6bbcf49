/*
 * Contract for objects that register and unregister IObserver listeners.
 */
package com.pritero.fractions;

/**
 * Observer Pattern
 */
public interface IObservable
{
    public void addObserver(IObserver observer);

    public void removeObserver(IObserver observer);
}
