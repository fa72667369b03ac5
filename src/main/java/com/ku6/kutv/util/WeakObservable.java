/*
 * Keeps observers per integer type id as weak references, so registration alone does not keep an
 * observer alive. Every list access is synchronized on the observers map. Refs whose referent has
 * been collected are pruned during removals and in getObservers.
 */
package com.ku6.kutv.util;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class WeakObservable 
{
	protected final SparseArray observers;

	public WeakObservable()
	{
		observers = new SparseArray();
	}

	/**
	 * Walks backwards so that removing an entry never shifts one not yet visited. It drops null
	 * entries, cleared refs when removeCleared is set, and every ref equal to target, then returns
	 * whether any match was removed.
	 */
	private boolean removeMatching(ArrayList refs, WeakObserverRef target, boolean removeCleared)
	{
		boolean found = false;
		for(int i = refs.size() - 1;i >= 0;i--)
		{
			WeakObserverRef ref = (WeakObserverRef)refs.get(i);
			if(ref == null)
			{
				refs.remove(i);
				continue;
			}
			if(removeCleared && ref.get() == null)
			{
				refs.remove(i);
				continue;
			}
			if(target != null && ref.equals(target))
			{
				found = true;
				refs.remove(i);
			}
		}

		return found;
	}

	public void addObserver(int typeId, Object observer)
	{
		if(observer == null)
			throw new IllegalArgumentException("The observer is null.");
		synchronized(observers)
		{
			ArrayList refs = (ArrayList)observers.get(typeId);
			if(refs == null)
			{
				refs = new ArrayList();
				observers.put(typeId,refs);
			}
			WeakObserverRef ref = new WeakObserverRef(this, observer);
			// Duplicates are found through the referent's equals, so an equal but distinct
			// observer object is also rejected.
			if(refs.contains(ref))
				throw new IllegalStateException("Observer " + observer + " is already registered.");
			refs.add(ref);
		}
	}

	public void removeObserverFromAll(Object observer)
	{
		if(observer == null)
			throw new IllegalArgumentException("The observer is null.");
		synchronized(observers)
		{
			WeakObserverRef ref = new WeakObserverRef(this, observer);
			// Unlike removeObserver, this does not fail when the observer is registered under no
			// type.
			for(int i = 0,count = observers.size(); i < count;	i++)
				removeMatching((ArrayList)observers.valueAt(i), ref, true);
		}
	}

	/**
	 * Prunes cleared refs, then hands out an iterator over a copy of the list, so observers added
	 * or removed meanwhile don't disturb it. An unknown type gives an empty iteration.
	 */
	public Iterator getObservers(int typeId)
	{
		Iterator iterator = null;
		synchronized(observers)
		{
			ArrayList refs = (ArrayList)observers.get(typeId);
			if(refs != null)
			{
				removeMatching(refs, null, true);
				iterator = new ArrayList(refs).iterator();
			}
		}
		return new WeakObserverIterator(this, iterator);

	}

	public void removeObserver(int typeId, Object observer)
	{
		if(observer == null)
			throw new IllegalArgumentException("The observer is null.");
		synchronized(observers)
		{
			WeakObserverRef ref = new WeakObserverRef(this, observer);
			ArrayList refs = (ArrayList)observers.get(typeId);
			// Throws when the observer is not found under this type, including when that type's
			// list was never created.
			if(refs == null || !removeMatching(refs, ref, true))
				throw new IllegalStateException("Observer " + observer + " was not registered.");
		}
	}
}
