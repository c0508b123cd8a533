package com.priteren.all.ireland.newspapers.model;

/**
 * Bean class
 *
 */
public class Paper {
	int id;
	int position;
	int count;
	String url;
	String title;
	String summary;
	String section;
	String author;
	String date;
	/**
	 * Holds the caller's array as given; the setter and getter share that reference.
	 */
	byte[] thumbnail;
	boolean downloaded;
	
	/**
	 * A new paper starts as not downloaded until setDownloaded(true) is called.
	 */
	public Paper() {
		downloaded = false;	
	}
	
	
	
	public int getId() {
		return id;
	}



	public void setId(int id) {
		this.id = id;
	}



	public void setTitle(String title) {
		this.title = title;
	}
	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}
	public void setThumbnail(byte[] thumbnail) {
		this.thumbnail = thumbnail;
	}
	public String getTitle() {
		return title;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return url;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getSummary() {
		return summary;
	}
	public void setSection(String section) {
		this.section = section;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public byte[] getThumbnail() {
		return thumbnail;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public boolean isDownloaded() {
		return downloaded;
	}
	public int getPosition() {
		return position;
	}
	
}
