/*
 * Shows a web page in a WebView. The launching Intent picks the page: an article page built from a
 * uuid extra, a ready URL in the url extra, or a URL in the url_tx extra. init picks the source
 * and appends the stored login token as a query parameter. It then loads the page in one of two
 * ways: showWebContent applies full settings and a loading dialog, while showUrl loads plainly and
 * hands https links to outside apps. A file input on the page opens the system image picker, and
 * the chosen Uri comes back through onActivityResult to the callback kept in filePathCallback.
 * Several helpers write session cookies into the shared CookieManager, and onDestroy tears the
 * WebView down.
 */
package com.example.doctorclient.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WebActivity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    /**
     * WebView used by every load path in this class; onDestroy sets it to null after destroying
     * it.
     */
    @BindView(R.id.wv_web_web)
    WebView mWvWeb;

    /**
     * 网页选择图片的回调
     */
    private ValueCallback<Uri[]> filePathCallback;
    private boolean isToken;

    @Override
    public int intiLayout() {
        return R.layout.activity_web;
    }

    /**
     * Returns null, since this screen uses no action object.
     */
    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers in the app-wide activity stack through a weak reference, so the stack does not
        // keep the screen alive once it is finished.
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        if (getIntent() != null) {
            // isUrl stays true for the uuid and url extras. Only the url_tx branch clears it, and
            // that branch has already loaded its page through showUrl, so the token-bearing URL
            // built below is not loaded for it.
            boolean isUrl = true;
            String url = "";
            // Precedence is uuid, then url, then url_tx; a uuid becomes the IUID query parameter
            // of the article details page under WebUrlUtil.BASE_URL.
            if (getIntent().hasExtra("uuid")) {
                url = WebUrlUtil.BASE_URL + "doc/article/article_particulars.html?IUID=" + getIntent().getStringExtra("uuid");
            } else if (getIntent().hasExtra("url")) {
                url = getIntent().getStringExtra("url");
            } else {
                url = getIntent().getStringExtra("url_tx");
                isUrl = false;
                showUrl(url);
            }
            if (getIntent().hasExtra("Type_title")) {
                titleTv.setText(getIntent().getStringExtra("Type_title"));
            }
            StringBuilder stringBuilder = new StringBuilder(url);
            if (!getIntent().getBooleanExtra("isToken", false)) {
                stringBuilder.append((url.contains("?") ? "&" : "?") + "token=" + MySp.getHeadToken(MyApplication.getContext()));
            }
            url = stringBuilder.toString();
            if (isUrl)
                showWebContent(url);
        }
    }

    /**
     * Loads the URL as given, without the settings showWebContent applies, then sets a client that
     * decides how later links open.
     */
    private void showUrl(String url) {
        mWvWeb.loadUrl(url);
        mWvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("https://")) {
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW, Uri
                                .parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .fullScreen(true)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("WebActivity").init();
        // The toolbar's back arrow simply closes the screen.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * 显示web
     *
     * @param url
     */
    private void showWebContent(String url) {
        mWvWeb.loadUrl(url);
        mWvWeb.getSettings().setAllowFileAccess(true);
        mWvWeb.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE sends every load to the network instead of using cached copies.
        mWvWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWvWeb.getSettings().setAllowFileAccess(true);
        mWvWeb.getSettings().setAppCacheEnabled(true);
        mWvWeb.getSettings().setDomStorageEnabled(true);
        mWvWeb.getSettings().setDatabaseEnabled(true);

        // 设置可以访问文件
        mWvWeb.getSettings().setUseWideViewPort(true);
        mWvWeb.getSettings().setLoadWithOverviewMode(true);
        mWvWeb.getSettings().setAllowFileAccessFromFileURLs(false);
        mWvWeb.getSettings().setAllowUniversalAccessFromFileURLs(false);

        mWvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link followed from the page stays inside this WebView.
                view.loadUrl(url);
                return true;
            }

            //网页的开始点
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Any page whose URL contains news/ closes the screen at once and never reaches
                // loadDialog, so such links are never shown here.
                if (url.contains("news/")) {
                    WebActivity.this.finish();
                    return;
                }
                // loadDialog and loadDiss bracket each page load, showing a loading dialog from
                // start to finish.
                loadDialog();
            }

            //网页的结束点
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadDiss();
            }
        });

        //Web视图
        mWvWeb.setWebChromeClient(new WebChromeClient() {
                                      @Override
                                      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                                          // Only gallery images can be picked, whatever the page
                                          // asks for. The callback is kept so onActivityResult can
                                          // answer it under request code 99, and returning true
                                          // tells the WebView the app will answer it.
                                          Intent intent = new Intent(Intent.ACTION_PICK,
                                                  MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                          startActivityForResult(intent, 99);
                                          WebActivity.this.filePathCallback = filePathCallback;
                                          return true;
                                      }
                                  }
        );
    }

    /**
     * 给web设置cookie
     *
     * @param url
     */
    private void setCookie(String url) {
        // The cookie string is the stored session id directly followed by
        // ASP.NET_SessionId=<token> and then ;path=/.
        String cookie = MySp.getSessionId(MyApplication.getContext()) + "ASP.NET_SessionId=" + MySp.getToken(MyApplication.getContext()) + ";path=/";

        CookieManager cookieManager = CookieManager.getInstance();
        // Session cookies are cleared before the new one is set: Lollipop and later use
        // removeSessionCookies and flush, while older releases use CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }

        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
    }

    /**
     * APP链接发送cookie的信息
     *
     * @param url
     */
    private void setAppInfoCookies(String url) {
        // Sends the session id and the ASP.NET_SessionId token as two separate cookies through
        // syncCookie.
        String tag = MySp.getSessionId(MyApplication.getContext());
        String tag2 = "ASP.NET_SessionId=" + MySp.getToken(MyApplication.getContext());
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(tag);
        arrayList.add(tag2);
        syncCookie(url, arrayList);
    }

    private void syncCookie(String url, ArrayList<String> cookies) {
        //保证在同步cookie的时候，webView已经创建，我们传入在webview创建前创建的context是一个不好的习惯
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        //保证接受cookie
        cookieManager.setAcceptCookie(true);
        // Each list entry is set on its own, so each should be one name=value pair; a null or
        // empty list sets only the Domain and Path entries below.
        if (cookies != null && cookies.size() > 0) {
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
        }

        cookieManager.setCookie(url, "Domain=.clinic.example");
        cookieManager.setCookie(url, "Path=/");

        cookieManager.getCookie(url);

        // flush writes the cookies to storage on Lollipop and later; older releases need
        // CookieSyncManager.sync instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

    }

    private void syncCookie(String url) {
        //保证在同步cookie的时候，webView已经创建，我们传入在webview创建前创建的context是一个不好的习惯
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        //保证接受cookie
        cookieManager.setAcceptCookie(true);
        // Sets one string holding several semicolon-separated pairs: __guid, the stored session
        // id, ASP.NET_SessionId with the token, and monitor_count.
        cookieManager.setCookie(url, "__guid=GUID_PLACEHOLDER;" + MySp.getSessionId(MyApplication.getContext()) + ";ASP.NET_SessionId=" + MySp.getToken(MyApplication.getContext()) + ";monitor_count=19");
        CookieSyncManager.getInstance().sync();
        // Logs whether any cookie is now stored for this URL.
        Log.e("成功>>>", "" + (cookieManager.getCookie(url) != null));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 设置cookie并记录是否设置成功
     *
     * @param url
     * @param cookieStr
     */
    private void setCookie(String url, String cookieStr) {
        CookieManager cookieManager = CookieManager.getInstance();
        CookieSyncManager cookieSyncManager =
                CookieSyncManager.createInstance(this);
        cookieManager.setAcceptCookie(true);
        // The cookie is set twice, the second time with a callback that logs whether the set
        // succeeded.
        cookieManager.setCookie(url, cookieStr);
        cookieManager.setCookie(url, cookieStr, value -> {
                    if (value) Log.e("成功", "true");
                    else Log.e("成功", "false");
                }
        );//检查cookie是否设置成功
        // flush is used only above Lollipop; Lollipop itself and older releases sync through the
        // CookieSyncManager created above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            cookieSyncManager.sync();
        }
    }

    /**
     * Stores one cookie string for the URL, creating CookieSyncManager from the given context
     * first and syncing it afterwards.
     */
    public void synCookies(Context context, String url, String cookie) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie); //如果没有特殊需求，这里只需要将session id以"key=value"形式作为cookie即可
        CookieSyncManager.getInstance().sync();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Answers the callback stored by onShowFileChooser. On success it passes the picked
        // image's Uri; on cancel or missing data it passes an empty array, which tells the page
        // nothing was chosen.
        if (requestCode == 99) {
            if (resultCode == RESULT_OK && data != null) {
                //takes the image path and stores it in a Uri array
                Uri uri = data.getData();
                filePathCallback.onReceiveValue(new Uri[]{uri});
            } else {
                filePathCallback.onReceiveValue(new Uri[]{});
            }
        }
    }

    @Override
    protected void onPause() {
        // The WebView is paused and resumed together with the activity, so the page stops its
        // extra processing while the screen is hidden.
        mWvWeb.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mWvWeb.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mWvWeb != null) {
            // The page is blanked and its history and cache, disk included, are cleared before the
            // WebView is detached from its parent and destroyed. Setting the field to null makes a
            // second teardown skip it.
            mWvWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWvWeb.clearHistory();
            mWvWeb.clearCache(true);
            ((ViewGroup) mWvWeb.getParent()).removeView(mWvWeb);
            mWvWeb.destroy();
            mWvWeb = null;
        }
        super.onDestroy();
    }
}
