package com.vallelio.app.helpers;

/**
 * One row of the TimeZoneMapper table: a zone id and the canonical zone it is mapped to.
 */
public class TimeZoneEntry {

	private String id;
	private String value;

	public TimeZoneEntry(String id, String value) {
		this.id = id;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}
}
