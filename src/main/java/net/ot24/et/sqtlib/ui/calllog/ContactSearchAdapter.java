/*
 * Backs a contact-search ListView and shows matched characters in blue. The constructor registers
 * a SearchTextWatcher on the search field. filter takes a keyword. A non-empty keyword cancels and
 * joins any earlier search thread, then starts a SearchTask on a new one. That task fetches
 * matches from EtSdkManager.sdkCallback and posts a SearchResultUpdater to the UI thread, which
 * stores them in the static searchResults and calls onSearchComplete to copy them into the list
 * getView draws. An empty keyword instead clears the shown list and tells the SearchCallback, if
 * one is set.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.ChatItem;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.debug.DebugLogger;
import net.ot24.et.utils.ExceptionUtils;
import net.ot24.et.utils.StringUtils;

/**
 * 搜索联系人适配器
 * 
 */
public class ContactSearchAdapter extends BaseAdapter {

	// 添加回调函数类
	SearchCallback callback = null;

	private LayoutInflater inflater = null;

	/**
	 * The list getView draws. It is the same list object the caller passed in, and clearContacts
	 * and onSearchComplete empty and refill it in place, so the caller sees the same changes.
	 */
	private List<ChatItem> contacts = null;

	Activity activity = null;

	/**
	 * Last non-empty keyword passed to filter. getView uses it to locate the phone-number
	 * highlight, so it is null until filter has run with text.
	 */
	private String keyword;

	/**
	 * Static, so every adapter instance shares it. SearchResultUpdater writes it on the UI thread
	 * just before onSearchComplete reads it.
	 */
	public static List<ChatItem> searchResults = null;

	boolean searchRunning = false;
	Thread searchThread = null;

	/**
	 * startSearch raises this before joining the old thread, and each SearchTask lowers it as it
	 * starts. A task that sees it raised when its query returns drops its results.
	 */
	boolean cancelled = false;

	/**
	 * Written by filter: 0 for an empty keyword, 1 otherwise.
	 */
	private static int searchMode = 0;

	private ForegroundColorSpan highlightSpan;

	TextView searchInput;

	private ListView listView = null;

	@SuppressWarnings("deprecation")
	public ContactSearchAdapter(Activity activity, List<ChatItem> contacts,
			TextView editText, ListView listView) {
		// The search field must be stored before addTextWatcher runs, since that method registers
		// on searchInput.
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.contacts = contacts;
		highlightSpan = new ForegroundColorSpan(activity.getResources()
				.getColor(R.color.span_blue));

		this.searchInput = editText;
		this.listView = listView;

		addTextWatcher();

	}

	public List<ChatItem> getSearchResults() {
		return searchResults;
	}

	/**
	 * 搜索到的列表
	 */
	public int getCount() {
		return contacts == null ? 0 : contacts.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings({ "deprecation", "unchecked" })
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lcontacts_layout, null);
			holder = new ContactViewHolder(this);

			holder.phoneView = (TextView) convertView.findViewById(R.id.phone);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.pinyinView = (TextView) convertView.findViewById(R.id.pinyin);

			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		ChatItem c = contacts.get(position);
		String phoneNumber = c.getPhoneNumber();
		String name = c.getName();
		String pinyinList = "";

		// Pinyin is built only for names holding at least one CJK ideograph. For other names the
		// pinyin row is set to empty text.
		if (this.containsChinese(name)) {
			pinyinList = this.toPinyinInitials(c.getPinyin());
		}

		holder.pinyinView.setText(pinyinList);

		// begin and end stay 0 when the keyword is not in the number. For keyword "38" and number
		// "13800", indexOf gives begin 1 and end 3.
		int begin = 0, end = 0;
		if (phoneNumber.contains(keyword)) {
			begin = phoneNumber.indexOf(keyword);
			end = begin + keyword.length();
		}

		SpannableString nameSpanStr = highlight(name, c, c.getNameMatchPositions());
		holder.nameView.setText(nameSpanStr);

