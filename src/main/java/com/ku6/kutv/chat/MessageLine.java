/*
 * Holds one display-ready chat line: its type, HTML text, gender flag and a HH:mm:ss stamp taken
 * when the line is constructed.
 */
package com.ku6.kutv.chat;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageLine {
	static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
	
	int type;
	String text;
	String time;
	boolean male;
	
	public String getText()
	{
		return text;
	}
	public String getTime()
	{
		return time;
	}
	
	public boolean isMale()
	{
		return male;
	}
	public MessageLine(int type, String text, boolean male)
	{
		this.type = type;
		this.text = text;
		this.time = TIME_FORMAT.format( new Date() );
		this.male = male;
	}
}
