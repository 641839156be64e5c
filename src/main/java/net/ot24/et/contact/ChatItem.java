/*
 * Holds one phone number of one contact, with the sort key, pinyin and index letter used for
 * ordering and quick indexing, and the positions where the last search matched. ContactIndex fills
 * these fields and reads them, and equality is by contact id and number.
 */
package net.ot24.et.contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：通讯录中的一个联系人号码（一个号码一行）
 */
public class ChatItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 账号id，ContactManager第一次创建时设置
	 */
	public static int accountId;

	private long id;
	// 号码（只含数字及开头的+号）
	private String number;
	// 联系人Uri，用于取头像
	private String lookupUri;
	private String name;
	// 排序关键字：姓名拼音，没有拼音时为去掉符号的姓名
	private String sortKey = "";
	private String pinyin = "";
	// 快速索引字母（A-Z或#）
	private String indexLetter;
	// 是否为好友（已推荐过）
	private boolean friend = false;
	// 最近一次搜索命中的姓名和拼音位置
	private ArrayList<Integer> nameMatchPositions = new ArrayList<Integer>();
	private ArrayList<Integer> pinyinMatchPositions = new ArrayList<Integer>();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Stores into number, the same field that setNumber writes; getPhone and getPhoneNumber also
	 * return it.
	 */
	public void setKey(String key) {
		this.number = key;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPhone() {
		return number;
	}

	public String getPhoneNumber() {
		return number;
	}

	public void setLookupUri(String lookupUri) {
		this.lookupUri = lookupUri;
	}

	public String getPhotoUri() {
		return lookupUri;
	}

	public String getTitle() {
		return lookupUri;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 设置姓名及其拼音。name2 is the name of a contact already read under the same key, and
	 * pinyinName2 its pinyin; matched tells whether the key was spelled from Chinese. Nothing
	 * reads these three back.
	 */
	public void setData(String name, String key, String name2,
			String pinyinKey, String pinyinName2, boolean matched) {
		// Only name, key and pinyinKey are stored. key becomes sortKey, which findContact in
		// ContactIndex compares against.
		this.name = name;
		this.sortKey = key;
		this.pinyin = pinyinKey;
	}

	public String getSortKey() {
		return sortKey;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getIndexLetter() {
		return indexLetter;
	}

	public void setIndexLetter(String indexLetter) {
		this.indexLetter = indexLetter;
	}

	public void setFriend(boolean friend) {
		this.friend = friend;
	}

	/**
	 * 是否已是好友（推荐过）
	 */
	public boolean isRecommended() {
		// Reads the friend flag; ContactIndex.flush collects the items for which it is true.
		return friend;
	}

	public List<Integer> getNameMatchPositions() {
		return nameMatchPositions;
	}

	public List<Integer> getPinyinMatchPositions() {
		return pinyinMatchPositions;
	}

	/**
	 * ContactIndex.match replaces both lists with fresh ones on every hit, so lists taken from the
	 * getters before then keep the old positions.
	 */
	void setMatchPositions(ArrayList<Integer> namePositions,
			ArrayList<Integer> pinyinPositions) {
		this.nameMatchPositions = namePositions;
		this.pinyinMatchPositions = pinyinPositions;
	}

	/**
	 * 同一联系人的同一号码视为相等（序列化传递后的副本也能在列表中找到）
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ChatItem)) {
			return false;
		}
		ChatItem other = (ChatItem) o;
		return id == other.id
				&& (number == null ? other.number == null : number
						.equals(other.number));
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal items hash alike. The id is cast to int
		// first, so ids that differ only above 32 bits share a hash.
		return (int) id * 31 + (number == null ? 0 : number.hashCode());
	}
}
