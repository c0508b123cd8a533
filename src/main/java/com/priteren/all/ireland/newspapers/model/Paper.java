/*
 * Mutable holder for one newspaper entry: its id, title, link, icon address, status, timestamp,
 * date, a thumbnail as raw bytes, a toast value and whether it is on the user's MyList. It is
 * filled only through setters. City id, status, timestamp and date have setters but no getters
 * here, so values written to them cannot be read back through this class.
 */
package com.priteren.all.ireland.newspapers.model;

/**
 * Bean class
 *
 */
public class Paper {
	int id;
	int toast;
	int cityId;
	String url;
	String title;
	String iconUrl;
	String status;
	String timestamp;
	String date;
	/**
	 * setThumbnail stores the array reference it is given, so later changes to that array show
	 * through getThumbnail.
	 */
	byte[] thumbnail;
	boolean addedToMyList;
	
	/**
	 * A new paper starts as not added to MyList until setAddedToMyList(true) is called.
	 */
	public Paper() {
		addedToMyList = false;	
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
	public void setAddedToMyList(boolean addedToMyList) {
		this.addedToMyList = addedToMyList;
	}
	public void setThumbnail(byte[] thumbnail) {
		this.thumbnail = thumbnail;
	}
	public String getTitle() {
		return title;
	}
	public void setToast(int toast) {
		this.toast = toast;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return url;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public byte[] getThumbnail() {
		return thumbnail;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public boolean isAddedToMyList() {
		return addedToMyList;
	}
	public int getToast() {
		return toast;
	}
	
}
