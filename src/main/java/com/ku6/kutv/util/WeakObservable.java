package com.ku6.kutv.util;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Observers are weakly held lists keyed by type id. All map access synchronizes on the map.
 */
public abstract class WeakObservable 
{
	protected final SparseArray observers;

	public WeakObservable()
	{
		observers = new SparseArray();
	}

	/**
	 * Walks backwards so removals skip nothing. Drops null slots, cleared refs when asked, and
	 * refs equal to the target. Returns true only if the target was found.
	 */
	private boolean removeMatching(ArrayList arraylist, WeakObserverRef weakobserverref, boolean removeReferencedOnes)
	{
		boolean flag = false;
		for(int i = arraylist.size() - 1;i >= 0;i--)
		{
			WeakObserverRef weakobserverref1 = (WeakObserverRef)arraylist.get(i);
			if(weakobserverref1 == null)
			{
				arraylist.remove(i);
				continue;
			}
			if(removeReferencedOnes && weakobserverref1.get() == null)
			{
				arraylist.remove(i);
				continue;
			}
			if(weakobserverref != null && weakobserverref1.equals(weakobserverref))
			{
				flag = true;
				arraylist.remove(i);
			}
		}

		return flag;
	}

	/**
	 * Duplicates are found by referent equals() and throw IllegalStateException.
	 */
	public void addObserver(int nTypeID, Object obj)
	{
		if(obj == null)
			throw new IllegalArgumentException("The observer is null.");
		synchronized(observers)
		{
			ArrayList arraylist = (ArrayList)observers.get(nTypeID);
			if(arraylist == null)
			{
				arraylist = new ArrayList();
				observers.put(nTypeID,arraylist);
			}
			WeakObserverRef weakobserverref = new WeakObserverRef(this, obj);
			if(arraylist.contains(weakobserverref))
				throw new IllegalStateException((new StringBuilder()).append("Observer ").append(obj).append(" is already registered.").toString());
			arraylist.add(weakobserverref);
			return;
		}
	}

	/**
	 * Unlike removeObserver, an unregistered observer is not an error here.
	 */
	public void removeObserverFromAll(Object obj)
	{
		if(obj == null)
			throw new IllegalArgumentException("The observer is null.");
		synchronized(observers)
		{
			WeakObserverRef weakobserverref = new WeakObserverRef(this, obj);
			for(int i = 0,count = observers.size(); i < count;	i++)
				removeMatching((ArrayList)observers.valueAt(i), weakobserverref, true);

			return;
		}
	}

	/**
	 * Prunes cleared refs, then hands out an iterator over a copy of the list, so observers added
	 * or removed meanwhile don't disturb it. An unknown type gives an empty iteration.
	 */
	public Iterator getObservers(int nTypeID)
	{
		Iterator iterator = null;
		synchronized(observers)
		{
			ArrayList arraylist = (ArrayList)observers.get(nTypeID);
			if(arraylist != null)
			{
				removeMatching(arraylist, null, true);
				iterator = new ArrayList(arraylist).iterator();
			}
		}
		return new WeakObserverIterator(this, iterator);

	}

	public void removeObserver(int nTypeID, Object obj)
	{
		if(obj == null)
			throw new IllegalArgumentException("The observer is null.");
		synchronized(observers)
		{
			WeakObserverRef weakobserverref = new WeakObserverRef(this, obj);
			ArrayList arraylist = (ArrayList)observers.get(nTypeID);
			if(arraylist == null || !removeMatching(arraylist, weakobserverref, true))
				throw new IllegalStateException((new StringBuilder()).append("Observer ").append(obj).append(" was not registered.").toString());
		}
	}
}
