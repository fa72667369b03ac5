/*
 * A weak reference whose equality follows the referents' equals; a cleared ref equals nothing, not
 * even itself.
 */
package com.ku6.kutv.util;

import java.lang.ref.WeakReference;

class WeakObserverRef extends WeakReference
{

	final WeakObservable owner;

	public WeakObserverRef(WeakObservable owner, Object observer)
	{
		super(observer);
		this.owner = owner;
	}

	public boolean equals(Object other)
	{
		if(other instanceof WeakObserverRef)
		{
			Object otherObserver = ((WeakObserverRef)other).get();
			Object observer = get();
			if(otherObserver != null && observer != null)
				return otherObserver.equals(observer);
		}
		return false;
	}
}
