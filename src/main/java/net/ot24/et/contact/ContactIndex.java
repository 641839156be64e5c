/*
 * Holds the process-wide contact list. A load fills contacts in the background; flush then copies
 * it, under its lock, into the shown list and rebuilds the friends and index letters, and
 * listeners hear about each finished load. Lookups by number go through phoneToId. The search
 * matches names, pinyin spellings, keypad digits or numbers, and stores the hit positions on each
 * ChatItem. Several readers work on a copy taken under the contacts lock, so a load running at the
 * same time does not disturb them.
 */
package net.ot24.et.contact;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import net.ot24.et.utils.Md5Util;
import net.ot24.et.utils.PinyinUtils;

import org.json.JSONArray;

/**
 * 描述：内存中的联系人列表及其索引，由ContactLoadTask填充
 */
public class ContactIndex {

	private static ContactIndex instance = null;

	// 数字键盘上各字母对应的数字
	private static final String T9 = "22233344455566677778889999";

	Context context;
	// 按sortKey排好序的联系人（每个号码一行），ContactLoadTask在后台读入
	final List<ChatItem> contacts = new ArrayList<ChatItem>();
	// 界面显示的联系人：只在主线程（flush）中更新，之后通知监听者
	private final List<ChatItem> shown = new ArrayList<ChatItem>();
	// 列表中出现的索引字母，按列表顺序
	final List<String> indexLetters = new ArrayList<String>();
	// 号码（只含数字及开头的+号）→ 联系人id
	final Map<String, Long> phoneToId = new HashMap<String, Long>();
	// 索引字母 → 该字母第一个联系人的位置
	final Map<String, Integer> sectionStarts = new HashMap<String, Integer>();
	// 索引字母 → (拼音首字母 → 联系人位置)
	final Map<String, HashMap<String, List<Integer>>> letterIndex = new HashMap<String, HashMap<String, List<Integer>>>();
	// 0 未加载，1 加载中，2 加载完成
	int loadState = 0;
	// 加载完成的回调，每次加载后都通知
	final List<ChatEvent> listeners = new CopyOnWriteArrayList<ChatEvent>();
	// 好友（已推荐过的联系人）
	private final List<ChatItem> friends = new ArrayList<ChatItem>();
	private volatile boolean searchCancelled = false;

	public static synchronized ContactIndex getInstance() {
		if (instance == null) {
			instance = new ContactIndex();
		}
		return instance;
	}

	/**
	 * 在后台读取通讯录
	 */
	public void load(Context ctx, int accountId) {
		loadState = 1;
		// loadState is set to loading before the task starts, so getUnreadCount reports 1 at once.
		new ContactLoadTask(this, ctx, accountId).execute();
	}

	public List<ChatItem> getContacts() {
		// Returns the live shown list, which flush clears and refills in place, so holders see
		// each new load without asking again.
		return shown;
	}

	private List<ChatItem> snapshot() {
		synchronized (contacts) {
			return new ArrayList<ChatItem>(contacts);
		}
	}

	/**
	 * 已读入的联系人中sortKey为key的第一个，没有则为null
	 * 
	 * @return 含"name"的Map
	 */
	Map<String, Object> findContact(String key) {
		for (ChatItem c : contacts) {
			if (key.equals(c.getSortKey())) {
				Map<String, Object> contact = new HashMap<String, Object>();
				contact.put("name", c.getName());
				return contact;
			}
		}
		return null;
	}

	/**
	 * 拼音；不含汉字的文字原样（小写）返回
	 */
	String toPinyin(String text) {
		// When PinyinUtils gives an empty result, the text itself is used in lowercase, so
		// characters it cannot spell still take part in spelling matches.
		String pinyin = PinyinUtils.toPinyin(context, text);
		return pinyin.length() == 0 && text != null ? text.toLowerCase()
				: pinyin;
	}

	/**
	 * 加载完成后整理好友列表和索引字母
	 */
	void flush() {
		synchronized (contacts) {
			shown.clear();
			shown.addAll(contacts);
			friends.clear();
			indexLetters.clear();
			for (ChatItem c : contacts) {
				if (c.isRecommended()) {
					friends.add(c);
				}
				// Letters keep the order in which they are first seen, which follows the order of
				// contacts.
				if (!indexLetters.contains(c.getIndexLetter())) {
					indexLetters.add(c.getIndexLetter());
				}
			}
		}
	}

	public int getUnreadCount() {
		return loadState;
	}

	public Map<String, Integer> getCountMap() {
		return sectionStarts;
	}

	public Map<String, HashMap<String, List<Integer>>> getUnreadMap() {
		return letterIndex;
	}

	/**
	 * 所有联系人号码（去重、排序）
	 */
	private TreeSet<String> phones() {
		TreeSet<String> phones = new TreeSet<String>();
		// The TreeSet sorts the numbers and drops duplicates, so two contacts sharing a number
		// yield it once.
		for (ChatItem c : snapshot()) {
			phones.add(c.getPhone());
		}
		return phones;
	}

	public JSONArray toJson() {
		return new JSONArray(phones());
	}

	/**
	 * 与本地保存的号码表比较
	 * 
	 * @return {通讯录中新增的号码, 通讯录中已删除的号码}
	 */
	public JSONArray[] buildJsonBatches(List<String> table) {
		TreeSet<String> phones = phones();
		JSONArray added = new JSONArray();
		JSONArray deleted = new JSONArray();
		// Example: contacts {111, 222} checked against table [222, 333] give added [111] and
		// deleted [333].
		for (String phone : phones) {
			if (!table.contains(phone)) {
				added.put(phone);
			}
		}
		for (String phone : table) {
			if (!phones.contains(phone)) {
				deleted.put(phone);
			}
		}
		return new JSONArray[] { added, deleted };
	}

