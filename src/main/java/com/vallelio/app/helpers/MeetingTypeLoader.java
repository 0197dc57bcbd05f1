package com.vallelio.app.helpers;

import com.vallelio.app.model.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * Builds the time-zone choices: each canonical zone that TimeZoneMapper maps a known zone id to,
 * once, in id order, labelled with its display name.
 */
public class MeetingTypeLoader {

	public Country[] load() {
		TreeSet<String> zones = new TreeSet<String>();
		for (String id : TimeZone.getAvailableIDs()) {
			String zone = TimeZoneMapper.getInstance().findCanonicalZone(id);
			if (!zone.isEmpty()) {
				zones.add(zone);
			}
		}
		List<Country> countries = new ArrayList<Country>();
		for (String zone : zones) {
			countries.add(new Country(zone, TimeZone.getTimeZone(zone).getDisplayName() + " (" + zone + ")"));
		}
		return countries.toArray(new Country[0]);
	}
}
