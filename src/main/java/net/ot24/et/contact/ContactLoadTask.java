/*
 * Loads the device's phone contacts into the shared ContactIndex on a background thread and then
 * builds its lookup indexes. loadContacts holds the contacts lock while it clears the owner's list
 * and maps, reads every phone row through ContactQuery, derives a pinyin or accent-stripped key
 * per name and sorts the list. buildIndex then records section starts, friend flags and per-letter
 * position lists against the sorted positions. finishLoading runs on the UI thread, marks the load
 * finished, flushes the owner and notifies its listeners.
 */
package net.ot24.et.contact;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.ot24.et.EtSdkManager;
import net.ot24.et.entity.Friend;
import net.ot24.et.log.LogType;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.PinyinUtils;
import net.ot24.et.utils.StringUtils;

/**
 * 描述：异步加载联系人的Task
 */
class ContactLoadTask extends AsyncTask<Void, Void, String> {

	// 加载模式
	int mode;

	/**
	 * Writes ctx into the owner's shared context field, which readContacts and lookupName read
	 * later.
	 */
	public ContactLoadTask(final ContactIndex contactIndex, Context ctx,
			int mode) {
		this.owner = contactIndex;
		contactIndex.context = ctx;
		this.mode = mode;
	}

	/**
	 * The ContactIndex whose list, maps, loadState and listeners this task fills and updates.
	 */
	final ContactIndex owner;

	@Override
	protected String doInBackground(Void... params) {
		// Runs on the AsyncTask worker thread; its string result is passed to onPostExecute.
		return this.loadContacts(params);
	}

	@Override
	protected void onPostExecute(String result) {
		// Runs on the UI thread once doInBackground has returned.
		this.finishLoading(result);
	}

	/**
	 * 从通讯录加载联系人并建立索引
	 * 
	 * @return 固定返回空字符串
	 */
	public String loadContacts(Void... params) {
		// Any exception from reading or indexing is logged to the file logger, and the method
		// still returns the empty string.
		try {
			long dWaste1 = System.currentTimeMillis();
			// owner.contacts is cleared, filled and sorted while holding its lock (flush reads it
			// under the same lock); buildIndex runs after the lock is released.
			synchronized (owner.contacts) {
				// The collections and index maps are cleared before reading, so a reload replaces
				// the old entries instead of appending to them.
				owner.contacts.clear();
				owner.indexLetters.clear();
				owner.phoneToId.clear();
				owner.sectionStarts.clear();
				owner.letterIndex.clear();
				// 开始读取
				this.readContacts();
				DebugLog.logInfo("dTime11 end == "
						+ (System.currentTimeMillis() - dWaste1));
			}

			// buildIndex relies on the list already being sorted, because the positions it stores
			// are indexes into that sorted order.
			this.buildIndex();
			DebugLog.logInfo("dTime11 end == "
					+ (System.currentTimeMillis() - dWaste1));
		} catch (Exception e) {
			EtSdkManager.fileLogger.log(LogType.AppInfo, DebugLog
					.formatStackTrace((e.getStackTrace())));
		}
		return "";
	}

