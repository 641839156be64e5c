/*
 * Handles downloads requested by the store web view. It stores the address, MIME type, size and
 * file name on PhoneStoreActivity, then chooses an outcome from the activity's checks.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.webkit.DownloadListener;
import android.widget.Toast;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.BrowserLauncher;

//download file
class PhoneStoreDownloadListener implements DownloadListener {

    final PhoneStoreActivity activity;

    PhoneStoreDownloadListener(PhoneStoreActivity phoneStoreActivity) {
        activity = phoneStoreActivity; 
    }
    
    @Override
    public void onDownloadStart(String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength) {

        activity.title = url;
        activity.retryCount = (int) contentLength;
        activity.mimeType = mimetype;
        // The file name is the text after the last '/'. For "a/b/app.apk" that is "app.apk". A URL
        // with no '/' yields the whole string, since lastIndexOf returns -1.
        activity.fileName = url.substring(url.lastIndexOf('/') + 1);
        activity.fileSize = contentLength;

        if (activity.isFileIncomplete(activity.fileName, contentLength)) {
            
            // Too little free storage shows a toast. Otherwise a file that isLargeFile accepts
            // opens the download dialog, and any other file's URL is copied to the clipboard.
            if (activity.getAvailableStorage() < contentLength) {
                
                Toast.makeText(activity.getApplicationContext(),
                        activity.getString(R.string.app_sd),
                        Toast.LENGTH_SHORT).show();
            } else if (activity.isLargeFile(activity.fileSize)) {
                
                activity.showDownloadDialog(url);
            } else {
                
                activity.copyToClipboard(url);
            }
        } else {
            
            BrowserLauncher.open(activity.context, url);
        }
    }
}
