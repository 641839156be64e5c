/*
 * Base class for JSON API requests run as an AsyncTask. start stores the callback, optionally
 * shows a progress dialog and executes the task. doInBackground checks the network, applies the
 * single-instance guard and the global-lock wait, and builds the body with putParams and then
 * appendParams. It then posts the body through JsonCodec, with optional retries. onResult runs on
 * the main thread: it releases the lock and guard, then either calls parseResult or routes the
 * stored error to the matching error hook.
 */
package net.ot24.et.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.DataFormatException;

import net.ot24.et.EtSdkManager;
import net.ot24.et.compression.CompressMode;
import net.ot24.et.compression.HttpErrorException;
import net.ot24.et.compression.JsonCodec;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.ExceptionUtils;
import net.ot24.et.compression.NetworkUtils;
import net.ot24.et.utils.Preconditions;
import net.ot24.et.utils.ResourceIds;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiTask extends AsyncTask<Void, Void, String>{
    /**
     * Set by start. onCancelled and onError call it, so it must be non-null before they run.
     */
    public TaskCallback callback;
    public Context context;
    private String url;
    private JSONObject response;
    private Exception error;
    private boolean reportError = false;
    protected boolean cancelable = true;
    protected boolean canceledOnTouchOutside = false;
    protected boolean toastOnError = true;
    private boolean showNoNetwork = true;
    /**
     * True from onPreExecute until onResult; read by isRunning.
     */
    private volatile boolean running = false;

    /**
     * Both values are passed unchanged to JsonCodec.postJson; the constructor replaces these
     * defaults.
     */
    CompressMode compressType = CompressMode.zipLib;
    String encodeTable = "STUabcdDEFstABCZhijKLMNgQRY789!.PHIJklmOr2345601uvwxyzGVWXefnopq";

    private boolean lockOnRun = false;
    private boolean singleInstance = false;


    public boolean isRunning(){
        return running;
    }

    public ApiTask setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ApiTask setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public ApiTask setReportError(boolean reportError) {
        this.reportError = reportError;
        return this;
    }

    public ApiTask setToastOnError(boolean toastOnError) {
        this.toastOnError = toastOnError;
        return this;
    }

    public ApiTask setShowNoNetwork(boolean showNoNetwork) {
        this.showNoNetwork = showNoNetwork;
        return this;
    }

    private boolean retryEnabled = false;

    /**
     * Attempts left; the loop decrements it once per post.
     */
    private int retryCount;

    private long retryInterval;

    /**
     * Judges each response; a rejected one is posted again while attempts remain.
     */
    private ResponseValidator retryChecker;


    private boolean showProgress;
    protected ProgressDialog progressDialog;
    /**
     * Static, so one task's lock holds up every task that reaches the wait in doInBackground. It
     * is held until the locking task's onResult or onCancelled clears it.
     */
    private static volatile boolean globalBlock = false;
    /**
     * Classes of single-instance tasks now in flight. A second task of the same class fails with
     * DuplicateRequestException.
     */
    private static volatile Set<Class> runningClasses = new HashSet<Class>();

    public ApiTask(Context context, String url, boolean showProgress, CompressMode compressMode, String encodeTable) {
        this.context = context;
        this.url = url;
        this.showProgress = showProgress;
        this.compressType = compressMode;
        this.encodeTable = encodeTable;
    }
    boolean dismissOnFinish = true;

    protected String loadingText = "Loading...";

    public abstract ApiTask configure(boolean enableRetry);

    protected  void onError(String code,String title,String msg){
        callback.onError(code, title, msg);
    }

    /**
     * Requires a non-null listener. The dialog is shown before execute, and the return value is
     * this, cast to whatever type the caller assigns it to.
     */
    public <T> T start(TaskCallback listener) {
        Preconditions.checkArgument(listener!=null,"listener == null");
        this.callback = listener;
        if (showProgress) {
            showProgressDialog();
        }
        execute();
        return (T) this;
    }


    /**
     * 设置全局只执行一次请求
     */
    public ApiTask setGlobalLock(boolean enabled) {
        // lockOnRun marks this task as the one that clears the static flag when it finishes.
        lockOnRun = enabled;
        globalBlock = enabled;
        return this;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // 1 表示当前没有网络连接
        if(!NetworkUtils.isNetworkAvailable(context)){
            // No post is made; onResult reports this through onNetworkError.
            error = new NoNetworkException(this);
            response = null;
        }else {
            try {
                if (singleInstance) {
                    // Keyed by concrete class, so two different subclasses never block each other.
                    if (runningClasses.contains(this.getClass())) {
                        throw new DuplicateRequestException(this);
                    } else {
                        runningClasses.add(this.getClass());
                    }
                }
                try {
                    while (globalBlock) Thread.sleep(500);
                } catch (InterruptedException e) {
                    // cancel(true) interrupts the sleeping thread, and the wait then ends as an
                    // HTTP 500 error.
                    throw new HttpErrorException("500");
                }
                JSONObject data = new JSONObject();
                // putParams fills the request and appendParams then adds to it. A JSONException
                // from either one ends the task with an error.
                putParams(data);
                appendParams(data);
                long start, end;
                // Posts at least once. With retryCount 3, the loop makes at most three posts,
                // stopping early once retryChecker accepts the response.
                do {
                    start = System.currentTimeMillis();
                    response = JsonCodec.postJson(context, getApiUrl(), url, data, compressType, encodeTable);
                    end = System.currentTimeMillis();
                    // Pads each attempt to retryInterval: with a 2000 ms interval, a 500 ms
                    // request is followed by a 1500 ms sleep.
                    if (retryEnabled && (end - start) < retryInterval)
                        Thread.sleep(retryInterval - (end - start));
                    retryCount--;
                } while (retryEnabled && retryChecker != null && !retryChecker.validate(response) && retryCount > 0);
            } catch (DuplicateRequestException e) {
                error = e;
                response = null;
            } catch (IOException e) {
                error = e;
                response = null;
            } catch (JSONException e) {
                // A request that can't be built fails like any other: onResult reports the error.
                error = new JSONException(DeviceUtils.getContext().getString(ResourceIds.getStringId("ettask_pact_error")) + ": " + e.getMessage());
                response = null;
            } catch (DataFormatException e) {
                e.printStackTrace();
                error = e;
                response = null;
            } catch (HttpErrorException e) {
                e.printStackTrace();
                error = e;
                response = null;
            } catch (Exception e) {
                error = e;
                response = null;
            }
        }
        // The result string is unused; onResult works from the response and error fields.
        return null;
    }

    public String getApiUrl(){
        return EtSdkManager.getServerUrl();
    }


    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Releases the lock and the class guard as onResult would. AsyncTask calls onCancelled
        // instead of onPostExecute once the task is cancelled.
        if (lockOnRun) setGlobalLock(false);
        if (singleInstance) {
            runningClasses.remove(this.getClass());
        }
        callback.onCancel();
    }

    @Override
    protected void onPreExecute() {

        running = true;
        super.onPreExecute();
    }

    public ApiTask setDismissOnFinish(boolean flag) {
        dismissOnFinish = flag;
        return this;
    }

    @Override
    public void onPostExecute(String result) {
        onResult(result);
    }

    public void onResult(String result) {

        running = false;

        // Lock and guard are released before any hook runs, so a hook can start a new task of the
        // same class.
        if (lockOnRun) setGlobalLock(false);
        if (singleInstance){
            runningClasses.remove(this.getClass());
        }

        // A null response means doInBackground stored an error. The dialog is dismissed before the
        // error hooks run.
        if (response == null) {
            if (dismissOnFinish) {
                if (showProgress)
                    dismissProgress();
            }

            error.printStackTrace();
            // A duplicate is only logged; no hook and no onError is called.
            if(error instanceof DuplicateRequestException){
                DebugLog.logError("多次请求");
            }else {
                if (error instanceof NoNetworkException){
                    if(showNoNetwork){
                        onNetworkError();
                    }
                }else if(error instanceof HttpErrorException){
                    if (toastOnError) onLogicError(error.getMessage());
                }
                else if (error instanceof DataFormatException) {
                    if (toastOnError) onDataError();
                } else if (error instanceof IOException) {
                    if (toastOnError) onIOError();
                } else if (error instanceof Exception) {
                    // Any other exception is shown like an I/O error, including a JSONException
                    // from building the request.
                    if (toastOnError) onIOError();
                }

                // Works independently of toastOnError, reporting code -1 and the exception message
                // through the callback.
                if (reportError)
                    onError("-1", "联网异常", error.getMessage());
            }
            return;
        }

        try {
            // Parse failures are logged and dropped, and the dialog is still dismissed below.
            parseResult(response);
        } catch (JSONException e) {
            ExceptionUtils.logIgnoredException(e);
        } catch (ParseException e) {
            ExceptionUtils.logIgnoredException(e);
        }
        if (dismissOnFinish) {
            if (showProgress)
                dismissProgress();
        }
    }

    /**
     * 请求内容
     */
    public abstract void putParams(JSONObject json) throws JSONException;

    protected abstract void appendParams(JSONObject json) throws JSONException;

    public abstract void onNetworkError();

    public abstract void onIOError();

    public abstract void onLogicError(String msg);

    public void onDataError(){}


    public abstract void parseResult(JSONObject json) throws JSONException, ParseException;

    protected abstract void parseExtra(JSONObject json) throws JSONException;


    protected void showProgressDialog() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(loadingText);
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Cancelling the dialog cancels the task through CancelListener.
            progressDialog.setOnCancelListener(new CancelListener(this));
        progressDialog.show();
    }
    public void setLoadingText(String loadingMsg) {
        loadingText = loadingMsg;
    }
    public void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                ExceptionUtils.logIgnoredException(e);
            } finally {
                // Cleared even if dismiss throws, so a second call does nothing.
                progressDialog = null;
            }
        }
    }

}
