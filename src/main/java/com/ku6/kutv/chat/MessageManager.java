/*
 * Holds the shared chat state: the signed-in account, one ChatHub per room keyed by room id, a
 * list of member entries and the emoticon properties. getRoomUsers and getRoomChannel look up the
 * hub for the room id that the chat work layer currently reports, so they return null until
 * ensureRoomState has run for that room. Member entries are kept unique by user id.
 */
package com.ku6.kutv.chat;

import android.util.Log;

import com.ku6.kutv.EmotionArrays;
import com.ku6.kutv.client.HallClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

public class MessageManager {
	 
	private static MessageManager instance = null;
	private Properties properties = null;

	HashMap roomStates;
	SelfAccount selfAccount;
	LinkedList entries;
	LinkedList history;

	public void setSelfAccount(SelfAccount selfAccount)
	{
		this.selfAccount = selfAccount;
	}

	public void ensureRoomState(long roomId)
	{
		// The room id is boxed to Long here, which matches the Long keys that getRoomUsers and
		// getRoomChannel look up.
		if( !roomStates.containsKey(roomId) )
		{
			ChatHub room = new ChatHub();
			roomStates.put(roomId, room);
		}
	}
	
	public MessageManager() {
		this.roomStates = new HashMap();
		this.entries = new LinkedList();
		this.history = new LinkedList();
		this.properties = new Properties();
	}

	public static MessageManager getInstance() {
		if (instance == null) {
			instance = new MessageManager();
		}
		return instance;
	}
	
	/**
	 * Reads the raw emotion resource as a properties file; on an IOException the error is printed
	 * and the method goes on to log the table as it stands.
	 */
	public void loadProperties() {
		try {
			properties.load(HallClient.getAppContext().getResources().openRawResource(EmotionArrays.emotions));
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i("kutv", properties.toString());
	}

	public SelfAccount getSelfAccount()
	{
		return this.selfAccount;
	}
	
	/**
	 * Requires setSelfAccount to have been called with an account whose member is non-null.
	 */
	public long getSelfId()
	{
		RoomMember self = selfAccount.getMember();
		return self.getId();
	}
	/**
	 * Removing first keeps one entry per user id, and the new entry goes to the end of the list.
	 */
	public void addEntry(MemberEntry entry) {
		removeEntry(entry.getUserId());
		entries.add(entry);
	}
	
	/**
	 * A linear scan that returns the first entry with that user id, or null.
	 */
	public MemberEntry findEntry(long uid)
	{
		Iterator iter = entries.iterator();
		while( iter.hasNext() )
		{
			MemberEntry en = (MemberEntry)iter.next();
			if( en.getUserId()==uid )
			{
				return en;
			}
		}
		
		return null;
	}
	
	public void removeEntry(long uid)
	{
		MemberEntry en = findEntry(uid);
		if( en!=null )
		{
			entries.remove(en);
		}
	}

	public long getRoomId()
	{
		return  HallClient.getChatWorkLayer().GetRoomID();
	}

	public MessageCache getRoomChannel()
	{
		// Boxing to Long matters: HashMap keys that are Long are not equal to an Integer with the
		// same value.
		Long roomId = getRoomId();
		ChatHub room = (ChatHub)roomStates.get(roomId);
		return room!=null? room.history : null;
	}
	public RoomMemberStore getRoomUsers()
	{
		Long roomId = getRoomId();
		ChatHub room = (ChatHub)roomStates.get(roomId);
		return room!=null? room.store : null;
	}
	
	public Properties getProperties() {
		return properties;
	}

}
