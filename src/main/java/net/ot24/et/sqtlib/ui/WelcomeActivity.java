package net.ot24.et.sqtlib.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Timer;

import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.PhoneNumberLookup;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.friend.RegisterManager;
import net.ot24.et.logic.friend.WelcomeDownloader;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.ExceptionUtils;
import net.ot24.et.utils.StringUtils;

public class WelcomeActivity extends BaseActivity {

    public static final Uri preferredApnUri = Uri.parse("content://telephony/carriers/preferapn");
    public static final Uri apnUri = Uri.parse("content://telephony/carriers");
    static int dialogState = 1;
    String serverUrl = "";
    String phoneNumber = "";
    String dialogMessage = "继续使用有用电话？";
    String positiveText = "确定";
    String negativeText = "取消";
    int welcomeTimeMillis = 700;
    Bitmap backgroundBitmap = null;
    Handler handler = new WelcomeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EtSdkManager.deviceInfoProvider.init(this, savedInstanceState);
        setContentView(R.layout.activity_welcome);

        autoRegister();

        bindBackgroundClick();

        if(CallManager.getCurrentService() != null){
            startActivity(new Intent(this,MainActivity.class));
            CallManager.getCurrentService().resume();
            finish();
            return;
        }

        loadBackground();

        if(handleIncomingIntent(this,getIntent())){
            return;
        }
        String welcomeTime = getString(R.string.config_show_welcome_time);

        try {
            welcomeTimeMillis = Integer.parseInt(welcomeTime);
        }catch (Exception error){
            ExceptionUtils.logIgnoredException(error);
        }

        int delay = AppSettings.getUid().length() < 2 ? 2000 : welcomeTimeMillis;

        scheduleEnter(delay, 1);
    }

    private void bindBackgroundClick() {
        LinearLayout welcome_bg = (LinearLayout) findViewById(R.id.welcome_bg);
        welcome_bg.setOnClickListener(new WelcomeClickListener(this));
    }

    private void autoRegister() {
        if ("true".equals(D.getString(R.string.config_autoRegister)) && StringUtils.isEmpty(AppSettings.getUid())) {
            RegisterManager.start(this);
            RegisterManager.init(this, new RegisterGuideCallback(this));//自动注册
        }
    }

    private void loadBackground() {
        LinearLayout welcome_bg = (LinearLayout) findViewById(R.id.welcome_bg);
        Drawable welcomeDraw = Drawable.createFromPath(WelcomeDownloader.getWelcomeFilePath(getApplicationContext()));
        ImageView ad_image = (ImageView) findViewById(R.id.welcome_main_img);
        if (welcomeDraw != null) {
            ad_image.setImageBitmap(null);
            welcome_bg.setBackgroundDrawable(welcomeDraw);
        }
    }

    boolean handleIncomingIntent(final Context context, Intent intent){
        if(intent != null && intent.getAction() != null && !intent.getAction().equals(Intent.ACTION_MAIN)){
            if ((intent.getFlags() & 0x4000) == 0x4000) {
                return false;
            }
            try {
                String number = null;
                Uri uri = intent.getData();
                if (null != uri) {
                    final String scheme = uri.toString();
                    if(scheme.indexOf("content")==0){
                        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                        cursor.moveToFirst();
                        int idx = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                        String phone = cursor.getString(idx);
                        ArrayList<String> numbers = PhoneNumberLookup.create(context).getPhoneNumbers(Long.parseLong(phone));
                        String phoneNumber = null;
                        if (numbers != null) {
                            phoneNumber = numbers.get(0).toString();
                        }
                        number = phoneNumber;
                    }else if(scheme.contains("tel")){
                        number = scheme.substring(4);
                    }

                    if (number != null && !number.trim().equals("")) {

                        if (!number.startsWith("%2B") && !number.startsWith("+")) {
                            number = URLDecoder.decode(number, "utf8").replaceAll("[^0-9]", "");
                        } else {
                            number = "+" + URLDecoder.decode(number, "utf8").replaceAll("[^0-9]", "");
                        }
                        if (number.length() > 0) {
                            enterMain();
                            EtSdkManager.accountManager.dispatch(number, EtSetting.getCallTactics());
                            return true;
                        } else {
                            DebugLog.toastShort(context, getString(R.string.welcom_number_error));
                        }
                    } else {
                        DebugLog.toastShort(context, getString(R.string.welcom_number_error));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        AppSettings.setRestartWelcome(false);
        System.gc();
    }

    void scheduleEnter(int delay, int what){
        Timer timer = new Timer();
        timer.schedule(new DelayedMessageTask(this, what), delay);
    }

    void onWelcomeTimeout(){
         if(dialogState == 1)
            enterMain();
    }

    void enterMain(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        serverUrl = AppSettings.getBrowseUrl();
        phoneNumber = AppSettings.getBrowseObj();
        if (StringUtils.isNotEmpty(serverUrl) && serverUrl.length() > 8 && serverUrl.startsWith("http://")) {
            if (StringUtils.isNotEmpty(phoneNumber)) {
                dialogMessage = "您是继续使用有用电话还是访问" + phoneNumber + "?";
                positiveText = "有用电话";
                negativeText = phoneNumber;
            }
            dialogState = 2;
            phoneNumber = AppSettings.getBrowseObj();
            EtSdkManager.dialogManager.showPage(TrackingEvent.MainActivity_ShowUpdateTip.ordinal(),
                    new DialogHelper(D, false).setTitle((CharSequence)"提示")
                    .setMessage(dialogMessage)
                    .setPositiveText(positiveText)
                    .setNegativeText(negativeText).showConfirm(new CancelProceedListener(this), new CopyNumberListener(this)));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