	/**
	 * 联系人号码的MD5，没有联系人时为""
	 */
	public String getCurrentUser() {
		TreeSet<String> phones = phones();
		// Because the set is sorted, the hash depends only on which numbers exist, not on the
		// order of the contacts.
		return phones.isEmpty() ? "" : Md5Util.md5(new JSONArray(phones)
				.toString().getBytes());
	}

	public String getLocalName(String phone) {
		ChatItem c = this.getChat(phone);
		return c == null ? null : c.getName();
	}

	/**
	 * 按号码在已加载的联系人中查找
	 */
	public ChatItem getChat(String number) {
		if (number == null) {
			return null;
		}
		// Normalizes the number: a leading + is kept and every non-digit is dropped, so "+86 (10)
		// 1234-5" becomes "+861012345".
		String key = (number.startsWith("+") ? "+" : "")
				+ number.replaceAll("[^\\d]", "");
		Long id = phoneToId.get(key);
		if (id == null) {
			return null;
		}
		// phoneToId gives only the id. The copy is then scanned for the item with both that id and
		// this number, since a contact has one item per number.
		for (ChatItem c : snapshot()) {
			if (c.getId() == id && key.equals(c.getPhone())) {
				return c;
			}
		}
		return null;
	}

	public List<ChatItem> getRecentChats() {
		return friends;
	}

	/**
	 * 搜索联系人：姓名包含输入，或拼音（全拼或首字母，数字按键盘字母）包含输入，或号码包含输入。
	 * 命中位置记在联系人上供高亮。
	 */
	public List<ChatItem> getMessagesWith(String query) {
		// Clearing the flag here means a clearAll that comes before the search starts has no
		// effect; only one that arrives during the loop stops it.
		searchCancelled = false;
		List<ChatItem> results = new ArrayList<ChatItem>();
		String q = query == null ? "" : query.trim().toLowerCase();
		if (q.length() == 0) {
			return results;
		}
		for (ChatItem c : snapshot()) {
			if (searchCancelled) {
				break;
			}
			if (this.match(c, q)) {
				results.add(c);
			}
		}
		return results;
	}

	private boolean match(ChatItem c, String q) {
		ArrayList<Integer> namePos = new ArrayList<Integer>();
		ArrayList<Integer> pinyinPos = new ArrayList<Integer>();
		String name = c.getName() == null ? "" : c.getName();
		int at = name.toLowerCase().indexOf(q);
		// A direct name hit records each matched character index. Otherwise the spelling is tried,
		// then the number; a hit on the number alone stores empty position lists.
		if (at >= 0) {
			for (int i = at; i < at + q.length(); i++) {
				namePos.add(i);
			}
		} else if (!this.matchSpelling(name, q, namePos, pinyinPos)
				&& (c.getPhone() == null || !c.getPhone().contains(q))) {
			return false;
		}
		c.setMatchPositions(namePos, pinyinPos);
		return true;
	}

	private boolean matchSpelling(String name, String q,
			ArrayList<Integer> namePos, ArrayList<Integer> pinyinPos) {
		// An all-digit query is compared with keypad digits, so both spellings are converted by
		// toT9 before searching.
		boolean digits = q.matches("\\d+");
		StringBuilder full = new StringBuilder();
		StringBuilder initials = new StringBuilder();
		List<Integer> initialChars = new ArrayList<Integer>();
		List<Integer> initialStarts = new ArrayList<Integer>();
		List<Integer> fullChars = new ArrayList<Integer>();
		for (int i = 0; i < name.length(); i++) {
			String ch = name.substring(i, i + 1);
			String s = Character.isWhitespace(name.charAt(i)) ? "" : this
					.toPinyin(ch);
			if (s.length() == 0) {
				continue;
			}
			// Each character's spelling s adds its first letter to initials and all of s to full.
			// initialChars and fullChars map positions back to name indexes, and initialStarts
			// maps them to offsets in full.
			initials.append(s.charAt(0));
			initialChars.add(i);
			initialStarts.add(full.length());
			for (int k = 0; k < s.length(); k++) {
				fullChars.add(i);
			}
			full.append(s);
		}
		// Example: syllables li and na give initials ln and full lina. Query 56 hits toT9 of the
		// initials at 0; query 54 misses the initials but hits toT9 of full, 5462, at 0.
		String in = digits ? toT9(initials.toString()) : initials.toString();
		int at = in.indexOf(q);
		if (at >= 0) {
			for (int k = at; k < at + q.length(); k++) {
				namePos.add(initialChars.get(k));
				pinyinPos.add(initialStarts.get(k));
			}
			return true;
		}
		String f = digits ? toT9(full.toString()) : full.toString();
		at = f.indexOf(q);
		if (at < 0) {
			return false;
		}
		for (int k = at; k < at + q.length(); k++) {
			pinyinPos.add(k);
			// Several letters of one syllable map to the same name character, which is recorded
			// only once.
			if (!namePos.contains(fullChars.get(k))) {
				namePos.add(fullChars.get(k));
			}
		}
		return true;
	}

	private static String toT9(String letters) {
		StringBuilder sb = new StringBuilder();
		for (char ch : letters.toCharArray()) {
			// Characters outside a-z, such as digits, pass through unchanged.
			sb.append(ch >= 'a' && ch <= 'z' ? T9.charAt(ch - 'a') : ch);
		}
		return sb.toString();
	}

	/**
	 * 停止正在进行的搜索
	 */
	public void clearAll() {
		searchCancelled = true;
	}

	/**
	 * 添加加载完成的回调（可以有多个）
	 */
	public void handleEvent(ChatEvent event) {
		listeners.add(event);
	}
}
