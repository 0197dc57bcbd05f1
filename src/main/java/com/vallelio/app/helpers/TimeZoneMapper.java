/*
 * Builds an in-memory table that maps time-zone id strings onto a smaller set of target zone ids,
 * and answers lookups against that table. The constructor fills an ArrayList of TimeZoneEntry
 * pairs in a fixed order. getInstance lazily creates one shared mapper and keeps it in a static
 * field. findCanonicalZone walks the list from front to back and returns the getValue() of the
 * first entry whose getId() equals the query. Many alias ids collapse onto one target while many
 * others map to themselves, so a caller gets back either a target id string or the empty string.
 */
package com.vallelio.app.helpers;

import java.util.ArrayList;

/**
 * Nothing in this class changes zoneEntries after the constructor returns, so the table's content
 * and order stay fixed for the life of an instance, and lookups only read it.
 */
public class TimeZoneMapper {

	/**
	 * The list is scanned linearly by findCanonicalZone, and that scan stops at the first matching
	 * id, so the position of an entry matters whenever the same id string is added more than once:
	 * the earlier entry decides the result. It is filled once, in the constructor, and holds a few
	 * hundred pairs.
	 */
	private ArrayList<TimeZoneEntry> zoneEntries = new ArrayList<TimeZoneEntry>();
	/**
	 * Holds the shared mapper built on the first getInstance call. It stays null until then, and
	 * this class never resets it, so every later getInstance call returns the same object.
	 */
	private static TimeZoneMapper instance;

