/*
 * Walks the snapshot from getObservers and yields each ref's referent; a null iterator behaves as
 * empty.
 */
package com.ku6.kutv.util;

import java.util.Iterator;

class WeakObserverIterator
implements Iterator
{

	private Iterator iterator;
	final WeakObservable owner;

	WeakObserverIterator(WeakObservable owner, Iterator iterator)
	{
		this.owner = owner;
		this.iterator = iterator;
	}

	public boolean hasNext()
	{
		if(iterator != null)
			return iterator.hasNext();
		else
			return false;
	}

	/**
	 * May return null when an observer was collected after the snapshot was taken, so callers must
	 * skip nulls.
	 */
	public Object next()
	{
		if(iterator != null)
		{
			WeakObserverRef ref = (WeakObserverRef)iterator.next();
			if(ref != null)
				return ref.get();
		}
		return null;
	}

	public void remove()
	{
		throw new UnsupportedOperationException("remove");
	}

}
