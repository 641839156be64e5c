/*
 * Callback run after each contact load; ContactIndex.handleEvent registers any number of them.
 */
package net.ot24.et.contact;

/**
 * 描述：联系人加载（或重新加载）完成的回调
 */
public interface ChatEvent {
	public void onContactsLoaded();
}