	/**
	 * The constructor is public, so code can also build its own mapper outside getInstance; each
	 * such call builds a fresh list by running every add call below in order. Blank lines split
	 * the adds into blocks, and within any one block every pair names the same target string as
	 * its second argument. Blocks are roughly ordered by target name, but results depend on that
	 * order only for repeated ids.
	 */
	public TimeZoneMapper()
	{
		// All of this block resolves to Africa/Algiers, and it mixes African and European city ids
		// with bare names such as Poland and short ids such as ECT and MET. As a traced example,
		// findCanonicalZone("Poland") scans past the earlier entries, matches the entry added here
		// for Poland, and returns "Africa/Algiers".
		zoneEntries.add(new TimeZoneEntry("Africa/Luanda", "Africa/Algiers"));
		// Under the tz database's POSIX-style sign convention, Etc/GMT-1 denotes one hour ahead of
		// UTC. The sign is the reverse of what the name suggests, which matters when adding other
		// Etc/GMT ids to a block.
		zoneEntries.add(new TimeZoneEntry("Etc/GMT-1", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("ECT", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Atlantic/Jan_Mayen", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Arctic/Longyearbyen", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Africa/Windhoek", "Africa/Algiers"));
		// Within this block the target also appears as its own key, so a query that is already
		// "Africa/Algiers" comes back unchanged instead of empty.
		zoneEntries.add(new TimeZoneEntry("Africa/Algiers", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Africa/Ndjamena", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/Busingen", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Africa/Libreville", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Africa/Lagos", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Africa/Kinshasa", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Africa/Douala", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Africa/Ceuta", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Africa/Brazzaville", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Africa/Porto-Novo", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/San_Marino", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Poland", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("MET", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/Zagreb", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/Vatican", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/Vaduz", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/Tirane", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/Andorra", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/Sarajevo", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/Bratislava", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/Podgorica", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/Monaco", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/Malta", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/Ljubljana", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/Gibraltar", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Africa/Malabo", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Europe/Skopje", "Africa/Algiers"));
		zoneEntries.add(new TimeZoneEntry("Africa/Niamey", "Africa/Algiers"));

		// This is a single-entry block whose id and target are the same string, so the lookup
		// simply returns its input. Without such an entry, a query for this id would get the empty
		// result.
		zoneEntries.add(new TimeZoneEntry("Africa/Bangui", "Africa/Bangui"));

		// This block sends city, country-style and short ids (Turkey, Israel, Libya, Egypt, ART,
		// CAT, EET) to Africa/Cairo. As a traced example, findCanonicalZone("Egypt") reaches the
		// Egypt entry in this block and returns "Africa/Cairo". By contrast, "Europe/Istanbul" and
		// "Asia/Jerusalem" are added further down as self-mapping entries, so they do not resolve
		// here even though Asia/Istanbul and Asia/Tel_Aviv do.
		zoneEntries.add(new TimeZoneEntry("Africa/Lubumbashi", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Asia/Istanbul", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Asia/Gaza", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Africa/Maseru", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Turkey", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Asia/Tel_Aviv", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Africa/Lusaka", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Asia/Hebron", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Africa/Kigali", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Africa/Gaborone", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Africa/Cairo", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Africa/Bujumbura", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Africa/Blantyre", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("ART", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Africa/Maputo", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Europe/Tiraspol", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Libya", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Israel", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Europe/Zaporozhye", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Africa/Mbabane", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Europe/Uzhgorod", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("CAT", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Europe/Tallinn", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Europe/Riga", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Europe/Nicosia", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Europe/Mariehamn", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Europe/Chisinau", "Africa/Cairo"));
		// Etc/GMT-2 denotes two hours ahead of UTC under the inverted tz sign convention.
		zoneEntries.add(new TimeZoneEntry("Etc/GMT-2", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Egypt", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("EET", "Africa/Cairo"));
		zoneEntries.add(new TimeZoneEntry("Europe/Vilnius", "Africa/Cairo"));

		// This block sends many UTC-style and GMT-style aliases to Africa/Casablanca, including
		// UCT, Etc/UTC, Zulu, GMT0, GMT and Greenwich. Plain "UTC" is not in this block; it is
		// added last as a self-mapping entry. So findCanonicalZone("Etc/UTC") returns
		// "Africa/Casablanca" while findCanonicalZone("UTC") returns "UTC". Matching is by exact
		// string, with no normalisation between spellings.
		zoneEntries.add(new TimeZoneEntry("Africa/El_Aaiun", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Africa/Abidjan", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Africa/Accra", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Africa/Bamako", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Africa/Banjul", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Africa/Bissau", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Africa/Casablanca", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("UCT", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Africa/Conakry", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Etc/UCT", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Etc/UTC", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Etc/Universal", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Etc/Zulu", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Europe/Belfast", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Zulu", "Africa/Casablanca"));
		// Etc/GMT-0 and Etc/GMT+0 both denote zero offset, so the sign convention makes no
		// difference for this pair.
		zoneEntries.add(new TimeZoneEntry("Etc/GMT-0", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Universal", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT+0", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Iceland", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("GMT0", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("GMT", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("GB-Eire", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("GB", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Europe/Jersey", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Europe/Isle_of_Man", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("WET", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Atlantic/Canary", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Europe/Guernsey", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Africa/Freetown", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Africa/Lome", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Africa/Monrovia", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Africa/Ouagadougou", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Africa/Sao_Tome", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Africa/Timbuktu", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT0", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Antarctica/Troll", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Africa/Dakar", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Atlantic/Faeroe", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Atlantic/Faroe", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Atlantic/Madeira", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Atlantic/St_Helena", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Eire", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("Portugal", "Africa/Casablanca"));
		zoneEntries.add(new TimeZoneEntry("America/Danmarkshavn", "Africa/Casablanca"));
		// Greenwich resolves here, but Etc/Greenwich is added later mapping to itself, so the two
		// spellings give different results.
		zoneEntries.add(new TimeZoneEntry("Greenwich", "Africa/Casablanca"));

		// This block sends East African, Indian Ocean and some European ids to Africa/Djibouti.
		// Under the inverted tz sign convention, Etc/GMT-3 in this block denotes three hours ahead
		// of UTC. As a traced example, findCanonicalZone("EAT") returns "Africa/Djibouti".
		zoneEntries.add(new TimeZoneEntry("Africa/Djibouti", "Africa/Djibouti"));
		zoneEntries.add(new TimeZoneEntry("Indian/Antananarivo", "Africa/Djibouti"));
		zoneEntries.add(new TimeZoneEntry("Europe/Minsk", "Africa/Djibouti"));
		zoneEntries.add(new TimeZoneEntry("Europe/Kaliningrad", "Africa/Djibouti"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT-3", "Africa/Djibouti"));
		zoneEntries.add(new TimeZoneEntry("EAT", "Africa/Djibouti"));
		zoneEntries.add(new TimeZoneEntry("Indian/Comoro", "Africa/Djibouti"));
		zoneEntries.add(new TimeZoneEntry("Africa/Juba", "Africa/Djibouti"));
		zoneEntries.add(new TimeZoneEntry("Indian/Mayotte", "Africa/Djibouti"));
		zoneEntries.add(new TimeZoneEntry("Africa/Dar_es_Salaam", "Africa/Djibouti"));
		zoneEntries.add(new TimeZoneEntry("Africa/Asmera", "Africa/Djibouti"));
		zoneEntries.add(new TimeZoneEntry("Africa/Asmara", "Africa/Djibouti"));
		zoneEntries.add(new TimeZoneEntry("Africa/Addis_Ababa", "Africa/Djibouti"));
		zoneEntries.add(new TimeZoneEntry("Antarctica/Syowa", "Africa/Djibouti"));
		zoneEntries.add(new TimeZoneEntry("Africa/Kampala", "Africa/Djibouti"));

		// From here through Africa/Tunis, every block is one entry that maps an id to itself.
		// These ids therefore pass through unchanged, and neighbouring ids do not inherit their
		// targets.
		zoneEntries.add(new TimeZoneEntry("Africa/Harare", "Africa/Harare"));

		zoneEntries.add(new TimeZoneEntry("Africa/Johannesburg", "Africa/Johannesburg"));

		zoneEntries.add(new TimeZoneEntry("Africa/Khartoum", "Africa/Khartoum"));

		zoneEntries.add(new TimeZoneEntry("Africa/Mogadishu", "Africa/Mogadishu"));

		// Africa/Nairobi maps to itself even though Africa/Kampala and Africa/Dar_es_Salaam in the
		// Djibouti block go elsewhere. Each id resolves only through its own exact-string entry.
		zoneEntries.add(new TimeZoneEntry("Africa/Nairobi", "Africa/Nairobi"));

		zoneEntries.add(new TimeZoneEntry("Africa/Nouakchott", "Africa/Nouakchott"));

		zoneEntries.add(new TimeZoneEntry("Africa/Tripoli", "Africa/Tripoli"));

		zoneEntries.add(new TimeZoneEntry("Africa/Tunis", "Africa/Tunis"));

		// This block sends Alaska-area ids, the short id AST and SystemV ids to America/Anchorage.
		// Etc/GMT+9 here denotes nine hours behind UTC, since the tz sign is inverted. As a traced
		// example, findCanonicalZone("US/Alaska") returns "America/Anchorage".
		zoneEntries.add(new TimeZoneEntry("AST", "America/Anchorage"));
		zoneEntries.add(new TimeZoneEntry("America/Anchorage", "America/Anchorage"));
		zoneEntries.add(new TimeZoneEntry("America/Nome", "America/Anchorage"));
		zoneEntries.add(new TimeZoneEntry("America/Sitka", "America/Anchorage"));
		zoneEntries.add(new TimeZoneEntry("America/Yakutat", "America/Anchorage"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT+9", "America/Anchorage"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Gambier", "America/Anchorage"));
		zoneEntries.add(new TimeZoneEntry("SystemV/YST9", "America/Anchorage"));
		zoneEntries.add(new TimeZoneEntry("SystemV/YST9YDT", "America/Anchorage"));
		zoneEntries.add(new TimeZoneEntry("US/Alaska", "America/Anchorage"));
		zoneEntries.add(new TimeZoneEntry("America/Juneau", "America/Anchorage"));

		// This block sends Argentine, Brazilian and other South Atlantic ids to America/Araguaina,
		// including the short ids BET and AGT. Etc/GMT+3 denotes three hours behind UTC.
		// America/Buenos_Aires resolves here, but America/Argentina/Buenos_Aires is not in this
		// block and gets its own target in the next block.
		zoneEntries.add(new TimeZoneEntry("America/Jujuy", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT+3", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("Brazil/East", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("BET", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("Antarctica/Rothera", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Bahia", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("AGT", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Araguaina", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Argentina/Catamarca", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Argentina/ComodRivadavia", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Argentina/Cordoba", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Argentina/Jujuy", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Argentina/La_Rioja", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Argentina/Mendoza", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Argentina/Rio_Gallegos", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Argentina/Salta", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Argentina/San_Juan", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Argentina/San_Luis", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Mendoza", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Argentina/Ushuaia", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Santarem", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Belem", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Buenos_Aires", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Catamarca", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Cayenne", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Cordoba", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Fortaleza", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("Atlantic/Stanley", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Maceio", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Miquelon", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Paramaribo", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Recife", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Rosario", "America/Araguaina"));
		zoneEntries.add(new TimeZoneEntry("America/Argentina/Tucuman", "America/Araguaina"));

		// Because this self-mapping entry is separate from the Araguaina block,
		// findCanonicalZone("America/Argentina/Buenos_Aires") returns
		// "America/Argentina/Buenos_Aires". The shorter America/Buenos_Aires returns
		// "America/Araguaina" instead.
		zoneEntries.add(new TimeZoneEntry("America/Argentina/Buenos_Aires", "America/Argentina/Buenos_Aires"));

		// This block has no entry keyed by its own target string. A query for "America/Bogota"
		// therefore matches nothing and gets the empty result, because values are never consulted
		// as keys.
		zoneEntries.add(new TimeZoneEntry("America/Havana", "America/Bogota"));

		// This block sends eastern North American ids and several Caribbean and western Brazilian
		// ids to America/New_York, including EST, EST5EDT, IET, Cuba and Jamaica. Etc/GMT+5
		// denotes five hours behind UTC. As a traced example, findCanonicalZone("US/Eastern")
		// returns "America/New_York". America/Indiana/Indianapolis resolves here, while
		// America/Indianapolis gets its own self-mapping entry further down.
		zoneEntries.add(new TimeZoneEntry("America/Louisville", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Kentucky/Monticello", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Kentucky/Louisville", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Jamaica", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Iqaluit", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Indiana/Winamac", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Indiana/Vincennes", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Indiana/Vevay", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Atikokan", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Indiana/Marengo", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Pangnirtung", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Grand_Turk", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Fort_Wayne", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Eirunepe", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Detroit", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Coral_Harbour", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Cayman", "America/New_York"));
		// America/New_York is keyed here, so the first-match scan answers a query for it from this
		// block.
		zoneEntries.add(new TimeZoneEntry("America/New_York", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Indiana/Petersburg", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("Cuba", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("US/Michigan", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("US/Eastern", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("US/East-Indiana", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("SystemV/EST5EDT", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("SystemV/EST5", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("Jamaica", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("IET", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT+5", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Nassau", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("EST", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Nipigon", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("Canada/Eastern", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("Brazil/Acre", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Toronto", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Thunder_Bay", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Rio_Branco", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Porto_Acre", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Port-au-Prince", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Guayaquil", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("EST5EDT", "America/New_York"));
		zoneEntries.add(new TimeZoneEntry("America/Indiana/Indianapolis", "America/New_York"));

		// America/Caracas maps only to itself and is not folded into any neighbouring block.
		zoneEntries.add(new TimeZoneEntry("America/Caracas", "America/Caracas"));

		// This block sends central North American ids, CST and CST6CDT, Mexico/General, and the
		// Pacific/Easter and Pacific/Galapagos ids to America/Chicago. Etc/GMT+6 denotes six hours
		// behind UTC. As a traced example, findCanonicalZone("Canada/Central") returns
		// "America/Chicago". America/Winnipeg and America/Mexico_City are added later as
		// self-mapping entries, so they do not resolve here.
		zoneEntries.add(new TimeZoneEntry("Pacific/Easter", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Rankin_Inlet", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Swift_Current", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("CST6CDT", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("Canada/Central", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("Canada/East-Saskatchewan", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("Canada/Saskatchewan", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("Chile/EasterIsland", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Rainy_River", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("Mexico/General", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Resolute", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Galapagos", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("SystemV/CST6", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("SystemV/CST6CDT", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("US/Central", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("US/Indiana-Starke", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT+6", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Indiana/Tell_City", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Bahia_Banderas", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Belize", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Cancun", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Chicago", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("CST", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Indiana/Knox", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/North_Dakota/New_Salem", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Knox_IN", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Matamoros", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/North_Dakota/Beulah", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/North_Dakota/Center", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Menominee", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Monterrey", "America/Chicago"));
		zoneEntries.add(new TimeZoneEntry("America/Merida", "America/Chicago"));

		// America/Costa_Rica maps only to itself.
		zoneEntries.add(new TimeZoneEntry("America/Costa_Rica", "America/Costa_Rica"));

		// This block sends mountain-area ids, MST, MST7MDT, PNT, Navajo and the SystemV MST ids to
		// America/Denver. Etc/GMT+7 denotes seven hours behind UTC. US/Arizona resolves here,
		// while America/Phoenix is added later mapping to itself, so the two ids give different
		// results.
		zoneEntries.add(new TimeZoneEntry("Canada/Mountain", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("US/Mountain", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("America/Cambridge_Bay", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("America/Chihuahua", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("America/Boise", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("America/Dawson_Creek", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("America/Denver", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("America/Hermosillo", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("America/Inuvik", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("America/Ojinaga", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("America/Shiprock", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("America/Yellowknife", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("America/Creston", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("SystemV/MST7", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("US/Arizona", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("SystemV/MST7MDT", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("PNT", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("Navajo", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT+7", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("MST7MDT", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("MST", "America/Denver"));
		zoneEntries.add(new TimeZoneEntry("Mexico/BajaSur", "America/Denver"));

		// This run of single self-mapping entries, from Edmonton through Guatemala, passes these
		// four ids through unchanged.
		zoneEntries.add(new TimeZoneEntry("America/Edmonton", "America/Edmonton"));

		zoneEntries.add(new TimeZoneEntry("America/El_Salvador", "America/El_Salvador"));

		zoneEntries.add(new TimeZoneEntry("America/Godthab", "America/Godthab"));

		zoneEntries.add(new TimeZoneEntry("America/Guatemala", "America/Guatemala"));

		// This block sends Atlantic-Canadian, Caribbean and several South American ids, PRT and
		// the SystemV AST ids to America/Halifax. Etc/GMT+4 denotes four hours behind UTC. As a
		// traced example, findCanonicalZone("Atlantic/Bermuda") returns "America/Halifax".
		// Canada/Atlantic is added later mapping to itself and does not resolve here.
		zoneEntries.add(new TimeZoneEntry("America/Montserrat", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Moncton", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Martinique", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Marigot", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Manaus", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Lower_Princes", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/La_Paz", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Guyana", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Halifax", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Port_of_Spain", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Glace_Bay", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/St_Vincent", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Guadeloupe", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Grenada", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Goose_Bay", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Kralendijk", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Tortola", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("SystemV/AST4ADT", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("SystemV/AST4", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("PRT", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT+4", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("Chile/Continental", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("Brazil/West", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("Atlantic/Bermuda", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/St_Lucia", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Virgin", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Porto_Velho", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Thule", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Blanc-Sablon", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/St_Thomas", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Dominica", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/St_Kitts", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/St_Barthelemy", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Santo_Domingo", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("Antarctica/Palmer", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Antigua", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Campo_Grande", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Curacao", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Anguilla", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Aruba", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Asuncion", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Barbados", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Boa_Vista", "America/Halifax"));
		zoneEntries.add(new TimeZoneEntry("America/Cuiaba", "America/Halifax"));

		// America/Indianapolis maps to itself. The longer America/Indiana/Indianapolis is listed
		// in the New_York block, so the two spellings differ in result.
		zoneEntries.add(new TimeZoneEntry("America/Indianapolis", "America/Indianapolis"));

		zoneEntries.add(new TimeZoneEntry("America/Lima", "America/Lima"));

		// This block sends Pacific-coast ids, PST, PST8PDT, the SystemV PST ids, Mexico/BajaNorte
		// and Pacific/Pitcairn to America/Los_Angeles. Etc/GMT+8 denotes eight hours behind UTC.
		// Canada/Pacific resolves here, but America/Vancouver and America/Tijuana are later
		// self-mapping entries and return themselves.
		zoneEntries.add(new TimeZoneEntry("PST", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("America/Dawson", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("US/Pacific", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("SystemV/PST8PDT", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("SystemV/PST8", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("PST8PDT", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("America/Santa_Isabel", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("America/Los_Angeles", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Pitcairn", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("America/Ensenada", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("Mexico/BajaNorte", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("America/Metlakatla", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("America/Whitehorse", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("Canada/Pacific", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("Canada/Yukon", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT+8", "America/Los_Angeles"));
		zoneEntries.add(new TimeZoneEntry("US/Pacific-New", "America/Los_Angeles"));

		// From Managua through Sao_Paulo, each block is one self-mapping entry. So, for example,
		// America/Mexico_City returns itself even though Mexico/General returns "America/Chicago".
		zoneEntries.add(new TimeZoneEntry("America/Managua", "America/Managua"));

		zoneEntries.add(new TimeZoneEntry("America/Mazatlan", "America/Mazatlan"));

		zoneEntries.add(new TimeZoneEntry("America/Mexico_City", "America/Mexico_City"));

		zoneEntries.add(new TimeZoneEntry("America/Montevideo", "America/Montevideo"));

		zoneEntries.add(new TimeZoneEntry("America/Montreal", "America/Montreal"));

		zoneEntries.add(new TimeZoneEntry("America/New_York", "America/New_York"));

		zoneEntries.add(new TimeZoneEntry("America/Panama", "America/Panama"));

		zoneEntries.add(new TimeZoneEntry("America/Phoenix", "America/Phoenix"));

		zoneEntries.add(new TimeZoneEntry("America/Puerto_Rico", "America/Puerto_Rico"));

		zoneEntries.add(new TimeZoneEntry("America/Regina", "America/Regina"));

		zoneEntries.add(new TimeZoneEntry("America/Santiago", "America/Santiago"));

		zoneEntries.add(new TimeZoneEntry("America/Sao_Paulo", "America/Sao_Paulo"));

		// This block holds three ids, Canada/Newfoundland, CNT and America/St_Johns, all resolving
		// to America/St_Johns. As a traced example, findCanonicalZone("CNT") returns
		// "America/St_Johns".
		zoneEntries.add(new TimeZoneEntry("Canada/Newfoundland", "America/St_Johns"));
		zoneEntries.add(new TimeZoneEntry("CNT", "America/St_Johns"));
		zoneEntries.add(new TimeZoneEntry("America/St_Johns", "America/St_Johns"));

		// Tegucigalpa, Tijuana, Vancouver and Winnipeg each map only to themselves. Their aliases
		// elsewhere in the table resolve to other targets.
		zoneEntries.add(new TimeZoneEntry("America/Tegucigalpa", "America/Tegucigalpa"));

		zoneEntries.add(new TimeZoneEntry("America/Tijuana", "America/Tijuana"));

		zoneEntries.add(new TimeZoneEntry("America/Vancouver", "America/Vancouver"));

		zoneEntries.add(new TimeZoneEntry("America/Winnipeg", "America/Winnipeg"));

		// Asia/Aden maps only to itself.
		zoneEntries.add(new TimeZoneEntry("Asia/Aden", "Asia/Aden"));

		// This block sends a set of Central and South Asian ids, the short id BST and
		// Indian/Chagos to Asia/Almaty. Etc/GMT-6 denotes six hours ahead of UTC. As a traced
		// example, findCanonicalZone("Asia/Thimbu") returns "Asia/Almaty".
		zoneEntries.add(new TimeZoneEntry("Asia/Bishkek", "Asia/Almaty"));
		zoneEntries.add(new TimeZoneEntry("BST", "Asia/Almaty"));
		zoneEntries.add(new TimeZoneEntry("Asia/Thimphu", "Asia/Almaty"));
		zoneEntries.add(new TimeZoneEntry("Asia/Thimbu", "Asia/Almaty"));
		zoneEntries.add(new TimeZoneEntry("Asia/Qyzylorda", "Asia/Almaty"));
		zoneEntries.add(new TimeZoneEntry("Indian/Chagos", "Asia/Almaty"));
		zoneEntries.add(new TimeZoneEntry("Asia/Almaty", "Asia/Almaty"));
		zoneEntries.add(new TimeZoneEntry("Antarctica/Vostok", "Asia/Almaty"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT-6", "Asia/Almaty"));

		// Amman, Baghdad and Bahrain are single self-mapping entries.
		zoneEntries.add(new TimeZoneEntry("Asia/Amman", "Asia/Amman"));

		zoneEntries.add(new TimeZoneEntry("Asia/Baghdad", "Asia/Baghdad"));

		zoneEntries.add(new TimeZoneEntry("Asia/Bahrain", "Asia/Bahrain"));

		// This block sends Caucasus ids, some European Russian ids, Indian Ocean island ids and
		// the short ids NET and W-SU to Asia/Baku. Etc/GMT-4 denotes four hours ahead of UTC.
		// Europe/Moscow is a later self-mapping entry, so it returns itself rather than Asia/Baku.
		zoneEntries.add(new TimeZoneEntry("Asia/Baku", "Asia/Baku"));
		zoneEntries.add(new TimeZoneEntry("Indian/Mauritius", "Asia/Baku"));
		zoneEntries.add(new TimeZoneEntry("Indian/Reunion", "Asia/Baku"));
		zoneEntries.add(new TimeZoneEntry("NET", "Asia/Baku"));
		zoneEntries.add(new TimeZoneEntry("W-SU", "Asia/Baku"));
		zoneEntries.add(new TimeZoneEntry("Asia/Yerevan", "Asia/Baku"));
		zoneEntries.add(new TimeZoneEntry("Asia/Tbilisi", "Asia/Baku"));
		zoneEntries.add(new TimeZoneEntry("Europe/Volgograd", "Asia/Baku"));
		zoneEntries.add(new TimeZoneEntry("Europe/Simferopol", "Asia/Baku"));
		zoneEntries.add(new TimeZoneEntry("Indian/Mahe", "Asia/Baku"));
		zoneEntries.add(new TimeZoneEntry("Europe/Samara", "Asia/Baku"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT-4", "Asia/Baku"));

		// This block sends mainland Southeast Asian ids, some Siberian ids, Antarctica/Davis and
		// the short id VST to Asia/Bangkok. Etc/GMT-7 denotes seven hours ahead of UTC. As a
		// traced example, findCanonicalZone("Asia/Ho_Chi_Minh") returns "Asia/Bangkok", while
		// Asia/Saigon is a later self-mapping entry.
		zoneEntries.add(new TimeZoneEntry("Asia/Vientiane", "Asia/Bangkok"));
		zoneEntries.add(new TimeZoneEntry("Asia/Bangkok", "Asia/Bangkok"));
		zoneEntries.add(new TimeZoneEntry("Indian/Christmas", "Asia/Bangkok"));
		zoneEntries.add(new TimeZoneEntry("Asia/Ho_Chi_Minh", "Asia/Bangkok"));
		zoneEntries.add(new TimeZoneEntry("Asia/Hovd", "Asia/Bangkok"));
		zoneEntries.add(new TimeZoneEntry("Asia/Phnom_Penh", "Asia/Bangkok"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT-7", "Asia/Bangkok"));
		zoneEntries.add(new TimeZoneEntry("Asia/Novokuznetsk", "Asia/Bangkok"));
		zoneEntries.add(new TimeZoneEntry("Asia/Omsk", "Asia/Bangkok"));
		zoneEntries.add(new TimeZoneEntry("Antarctica/Davis", "Asia/Bangkok"));
		zoneEntries.add(new TimeZoneEntry("Asia/Pontianak", "Asia/Bangkok"));
		zoneEntries.add(new TimeZoneEntry("VST", "Asia/Bangkok"));

		// Asia/Beirut maps only to itself.
		zoneEntries.add(new TimeZoneEntry("Asia/Beirut", "Asia/Beirut"));

		// This block sends Asia/Colombo and the short id IST to Asia/Calcutta. Asia/Kolkata is
		// added later as its own self-mapping entry, so findCanonicalZone("Asia/Kolkata") returns
		// "Asia/Kolkata", not "Asia/Calcutta".
		zoneEntries.add(new TimeZoneEntry("Asia/Colombo", "Asia/Calcutta"));
		zoneEntries.add(new TimeZoneEntry("Asia/Calcutta", "Asia/Calcutta"));
		zoneEntries.add(new TimeZoneEntry("IST", "Asia/Calcutta"));

		// Asia/Dacca and Asia/Dhaka are separate self-mapping entries, so the two spellings return
		// different strings.
		zoneEntries.add(new TimeZoneEntry("Asia/Dacca", "Asia/Dacca"));

		zoneEntries.add(new TimeZoneEntry("Asia/Damascus", "Asia/Damascus"));

		zoneEntries.add(new TimeZoneEntry("Asia/Dhaka", "Asia/Dhaka"));

		// Dubai and Hong_Kong's own entry start here; Dubai maps to itself.
		zoneEntries.add(new TimeZoneEntry("Asia/Dubai", "Asia/Dubai"));

		// This block sends Chinese, Mongolian, maritime Southeast Asian and western Australian
		// ids, plus PRC, CTT, Singapore and Hongkong, to Asia/Hong_Kong. Etc/GMT-8 denotes eight
		// hours ahead of UTC. Asia/Shanghai and Asia/Singapore are later self-mapping entries, so
		// they return themselves even though PRC and Singapore resolve here.
		zoneEntries.add(new TimeZoneEntry("Asia/Hong_Kong", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("PRC", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Ujung_Pandang", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT-8", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Kashgar", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Singapore", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Kuching", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Brunei", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Australia/West", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Macao", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Urumqi", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Choibalsan", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Macau", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Makassar", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Manila", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Ulan_Bator", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Ulaanbaatar", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("CTT", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Antarctica/Casey", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Harbin", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Chungking", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Asia/Chongqing", "Asia/Hong_Kong"));
		zoneEntries.add(new TimeZoneEntry("Hongkong", "Asia/Hong_Kong"));

		// This block sends Japanese and Korean aliases (Japan, JST, ROK), Asia/Pyongyang,
		// Pacific/Palau and eastern Indonesian ids to Asia/Irkutsk. Etc/GMT-9 denotes nine hours
		// ahead of UTC. As a traced example, findCanonicalZone("JST") returns "Asia/Irkutsk",
		// while Asia/Tokyo and Asia/Seoul are later self-mapping entries that return themselves.
		zoneEntries.add(new TimeZoneEntry("Asia/Pyongyang", "Asia/Irkutsk"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Palau", "Asia/Irkutsk"));
		zoneEntries.add(new TimeZoneEntry("Japan", "Asia/Irkutsk"));
		zoneEntries.add(new TimeZoneEntry("JST", "Asia/Irkutsk"));
		zoneEntries.add(new TimeZoneEntry("Asia/Irkutsk", "Asia/Irkutsk"));
		zoneEntries.add(new TimeZoneEntry("Asia/Jayapura", "Asia/Irkutsk"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT-9", "Asia/Irkutsk"));
		zoneEntries.add(new TimeZoneEntry("Asia/Dili", "Asia/Irkutsk"));
		zoneEntries.add(new TimeZoneEntry("ROK", "Asia/Irkutsk"));

		// Jakarta, Jerusalem and Kabul each map only to themselves.
		zoneEntries.add(new TimeZoneEntry("Asia/Jakarta", "Asia/Jakarta"));

		zoneEntries.add(new TimeZoneEntry("Asia/Jerusalem", "Asia/Jerusalem"));

		zoneEntries.add(new TimeZoneEntry("Asia/Kabul", "Asia/Kabul"));

		// This block sends central Pacific island ids, NZ, NST, Kwajalein and the Antarctic
		// McMurdo and South_Pole ids to Asia/Kamchatka. Etc/GMT-12 denotes twelve hours ahead of
		// UTC. Pacific/Auckland is a later self-mapping entry, so it returns itself while NZ
		// resolves here.
		zoneEntries.add(new TimeZoneEntry("Pacific/Tarawa", "Asia/Kamchatka"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Nauru", "Asia/Kamchatka"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Wake", "Asia/Kamchatka"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Majuro", "Asia/Kamchatka"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Kwajalein", "Asia/Kamchatka"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Wallis", "Asia/Kamchatka"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Funafuti", "Asia/Kamchatka"));
		zoneEntries.add(new TimeZoneEntry("NZ", "Asia/Kamchatka"));
		zoneEntries.add(new TimeZoneEntry("NST", "Asia/Kamchatka"));
		zoneEntries.add(new TimeZoneEntry("Kwajalein", "Asia/Kamchatka"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT-12", "Asia/Kamchatka"));
		zoneEntries.add(new TimeZoneEntry("Asia/Kamchatka", "Asia/Kamchatka"));
		zoneEntries.add(new TimeZoneEntry("Asia/Anadyr", "Asia/Kamchatka"));
		zoneEntries.add(new TimeZoneEntry("Antarctica/South_Pole", "Asia/Kamchatka"));
		zoneEntries.add(new TimeZoneEntry("Antarctica/McMurdo", "Asia/Kamchatka"));

		// Both spellings, Kathmandu and Katmandu, resolve to the same target "Asia/Kathmandu".
		zoneEntries.add(new TimeZoneEntry("Asia/Kathmandu", "Asia/Kathmandu"));
		zoneEntries.add(new TimeZoneEntry("Asia/Katmandu", "Asia/Kathmandu"));

		// From Kolkata through Taipei, each block is one self-mapping entry. These ids pass
		// through unchanged regardless of what their aliases map to.
		zoneEntries.add(new TimeZoneEntry("Asia/Kolkata", "Asia/Kolkata"));

		zoneEntries.add(new TimeZoneEntry("Asia/Krasnoyarsk", "Asia/Krasnoyarsk"));

		zoneEntries.add(new TimeZoneEntry("Asia/Kuala_Lumpur", "Asia/Kuala_Lumpur"));

		zoneEntries.add(new TimeZoneEntry("Asia/Kuwait", "Asia/Kuwait"));

		zoneEntries.add(new TimeZoneEntry("Asia/Magadan", "Asia/Magadan"));

		zoneEntries.add(new TimeZoneEntry("Asia/Muscat", "Asia/Muscat"));

		zoneEntries.add(new TimeZoneEntry("Asia/Nicosia", "Asia/Nicosia"));

		zoneEntries.add(new TimeZoneEntry("Asia/Novosibirsk", "Asia/Novosibirsk"));

		zoneEntries.add(new TimeZoneEntry("Asia/Qatar", "Asia/Qatar"));

		zoneEntries.add(new TimeZoneEntry("Asia/Riyadh", "Asia/Riyadh"));

		zoneEntries.add(new TimeZoneEntry("Asia/Saigon", "Asia/Saigon"));

		zoneEntries.add(new TimeZoneEntry("Asia/Seoul", "Asia/Seoul"));

		zoneEntries.add(new TimeZoneEntry("Asia/Shanghai", "Asia/Shanghai"));

		zoneEntries.add(new TimeZoneEntry("Asia/Singapore", "Asia/Singapore"));

		zoneEntries.add(new TimeZoneEntry("Asia/Taipei", "Asia/Taipei"));

		// This block sends Central Asian ids, Asia/Karachi, PLT and southern Indian Ocean ids to
		// Asia/Tashkent. Etc/GMT-5 denotes five hours ahead of UTC. Both Asia/Ashkhabad and
		// Asia/Ashgabat are listed, so either spelling returns "Asia/Tashkent".
		zoneEntries.add(new TimeZoneEntry("Asia/Ashkhabad", "Asia/Tashkent"));
		zoneEntries.add(new TimeZoneEntry("Asia/Dushanbe", "Asia/Tashkent"));
		zoneEntries.add(new TimeZoneEntry("Asia/Karachi", "Asia/Tashkent"));
		zoneEntries.add(new TimeZoneEntry("Antarctica/Mawson", "Asia/Tashkent"));
		zoneEntries.add(new TimeZoneEntry("Asia/Aqtau", "Asia/Tashkent"));
		zoneEntries.add(new TimeZoneEntry("Asia/Oral", "Asia/Tashkent"));
		zoneEntries.add(new TimeZoneEntry("Asia/Ashgabat", "Asia/Tashkent"));
		zoneEntries.add(new TimeZoneEntry("Asia/Tashkent", "Asia/Tashkent"));
		zoneEntries.add(new TimeZoneEntry("Asia/Aqtobe", "Asia/Tashkent"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT-5", "Asia/Tashkent"));
		zoneEntries.add(new TimeZoneEntry("Indian/Kerguelen", "Asia/Tashkent"));
		zoneEntries.add(new TimeZoneEntry("PLT", "Asia/Tashkent"));
		zoneEntries.add(new TimeZoneEntry("Indian/Maldives", "Asia/Tashkent"));
		zoneEntries.add(new TimeZoneEntry("Asia/Samarkand", "Asia/Tashkent"));

		// Asia/Tehran and the bare name Iran both resolve to "Asia/Tehran".
		zoneEntries.add(new TimeZoneEntry("Asia/Tehran", "Asia/Tehran"));
		zoneEntries.add(new TimeZoneEntry("Iran", "Asia/Tehran"));

		// Asia/Tokyo maps to itself, separate from Japan and JST in the Irkutsk block.
		zoneEntries.add(new TimeZoneEntry("Asia/Tokyo", "Asia/Tokyo"));

		// This block sends western Pacific island ids, Sakhalin and Ust-Nera, and
		// Antarctica/Macquarie to Asia/Vladivostok. Etc/GMT-11 denotes eleven hours ahead of UTC.
		// As a traced example, findCanonicalZone("Pacific/Efate") returns "Asia/Vladivostok".
		zoneEntries.add(new TimeZoneEntry("Pacific/Kosrae", "Asia/Vladivostok"));
		zoneEntries.add(new TimeZoneEntry("Antarctica/Macquarie", "Asia/Vladivostok"));
		zoneEntries.add(new TimeZoneEntry("Asia/Sakhalin", "Asia/Vladivostok"));
		zoneEntries.add(new TimeZoneEntry("Asia/Ust-Nera", "Asia/Vladivostok"));
		zoneEntries.add(new TimeZoneEntry("Asia/Vladivostok", "Asia/Vladivostok"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT-11", "Asia/Vladivostok"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Guadalcanal", "Asia/Vladivostok"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Pohnpei", "Asia/Vladivostok"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Ponape", "Asia/Vladivostok"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Efate", "Asia/Vladivostok"));

		// This block sends eastern Australian ids, Micronesian ids, AET and
		// Antarctica/DumontDUrville to Asia/Yakutsk. Etc/GMT-10 denotes ten hours ahead of UTC.
		// Australia/NSW resolves here, but Australia/Sydney, Australia/Brisbane and
		// Australia/Hobart are later self-mapping entries and return themselves.
		zoneEntries.add(new TimeZoneEntry("Australia/Victoria", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Australia/Lindeman", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Yap", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Truk", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Saipan", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Guam", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Chuuk", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT-10", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Australia/Tasmania", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Australia/Queensland", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Australia/Melbourne", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Australia/Currie", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Australia/Canberra", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Australia/ACT", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Asia/Yakutsk", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Antarctica/DumontDUrville", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Australia/NSW", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("AET", "Asia/Yakutsk"));
		zoneEntries.add(new TimeZoneEntry("Asia/Khandyga", "Asia/Yakutsk"));

		// Asia/Yekaterinburg maps only to itself.
		zoneEntries.add(new TimeZoneEntry("Asia/Yekaterinburg", "Asia/Yekaterinburg"));

		// This block sends America/Scoresbysund and Etc/GMT+1 to Atlantic/Azores. Etc/GMT+1
		// denotes one hour behind UTC under the inverted tz sign.
		zoneEntries.add(new TimeZoneEntry("America/Scoresbysund", "Atlantic/Azores"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT+1", "Atlantic/Azores"));
		zoneEntries.add(new TimeZoneEntry("Atlantic/Azores", "Atlantic/Azores"));

		// Cape_Verde and Reykjavik each map only to themselves. Iceland, in the Casablanca block,
		// does not resolve to Atlantic/Reykjavik.
		zoneEntries.add(new TimeZoneEntry("Atlantic/Cape_Verde", "Atlantic/Cape_Verde"));

		zoneEntries.add(new TimeZoneEntry("Atlantic/Reykjavik", "Atlantic/Reykjavik"));

		// This block sends central Australian ids and the short id ACT to Australia/Adelaide.
		// Matching is exact, so "ACT" returns "Australia/Adelaide" while "Australia/ACT" in the
		// Yakutsk block returns "Asia/Yakutsk". Australia/Darwin is a later self-mapping entry.
		zoneEntries.add(new TimeZoneEntry("Australia/Broken_Hill", "Australia/Adelaide"));
		zoneEntries.add(new TimeZoneEntry("Australia/Adelaide", "Australia/Adelaide"));
		zoneEntries.add(new TimeZoneEntry("Australia/North", "Australia/Adelaide"));
		zoneEntries.add(new TimeZoneEntry("ACT", "Australia/Adelaide"));
		zoneEntries.add(new TimeZoneEntry("Australia/Yancowinna", "Australia/Adelaide"));
		zoneEntries.add(new TimeZoneEntry("Australia/South", "Australia/Adelaide"));

		// From Brisbane through Sydney, each Australia id here maps only to itself.
		zoneEntries.add(new TimeZoneEntry("Australia/Brisbane", "Australia/Brisbane"));

		zoneEntries.add(new TimeZoneEntry("Australia/Darwin", "Australia/Darwin"));

		zoneEntries.add(new TimeZoneEntry("Australia/Hobart", "Australia/Hobart"));

		zoneEntries.add(new TimeZoneEntry("Australia/Perth", "Australia/Perth"));

		zoneEntries.add(new TimeZoneEntry("Australia/Sydney", "Australia/Sydney"));

		// Canada/Atlantic maps to itself rather than to America/Halifax.
		zoneEntries.add(new TimeZoneEntry("Canada/Atlantic", "Canada/Atlantic"));

		// CET maps to itself, while MET sits in the Algiers block.
		zoneEntries.add(new TimeZoneEntry("CET", "CET"));

		// Etc/Greenwich maps to itself, while Greenwich and Etc/GMT go to Africa/Casablanca.
		zoneEntries.add(new TimeZoneEntry("Etc/Greenwich", "Etc/Greenwich"));

		// From Amsterdam through Zurich, each European city id maps only to itself. Other European
		// ids listed in the earlier offset blocks, such as Europe/Vaduz or Europe/Riga, do not
		// resolve to these.
		zoneEntries.add(new TimeZoneEntry("Europe/Amsterdam", "Europe/Amsterdam"));

		zoneEntries.add(new TimeZoneEntry("Europe/Athens", "Europe/Athens"));

		zoneEntries.add(new TimeZoneEntry("Europe/Belgrade", "Europe/Belgrade"));

		zoneEntries.add(new TimeZoneEntry("Europe/Berlin", "Europe/Berlin"));

		zoneEntries.add(new TimeZoneEntry("Europe/Brussels", "Europe/Brussels"));

		zoneEntries.add(new TimeZoneEntry("Europe/Bucharest", "Europe/Bucharest"));

		zoneEntries.add(new TimeZoneEntry("Europe/Budapest", "Europe/Budapest"));

		zoneEntries.add(new TimeZoneEntry("Europe/Copenhagen", "Europe/Copenhagen"));

		zoneEntries.add(new TimeZoneEntry("Europe/Dublin", "Europe/Dublin"));

		zoneEntries.add(new TimeZoneEntry("Europe/Helsinki", "Europe/Helsinki"));

		zoneEntries.add(new TimeZoneEntry("Europe/Istanbul", "Europe/Istanbul"));

		zoneEntries.add(new TimeZoneEntry("Europe/Kiev", "Europe/Kiev"));

		zoneEntries.add(new TimeZoneEntry("Europe/Lisbon", "Europe/Lisbon"));

		zoneEntries.add(new TimeZoneEntry("Europe/London", "Europe/London"));

		zoneEntries.add(new TimeZoneEntry("Europe/Luxembourg", "Europe/Luxembourg"));

		zoneEntries.add(new TimeZoneEntry("Europe/Madrid", "Europe/Madrid"));

		zoneEntries.add(new TimeZoneEntry("Europe/Moscow", "Europe/Moscow"));

		zoneEntries.add(new TimeZoneEntry("Europe/Oslo", "Europe/Oslo"));

		zoneEntries.add(new TimeZoneEntry("Europe/Paris", "Europe/Paris"));

		zoneEntries.add(new TimeZoneEntry("Europe/Prague", "Europe/Prague"));

		zoneEntries.add(new TimeZoneEntry("Europe/Rome", "Europe/Rome"));

		zoneEntries.add(new TimeZoneEntry("Europe/Sofia", "Europe/Sofia"));

		zoneEntries.add(new TimeZoneEntry("Europe/Stockholm", "Europe/Stockholm"));

		zoneEntries.add(new TimeZoneEntry("Europe/Vienna", "Europe/Vienna"));

		zoneEntries.add(new TimeZoneEntry("Europe/Warsaw", "Europe/Warsaw"));

		zoneEntries.add(new TimeZoneEntry("Europe/Zurich", "Europe/Zurich"));

		// This block sends Pacific ids, MIT and Etc/GMT-13 to Pacific/Apia. Etc/GMT-13 denotes
		// thirteen hours ahead of UTC.
		zoneEntries.add(new TimeZoneEntry("Pacific/Fakaofo", "Pacific/Apia"));
		zoneEntries.add(new TimeZoneEntry("MIT", "Pacific/Apia"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Apia", "Pacific/Apia"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Tongatapu", "Pacific/Apia"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT-13", "Pacific/Apia"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Enderbury", "Pacific/Apia"));

		// Auckland and Fiji each map only to themselves.
		zoneEntries.add(new TimeZoneEntry("Pacific/Auckland", "Pacific/Auckland"));

		zoneEntries.add(new TimeZoneEntry("Pacific/Fiji", "Pacific/Fiji"));

		// This block sends Hawaiian and Aleutian ids, HST, the SystemV HST id and some eastern
		// Pacific islands to Pacific/Honolulu. Etc/GMT+10 denotes ten hours behind UTC. As a
		// traced example, findCanonicalZone("US/Aleutian") returns "Pacific/Honolulu".
		zoneEntries.add(new TimeZoneEntry("SystemV/HST10", "Pacific/Honolulu"));
		zoneEntries.add(new TimeZoneEntry("America/Adak", "Pacific/Honolulu"));
		zoneEntries.add(new TimeZoneEntry("America/Atka", "Pacific/Honolulu"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT+10", "Pacific/Honolulu"));
		zoneEntries.add(new TimeZoneEntry("HST", "Pacific/Honolulu"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Honolulu", "Pacific/Honolulu"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Johnston", "Pacific/Honolulu"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Tahiti", "Pacific/Honolulu"));
		zoneEntries.add(new TimeZoneEntry("US/Aleutian", "Pacific/Honolulu"));
		zoneEntries.add(new TimeZoneEntry("US/Hawaii", "Pacific/Honolulu"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Rarotonga", "Pacific/Honolulu"));

		// This block sends Etc/GMT+11, Niue and the Samoa aliases to Pacific/Midway. Etc/GMT+11
		// denotes eleven hours behind UTC. Pacific/Pago_Pago is a later self-mapping entry, so it
		// does not resolve here while US/Samoa does.
		zoneEntries.add(new TimeZoneEntry("Pacific/Midway", "Pacific/Midway"));
		zoneEntries.add(new TimeZoneEntry("Etc/GMT+11", "Pacific/Midway"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Niue", "Pacific/Midway"));
		zoneEntries.add(new TimeZoneEntry("US/Samoa", "Pacific/Midway"));
		zoneEntries.add(new TimeZoneEntry("Pacific/Samoa", "Pacific/Midway"));

		// Noumea, Pago_Pago and Port_Moresby each map only to themselves.
		zoneEntries.add(new TimeZoneEntry("Pacific/Noumea", "Pacific/Noumea"));

		zoneEntries.add(new TimeZoneEntry("Pacific/Pago_Pago", "Pacific/Pago_Pago"));

		zoneEntries.add(new TimeZoneEntry("Pacific/Port_Moresby", "Pacific/Port_Moresby"));

		// SST maps to itself, as a bare short id outside any group.
		zoneEntries.add(new TimeZoneEntry("SST", "SST"));

		// This is the last entry in the list, so a query for "UTC" is answered only after a full
		// scan of every earlier entry. It returns "UTC", unlike Etc/UTC, which returns
		// "Africa/Casablanca".
		zoneEntries.add(new TimeZoneEntry("UTC", "UTC"));

	}

	/**
	 * The first call builds the full table, so that call pays the cost of every add; later calls
	 * just return the stored object. Mappers built directly with new are not stored here and are
	 * not returned by this method.
	 */
	public static TimeZoneMapper getInstance()
	{
		// A null field means no shared mapper exists yet. Once assigned, this branch is skipped on
		// every later call, because nothing sets the field back to null.
		if(instance == null)
			instance = new TimeZoneMapper();
		// This returns the same instance on every call after the first, so all callers that use
		// getInstance share one list.
		return instance;
	}

	// Returns the zone mapped to the given id, or an empty string if the id is not listed.
	public String findCanonicalZone(String queryZone)
	{
		// This initial value is what the method returns when no entry matches, so callers must
		// test for an empty string rather than null.
		String canonicalZone = "";

		// The scan runs in list order and costs up to one comparison per entry; ArrayList.get by
		// index is constant time, so a miss or a late match such as "UTC" walks the whole list.
		for (int i = 0; i < zoneEntries.size(); i++)
		{
			// The comparison is an exact, case-sensitive String.equals, so "utc" or " UTC" match
			// nothing and give the empty result. Calling equals on the stored id rather than on
			// queryZone means a null query is only passed as an argument, and under the equals
			// contract it matches nothing, so the method returns the initial empty value.
			if(zoneEntries.get(i).getId().equals(queryZone))
			{
				// The result is the matched entry's getValue(). For example, with queryZone
				// "Turkey" the loop stops at the Turkey entry in the Cairo block and stores
				// "Africa/Cairo" here.
				canonicalZone = zoneEntries.get(i).getValue();
				// Leaving the loop at the first match makes the earliest entry decide the result.
				// Without the break, a later entry with the same id would overwrite canonicalZone,
				// and the scan would always run to the end of the list.
				break;
			}
		}
		// The result is either the matched entry's value or the empty string set before the loop;
		// the method never throws for a query that is simply absent from the table.
		return canonicalZone;
	}

}
