/*
 * Shows the policy page in a full-screen WebView, with a back arrow that finishes the activity.
 * onCreate shows a blocking progress dialog and then starts the load. Its WebViewClient keeps
 * navigations inside the WebView, dismisses the progress dialog when a page finishes, and reports
 * load errors in an alert that is built once up front.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import videoplayer.themeselectonview.playallvid.R;

public class DetailsPrivacyPolicy extends Activity {
    private ProgressDialog progressDialog;
    ImageView backarrow;
    private static final String TAG = "Main";
    private WebView webview;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // This must come before setContentView, because requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy_policy);

        this.webview = findViewById(R.id.webview);
        backarrow = findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Created once and reused by onReceivedError, so each later error rewrites the same
        // dialog's title and message.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // Shown before loading starts. Only onPageFinished dismisses it, so it stays up until the
        // first page finishes.
        this.progressDialog = ProgressDialog.show(this, "Please Wait...", "Loading...");
        this.webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("Main", "Processing webview url click...");
                // Loading the URL here and returning true keeps the navigation in this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                Log.i("Main", "Finished loading URL: " + url);
                // The check is needed because onPageFinished runs for every page, including pages
                // opened later from clicks, when the dialog is already gone.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // This older overload gives the error as a description string, which becomes the
            // alert's message.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("Main", "Error: " + description);
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                // The OK button only closes the alert; the progress dialog and the page stay as
                // they are.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();
            }
        });
        this.webview.loadUrl("https://sites.google.com/view/example-app-policy/home");
    }

    /**
     * super.onBackPressed finishes the activity, so back closes the page instead of stepping back
     * through the WebView's history.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
