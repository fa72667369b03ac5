package com.ku6.kutv.util;

import java.util.Iterator;

/**
 * A null iterator means no list exists for the type, and iteration is empty.
 */
class WeakObserverIterator
implements Iterator
{

	private Iterator iterator;
	final WeakObservable owner;

	WeakObserverIterator(WeakObservable weakobservable, Iterator iterator1)
	{
		owner = weakobservable;
		iterator = null;
		iterator = iterator1;
	}

	public boolean hasNext()
	{
		if(iterator != null)
			return iterator.hasNext();
		else
			return false;
	}

	/**
	 * Returns null when the observer was collected after pruning, so callers must skip nulls.
	 */
	public Object next()
	{
		if(iterator != null)
		{
			WeakObserverRef weakobserverref = (WeakObserverRef)iterator.next();
			if(weakobserverref != null)
				return weakobserverref.get();
		}
		return null;
	}

	public void remove()
	{
		throw new UnsupportedOperationException("remove");
	}

}
