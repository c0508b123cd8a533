/*
 * Holds one news entry that is either read from a JSON object or built through setters, together
 * with an optional downloaded image and a locked flag. The JSON constructor reads each key only
 * when it is present. An exception at any key prints the stack trace and leaves that field and
 * every later field at its default.
 */
package com.priteren.all.ireland.newspapers.model;

import org.json.JSONObject;

/**
 * Bean class
 *
 */
public class NewsItem {

	/**
	 * Raw image bytes, set only through setImage; the JSON constructor never fills this field.
	 */
	byte[] image;
	int id;
	String name;
	boolean locked;
	String newsUrl;
	String imageUrl;
	String deleted;
	String referenceTime;
	String dateTime;
	int newsId;
	
	/**
	 * A fresh item is unlocked until setLocked(true).
	 */
	public NewsItem() {
		locked = false;
	}
	
	public NewsItem(JSONObject obj) {
		try{
			// "id" is read as a string and parsed, so "12" gives 12, while "abc" throws
			// NumberFormatException and ends the reading at this key.
			if(obj.has("id") && obj.getString("id") != null){
				id = Integer.parseInt(obj.getString("id"));
			}
			if(obj.has("news_name") && obj.getString("news_name") != null){
				name = obj.getString("news_name");				
			}
			if(obj.has("news_img_url") && obj.getString("news_img_url") != null){
				imageUrl = obj.getString("news_img_url");
			}
			if(obj.has("date_time") && obj.getString("date_time") != null){
				dateTime = obj.getString("date_time");
			}
			if(obj.has("deleted") && obj.getString("deleted") != null) {
				deleted = obj.getString("deleted");
			}
			if(obj.has("news_url") && obj.getString("news_url") != null){
				newsUrl = obj.getString("news_url");
			}
			if(obj.has("reference_time") && obj.getString("reference_time") != null){
				referenceTime = obj.getString("reference_time");
			}
			if(obj.has("news_id") && obj.getString("news_id") != null){
				// Unlike "id", "news_id" is read with getInt rather than parsed from the string
				// value.
				newsId = obj.getInt("news_id");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	public void setImage(byte[] image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}
	public void setNewsUrl(String newsUrl) {
		this.newsUrl = newsUrl;
	}
	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}
	public String getNewsUrl() {
		return newsUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}
	public String getReferenceTime() {
		return referenceTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getDateTime() {
		return dateTime;
	}

	public byte[] getImage() {
		return image;
	}

	public int getNewsId() {
		return newsId;
	}
	public boolean isLocked() {
		return locked;
	}
}
