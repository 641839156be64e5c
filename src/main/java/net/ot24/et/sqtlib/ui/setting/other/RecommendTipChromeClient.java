/*
 * Drives the recommendation tip screen's progress bar from page progress and reacts when a load
 * completes.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.sqtlib.R;

class RecommendTipChromeClient extends WebChromeClient {

    final RecommedTipActivity activity;
    final boolean recommended;

    RecommendTipChromeClient(RecommedTipActivity recommedTipActivity, boolean isRecommend) {
        activity = recommedTipActivity; 
        recommended = isRecommend;
    }
    
    @Override
    public void onProgressChanged(WebView view, int progress) {
          ProgressBar pb = (ProgressBar) activity.findViewById(R.id.progressBar_recom);

          pb.setProgress(progress); 
          // On completion the new-recommendation flag is cleared unless the screen was opened as
          // recommended. While loadState is below 1, it is incremented and loadContent is called,
          // so the follow-up content loads only once. Finally the bar is hidden and the web view
          // is shown.
          if(progress == 100) {
              
              if (!recommended) {
                  AppSettings.setIsNewRecommend(false);
              }
              if (activity.loadState < 1) {
                  activity.loadState++;
                  activity.loadContent();
              }
              activity.setProgressVisibility(View.GONE);
              activity.setWebViewVisibility(View.VISIBLE);
          }
          super.onProgressChanged(view, progress);
    }
}
