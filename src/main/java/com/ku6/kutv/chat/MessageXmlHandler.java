/*
 * Builds one MessageBlock from a SAX event stream. startDocument creates the block, startElement
 * clears the text buffer and opens a new MessageItem at each msgitem tag, and characters appends
 * text. endElement stores the gathered text: inside an item into its type, fname, fcolor, fsize or
 * txt field, outside an item into the block's key, totalcount or sequence. Closing a msgitem tag
 * adds the item to the block, and getRoot returns the block once parsing ends.
 */
package com.ku6.kutv.chat;

import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class MessageXmlHandler extends DefaultHandler {
	
	private final String itemTag = "msgitem";
	private final String keyTag = "key";
	private final String totalCountTag = "totalcount";
	private final String sequenceTag = "sequence";
	
	private final String typeTag = "type";
	private final String fontNameTag = "fname";
	private final String colorTag = "fcolor";
	private final String sizeTag = "fsize";
	private final String textTag = "txt";
	
	
	final String logTag = "kutv";
	
	private MessageBlock root;
	private MessageItem currentItem;
	/**
	 * The text of the current element, gathered from every characters() chunk since its start tag.
	 */
	private String text;
	/**
	 * Decides whether a closing tag sets an item field or a block field; a key, totalcount or
	 * sequence tag inside an item is ignored.
	 */
	private boolean inItem;
	
	public MessageXmlHandler()
	{
		super();
	}
	
	public MessageBlock getRoot()
	{
		return root;
	}
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// Appended rather than assigned, because a SAX parser may deliver one element's text over
		// several calls.
		text += new String( ch, start, length );
		Log.v(logTag, text);
	}

	public void endDocument() throws SAXException {
		super.endDocument();
		Log.v(logTag, "end document");
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		
		if ( localName.compareTo(itemTag)==0 ) {
			root.addItem( currentItem );
			inItem = false;
		} else if ( inItem ) {
			if ( localName.compareTo(typeTag)==0 ) {
				// Integer.parseInt throws NumberFormatException on text that is not numeric or
				// that carries spaces, and the exception leaves the handler and stops the parse.
				int type = Integer.parseInt(text);
				currentItem.setType( type );
			} else if ( localName.compareTo(fontNameTag)==0 ) {
				currentItem.setFontName( text ); 
			} else if ( localName.compareTo(colorTag)==0 ) {
				int color = Integer.parseInt( text );
				currentItem.setColor( color );
			} else if ( localName.compareTo(sizeTag)==0 ) {
				int size = Integer.parseInt( text );
				currentItem.setSize( size );
			} else if ( localName.compareTo(textTag)==0 ) {
				currentItem.setText( text );
			}
		} else if ( localName.compareTo(keyTag)==0 ) {
			root.setKey( text );
		} else if ( localName.compareTo(totalCountTag)==0 ) {
			int cnt = Integer.parseInt( text );
			root.setTotalCount( cnt );
		} else if (localName.compareTo(sequenceTag) == 0) {
			int seq = Integer.parseInt(text);
			root.setSequence(seq);
		}
	}

	/**
	 * DefaultHandler.error does nothing, so a recoverable error is only logged and parsing
	 * continues.
	 */
	public void error(SAXParseException e) throws SAXException {
		super.error(e);
		Log.v(logTag, "SAXParseException occur");
	}

	public void fatalError(SAXParseException e) throws SAXException {
		super.fatalError(e);
		Log.v(logTag, "fatal error occur");
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		Log.v(logTag, "start document");
		
		root = new MessageBlock();
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Reset at every start tag, so any text that comes before a child element is dropped from
		// the parent's value.
		text = "";
		if ( localName.compareTo(itemTag)==0 ) {
			currentItem = new MessageItem();
			inItem = true;
		}
	}

}
