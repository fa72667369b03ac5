/*
 * Turns a chat message, held as an ordered list of MessageBlock children, into one display line.
 * Blocks arrive through addChild, and isChildrenComplete compares their number with the total
 * count stored in the first block. buildEntry then scans the first item of each block to pick a
 * type and joins every item's built content. In display mode 1 it passes itself to
 * MessageFormatter.buildSystemText as the PlaceholderResolver, so sender, receiver, date, platform
 * and image placeholders are filled from the current room's members through MessageManager. The
 * result is a MessageLine with the type, the text and the sender's gender flag.
 */
package com.ku6.kutv.chat;

import android.text.TextUtils;

import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.Strings;
import com.ku6.kutv.client.HallClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class ChatMessage implements PlaceholderResolver {
	
	/**
	 * Zero counts as no sender when buildEntry counts the parties for the template choice.
	 */
	long senderId;
	/**
	 * Zero counts as no receiver in buildEntry, and in receiverName it gives the localized
	 * Strings.us label unless the self id is also zero.
	 */
	long receiverId;
	private String content;
	/**
	 * Only the value 1 makes buildEntry pass the joined content through a system template; any
	 * other value leaves the joined item content as the line text.
	 */
	int displayMode;
	boolean self;
	/**
	 * Holds MessageBlock objects in the order they were added; the constructor always creates it,
	 * and getFirstKey and isChildrenComplete read its first entry.
	 */
	ArrayList children;
	
	public ChatMessage(boolean self, long senderId, long receiverId)
	{
		this.self = self;
		this.senderId = senderId;
		this.receiverId = receiverId;
		this.children = new ArrayList();
	}
	
	/**
	 * Null passes through, so resolve returns null and the formatter writes an empty string for
	 * that placeholder.
	 */
	private static String htmlText(String s)
	{
		return s == null ? null : TextUtils.htmlEncode(s);
	}
	
	/**
	 * Builds a new formatter on each call and gives 24-hour local time, for example 14:05:09.
	 */
	static String formatTime(Date date)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		return sdf.format( date );
	}
	
	/**
	 * Types 0 to 4 inclusive are system types; buildEntry maps every one of them to resolve type
	 * 0.
	 */
	public static boolean isSystemType(int type) {
		return type == 0 || type == 1 || type == 2 || type == 3 || type == 4;
	}
	
	/**
	 * position is a placeholder id. SENDER_ID gives the bare id, and SENDER_EXTID gives "name(id)",
	 * for example "Tom(42)". A missing, empty or "我" name falls back to the id alone. Expects a
	 * ChatHub for the current room.
	 */
	private String senderName(int position)
	{
		String  senderName = null;
		
		if( position == MessageFormatter.PLACEHOLDER_SENDER_ID )
		{
			// The ID placeholder skips every lookup, so it needs neither the self account nor the
			// room store.
			senderName = String.format("%d", senderId );
		}
		else
		{
			MessageManager manager = MessageManager.getInstance();
			
			long selfId = manager.getSelfId();
			if ( senderId == selfId) {// 自己显示
				senderName = MessageFormatter.getInstance().getSelfLabel();
			} else {
				senderName = null;
				RoomMemberStore users = manager.getRoomUsers();
				RoomMember u = users.getById( senderId );
				if (u != null) {
					senderName = u.getDisplayName();
				}
				
				//正常情况下，都应该有名字，否则应该作为名字不合法或者还没更新处理
				boolean bNameNull = senderName==null || senderName.length()==0 ||  senderName.equals("我");
				// For a name of "我" the inner test still sees a non-empty string, so the result is
				// "我(42)"; only a null or empty name gives the bare id, such as "42".
				if( position == MessageFormatter.PLACEHOLDER_SENDER_EXTID || bNameNull )
				{
					if( senderName!=null && senderName.length()!=0 )
					{
						senderName = String.format("%s(%d)", senderName, senderId);
					}
					else
					{
						senderName = String.format("%d", senderId);
					}
				}
				
			}
		}
		return senderName;
	}

	/**
	 * Maps the sender's raw.status code to a device name. Self, unknown users and unlisted codes
	 * give null, which the formatter renders as an empty string.
	 */
	private String platformLabel() {
		String label = null;

		MessageManager manager = MessageManager.getInstance();
		long selfId = manager.getSelfId();
		
		if (senderId != selfId) {
			RoomMemberStore users = manager.getRoomUsers();
			RoomMember u = users.getById( senderId );
			if (u != null) {
				// Codes 4 and 8 both map to iPad, and 5 and 9 both map to iPhone.
				switch (u.raw.status) {
				case 2:
					label = "Android Pad";
					break;
				case 3:
					label = "Android Phone";
					break;
				case 6:
					label = "Symbian Phone";
					break;
				case 7:
					label = "Windows Phone";
					break;
				case 4:
				case 8:
					label = "iPad";
					break;
				case 5:
				case 9:
					label = "iPhone";
					break;
				}
			}
		}

		// The device name is inserted into the localized Strings.msg_from format string; a null
		// label skips this and stays null.
		if (label != null) {
			label = HallClient.getAppContext().getString(Strings.msg_from, label);
		}
		return label;
	}
	
	/**
	 * Self is looked up through the SelfAccount and everyone else through the room store; a sender
	 * who is not found or not male gets the woman drawable.
	 */
	private String avatarHtml() {

		MessageManager manager = MessageManager.getInstance();
		
		RoomMember user = null;
		if ( senderId == manager.getSelfId() ) {
			SelfAccount account = manager.getSelfAccount();
			user = account.getMember();
		} else {
			user = manager.getRoomUsers().getById( senderId );
		}
		
		if(user!=null && user.isMale())
		{
			// The src attribute holds a drawable resource id in decimal. isMale() chooses between
			// the two drawables.
			return String.format("<img src='%d'/>", DrawableRes.discuss_man);
		}
		else
		{
			return String.format("<img src='%d'/>", DrawableRes.discuss_woman);
		}
	}
	
	/**
	 * An image tag is returned only when the room store's checkById reports the sender; otherwise
	 * an empty string is returned and the formatter inserts nothing.
	 */
	private String hostImageHtml() {

		MessageManager manager = MessageManager.getInstance();
		String ret = "";
		boolean isHost = manager.getRoomUsers().checkById(senderId);
		if(isHost)
		{
			return String.format("<img src='%d'/>", DrawableRes.discuss_woman);
		}
		
		return ret;
	}
	
	/**
	 * Gives the key of the first block for messages from others; self messages and messages with
	 * no blocks return null.
	 */
	public String getFirstKey() {
		String ret = null;
		
		if( !isSelf() ) {
			if (children != null && children.size() > 0) {
				MessageBlock m = (MessageBlock) children.get(0);
				ret = m.getKey();
			}
		}
		
		return ret;
	}

	/**
	 * Maps the formatter's placeholder id to a value, and the type and key arguments are not read.
	 * Names are HTML-encoded, while content and the image tags are returned as they are because
	 * they already hold markup. Unmatched ids, including PLACEHOLDER_MSG_ID and the 0 given for
	 * unregistered names, return null.
	 */
	@Override
	public String resolve(int type, String key, int position) {
		String ret = null;
		switch (position) {
		case MessageFormatter.PLACEHOLDER_SENDER:
			ret = htmlText(senderName(position));
			break;
		case MessageFormatter.PLACEHOLDER_SENDER_ID:
			ret = htmlText(senderName(position));
			break;
		case MessageFormatter.PLACEHOLDER_SENDER_EXTID:
			ret = htmlText(senderName(position));
			break;
		
		case MessageFormatter.PLACEHOLDER_RECEIVER:
			ret = htmlText(receiverName(position));
			break;
		case MessageFormatter.PLACEHOLDER_RECEIVER_ID:
			ret = htmlText(receiverName(position));
			break;
		case MessageFormatter.PLACEHOLDER_RECEIVER_EXTID:
			ret = htmlText(receiverName(position));
			break;
		case MessageFormatter.PLACEHOLDER_CONTENT:
			// content is only filled by buildEntry, so {content} resolves to null before it has
			// run.
			if (content != null) {
				ret = content;
			}
			break;
		case MessageFormatter.PLACEHOLDER_DATE:
			// Uses the clock at the time of resolution, not a time carried by the message.
			ret = formatTime(new Date());
			break;
		case MessageFormatter.PLACEHOLDER_PLATFORM:
			ret = platformLabel();
			break;
		case MessageFormatter.PLACEHOLDER_AVATAR:
			ret=avatarHtml();
			break;
		case MessageFormatter.PLACEHOLDER_HOSTIMAGE:
			ret=hostImageHtml();
			break;
		}
		return ret;
	}
	

	

	
	public void setDisplayMode(int displayMode)
	{
		this.displayMode = displayMode;
	}

	public void addChild(MessageBlock msg)
	{
		children.add(msg);
	}

	
	/**
	 * Follows the same steps as senderName for the receiver, with two differences: a receiverId of
	 * 0 that is not the self id yields the localized Strings.us label, and the name compared for
	 * the fallback is the localized Strings.self text rather than a literal.
	 */
	public String receiverName(int position) {
	  String receiverName = null;
	  
	  if(position == MessageFormatter.PLACEHOLDER_RECEIVER_ID)
	  {
	    receiverName = String.format("%d",receiverId);
	  } else {
	    MessageManager manager = MessageManager.getInstance();
	    if(receiverId == manager.getSelfId()) {
	      receiverName = MessageFormatter.getInstance().getSelfLabel();
	    } else if(receiverId != 0) {
	      receiverName = null;
	      RoomMemberStore users = manager.getRoomUsers();
	      RoomMember u = users.getById( receiverId );
	      if (u != null) {
	        receiverName = u.getDisplayName();
	      }
	      boolean bNameNull = receiverName==null || (receiverName).length()==0 || (receiverName).equals(HallClient.getAppContext().getString(Strings.self));
	      if(position == MessageFormatter.PLACEHOLDER_RECEIVER_EXTID || bNameNull) {
	        if(receiverName != null && receiverName.length() != 0) {
	          receiverName = String.format("%s(%d)", receiverName,receiverId);
	        } else {
	          receiverName = String.format("%d",receiverId);
	        }
	      }
	    } else {
	      receiverName = HallClient.getAppContext().getString(Strings.us);
	    }
	  }
	  return receiverName;
	}
	
	/**
	 * Self messages count as complete at once. For others, the first block's total count is the
	 * expected number of blocks, and the message is complete once the list holds at least that
	 * many; with a total of 3, two blocks give false and three give true.
	 */
	public boolean isChildrenComplete()
	{
		int cnt = 0;
		if( children!=null )
		{
		  cnt = children.size();
		}
		
		if( isSelf() )
		{
			//自己
			return true;
		}
		else
		{
			assert children!=null:"TVMsg构造时一定会保证msgChildren 不为null";
			if( children!=null )
			{
				MessageBlock t = (MessageBlock)children.get(0);
				assert t!=null:"";
				if( t.getTotalCount()<=cnt )
				{
					assert t.getTotalCount()==cnt:"";
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * The first pass reads only the first item of each block, and the last block decides the type;
	 * a first item of type 3 gives resolve type 0, and one of type 102 gives 102.
	 */
	public MessageLine buildEntry()
	{
		Iterator iter = null;
		int resolveType = 0;
		int type = 0;
		int count = 0;
		
		{
			iter = children.iterator();
			while( iter.hasNext() )
			{
				MessageBlock child = (MessageBlock)iter.next();
				
				ArrayList items = child.getItems();
				Iterator iter1 = items.iterator();
				// 每个块只看第一项
				if( iter1.hasNext() )
				{
					MessageItem item = (MessageItem)iter1.next();
					
					// A type-7 first item in any block ends the build with null before content is
					// touched.
					if(item.getType() == 7)
					{
						return null;
					}					
					
					type = item.getType();
					if( isSystemType( type ) )
					{
						resolveType = 0;
					}
					else
					{
						resolveType = type;
					}
				}
			}
		}
		
		{
			// Second pass: the content of every item in every block is joined into content. This
			// must happen before buildSystemText, because {content} resolves to content.
			content = "";
			iter = children.iterator();
			while( iter.hasNext() )
			{
				MessageBlock block = (MessageBlock)iter.next();
				
				ArrayList list = block.getItems();
				Iterator iter1 = list.iterator();
				while( iter1.hasNext() )
				{
					MessageItem item = (MessageItem)iter1.next();
					String iStr = item.buildContent();
					// Items whose buildContent is empty add nothing to the joined text.
					if( iStr.length()>0 )
					{
						content = content + iStr;
					}
				}
			}
			
			if( displayMode==1 )
			{
				if( senderId!=0 )
				{
					count++;
				}
				if( receiverId!=0 )
				{
					count++;
				}
				// count is 2 only when both ids are non-zero, which selects the one-to-one
				// template for type 0; resolveType serves both as the template selector and as the
				// type handed to the resolver.
				content = MessageFormatter.getInstance().buildSystemText(resolveType, count, resolveType, this);
			}
		}
		
		// The line's time stamp is taken by the MessageLine constructor at this moment.
		return new MessageLine(resolveType, content, this.isSenderMale());
	}



	public boolean isSelf() {
		return self;
	}
	
	
	public int getDisplayMode() {
		return displayMode;
	}
	/**
	 * Uses the same lookup as avatarHtml and returns false when the member is unknown.
	 */
	public boolean isSenderMale() {
		MessageManager manager = MessageManager.getInstance();

		RoomMember m = null;
		if ( senderId == manager.getSelfId() )
		{
			m=manager.getSelfAccount().getMember();
		}
		else
		{
			m=manager.getRoomUsers().getById(senderId);
		}
		
		return m!=null?m.isMale():false;
	}
}
