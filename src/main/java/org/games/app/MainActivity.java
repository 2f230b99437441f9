/*
 * Hosts the game page in a WebView. onCreate sets the static instance, enables JavaScript and
 * registers the activity itself under the name WebBridge. It routes file choosing to
 * FileChooserHandler and loads the intent's data URL only after the confirm prompt calls back.
 * Page calls arrive at dispatchAction and pass to WebBridge; activity results go to both the
 * Facebook login and the file chooser.
 */
package org.games.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.bridge.WebBridge;
import app.bridge.helpers.ConfirmDialog;
import app.social.login.FacebookLogin;
import app.social.login.FileChooserHandler;

public class MainActivity extends Activity {
    /**
     * Set in onCreate and read by EventLogger; a newer activity replaces it.
     */
    public static MainActivity instance;
    public boolean mainFlag;
    public WebView webView;
    public FileChooserHandler fileChooserHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        fileChooserHandler = new FileChooserHandler(this);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Only methods marked @JavascriptInterface, here dispatchAction, can be called from the
        // page.
        webView.addJavascriptInterface(this, "WebBridge");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return fileChooserHandler.onShowFileChooser(view, filePathCallback, fileChooserParams);
            }
        });
        setContentView(webView);

        FacebookLogin.getInstance().initialize(this);
        // Nothing loads until the prompt calls onConfirmed. The URL is the launching intent's
        // data, which is null when the intent has none.
        ConfirmDialog.showPrompt(this, new ConfirmDialog.Callback() {
            @Override
            public void onConfirmed() {
                webView.loadUrl(getIntent().getDataString());
            }
        });
    }

    @JavascriptInterface
    public String dispatchAction(String action, String param) {
        return WebBridge.dispatchAction(action, param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both handlers, Facebook first.
        FacebookLogin.getInstance().onActivityResult(this, requestCode, resultCode, data);
        fileChooserHandler.onActivityResult(requestCode, resultCode, data);
    }
}
