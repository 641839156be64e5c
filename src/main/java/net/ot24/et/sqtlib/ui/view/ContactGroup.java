/*
 * Holds one group's name and member count, the field that ContactGroupComparator orders by.
 */
package net.ot24.et.sqtlib.ui.view;

/**
 * 热词栏中的一个分组: 名称和其中联系人的个数
 */
class ContactGroup {

    final ContackQuickbar quickbar;

    String name;

    int count;

    ContactGroup(ContackQuickbar quickbar) {
        this.quickbar = quickbar;
    }
}
