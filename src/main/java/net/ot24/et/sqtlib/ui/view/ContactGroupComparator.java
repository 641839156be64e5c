/*
 * Orders contact groups by descending member count.
 */
package net.ot24.et.sqtlib.ui.view;

import java.util.Comparator;

/**
 * 人数多的分组排在前面
 */
class ContactGroupComparator implements Comparator<ContactGroup> {

    final ContackQuickbar quickbar;

    ContactGroupComparator(ContackQuickbar quickbar) {
        this.quickbar = quickbar;
    }

    @Override
    public int compare(ContactGroup lhs, ContactGroup rhs) {
        // Subtracting lhs from rhs puts larger counts first: counts 5 and 3 give -2, so 5 sorts
        // before 3.
        return rhs.count - lhs.count;
    }
}
