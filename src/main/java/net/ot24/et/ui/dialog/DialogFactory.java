/*
 * Queues dialog pages and shows them one at a time on the handler's thread. showPage adds an entry
 * to an insertion-ordered map and posts showNext, which shows the first entry when nothing is
 * showing. The entry stays in the map while its dialog is up. A dismissal, a failed show or an
 * activity that is not resumed removes the entry, clears showing and posts showNext again, so the
 * queue advances.
 */
package net.ot24.et.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.ot24.et.EtSdkManager;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.policy.LayoutPage;
import net.ot24.et.policy.PageNavigator;
import net.ot24.et.utils.DebugLog;

public class DialogFactory extends PageNavigator{


    private DialogFactory() {

    }
    private static DialogFactory instance;
    /**
     * Single instance, created on the first call.
     */
    public static DialogFactory getInstance(){
        if(instance==null){
            instance = new DialogFactory();
        }
        return instance;
    }



    /**
     * Counter for generated keys, shared by immediate pages and untagged pages, which get "0",
     * "1", "2" and so on in call order.
     */
    private volatile int nextKey ;


    /**
     * The first entry is the dialog showing or the next one to show; each new key is appended at
     * the end.
     */
    LinkedHashMap<String, QueueEntry> pendingDialogs = new LinkedHashMap<String, QueueEntry>();

    /**
     * Created with no Looper argument, so posted work runs on the thread that created the factory.
     */
    Handler handler = new Handler();

    /**
     * True from the moment a dialog is shown until its dismissal, failed show or skip.
     */
    boolean showing = false;

    @Override
    public void showPage(int id,final LayoutPage page,boolean immediate) {
        String key = null;
        QueueEntry entry = new QueueEntry(this, id, page);
        // Immediate pages each get the next number as their key.
        if(immediate){
            key = "" + nextKey++;
            pendingDialogs.put(key,entry);
        }else{
            // Other pages are keyed by getTitle (an untagged page by the next number). If one with
            // the same key is already pending, it is kept and the new page is dropped.
            key = page.getTitle();
            if (key == null) {
                key = "" + nextKey++;
            }
            DebugLog.logInfo(key);
            QueueEntry old = pendingDialogs.get(key);
            if (old == null) {
                pendingDialogs.put(key,entry);
            }
        }

        // Posted even when the page was dropped as a duplicate; while a dialog is showing,
        // showNext then does nothing.
        handler.post(new ShowNextRunnable(this));
    }

    final void showNext() {
        if (!showing&&pendingDialogs.size()>0) {
            Iterator<Map.Entry<String, QueueEntry>> it = pendingDialogs.entrySet().iterator();
            // Takes only the head of the map, so an immediate page is appended like any other and
            // waits its turn.
            Map.Entry<String, QueueEntry> item = it.next();
            QueueEntry qe = item.getValue();
            final LayoutPage dialog = qe.dialog;
            final String key = item.getKey();
            // The listener carries the key, so dismissal removes exactly this entry.
            dialog.setOnDismissListener(new DismissListener(this,key));
            showing = true;
            Window window = dialog.getWindow();
            window.setWindowAnimations(android.R.style.Animation_Dialog);
            window.setGravity(Gravity.CENTER);
            boolean lifeCycleAlive = true;
            // Only show the dialog while its activity is still active.
            if (dialog.getContext() instanceof Activity) {
                Activity activity = (Activity)dialog.getContext();
                lifeCycleAlive = EtSdkManager.activityStack.isResumed(activity);
            }
            if(lifeCycleAlive) {

            try {
                dialog.show();
            } catch (Exception ex) {

                LogWriter.log(LogChannel.Call,ex.toString()+":"+ex.getMessage()+
                        "\n"+DebugLog.formatStackTrace(ex.getStackTrace()));
                // A dialog whose show call throws is dropped, and the queue moves on.
                pendingDialogs.remove(key);
                showing = false;
                handler.post(new ShowNextRetryRunnable(this));
            }
            }else{

                // A dialog whose activity is not resumed is discarded, not kept for later.
                pendingDialogs.remove(key);
                showing = false;
                handler.post(new ShowNextSkipRunnable(this));
            }
            DebugLog.logInfo(item.getKey());
        }
    }
}
