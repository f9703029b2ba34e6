/*
 * Forwards a web view's loading percentage to an optional progress bar; with the no-argument
 * constructor the bar stays null and progress updates are dropped.
 */
package app.live;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 带有进度条的WebChromeClient
 *
 */
public class ProgressWebChromeClient extends WebChromeClient {

    private ProgressBar progressBar;

    public ProgressWebChromeClient() {

    }

    public ProgressWebChromeClient(ProgressBar pb) {
        progressBar = pb;
    }

    @Override
    public void onProgressChanged(WebView view, int percent) {
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
    }

}
