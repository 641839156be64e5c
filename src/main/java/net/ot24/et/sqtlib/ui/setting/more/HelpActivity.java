/*
 * Shows help entries in an expandable list. loadHelpData parses the raw JSON resource help_txt
 * into two parallel lists, titles and answers, where index i in each belongs to the same entry. It
 * then builds the HelpAdapter, which onCreate attaches to the list together with a
 * HelpGroupExpandListener for group expansion. firstRun stays true until the window first changes
 * focus.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.RawResourceReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助Help 应用相关业务说明
 * 
 */
public class HelpActivity extends BaseActivity {
	LinearLayout backLayout;
	Button backButton;
	TextView titleView;

	ExpandableListView helpList;

	List<String> titles;// 配置Help界面title数组
	List<String> answers;// 配置Help界面answers数组
	HelpAdapter adapter;
	/**
	 * Starts at -1 before any group value is stored. It is package-visible like the other fields,
	 * so classes in this package can reach it.
	 */
	int selGroupId = -1;// 帮助中心Help选择项
	boolean firstRun = true;

	/**
	 * 帮助界面初始化
	 */
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		backButton = (Button) findViewById(R.id.view_title_back);
		titleView = (TextView) findViewById(R.id.view_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help);
		initViews();
		// Has to run before setAdapter below, because loadHelpData is what creates adapter;
		// without it a null adapter would be set.
		setupViews();
		helpList = (ExpandableListView) findViewById(R.id.help_expandableListView);
		helpList.setAdapter(adapter);
		helpList.setOnGroupExpandListener(new HelpGroupExpandListener(this));
	}

	void setupViews() {
		loadHelpData();
		bindTitleAndClicks();// 加载相关业务绑定title显示等 点击相关事件onclick
	}

	void bindTitleAndClicks() {
		// set title
		titleView.setText(getString(R.string.setting_help_info));// 设置title标题
		backLayout.setOnClickListener(new HelpBackLayoutListener(this));
		backButton.setOnClickListener(new HelpBackButtonListener(this));
	}

	// 加载帮助数据
	private void loadHelpData() {
		RawResourceReader reader = new RawResourceReader(this);// 读取资源文件
		String text = reader.readRawResource(R.raw.help_txt);// 获取中心帮助文档資源

		titles = new ArrayList<String>();// 设置帮助选择Title清单
		answers = new ArrayList<String>();// 设置帮助选择Title对应的在Answers清单

		try {
			// The resource must be a JSON array of objects, each with string keys title and
			// answer. An entry missing either key throws JSONException and ends the loop at that
			// entry.
			JSONArray helpContentsJSON = new JSONArray(text);// 将text数组转换成data
			for (int i = 0; i < helpContentsJSON.length(); i++) { // 遍历Help数组
				JSONObject helpContentJson = helpContentsJSON.getJSONObject(i);
				String contentTitle = helpContentJson.getString("title");// 取到title值
				String contentAnswer = helpContentJson.getString("answer");// 取到ansers值
				titles.add(contentTitle);
				answers.add(contentAnswer);
			}
		} catch (JSONException e) {
			// On a parse error, the entries read so far stay in both lists, and the screen still
			// opens with them, possibly none.
			e.printStackTrace();
		}
		// Created only once both lists are complete.
		adapter = new HelpAdapter(this, this);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Cleared on the first focus change, whether focus is gained or lost, and never set back
		// to true.
		firstRun = false;
	}
}