	/**
	 * 读联系人并排序
	 */
	private void readContacts() {

		Cursor cursor = null;
		try {
			// A new query object is created for each load, legacy or modern by SDK level; its
			// queryContacts call also sets the column indexes that the loop reads.
			ContactQuery cp = ContactQuery.createProvider(owner.context);
			long dWaste1333 = System.currentTimeMillis();
			cursor = cp.queryContacts();
			DebugLog.logInfo("dTime1333   =  "
					+ (System.currentTimeMillis() - dWaste1333));

			long dWaste133333 = System.currentTimeMillis();
			// 从联系人表读取数据
			if (cursor != null && cursor.getCount() > 0) {
				// 分析读取到的数据
				do {
					// This loop never calls moveToFirst, so its first pass depends on
					// queryContacts having already placed the cursor on the first row; moveToNext
					// ends the loop after the last row.
					String id = cursor.getString(cp.idColumn);
					String name = cursor.getString(cp.nameColumn);
					String number = cursor.getString(cp.numberColumn);
					String key = normalizePhone(number);
					// A number with no digits normalizes to an empty key, so that row gets no
					// entry in contacts or phoneToId.
					if (key.length() != 0) {
						ChatItem bi = new ChatItem();
						// A non-numeric id makes parseLong throw; the read stops at that row, the
						// exception is swallowed below, and sortContacts is not reached.
						bi.setId(Long.parseLong(id));
						bi.setKey(key);
						String lookUri = cp.buildContactUri(id);
						bi.setLookupUri(lookUri);
						// phoneToId is keyed by the normalized key; a later row with the same
						// number overwrites the earlier id.
						owner.phoneToId.put(key, Long.valueOf(id));
						owner.contacts.add(bi);
						// fillContact runs after the add, so it fills in the object that is
						// already in the list.
						this.fillContact(bi, name);
					}
				} while (cursor.moveToNext());
				// Closing and nulling the cursor here keeps the finally block from closing it a
				// second time.
				cursor.close();
				cursor = null;
			}

			DebugLog.logInfo("dTime133333   =  "
					+ (System.currentTimeMillis() - dWaste133333));

			// 排序
			this.sortContacts();

			DebugLog.logInfo("dTime13333333   =  "
					+ (System.currentTimeMillis() - dWaste133333));
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private void sortContacts() {
		ContactComparator cc = new ContactComparator();
		// Sorts ascending by getSortKey; this order defines the positions that indexContact
		// records later.
		Collections.sort(owner.contacts, cc);
	}

	/**
	 * 建立索引
	 */
	private void buildIndex() {
		// Friend phones are loaded once per build and then checked per contact by set lookup.
		HashSet<String> phoneSet = this.loadFriendPhones();
		if (owner.getContacts() != null) {
			// index equals each item's position in the sorted list.
			int index = 0;
			for (ChatItem bi : owner.contacts) {
				this.indexContact(phoneSet, bi, index);
				index++;
			}
		}
	}

	/**
	 * 规范化电话号码
	 * 
	 * @param input
	 * @return 只保留数字（及开头的+号）的号码
	 */
	private String normalizePhone(String input) {
		// Keeps only the ASCII digits and restores a leading '+'. For example, "+86 138-0000"
		// gives "+861380000" and "(010) 123" gives "010123"; null or empty input gives the empty
		// string.
		StringBuilder sb = new StringBuilder();
		if (StringUtils.isNotEmpty(input)) {
			char[] chs = input.toCharArray();
			for (char ch : chs) {
				if ('0' <= ch && ch <= '9') {
					sb.append(ch);
				}
			}
			if (chs[0] == '+') {
				sb.insert(0, '+');
			}
		}
		return sb.toString();
	}

	/**
	 * 生成联系人姓名拼音
	 * 
	 * @param name
	 * @return 拼音
	 */
	private String lookupName(String name) {
		return PinyinUtils.toPinyin(this.owner.context, name);
	}

	/**
	 * 填充联系人关键字（拼音和sortKey）
	 * 
	 * @param bi
	 * @param name
	 * @return 填充后的联系人
	 */
	private ChatItem fillContact(ChatItem bi, String name) {
		// The pinyin is corrected for surname readings first and lowercased afterwards.
		String pinyin = this.lookupName(name);
		pinyin = this.fixPolyphone(name, pinyin);
		boolean matched = false;

		pinyin = pinyin.toLowerCase();
		if (name == null) {
			name = "";
		}
		String key;
		// With no pinyin, the key falls back to the name with accents mapped and other characters
		// removed, and matched stays false. For example, "José Li" gives "jose li".
		if (pinyin.equals("")) {
			key = this.toPlainLetters(name).trim().toLowerCase();
		} else {
			key = pinyin;
			matched = true;
		}
		// When findContact returns nothing, the second name is the empty string; the key and the
		// second name are also passed through owner.toPinyin.
		Map<String, Object> contact = this.owner.findContact(key);
		String name2 = contact == null ? "" : (String) contact.get("name");
		bi.setData(name, key, name2, this.owner.toPinyin(key),
				this.owner.toPinyin(name2), matched);
		// The index letter is set only when it is non-empty, so a name that toPlainLetters reduces
		// to nothing keeps the item's existing index letter.
		String letter = this.indexLetter(key, name);
		if (StringUtils.isNotEmpty(letter)) {
			bi.setIndexLetter(letter);
		}
		return bi;
	}

	/**
	 * Starts from the key's first character ("#" for an empty key), then lets the first character
	 * of the second argument (fillContact passes the raw name) override it. A character from 192
	 * to 687 is mapped through toPlainLetters, and a digit gives "#"; the result is upper-cased.
	 * For example, key "zhang" with name "张三" gives "Z", name "3M" gives "#", and name "Émile"
	 * gives "E".
	 */
	private String indexLetter(String key, String pinyin) {
		String idxLetter;
		if (key.equals("")) {
			idxLetter = "#";
		} else {
			idxLetter = key.substring(0, 1);
		}
		if (pinyin != null && pinyin.length() > 0) {
			char ch = pinyin.charAt(0);
			if (ch <= 687 && ch >= 192) {
				idxLetter = this.toPlainLetters("" + ch);
			} else if (ch >= '0' && ch <= '9') {
				idxLetter = "#";
			}
		}
		if (StringUtils.isNotEmpty(idxLetter)) {
			idxLetter = idxLetter.toUpperCase();
		}
		return idxLetter;
	}

	/**
	 * 在数据库中查询存储的好友的电话号码
	 * 
	 * @return 好友电话号码集合
	 */
	private HashSet<String> loadFriendPhones() {
		HashSet<String> phones = new HashSet<String>();
		long dWaste14 = System.currentTimeMillis();
		// Only Friend rows whose isFriend matches 'true' contribute, and each phone is stored as
		// saved, so later checks compare exact strings.
		List<Friend> friendsTmp = EtSdkManager.messageHandler.findAllByWhere(
				Friend.class, "isFriend like 'true'");
		DebugLog.logInfo("dTime14   =  " + (System.currentTimeMillis() - dWaste14));
		for (Friend friend : friendsTmp) {
			phones.add(friend.getPhone());
		}
		DebugLog.logInfo("dTime1444   =  "
				+ (System.currentTimeMillis() - dWaste14));
		return phones;
	}

	/**
	 * 对联系人进行索引
	 * 
	 * @param phoneSet
	 *            通过电话号码判断好友
	 * @param contact
	 * @param index
	 */
	private void indexContact(HashSet<String> phoneSet, ChatItem contact,
			int index) {
		// 记录每个索引字母首次出现的索引位置
		String indexLetter = contact.getIndexLetter();
		// Keeps the lowest sorted position at which each index letter first appears.
		Integer seg = owner.sectionStarts.get(indexLetter);
		if (seg == null || index < seg) {
			owner.sectionStarts.put(indexLetter, index);
		}

		// 标记好友
		if (phoneSet.contains(contact.getPhone())) {
			// Friend status depends on exact string equality between the contact's phone and a
			// stored friend phone; this method only ever sets it to true.
			contact.setFriend(true);
		}

		indexLetter = contact.getIndexLetter();
		HashSet<Integer> idx = new HashSet<Integer>();
		// letterIndex has two levels: index letter, then the first character of the item's pinyin,
		// mapping to sorted positions. For example, an item at position 5 with index letter "Z"
		// and pinyin "zhangsan" appends 5 to letterIndex["Z"]["z"]. Positions are appended in
		// ascending order because buildIndex walks the list in order.
		HashMap<String, List<Integer>> letterMap = owner.letterIndex
				.get(contact.getIndexLetter());
		if (letterMap == null) {
			letterMap = new HashMap<String, List<Integer>>();
			owner.letterIndex.put(contact.getIndexLetter(), letterMap);
		}
		String pinyin = contact.getPinyin();
		// An item with empty pinyin still creates the letter map for its index letter but adds no
		// position.
		if (!StringUtils.isEmpty(pinyin)) {
			// 按拼音第一个字母分组记录索引
			char c = pinyin.charAt(0);
			indexLetter = new String(new char[] { c });
			List<Integer> indexList = letterMap.get(indexLetter);
			if (indexList == null) {
				indexList = new ArrayList<Integer>();
				letterMap.put(indexLetter, indexList);
			}
			indexList.add(index);
		}
	}

	/**
	 * 处理姓氏多音字
	 * 
	 * @param name
	 * @param pinyin
	 * @return 修正后的拼音
	 */
	private String fixPolyphone(String name, String pinyin) {
		// Only the name's first character is checked. replaceFirst swaps the first occurrence of
		// the common reading for the surname reading, so pinyin "cengfan" for a name starting with
		// "曾" becomes "zengfan"; other names pass through unchanged.
		if (name != null && name.length() > 0) {
			char first = name.charAt(0);
			switch (first) {
			case '乐':
				pinyin = pinyin.replaceFirst("le", "yue");
				break;
			case '乜':
				pinyin = pinyin.replaceFirst("mie", "nie");
				break;
			case '仇':
				pinyin = pinyin.replaceFirst("chou", "qiu");
				break;
			case '单':
				pinyin = pinyin.replaceFirst("dan", "shan");
				break;
			case '召':
				pinyin = pinyin.replaceFirst("zhao", "shao");
				break;
			case '尉':
				pinyin = pinyin.replaceFirst("wei", "yu");
				break;
			case '折':
				pinyin = pinyin.replaceFirst("zhe", "she");
				break;
			case '曾':
				pinyin = pinyin.replaceFirst("ceng", "zeng");
				break;
			case '朴':
				pinyin = pinyin.replaceFirst("po", "piao");
				break;
			case '查':
				pinyin = pinyin.replaceFirst("cha", "zha");
				break;
			case '瞿':
				pinyin = pinyin.replaceFirst("ju", "qu");
				break;
			case '缪':
				pinyin = pinyin.replaceFirst("mou", "miao");
				break;
			case '解':
				pinyin = pinyin.replaceFirst("jie", "xie");
				break;
			case '贲':
				pinyin = pinyin.replaceFirst("bi", "ben");
				break;
			case '郇':
				pinyin = pinyin.replaceFirst("xun", "huan");
				break;
			default:
				break;
			}
		}
		return pinyin;
	}

	/**
	 * 将带音标的字母替换为普通字母，并去掉其他字符
	 * 
	 * @param input
	 * @return 只含字母、数字和空格的字符串
	 */
	private String toPlainLetters(String input) {
		// Each step maps one group of accented Latin letters, upper and lower case alike, to a
		// single lowercase letter. The last step removes everything except ASCII letters, digits
		// and spaces, so Chinese characters vanish: "Ñoño 张3" gives "nono 3".
		input = input.replaceAll("[ÀÁÂÃÄÅÆàáâãäåĀāĂăĄą]", "a");
		input = input.replaceAll("[ÇçĆćĈĉĊċČč]", "c");
		input = input.replaceAll("[ĎďĐđ]", "d");
		input = input.replaceAll("[ÈÉÊËèéêëĒēĔĕĖėĘęĚě]", "e");
		input = input.replaceAll("[ĜĝĞğĠġĢģ]", "g");
		input = input.replaceAll("[ĤĥĦħ]", "h");
		input = input
				.replaceAll("[ÌÍÎÏìíîïĨĩĪīĬĭĮįİıĲĳ]", "i");
		input = input.replaceAll("[Ĵĵ]", "j");
		input = input.replaceAll("[Ķķĸ]", "k");
		input = input.replaceAll("[ĹĺĻļĽľĿŀŁ]", "l");
		input = input.replaceAll("[ł]", "i");
		input = input.replaceAll("[ÑñŃńŅņŇňŉŊŋ]", "n");
		input = input
				.replaceAll("[ÒÓÔÕÖòóôõöŌōŎŏŐőŒœ]", "o");
		input = input.replaceAll("[ŔŕŖŗŘř]", "r");
		input = input.replaceAll("[ŚśŜŝŞşŠš]", "s");
		input = input.replaceAll("[ŢţŤťŦŧ]", "t");
		input = input
				.replaceAll("[ÙÚÛÜùúûüŨũŪūŬŭŮůŰűŲų]", "u");
		input = input.replaceAll("[Ŵŵ]", "w");
		input = input.replaceAll("[ÝŶŷŸ]", "y");
		input = input.replaceAll("[ŹźŻżŽž]", "z");
		input = input.replaceAll("[^A-Za-z0-9 ]", "");

		return input;
	}

	/**
	 * Called from onPostExecute, so it runs on the UI thread after the worker has finished writing
	 * the owner's collections.
	 */
	public void finishLoading(String name) {
		// 标记加载结束
		this.owner.loadState = 2;
		if (!this.isCancelled()) {
			this.owner.flush();
		}
		// The listeners are notified even after a cancel.
		for (ChatEvent listener : this.owner.listeners) {
			listener.onContactsLoaded();
		}

	}
}
