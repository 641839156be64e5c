/*
 * Shows the about screen: onCreate hides the window title, inflates the layout and binds the
 * title-bar views, then initViews attaches click listeners to the service row, the contact row,
 * the title bar and the web address text, and fills in the version label. Each listener receives
 * this activity. launchApp starts another app by package name, and the static copyToClipboard puts
 * text on the clipboard.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DebugLog;

public class AboutUsActivity extends BaseActivity {

	LinearLayout backLayout;
	Button backButton;
	TextView titleView;
	
	String placeholder = "";
	
	public void bindViews() {
		backLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		backButton = (Button) findViewById(R.id.view_title_back);
		titleView = (TextView) findViewById(R.id.view_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* Remove the title bar */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_us);
		// bindViews must run before initViews, because setupTitleBar uses titleView, backLayout
		// and backButton, and those stay null until they are bound.
		bindViews();
		initViews();
	}
	
	
	void initViews(){
			setupServiceLayout();
			setupQqLayout();
			setupTitleBar();
			setupVersion();
			setupWapUrl();
		
	}
	 /**
	     * 关于我们-官方网站逻辑处理
	     */
	    private void setupWapUrl() {
	    	 TextView wptTextView = (TextView) findViewById(R.id.about_us_wap_url_text);
	    	 wptTextView.setOnClickListener(new AboutUsClickListener(this));
	    }
	    
	    /**
	     * 设置用户版本
	     */
	    private void setupVersion(){
	    	 TextView vTextView = (TextView) findViewById(R.id.about_us_logo_text2);
	    	 // The version label is a fixed string built in code and is not read from the package
	    	 // info.
	    	 vTextView.setText("v"+"1.0.4");
	    	 
	    }
	    /**
	     * 处理关于我们页面的标题栏
	     */
	    void setupTitleBar() {
	    	titleView.setText(getString(R.string.setting_about_us_title));
	        backLayout.setOnClickListener(new AboutUsCloseListener(this));
	        backButton.setOnClickListener(new AboutUsBackListener(this));
	    }
	    
	    private void setupQqLayout() {
	    	LinearLayout qqLayout = (LinearLayout) findViewById(R.id.about_us_qq_layout);
	    	qqLayout.setOnClickListener(new QqClickListener(this));
	    }
	    
	    public void launchApp(Context context, String packageName) {  
	        PackageManager packageManager = context.getPackageManager();  
	        // Looks up the launch intent for the given package and starts it through the
	        // application context. Any exception falls back to a fixed hard-coded package, and if
	        // that also throws, a long toast with the not-installed string is shown.
	        try {  
	            Intent intent = new Intent();  
	            intent = packageManager.getLaunchIntentForPackage(packageName);  
	            getApplicationContext().startActivity(intent); 

	         } catch (Exception e) {  
	            //直接联系QQ
	        	try {
	        		Intent intent = new Intent();  
		            intent = packageManager.getLaunchIntentForPackage("com.tencent.qq");  
		            getApplicationContext().startActivity(intent); 
				} catch (Exception e2) {
					//未安装QQ
		        	   DebugLog.toastLong(getApplicationContext(), getString(R.string.about_no_qq));
				}
	           
	        }  
	    }  
	    
	    /**
	     * 复制文本到剪切板
	     * @param context
	     * @param text
	     */
	    public static void copyToClipboard(Context context, String text) {
			// Uses the older android.text.ClipboardManager; setText replaces whatever text the
			// clipboard held with the given string.
			ClipboardManager cmb = (ClipboardManager) context
					.getSystemService(CLIPBOARD_SERVICE);
			cmb.setText(text);
		}
	   
	     
	    private void setupServiceLayout() {
	    	LinearLayout serviceLayout = (LinearLayout) findViewById(R.id.about_us_service_layout);
	    	serviceLayout.setOnClickListener(new ServiceCallClickListener(this));
	    }
	    
	    
}
