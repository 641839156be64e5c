/*
 * Declares the chat storage contract: setup, reset and close; saving the account token, friends
 * and incoming or outgoing messages; queries for all, recent or per-contact ChatItem lists, single
 * chats and unread counts; JSON export, including batches built from a string list; event
 * handling, flushing, and loading avatars into an ImageView.
 */
package net.ot24.et.policy;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.widget.ImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.contact.ChatEvent;
import net.ot24.et.contact.ChatItem;
import net.ot24.et.entity.Friend;

import org.json.JSONArray;

public interface ChatStore {
	public void init(Context context);
	public void reset();
	public void close();
	public void saveAccount(Context context, String accountId, String accessToken);
	public void registerObserver(Context context, ContentObserver observer);
	public JSONArray toJson();
	public void updateFriend(Friend friend);
	public void saveMessage(String accountId, int messageId, String what,Date when, int status);
	public void saveOutgoingMessage(String accountId, int messageId, String what, Date when, int status);
	public void clearAll();
	public String getCurrentUser();
	public JSONArray[] buildJsonBatches(List<String> list);
	public List<ChatItem> getAllMessages();
	public List<ChatItem> getRecentChats();
	public List<ChatItem> getMessagesWith(String accountId);
	public ChatItem getChat(String chatId);
	public int getUnreadCount();
	public void handleEvent(ChatEvent event);
	public String getLocalName(String liveId);
	public void flush();
	public void loadAvatar(ImageView tvLogo, Uri uri, int defaultResId, boolean square);
	public Map<String, Integer> getCountMap();
	public Map<String, HashMap<String, List<Integer>>> getUnreadMap();
}
