/*
 * Named gift group filled by PresentCatalog; presents keeps Present items in file order, starting
 * empty.
 */
package com.ku6.kutv.client.present;

import java.util.ArrayList;

public class PresentClassify {
	public String classifyName;
	public long time;
	public ArrayList presents;
	
	public PresentClassify() {
		presents = new ArrayList();
	}
	
	@Override
	public String toString() {
		return String.format("classifyName:%s, time:%d, presents:%s", classifyName, time, presents.toString());
	}
}
