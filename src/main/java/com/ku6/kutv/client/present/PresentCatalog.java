/*
 * Reads a gift catalog XML file from a local path into updateTime and a list of PresentClassify
 * groups, each holding its Present items. A single pull-parser loop tracks depth with three flags
 * (inside channel, classify, goodsInfo) and routes each start tag by that depth. Groups and items
 * are added only when their closing tags arrive, so one cut off mid-element is dropped.
 */
package com.ku6.kutv.client.present;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PresentCatalog {
	public long updateTime;
	public ArrayList classifies = new ArrayList();

	protected PresentCatalog(String path) {
		parseXml(path);
	}

	private void parseXml(String path) {
		// A null or blank path leaves an empty catalog with updateTime 0; a missing file is an
		// IOException and is only logged.
		if (path == null || path.trim().equals("")) {
			return;
		}

		try {
			FileInputStream inputStream = new FileInputStream(new File(path));
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(inputStream, "UTF-8");// 设置输入流 并指明编码方式

			Present present = null;
			PresentClassify classify = null;
			boolean inChannel = false;
			boolean inClassify = false;
			boolean inGoodsInfo = false;

			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				String tag = "";
				switch (parser.getEventType()) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					tag = parser.getName();
					// The same time tag is read at three depths: under channel it sets updateTime,
					// under classify the group's time, and under goodsInfo the item's time.
					if (inChannel) {
						if (inClassify) {
							if (inGoodsInfo) {
								if ("Fid".equals(tag)) {
									// Number fields use parseInt or parseLong; non-numeric text
									// throws NumberFormatException, which these catches do not
									// handle, so it leaves the constructor.
									present.presentId = Integer
											.parseInt(parser.nextText());
								} else if ("time".equals(tag)) {
									present.time = Long
											.parseLong(parser.nextText());
								} else if ("Funit".equals(tag)) {
									present.unit = parser.nextText();
								} else if ("Fgoodsname".equals(tag)) {
									present.name = parser.nextText();
								} else if ("Fgoodspicurl".equals(tag)) {
									present.picUrl = parser.nextText();
								} else if ("Fshowtype".equals(tag)) {
									present.showType = Integer.parseInt(parser
											.nextText());
								} else if ("Fvalues".equals(tag)) {
									present.value = Integer.parseInt(parser
											.nextText());
								} else if ("Fsortid".equals(tag)) {
									present.sortId = Integer.parseInt(parser
											.nextText());
								} else if ("Fclassify".equals(tag)) {
									present.classifyId = Integer.parseInt(parser
											.nextText());
								} else if ("Faward".equals(tag)) {
									present.award = Integer.parseInt(parser
											.nextText());
								} else if ("goodsInfo".equals(tag)) {

								}
							} else {
								if ("time".equals(tag)) {
									classify.time = Long.parseLong(parser
											.nextText());
								} else if ("classify".equals(tag)) {

								} else if ("goodsInfo".equals(tag)) {
									// A new Present starts at each goodsInfo; its fields stay at
									// defaults until matching child tags are read.
									inGoodsInfo = true;
									present = new Present();
								} else if ("Fclassifyname".equals(tag)) {
									classify.classifyName = parser.nextText();
								}
							}
						} else {
							if ("time".equals(tag)) {
								this.updateTime = Long.parseLong(parser
										.nextText());
							} else if ("classify".equals(tag)) {
								inClassify = true;
								classify = new PresentClassify();
							}
						}
					} else {
						if ("channel".equals(tag)) {
							inChannel = true;
						}
					}
					break;
				case XmlPullParser.END_TAG:
					tag = parser.getName();
					if (inChannel) {
						if ("channel".equals(tag)) {
							inChannel = false;
						} else {
							if (inClassify) {
								if ("classify".equals(tag)) {
									// A classify closes here and is appended even if it had no
									// goodsInfo.
									this.classifies.add(classify);
									inClassify = false;
								} else {
									if (inGoodsInfo) {
										if ("goodsInfo".equals(tag)) {
											if (present != null) {
												classify.presents.add(present);
											}
											inGoodsInfo = false;
										}
									}
								}
							}
						}
					}
					break;
				default:
					break;
				}
				// After nextText() the parser sits on that element's end tag, so next() steps past
				// it and the END_TAG branch never sees it.
				parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
