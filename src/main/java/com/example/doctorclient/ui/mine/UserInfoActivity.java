/*
 * Shows a doctor's profile and lets it be edited. On init it fetches the profile through the
 * action, fills in the name, sex, portrait and credential photo, and records show_flag along with
 * whether each image is already on the server. Name and sex edits are posted at once as
 * single-field JSON without closing the screen. A picked image is shown locally, compressed,
 * uploaded, and on a code-1 reply sets the portrait or certificate flag. Submit requires a
 * portrait, name, sex and certificate, then either closes directly when show_flag is 1 or 3 or
 * posts name and sex. The action is registered in onResume and unregistered in onPause.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.UserInfoAction;
import com.example.doctorclient.event.DepartListDto;
import com.example.doctorclient.event.DoctorInfoDto;
import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.HospitalListDto;
import com.example.doctorclient.event.post.UserInfoPost1;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.UserInfoView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.ModifyDialog;
import com.example.doctorclient.util.dialog.PicturesDialog;
import com.example.doctorclient.util.imageloader.GlideImageLoader;
import com.example.doctorclient.util.picker.TimePickerBuilder;
import com.jkt.tcompress.TCompress;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserInfoActivity extends UserBaseActivity<UserInfoAction> implements UserInfoView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_user_name)
    TextView userNameTv;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.tv_user_sex)
    TextView userSexTv;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.ll_user_image)
    RelativeLayout imageLl;
    @BindView(R.id.tv_user_photo)
    TextView photoTv;
    @BindView(R.id.iv_user_portrait)
    ImageView userPortaitIv;
    @BindView(R.id.iv_user_image)
    ImageView imageIv;
    /**
     * portrait and certificate become true when the server already has that image, or after an
     * upload returns code 1; submit refuses to proceed until both are true.
     */
    private boolean portrait,certificate;

    //选择图片 请求码
    public static final int REQUEST_CODE_SELECT = 100;
    //预览图片 请求码
    public static final int REQUEST_CODE_PREVIEW = 101;
    //拍照 请求码
    public static final int REQUEST_CODE_TAKE = 102;
    //相册 请求码
    public static final int REQUEST_CODE_ALBUM = 103;
    //图片 请求码类型
    public static int REQUEST_SELECT_TYPE = -1;
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    ArrayList<ImageItem> images = null;
    /**
     * Set by the row tapped before the picker opens and read again when the result arrives, so it
     * decides which view is previewed and which upload type is sent.
     */
    private boolean isPortrait = true;

    private String doctorName = "", sex = "", mobile = "", cardNo = "";
    /**
     * Verification state from the profile: 1 and 3 block edits of photo, name and sex with their
     * own messages, and any other value allows editing.
     */
    private int show_flag;

    List<String> sexLists;


    @Override
    protected UserInfoAction initAction() {
        return new UserInfoAction(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("FindPwdActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("个人资料");
    }

    @Override
    protected void init() {
        super.init();
        // Assigned before getDoctorsInfo because the network check and loading dialog it triggers
        // use mContext.
        mContext = this;
        mActicity = this;
        sexLists = new ArrayList<>();
        sexLists.add("男性");
        sexLists.add("女性");
        initImagePicker();
        getDoctorsInfo();
    }

    @Override
    public void getFindDepartid() {

    }

    @Override
    public void getFindDepartidSuccessful(DepartListDto data) {



    }

    @Override
    public void getDoctorsInfo() {
        // The request and dialog only happen when checkNetwork2 returns true; otherwise the screen
        // stays empty with no dialog to dismiss.
        if (CheckNetwork.checkNetwork2(mContext)) {

            loadDialog();
            baseAction.getDoctorsInfo();
        }
    }

    @Override
    public void getDoctorsInfoSuccessful(DoctorInfoDto data) {
        // Dismisses the dialog opened in getDoctorsInfo before any field is filled.
        loadDiss();
        DoctorInfoDto.DataBean data1 = data.getData();
        userNameTv.setText(data1.getName());
        doctorName=data1.getName();
        // portrait follows only whether the_img is non-null, so submit can pass on a profile that
        // already has an avatar without a new upload.
        if(data1.getThe_img()!=null)
            portrait=true;
        else
            portrait=false;
        GlideUtil.setImageCircle(mContext, WebUrlUtil.IMG_URL+data1.getThe_img(), userPortaitIv, R.drawable.icon_placeholder);
        userSexTv.setText(data1.getSex());


        sex=data1.getSex();
        show_flag=data1.getShow_flag();

        // The credential label and image row are shown only when person_img is present; otherwise
        // they keep their layout visibility until the user picks a credential image.
        if(data1.getPerson_img()!=null){
            certificate=true;
            photoTv.setVisibility(View.VISIBLE);
            imageLl.setVisibility(View.VISIBLE);
            Glide.with(this).load(WebUrlUtil.IMG_URL+data1.getPerson_img()).into(imageIv);
        }
    }

    @Override
    public void sevaDoctorsInfo(UserInfoPost1 userInfoPost1) {
        if (CheckNetwork.checkNetwork2(mContext)) {
        }
    }

    @Override
    public void sevaDoctorsInfoSuccessful(GeneralDto data) {
        loadDiss();
        // Code 1 shows the message and closes, code 0 is treated as nothing changed, and any other
        // code shows the server message.
        if(data.getCode()==1){
            showNormalToast(data.getMsg());
            finish();
        }else if(data.getCode()==0){
            showNormalToast("您未修改信息，提交失败");
        } else {
            showNormalToast(data.getMsg());
        }
    }

    @Override
    public void getHospitalName() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.getHospitalName();
        }
    }

    @Override
    public void getHospitalNameSuccessful(HospitalListDto data) {

    }

    @Override
    public void uploadFile(String file, int type, int doctor_id, int index) {
        if (CheckNetwork.checkNetwork2(mContext)) {
        }
    }

    @Override
    public void uploadFileSuccessful(HospitalListDto data) {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onError(String err, int code) {
        loadDiss();
        // Code -2 shows the error and then opens the login screen; all other codes only show the
        // error.
        if (code == -2) {
            showNormalToast(err);
            jumpActivity(mContext, LoginActivity.class);
        } else {
            showNormalToast(err);
        }
    }

    @Override
    public void onLigonError() {
        jumpActivity(mContext, LoginActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null check guards against lifecycle calls before initAction has supplied baseAction;
        // register here pairs with unregister in onPause.
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }

    /**
     * Wired through the generated binding class with debounced listeners; the portrait row is the
     * only one with no show_flag guard, so the avatar can change at any verification state.
     */
    @OnClick({R.id.rl_user_portrait, R.id.rl_user_name, R.id.rl_user_sex, R.id.tv_submit,R.id.rl_user_photo})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_portrait:
                isPortrait = true;
                showSelectDiaLog();
                break;
            case R.id.rl_user_photo:
                if (show_flag == 1) {
                    showNormalToast("已通过认证,不能修改");
                    return;
                }
                if (show_flag == 3) {
                    showNormalToast("认证中,暂无法修改");
                    return;
                }

                isPortrait = false;
                showSelectDiaLog();
                break;
            case R.id.rl_user_name: {
                if (show_flag == 1) {
                    showNormalToast("已通过认证,不能修改");
                    return;
                }
                if (show_flag == 3) {
                    showNormalToast("认证中,暂无法修改");
                    return;
                }
                showEdittextDialog(1, "请输入姓名", userNameTv.getText().toString());
            }
            break;

            case R.id.rl_user_sex: {
                if (show_flag == 1) {
                    showNormalToast("已通过认证,不能修改");
                    return;
                }
                if (show_flag == 3) {
                    showNormalToast("认证中,暂无法修改");
                    return;
                }


                // Offers the two entries of sexLists; the choice updates the label and is posted
                // at once with finish false, so the screen stays open and only the dialog is
                // dismissed.
                TimePickerBuilder builder = new TimePickerBuilder(mContext);
                builder.setSexPicker(sexLists, "选择性别", new TimePickerBuilder.SexPickerCustomListener() {
                    @Override
                    public void sexSelect(String s) {
                        sex = s;
                        userSexTv.setText(sex);
                        JSONObject param = new JSONObject();
                        param.put("sex",sex);
                        saveInfo(param,false);
                    }
                }).show();
            }
            break;
            case R.id.tv_submit: {
                // Checks run in order: portrait, name, sex, certificate. The first failure shows
                // its message and returns before anything is sent.
                if(!portrait){
                    showNormalToast("请上传头像");
                    return;
                }

                JSONObject param = new JSONObject();
                String name = userNameTv.getText().toString();

                if (name.isEmpty()) {
                    showNormalToast("请输入姓名");
                    return;
                }
                param.put("name", name);


                //性别
                if (sex == null) {
                    showNormalToast("请选择性别");
                    return;
                }


                param.put("sex", sex);
                //认证信息
                if(!certificate){
                    showNormalToast("请上传头像照片");
                    return;
                }

                // When verified or under review, submit posts nothing and just closes.
                if (show_flag == 1 || show_flag == 3) {
                    finish();
                } else {

                    // param holds both name and sex; with finish true, a code-1 reply closes the
                    // screen.
                    saveInfo(param,true);
                }
            }
            break;
        }
    }

    /**
     * Posts param as one JSON string under "param", with the session cookie and token headers.
     * With finish true, any reply has its msg shown, and code 1 closes the screen. With false, the
     * reply only dismisses the loading dialog. A failed request dismisses the dialog and says so.
     */
    private void saveInfo(JSONObject param, boolean finish) {

        loadDialog(this);
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/updateDoctorsAuth")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("param", JSON.toJSONString(param))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                        showNormalToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (finish) {
                            showNormalToast(jsonObject.getString("msg"));
                            if (jsonObject.getIntValue("code") == 1) finish();
                        }
                    }
                });
    }

    /**
     * dtmc is the dialog's starting text; only type 1 updates the name, so any other type would
     * post an empty param.
     */
    private void showEdittextDialog(int type, String title, String dtmc) {
        ModifyDialog modifyDialog = new ModifyDialog(mContext, R.style.MY_AlertDialog, title, dtmc);
        modifyDialog.setOnClickListener(new ModifyDialog.OnClickListener() {
            @Override
            public void confirm(String name) {
                // Empty input shows the title as a hint and leaves the dialog open; otherwise the
                // new value is posted, the keyboard hidden and the dialog closed.
                if (TextUtils.isEmpty(name)) {
                    showNormalToast(title);
                } else {

                    JSONObject param = new JSONObject();
                    if (type == 1)
                        doctorName = name;

                    if (type == 1) {

                        userNameTv.setText(doctorName);
                        param.put("name", doctorName);
                    }
                    saveInfo(param,false);
                    hideInput();
                    modifyDialog.dismiss();
                }

            }


        });
        modifyDialog.show();
    }

    private void showSelectDiaLog() {
        PicturesDialog dialog = new PicturesDialog(this, R.style.MY_AlertDialog);
        dialog.setOnClickListener(new PicturesDialog.OnClickListener() {
            @Override
            public void onCamera() {
                takePhoto();
            }

            @Override
            public void onPhoto() {
                takeUserGally();
            }
        });
        dialog.show();
    }

    private void takePhoto() {
        // Both camera and album open ImageGridActivity with REQUEST_CODE_SELECT and a limit of
        // one; the camera path adds EXTRAS_TAKE_PICKERS so the picker goes straight to the camera.
        REQUEST_SELECT_TYPE = REQUEST_CODE_TAKE;
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    private void takeUserGally() {
        REQUEST_SELECT_TYPE = REQUEST_CODE_ALBUM;
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);       // 打开相册
    }

    /**
     * Single selection with cropping off; the focus and output sizes only matter if crop is turned
     * on.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //是否显示拍照按钮
        imagePicker.setCrop(false);                           //是否允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(400);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(400);  //保存文件的高度。单位像素
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is recognised by resultCode rather than requestCode; with the limit of one,
        // only the first item is used, previewed in the view chosen by isPortrait, then uploaded.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (isPortrait) {
                GlideUtil.setImageCircle(mContext, images.get(0).path, userPortaitIv, R.drawable.icon_placeholder);
            } else {
                GlideUtil.setImage(mContext, images.get(0).path, imageIv, R.drawable.icon_placeholder);
                imageLl.setVisibility(View.VISIBLE);
            }
            updataFile(images.get(0).path, isPortrait);
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            L.e("xx", "预览图片返回....");
        }
    }

    /**
     * Compresses the picked file to at most 540 by 540 pixels as JPEG at quality 70 with RGB_565,
     * then uploads it under file_android named by the current milliseconds, with tpye 1 for the
     * portrait and 2 for the credential image.
     */
    private void updataFile(String path, boolean isPortrait) {
        loadDialog(this);
        File file =new File(path);
        File newFile = new TCompress.Builder()
                .setMaxWidth(540)
                .setMaxHeight(540)
                .setQuality(70)
                .setFormat(Bitmap.CompressFormat.JPEG)
                .setConfig(Bitmap.Config.RGB_565)
                .build()
                .compressedToFile(file);

        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/updateDoctorsAuth_img")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addFile("file_android", System.currentTimeMillis()+".jpg", newFile)
                .addParams("tpye", isPortrait ? "1" : "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed upload only dismisses the dialog; the flags stay as they were,
                        // so submit still blocks if no image was stored before.
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        JSONObject jsonObject= JSON.parseObject(response);
                        // Only code 1 marks the image as stored; the server message is shown for
                        // every reply.
                        if(jsonObject.getInteger("code")==1){
                            if(isPortrait)
                                portrait=true;
                            else
                                certificate=true;
                        }
                        showNormalToast(jsonObject.getString("msg"));
                    }
                });
    }
}
