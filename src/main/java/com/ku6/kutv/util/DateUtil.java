/*
 * Counts calendar-day boundaries between two epoch-millisecond times by shifting both into local
 * time with the current zone offset and dividing by a day's milliseconds.
 */
package com.ku6.kutv.util;

import java.util.Date;

public class DateUtil 
{ 
	public static int daysBetween(long smallDate,long bigDate)
	 { 
		long zoneoffset = new Date().getTimezoneOffset() * 60 * 1000;
		smallDate -= zoneoffset;
		long small = smallDate / (1000 * 60 * 60 * 24);
		bigDate -= zoneoffset;
		long big = bigDate / (1000 * 60 * 60 * 24);
		return (int) (big - small); 
	 } 
}
