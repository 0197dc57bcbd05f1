package com.vallelio.app.helpers;

import com.vallelio.app.model.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * Builds the meeting time zone list: every canonical zone TimeZoneMapper maps a known zone id to,
 * once each in id order, labelled with its display name.
 */
public class MeetingTypeLoader {

    public Country[] load() {
        Set<String> canonicalZones = new TreeSet<>();
        for (String zoneId : TimeZone.getAvailableIDs()) {
            String canonicalZone = TimeZoneMapper.getInstance().findCanonicalZone(zoneId);
            if (!canonicalZone.isEmpty()) {
                canonicalZones.add(canonicalZone);
            }
        }
        List<Country> zones = new ArrayList<>();
        for (String canonicalZone : canonicalZones) {
            String displayName = TimeZone.getTimeZone(canonicalZone).getDisplayName();
            zones.add(new Country(canonicalZone, displayName + " (" + canonicalZone + ")"));
        }
        return zones.toArray(new Country[0]);
    }
}
