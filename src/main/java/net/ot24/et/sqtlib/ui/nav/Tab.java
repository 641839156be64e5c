/*
 * The four tabs a Navigator can select.
 */
package net.ot24.et.sqtlib.ui.nav;

/**
 * Tab导航的类型。 
 *
 */
public enum Tab {
    DIAL,        //拨号
    CONTACT,    //联系人
    RECHARGE,   //充值
    SETTING,    //设置
}
