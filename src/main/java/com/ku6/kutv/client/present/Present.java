/*
 * Holds one gift item read from the catalog XML, orders items by sortId, then value, then name,
 * and derives a cache path from id, time and picture file name.
 */
package com.ku6.kutv.client.present;

import java.io.File;

public class Present implements Comparable {
	public int presentId;
	public long time;
	public String unit;
	public String name;
	public String picUrl;
	public int showType;
	public int value;
	public int sortId;
	public int classifyId;
	public int award;

	public int compareBySort(final Present p) {
		return sortId < p.sortId ? -1 : sortId > p.sortId ? 1 : value < p.value ? -1 : value > p.value ? 1
				: name.compareTo(p.name);
	}

	public String getFileName() {
		// Takes the part after the last slash; fewer than two characters give null, e.g. a/x.png
		// gives x.png but a/c and a/ give null.
		int start = picUrl.lastIndexOf("/") + 1;
		return start < picUrl.length() - 1 ? picUrl.substring(start) : null;
	}

	public String getCacheKey() {
		// For id 12, time 1000 and x.png this gives 12_1000_x.png; a null file name becomes the
		// text null.
		return new StringBuilder().append(presentId).append("_").append(time)
				.append("_").append(getFileName()).toString();
	}

	public String getCachePath() {
		String key = getCacheKey();
		String cachePath = null;
		if (key.length() > 0) {
			String dir = PresentManager.getPresentDir();
			cachePath = new StringBuilder().append(dir).append(File.separator)
					.append(key).toString();
		}
		return cachePath;
	}

	public boolean isCached() {
		String cachePath = getCachePath();
		return new File(cachePath).exists();
	}

	@Override
	public int compareTo(Object arg0) {
		return compareBySort((Present) arg0);
	}

	@Override
	public String toString() {
		return String
				.format("<KutvPresent: id:%s, time:%s, unit:%s, name:%s, url:%s, showType:%s, value:%s, sortid:%s, classifyId:%s, award:%s>",
						presentId, time, unit, name, picUrl, showType, value,
						sortId, classifyId, award);
	}

}
