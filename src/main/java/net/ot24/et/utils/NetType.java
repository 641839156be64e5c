/*
 * A plain enum with no fields; callers compare its values or switch on them.
 */
package net.ot24.et.utils;

/**
 * Kind of the active network connection; NET_DIS means none.
 */
public enum NetType {
	NET_WIFI, NET_3G, NET_2G, NET_DIS
}
