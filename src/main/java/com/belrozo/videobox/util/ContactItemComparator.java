/*
 * Orders contact list items in four tiers: pinned items first, then items whose status is not 2
 * ahead of those with status 2. Among non-2 items, active ones come before inactive ones, and
 * among active ones the local user comes first. Remaining ties fall to a locale-aware name
 * comparison.
 */
package com.belrozo.videobox.util;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.view.ContactListItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ContactItemComparator implements Comparator {
	ConfMgr confMgr = ConfMgr.getInstance();

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareItems((ContactListItem) arg0, (ContactListItem) arg1);
	}

	Collator mCollator;

	public ContactItemComparator(Locale locale) {
		mCollator = Collator.getInstance(locale);
		// At PRIMARY strength the collator ignores case and accent differences, so "Émile" and
		// "emile" compare as equal.
		mCollator.setStrength(Collator.PRIMARY);
	}

	public int compareItems(ContactListItem c1, ContactListItem c2) {
		if (c1.pinned != c2.pinned) {
			return c1.pinned ? -1 : 1;
		}

		if (c1.status != 2
		    && c2.status == 2)
			return -1;

		if (c1.status == 2
		    && c2.status != 2)
			return 1;

		if (c1.status != 2) {

			if (c1.isActive && !c2.isActive)
				return -1;

			if (!c1.isActive && c2.isActive)
				return 1;

			if (c1.isActive) {

				boolean isSelf1 = ConfUtil.isMySelf(c1.userId);
				boolean isSelf2 = ConfUtil.isMySelf(c2.userId);
				if (isSelf1 != isSelf2)
					return isSelf1 ? -1 : 1;
			}
		}

		String name1 = c1.name;
		String name2 = c2.name;

		// Status-2 pairs and inactive pairs reach this line directly, with no self check.
		return mCollator.compare(name1, name2);
	}
}
