package com.priteren.all.ireland.newspapers.model;

public class Record {
	int id;
	int countyId;
	String label;
	/**
	 * Id, label and county id are set separately; the county id has no getter here.
	 */
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getLabel() {
		return label;
	}
	public void setCountyId(int countyId) {
		this.countyId = countyId;
	}
}
