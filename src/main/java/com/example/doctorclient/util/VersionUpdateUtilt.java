/*
 * Checks the server for a newer app version, then either opens the home screen or shows an update
 * dialog that downloads the new APK and hands it to the system installer. checkUpdate posts a
 * request, and its callback fills a single Message whose what field picks the branch. The Handler
 * built in the constructor acts on that Message on the thread that created the object. In the
 * update branch the URL is stored in apkUrl, update builds the dialog once and reuses it, and the
 * confirm button starts downloadApk. On success the archive's package name and signatures are
 * checked before installAPK launches the installer, and failures along that path bring the confirm
 * button back so the user can retry.
 */
package com.example.doctorclient.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.example.doctorclient.R;
import com.example.doctorclient.event.DownloadInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.updateUtilt.DownFileCallback;
import com.example.doctorclient.util.updateUtilt.DownloadManager;
import com.example.doctorclient.util.updateUtilt.NumberProgressBar;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdateUtilt {

    /**
     * getVersion fills this and packageInfo on each call; nothing else in the class reads them.
     */
    private PackageManager packageManager;//包管理

    private PackageInfo packageInfo;//包信息

    /**
     * FAILURE equals the default what of an obtained Message; like ENTER_HOME it opens the home
     * screen, so a failed check does not leave the user on the current one.
     */
    private final int FAILURE = 0; //请求失败
    private final int ENTER_HOME = 1;  //进入到主页面
    private final int SHOW_UPDATE_DIALOG = 2; //弹出对话框,提示用户更新

    /**
     * Each checkUpdate call obtains a fresh message and its HTTP callbacks read it, setting what
     * and obj before sending it to handler.
     */
    private Message message;
    private Handler handler;
    private Context context;
    /**
     * Set from the message obj when the update branch runs, then read by downloadApk as the
     * download source.
     */
    private String apkUrl;
    /** The server's version name, shown by the update dialog. */
    private String newVersion;



    private Activity activity;
    private InputMethodManager inputManager;

    private ImageView mImageView;
    private TextView tv_updata_version;
    private TextView tv_updata_dec;

    private TextView tvUpDataOk;


    /**
     * Bound from the dialog layout inside update, so it is null until the dialog has been built
     * once.
     */
    private NumberProgressBar progressBar;

    /**
     * Stores the context and activity used for package lookups, dialogs and navigation, and builds
     * the handler that acts on the result of checkUpdate.
     */
    public VersionUpdateUtilt(Context context, Activity activity, ProgressBar progressBar) {
        this.context = context;
        this.activity = activity;

        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case FAILURE:
                    case ENTER_HOME:   //进入主页面
                        enterHome();
                        break;
                    case SHOW_UPDATE_DIALOG: //显示更新对话框
                        // Only SHOW_UPDATE_DIALOG carries a payload: obj holds the APK URL that
                        // downloadApk will use.
                        apkUrl = (String) msg.obj;
                        update();
                        break;
                }
            }
        };

    }

    /**
     * 获取版本号
     */
    public String getVersion() {
        // Stays empty if the package lookup fails, so the comparison in checkUpdate then matches
        // only a server value equal to the bare prefix.
        String versionName = "";
        packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Posts the session cookie, token, platform flags, device identifier and model to the version
     * endpoint. The reply's data field then decides, through handler, whether the home screen or
     * the update dialog comes next. Missing session or token values are sent as empty strings.
     */
    public void checkUpdate() {
        String sessionId = MySharedPreferencesUtil.getSessionId(MyApplication.getContext());
        String head_token = MySp.getHeadToken(MyApplication.getContext());
        sessionId = sessionId == null ? "" : sessionId;
        head_token = head_token == null ? "" : head_token;
        // The telephony service is fetched before the permission check, but its device ID is used
        // only below Android 10.
        TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE no request is made; the home screen opens without the check.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            handler.sendEmptyMessage(FAILURE);
            return;
        }
        message = Message.obtain();
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "index/getVersion")
                .addHeader("Cookie", sessionId)
                .addHeader("token", head_token)
                .addParams("the_class", "and")
                .addParams("docflag", "1")
                // From Android 10 the device ID is kept from ordinary apps; the Android ID is sent.
                .addParams("deviceid", Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : telephonyManager.getDeviceId())
                .addParams("model", Build.MODEL)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        L.d("lgh_userId", "请求错误.." + e.toString());
                        L.d("lgh_userId", "请求错误.." + call.toString());
                        L.d("lgh_userId", "请求错误.." + call.request().url().toString());
                        L.d("lgh_userId", "请求错误.." + call.request().toString());
                        // The message still has what 0 at this point, so the handler treats it as
                        // FAILURE and opens the home screen.
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String version, int i) {
                        L.d("response:" + version);
                        try {
                            JSONObject versionJson = new JSONObject(version);
                            String versionString = versionJson.getString("data");//服务端最新软件版本号
                            if (versionString != null) {
                                // The server value is a fixed prefix followed by a version name;
                                // with local version 1.2.0, a value ending in 1.2.0 goes home,
                                // while one ending in 1.3.0 opens the dialog with newVersion set
                                // to 1.3.0.
                                if (versionString.equals("yizhitong_doctorclient_" + getVersion())) {
                                    message.what = ENTER_HOME;
                                } else {
                                    message.what = SHOW_UPDATE_DIALOG;
                                    newVersion = versionString.replace("yizhitong_doctorclient_", "");
                                    // The download URL is fixed under BASE_URL and does not depend
                                    // on the version the server returned.
                                    message.obj = WebUrlUtil.BASE_URL + "download/" + "yizhitong_doctorclient.apk";
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // A message is sent even after a JSON error. Its what then stays 0
                            // (FAILURE), and the handler opens the home screen.
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    Dialog upDataDialog;

    /**
     * Builds the dialog and binds its views only on the first call; later calls reuse them and
     * only refresh the version text, description and visibility before showing it again.
     */
    private void update() {
        if (upDataDialog == null) {
            upDataDialog = new Dialog(activity, R.style.Theme_Light_FullScreenDialogAct);
            View view = LayoutInflater.from(activity).inflate(R.layout.updata_dialog, null);
            upDataDialog.setContentView(view);
            upDataDialog.setCanceledOnTouchOutside(true);

            progressBar = view.findViewById(R.id.sb_seekbar_out);
            tvUpDataOk = view.findViewById(R.id.tv_updata_ok);
            tv_updata_dec = view.findViewById(R.id.tv_updata_dec);
            tv_updata_version = view.findViewById(R.id.tv_updata_version);
            mImageView = view.findViewById(R.id.img_update_del);

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the close image only shows a toast while the download bar is
                    // visible; it never dismisses the dialog.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        toast("安装包正在下载中...");
                    }
                }
            });

            //升级提示
            tvUpDataOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding the button keeps a second tap from starting another download; each
                    // failure path shows it again.
                    tvUpDataOk.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    downloadApk();
                }
            });
        }
        tv_updata_version.setText("v." + newVersion);
        // With the close image hidden, the dialog is closed by back or an outside touch, both of
        // which are allowed here.
        mImageView.setVisibility(View.GONE);
        upDataDialog.setCancelable(true);
        tv_updata_dec.setText("1、修改bug；" + "\n" + "2、修改bug；" + "\n" + "3、修改bug；");
        upDataDialog.show();
    }

    /**
     * 下载apk,然后安装
     */
    private void downloadApk() {
        // Downloads apkUrl into the manager's cache directory; the callbacks pass the saved file
        // to installApp on success and restore the button on failure.
        DownloadManager mmDownload = DownloadManager.getInstance();
        mmDownload.downloadPath(mmDownload.getCachePath(context)).download(apkUrl, new DownFileCallback() {
            @Override
            public void onSuccess(DownloadInfo downloadInfo) {
                // A success callback still counts as a failure unless the info's error code is
                // 200.
                if (downloadInfo.getError() == 200) {
                    installApp(downloadInfo.getSavepath());
                } else {
                    progressBar.setVisibility(View.GONE);
                    tvUpDataOk.setVisibility(View.VISIBLE);
                    String msg = "更新异常中断，请重试！";
                    toast(TextUtils.isEmpty(msg) ? "更新异常中断，请重试！" : msg);
                }

            }

            @Override
            public void onFail(String errMsg) {
                progressBar.setVisibility(View.GONE);
                tvUpDataOk.setVisibility(View.VISIBLE);
                String msg = "更新异常中断，请重试！";
                toast(TextUtils.isEmpty(msg) ? "更新异常中断，请重试！" : msg);
            }

            @Override
            public void onProgress(final long total, final long current) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Scales progress to a percent on the UI thread, e.g. 3,000,000 of
                        // 12,000,000 bytes gives 25; current*100 is computed as a long before the
                        // cast.
                        progressBar.setProgress((int) (current * 100 / total));
                    }
                });

            }
        });
    }

    private void installApp(String savepath) {
        // Refuses to install a file whose package name or signatures differ from this app's,
        // restoring the button as a failed download does.
        if (!isSignedLikeInstalledApp(savepath)) {
            progressBar.setVisibility(View.GONE);
            tvUpDataOk.setVisibility(View.VISIBLE);
            toast("更新异常中断，请重试！");
            return;
        }
        // The authority passed here must match a FileProvider declared in the manifest, or
        // getUriForFile throws and onFail restores the button.
        VersionUpdateUtilt.this.installAPK(activity,
                savepath, "com.flyco.dialog.fileprovider", new InstallCallBack() {
                    @Override
                    public void onSuccess() {
                        upDataDialog.dismiss();
                    }

                    @Override
                    public void onFail(Exception e) {
                        progressBar.setVisibility(View.GONE);
                        tvUpDataOk.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Reads the archive's package name and signature list and compares them with the installed
     * package. Returns false for an unreadable archive, an empty list, a different package name or
     * a failed lookup. Arrays.equals requires the same signatures in the same order.
     */
    private boolean isSignedLikeInstalledApp(String savepath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(savepath, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 7.0安装APK适配
     *
     * @param authority
     * @param filePath
     * @param installCallBack
     */
    public void installAPK(Activity activity, String filePath, String authority, InstallCallBack installCallBack) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                // setFlags replaces the earlier flags, so on Android 7 and later the intent
                // carries only the read grant that lets the installer open the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(activity, authority, file);//在AndroidManifest中的android:authorities值
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                // Below Android 7 a plain file URI is passed to the installer.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);
            // onSuccess means only that the installer activity was started, not that installation
            // finished.
            if (installCallBack != null) {
                installCallBack.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (installCallBack != null) {
                installCallBack.onFail(e);
            }
        }
    }

    /**
     * 安装完成接口
     */
    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    /**
     * 显示Toast短消息
     */
    private void toast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens MainActivity and finishes the hosting activity, so back does not return to it.
     */
    private void enterHome() {
        Intent intent = new Intent(context, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
