package com.ku6.kutv.util;

import java.lang.ref.WeakReference;

class WeakObserverRef extends WeakReference
{

	final WeakObservable owner;

	public WeakObserverRef(WeakObservable weakobservable, Object obj)
	{
		super(obj);
		owner = weakobservable;
	}

	/**
	 * Equal only when both referents are alive and equal. A cleared ref equals nothing, not even
	 * itself.
	 */
	public boolean equals(Object obj)
	{
		if(obj instanceof WeakObserverRef)
		{
			obj = ((WeakObserverRef)obj).get();
			Object obj1 = get();
			if(obj != null && obj1 != null)
				return obj.equals(obj1);
		}
		return false;
	}
}
