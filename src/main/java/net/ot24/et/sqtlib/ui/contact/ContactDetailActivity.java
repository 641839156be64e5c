/*
 * Shows one contact passed in the launching Intent as a serialized ChatItem under "ContactEntity",
 * and offers to call or recommend it. onCreate looks up the views, copies the entity's fields,
 * fills the name, phone and avatar, and then shows or hides the recommend controls. The static
 * showPhoneLayout, set by the caller before launch, decides whether the phone row is shown and
 * clickable. Calling dispatches through accountManager, and recommending opens RecommendActivity
 * with this contact preselected.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.ChatItem;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

/**
 * 显示联系人详情类
 */
public class ContactDetailActivity extends BaseActivity {
	
	/** 显示 手机号 或 取消推荐控件*/
	public static boolean showPhoneLayout = false;
	/** 电话的文本框 */
	private TextView phoneView = null;
	/** 名字的文本框 */
	private TextView nameView = null;
	/** 推荐提示文本 */
	private TextView recommendTipView = null;
	/** 联系人照片 */
	private ImageView photoView = null;
	/** 推荐按钮 */
	private Button recommendButton = null;
	/** 呼叫条目 */
	private LinearLayout phoneLayout = null;
	/**
	 * Shown with a click listener only when showPhoneLayout was true at creation; otherwise it is
	 * hidden.
	 */
	private LinearLayout phoneVLayout = null; //手机号的layout
	/** 联系人名 */
	private String contactName = null;
	/** 电话 */
	String contactPhone = null;
	/** 联系人照片的地址 */
	private String photoUri = null;
	/** 标识是否已经推荐过 */
	private boolean recommended = false;
	/** 联系人条目*/
	private ChatItem contactEntity;
	
	private long contactId;

	/**
	 * 初始化控件
	 */
	public void initViews() {
		phoneView = (TextView) findViewById(R.id.contact_detail_phone_textview);
		nameView = (TextView) findViewById(R.id.contact_detail_name_textView);
		recommendTipView = (TextView) findViewById(R.id.contact_detail_recom_tip);
		photoView = (ImageView) findViewById(R.id.contact_detail_photo);
		recommendButton = (Button) findViewById(R.id.contact_detail_recommend_button);
		phoneLayout = (LinearLayout) findViewById(R.id.contact_detail_phone_layout);
		phoneVLayout = (LinearLayout) findViewById(R.id.contact_detail_phoneV_layout);
		
		// Reads the static flag the launching screen set before startActivity; being static, it
		// keeps its value across launches until it is set again.
		if (showPhoneLayout) {
			//是显示手机号
			phoneVLayout.setVisibility(View.VISIBLE);
			phoneVLayout.setOnClickListener(new DetailPhoneClickListener(this));
		} else {
			//是显示取消推荐控件
			phoneVLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_detail);

		// initViews must run before initData, which writes nameView, and updateRecommendState must
		// follow initData because it reads the recommended flag copied there.
		initViews();
		initData();
		updateDetail();
		bindRecommendListener();
		updateRecommendState();
		bindCallListener();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Without the extra, every copied field stays null or false, so the screen shows no name
		// or phone, the default avatar and the recommend button.
		contactEntity = (ChatItem) getIntent().getSerializableExtra(
				"ContactEntity");
		if (contactEntity != null) {
			contactId = contactEntity.getId();
			contactName = contactEntity.getName();
			contactPhone = contactEntity.getPhone();
			photoUri = contactEntity.getPhotoUri();
			recommended = contactEntity.isRecommended();
			nameView.setText(contactName);
			DebugLog.logValues(contactEntity);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 更新联系人详情的内容
	 */
	private void updateDetail() {
		phoneView.setText(contactPhone);
		nameView.setText(contactName);
		// A null photoUri passes a null Uri to loadAvatar; otherwise the string is parsed first.
		if (photoUri == null) {
			EtSdkManager.sdkCallback.loadAvatar(photoView, null, -1, false);
		} else {
			Uri uri = Uri.parse(photoUri);
			EtSdkManager.sdkCallback.loadAvatar(photoView, uri, -1, false);
		}
	}

	/**
	 * 判断条目是否被推荐过
	 */
	private void updateRecommendState() {
		// Already-recommended contacts hide both the button and its tip.
		if (recommended) {
			recommendButton.setVisibility(View.GONE);
			recommendTipView.setVisibility(View.GONE);
		} else {
			recommendButton.setVisibility(View.VISIBLE);
			recommendTipView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 绑定点击监听
	 */
	private void bindCallListener() {
		phoneLayout.setOnClickListener(new DetailCallListener(this));
	}

	/**
	 * 呼叫该联系人
	 */
	final void callContact() {
		// Same rule as the contact list: "123" dials and logs the event, while a shorter or empty
		// number only shows a toast.
		if (!StringUtils.isEmpty(contactPhone) && contactPhone.length() >= 3) {
			EtSdkManager.accountManager.dispatch(contactPhone,AppSettings.getCallTactics());

			EtSdkManager.deviceInfoProvider.logEvent(this,
					"sqt028");
		} else {
			Toast.makeText(context, getString(R.string.contact_nonumber),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 绑定监听
	 */
	private void bindRecommendListener() {
		recommendButton.setOnClickListener(new ContactDetailClickListener(this));
	}

	/**
	 * 执行 推荐 操作
	 */
	final void recommendContact() {
		// The single contact goes in an ArrayList under "listToRemmend", the key
		// ContactRecommedActivity reads and returns; the target started here is RecommendActivity.
		Intent intent = new Intent(context, RecommendActivity.class);
		ArrayList<ChatItem> preSelectedContacts = new ArrayList<ChatItem>();
		preSelectedContacts.add(contactEntity);
		intent.putExtra("listToRemmend",
				preSelectedContacts);
		startActivity(intent);
	}
}
