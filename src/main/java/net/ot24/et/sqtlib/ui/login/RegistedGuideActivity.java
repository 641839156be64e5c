/*
 * Shows the screen that follows a successful registration. initUi loads the User from the database
 * and chooses between a one-button and a two-button layout. It then binds the tip text, the single
 * OK button, and the two-button layout's OK and migrate buttons to listener classes that hold this
 * activity. The layout choice is made only when the config_toMigrate string resource is "true";
 * otherwise both button rows keep the visibility the XML gives them.
 */
package net.ot24.et.sqtlib.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.utils.StringUtils;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;

/**
 * 注册成功引导
 * 
 */
public class RegistedGuideActivity extends BaseActivity 
{ 
	/**
	 * Filled from the database at the start of initUi, before the layout is chosen and the
	 * listeners are bound.
	 */
	User user = null;

	//////////////////////////////////////////////////////////
	//
	//  Overriding
	//
	//////////////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registed_guide);

		initUi();
	}

	//////////////////////////////////////////////////////////
	//
	//  Initializing 
	//
	//////////////////////////////////////////////////////////

	private void initUi() 
	{
		user = User.getFromDB();

		updateMigrateLayout();
		setTipListener();
		setOkListener();
		setDoubleButtonListeners();
	}

	private void updateMigrateLayout() 
	{
		final LinearLayout layAlone  = (LinearLayout) findViewById(R.id.registed_guide_btn_alone_layout);
		final LinearLayout layDouble = (LinearLayout) findViewById(R.id.registed_guide_btn_double_layout);

		final String migrate = AppSettings.getMigrate();

		// Constant-first equals, so a missing resource value simply skips the choice. Example:
		// config "true" with stored migrate "1" shows the double row and hides the single row; any
		// other migrate value shows the single row instead.
		if ("true".equals(context.getString(R.string.config_toMigrate))) 
		{
			if (StringUtils.isEqual(migrate, "1")) 
			{
				layAlone.setVisibility(View.GONE);
				layDouble.setVisibility(View.VISIBLE);
			} 
			else 
			{
				layAlone.setVisibility(View.VISIBLE);
				layDouble.setVisibility(View.GONE);
			}
		}
	}

	//////////////////////////////////////////////////////////
	//
	//  Binding
	//
	//////////////////////////////////////////////////////////

	private void setDoubleButtonListeners() 
	{
		Button btnOk = (Button) findViewById(R.id.registed_guide_double_ok_btn);
		btnOk.setOnClickListener(new RegistedGuideCloseListener(this));

		Button btnMigrate = (Button) findViewById(R.id.registed_guide_doubles_migrate_btn);
		btnMigrate.setOnClickListener(new RegistedGuideMigrateListener(this));        
	}

	private void setOkListener() 
	{
		Button btnOk = (Button) findViewById(R.id.registed_guide_ok_btn);
		btnOk.setOnClickListener(new RegistedGuideFinishListener(this));
	}

	private void setTipListener() 
	{
		TextView txtTip = (TextView) findViewById(R.id.registed_guide_tip_btn);
		txtTip.setOnClickListener(new RegistedGuideHelpListener(this));
	}
}