		SpannableString textSpanStr = new SpannableString(phoneNumber);
		textSpanStr.setSpan(highlightSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 没有起始或者结束的标志位
		if ((begin == 0) && (end == 0)) {
			holder.phoneView.setText(phoneNumber);
		} else {
			holder.phoneView.setText(textSpanStr);
		}

		if (this.containsChinese(name)) {
			SpannableString pinyinSpanStr = highlight(pinyinList, c, c.getPinyinMatchPositions());
			holder.pinyinView.setVisibility(View.VISIBLE);
			holder.pinyinView.setText(pinyinSpanStr);
		}

		if (this.containsChinese(name)) {
			// Long names hide the pinyin row. Length is measured in bytes of the default charset,
			// UTF-8 on Android, where twelve CJK characters already give 36 bytes.
			if (name.getBytes().length > 35) {
				holder.pinyinView.setVisibility(View.GONE);
			} else {
				holder.pinyinView.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * Colours one character at each index in positions. Indices at or past the end are skipped,
	 * and nothing is coloured when there are more positions than characters. For "ZhangSan" with
	 * positions [0, 5], the Z and the S turn blue.
	 */
	private SpannableString highlight(String inputString, ChatItem contact,
			List<Integer> positions) {
		SpannableString result = new SpannableString(inputString);
		if (result.length() >= positions.size()) {
			for (int i = 0; i < positions.size(); ++i) {
				int pos = positions.get(i);
				if (pos + 1 <= result.length()) {
					// A new span is made per character, because setting the same span object again
					// would move it rather than add a second range.
					result.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.span_blue)), pos, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return result;
	}

	/**
	 * 拼音各段首字母大写后拼接
	 */
	private String toPinyinInitials(String text) {
		// Splits on single spaces, drops empty pieces and joins the rest with each first letter
		// raised to upper case, so "zhang  san" becomes "ZhangSan". Whole syllables are kept, not
		// just initials.
		String[] pinyinList = text.split(" ");

		StringBuilder pi = new StringBuilder();

		for (String p : pinyinList) {
			if (p.length() > 0) {
				pi.append(capitalize(p));
			}
		}

		return pi.toString();
	}

	/**
	 * 首字母大写
	 */
	private String capitalize(String p) {
		// Needs a non-empty string. Only a lower-case first character changes, shifted down by the
		// ASCII distance from 'a' to 'A'; for example 'z' (122) becomes 'Z' (90).
		char firstChar = p.charAt(0);

		if (Character.isLowerCase(firstChar)) {
			return p.replaceFirst("" + firstChar, (char) (firstChar - ('a' - 'A')) //$NON-NLS-1$
					+ "");
		} else {
			return p;
		}
	}

	public boolean containsChinese(String str) {
		// Matches one character in U+4E00 to U+9FA5, the main CJK Unified Ideographs block. find
		// stops at the first such character anywhere in str. The pattern is compiled again on each
		// call, and getView calls this three times per row.
		Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher mc = pat.matcher(str);

		return mc.find();
	}

	private void addTextWatcher() {
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * 清空联系人列表
	 */
	private void clearContacts() {
		if (contacts != null) {
			contacts.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * For an empty keyword the shown list is cleared and onQueryCleared fires only when a callback
	 * is set; with no callback the list stays as it is. Otherwise the keyword is stored for
	 * getView before the search starts.
	 */
	public void filter(String keyword) {
		if (StringUtils.isEmpty(keyword)) {
			searchMode = 0;
			// 清空内容
			if (callback != null) {

				this.clearContacts();
				callback.onQueryCleared();
			}

			return;
		} else {
			searchMode = 1;
		}

		this.keyword = keyword;
		this.startSearch(keyword);
	}

	/**
	 * Blocks the calling thread until any previous search thread ends: it raises cancelled, asks
	 * sdkCallback to clearAll, then joins. Only after that is the new thread created and started.
	 */
	private void startSearch(String keyword) {
		if (searchThread != null) {
			try {
				cancelled = true;
				EtSdkManager.sdkCallback.clearAll();
				searchThread.join();
			} catch (Exception e) {
				ExceptionUtils.logIgnoredException(e);
			}
			searchThread = null;
		}
		searchThread = new Thread(new SearchTask(this, keyword));

		searchThread.start();
	}

	/**
	 * 搜索结果返回
	 */
	public void onSearchComplete(String keyword) {
		// Runs on the UI thread through SearchResultUpdater. It calls the callback first, so
		// setCallback must have been called before any search completes.
		DebugLogger logger = DebugLogger.getInstance();
		// 回调结束方法
		callback.onSearchFinished();

		if (contacts == null) {
			contacts = new ArrayList<ChatItem>();
		}

		// Clearing and refilling keeps the same list object instead of replacing it.
		contacts.clear();

		contacts.addAll(searchResults);

		notifyDataSetChanged();
		logger.appendLine("匹配");
	}

	public void setCallback(SearchCallback callback) {
		this.callback = callback;
	}

	public List<ChatItem> getResultList() {
		return searchResults;
	}
}
