/*
 * Shows a web page chosen by the "url" extra. Three fixed keys load fixed pages, and any other
 * value is rendered as HTML text. An optional "title" extra sets the centre title. The back key
 * first steps back through the page history and only falls through to the default handling when
 * there is no history.
 */
package com.valrilio.family.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.valrilio.family.R;
import com.valrilio.family.base.BaseTitleActivity;

public class CommonWebViewActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Bound by CommonWebViewActivity_ViewBinding to the same R.id.webview view that initView
     * stores in webView.
     */
    @BindView(R.id.webview)
    WebView webview;
    private String url;
    private TextView txShare;
    private WebView webView;
    private String title;
    public static final int RESULT_LOGIN = 222;
    private String shareUrl;
    Button bntAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.act_webview);
            // Missing extras throw here, and the catch then skips initView, leaving the page
            // blank.
            webUrl = getIntent().getExtras().getString("url");
            title = getIntent().getExtras().getString("title");
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    protected void initData() {
    }

    private WebSettings webSettings;
    private String currentTab = "";
    private int isInvite = 0;

    protected void initView() {
        // The title is set only when it is non-empty, otherwise the base title stays.
        if (!TextUtils.isEmpty(title)) setCenterTitel(title);
        webView = findViewById(R.id.webview);

        try {
            // The three keys map to fixed pages. Any other value is treated as HTML text and
            // loaded with loadDataWithBaseURL.
            if ("policy".equals(webUrl)) {
                webView.loadUrl("http://policy.example/file/userPolicy/ydys.html");
            }else if ("server_agreement".equals(webUrl)) {
                webView.loadUrl("http://policy.example/file/userPolicy/yhxy.html");
            }else if ("server_about_ours".equals(webUrl)) {
                webView.loadUrl("http://policy.example/file/userPolicy/ydys.html");
            }else {
                webview.loadDataWithBaseURL(null, webUrl, "text/html", "utf-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run before onCreate, so webUrl is "" until the extra is read.
     */
    private String webUrl = "";

    @Override
    public void onClick(View v) {
        // Only img_top_left is handled, and other ids do nothing.
        switch (v.getId()) {
            case R.id.img_top_left:
                finish();
                break;

        }
    }


    /**
     * 网络发生变化
     */
    @Override
    public void netWorkConnect() {

    }

    /**
     * Returning true consumes the back key so the activity stays open. Otherwise the default
     * handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key goes back, and only while the page has somewhere to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
