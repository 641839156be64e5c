/*
 * Storage mode given to CallManager.setCallServices and returned by getStorageMode.
 */
package net.ot24.et.logic.call.manager;

public enum StorageMode {
    system,
    db
}
