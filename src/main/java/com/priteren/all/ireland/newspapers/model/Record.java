package com.priteren.all.ireland.newspapers.model;

public class Record {
	int position;
	int count;
	String label;
	/**
	 * Position, label and count are set separately; count has no getter here.
	 */
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getLabel() {
		return label;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
