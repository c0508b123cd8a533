/*
 * Builds an advert from a JSON object, copying each field only when its key is present, so absent
 * keys leave fields null or zero. Any exception, such as a non-numeric "delete" value, is logged
 * and stops the filling at that key, so fields read before it keep their values and later ones
 * stay unset. Only url, image and advert id have getters.
 */
package com.priteren.all.ireland.newspapers.model;

import org.json.JSONObject;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;

/**
 * Bean class
 *
 */
public class Advert {
	String url;
	String name;
	String image;
	int deleteFlag;
	String advertId;
	String description;
	String expiryDate;
	String size;
	String createdDate;

	public Advert() {
		
	}
	public Advert(JSONObject obj) {
		try{
			if(obj.has("advert_id")){
				advertId = obj.getString("advert_id");
			}
			if(obj.has("name")){
				name = obj.getString("name");
			}
			if(obj.has("url")){
				url = obj.getString("url");
			}
			if(obj.has("delete")) {
				deleteFlag = Integer.parseInt(obj.getString("delete"));
			}
			if(obj.has("description")){
				description = obj.getString("description");
			}
			if(obj.has("expiry_date")){
				expiryDate = obj.getString("expiry_date");
			}
			if(obj.has("image")){
				image = obj.getString("image");
			}
			if(obj.has("size")){
				size = obj.getString("size");
			}
			if(obj.has("created_date")){
				createdDate = obj.getString("created_date");
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	
	public String getUrl() {
		return url;
	}
	public String getImage() {
		return image;
	}
	
	public String getAdvertId() {
		return advertId;
	}
}
