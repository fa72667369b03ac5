/*
 * Represents one item of a message block: a type, font settings, text and, for gifts, a parsed id
 * and count. buildContent turns it into an HTML fragment. Type 4 text names an emoticon file whose
 * number becomes an image tag, and type 102 text holds "id:N,count:M" and is shown with the gift's
 * cached image. Types 1, 2, 3 and 7 add nothing, and every other type gives the HTML-encoded text.
 */
package com.ku6.kutv.chat;

import android.text.TextUtils;

import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.present.Present;

public class MessageItem {

	int type;
	
	String fontName;
	int color;
	int size;
	String text;
	
	int giftId;
	int giftCount;
	
	/**
	 * Produces the form that parseIdCount reads back; id 5 with count 3 gives "id:5,count:3".
	 */
	public static String formatIdCount(int id, int count)
	{
		return String.format("id:%d,count:%d", id, count);
	}
	
	/**
	 * The id is the text between "id:" and ",count:", and the count is everything after ",count:".
	 * For "id:5,count:3", start is 3 and next is 11, giving "5" and "3". Text that is not numeric
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	private boolean parseIdCount(String str)
	{
		final String idKey = "id:";
		final String countKey = ",count:";
		int start = str.indexOf( idKey );
		int next = str.indexOf( countKey );
		int last = str.length();
		assert start>=0;
		assert next>=0;
		if( start>=0 && next>=0 )
		{
			start += idKey.length();
			next += countKey.length();
			int len = last-next;
			String idStr = str.substring( start, start+(next-countKey.length()-start) );
			String countStr = str.substring( next, next+len );
			
			giftId = Integer.parseInt( idStr );
			giftCount = Integer.parseInt( countStr );
			return true;
		}
		return false;
	}
	
	/**
	 * Drops everything up to the last backslash and from the first dot, then parses the rest;
	 * face\12.gif gives 12. Only a backslash after index 0 is stripped.
	 */
	private int parseFileId(String _fileName) 
	{
		final String slash = "\\";
		final String dot = ".";
		String pureName = _fileName;

		int last = pureName.lastIndexOf(slash);
		if ( last > 0 ) {
			pureName = pureName.substring(last+1);
		}
		
		int end = pureName.indexOf(dot);
		if ( end > 0 ) {
			pureName = pureName.substring(0, end);
		}
		
		int id = Integer.parseInt(pureName);
		
		return id;
	}
	public int getType(){
		return type;
	}
	
	public void setType(int e){
		type = e;
	}
	
	public void setFontName(String _fontName) {
		fontName = _fontName;
	}

	public String buildContent() {
		StringBuffer head = new StringBuffer();

		switch (type) {
		case 1:
		case 2:
		case 3:
			assert (false);
			break;
		case 4: {
			int emotId = parseFileId(text);
			// Only ids 1 to 50 become an image, and the src attribute holds the id itself.
			if (emotId > 0 && emotId <= 50) {
				head.append( String.format("<img src='%d'/>", emotId) );
			}
			break;
		}
		case 7:
			assert (false);
			break;
		case 102: {
			// Reset before parsing, so a failed parse leaves no gift from an earlier call.
			giftId = 0;
			giftCount = 0;
			boolean parsed = parseIdCount(text);
			if (parsed) {
				if (giftCount > 0) {
					Present present = HallClient.getPresentManager().getPresent(giftId);
					// The cached image path is used only when the present is both known and
					// cached; otherwise a generic gift drawable is shown with the count.
					if ( present!=null && present.isCached() ) {
						head.append( String.format("%d%s%s<img src='%s' />", giftCount,present.unit, present.name, present.getCachePath()) );
					} else {
						assert(false):"没有找到礼物id对应的礼物";
						head.append( String.format("%d个礼物<img src='%d' />", giftCount,DrawableRes.msg_gift) );
					}
				}
			}
			break;
		}
		default:
			if (text != null) {
				head.append(TextUtils.htmlEncode(text));
			} else {
				// A null text is appended by StringBuffer as the four characters "null".
				head.append(text);
			}
			break;
		}
		return head.toString();
	}
	
	public void setColor(int _color) {
		color = _color;
	}
	
	public void setText(String _text) {
		text = _text;
	}
	
	public void setSize(int _size) {
		size = _size;
	}
	
}
