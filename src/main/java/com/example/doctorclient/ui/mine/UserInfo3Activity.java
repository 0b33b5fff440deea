/*
 * Lets a doctor fill in and submit physician certification details: on-duty hospital, department,
 * title, certificate numbers and dates, practising scope, practising hospital and four certificate
 * photos. On start it loads the saved profile from the server into the text views and state
 * fields. Picks of hospital, department, title and scope are then saved one key at a time through
 * saveInfo, while certificate numbers and dates wait for the submit. Photos are compressed and
 * uploaded separately, and each successful upload sets one isUploadImage flag. Submit checks the
 * required fields, saves them all at once, and only on success calls validate, which closes the
 * screen with result 8001.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.event.Online;
import com.example.doctorclient.event.Online1;
import com.example.doctorclient.event.Online2;
import com.example.doctorclient.event.post.UserInfoPost2;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.ModifyDialog;
import com.example.doctorclient.util.dialog.ModifyHintDialog;
import com.example.doctorclient.util.dialog.PicturesDialog;
import com.example.doctorclient.util.imageloader.GlideImageLoader;
import com.example.doctorclient.util.picker.TimePickerBuilder;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.jkt.tcompress.TCompress;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.GlideApp;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

public class UserInfo3Activity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.tv_userinfo3_flag1)
    TextView flag1Tv;
    @BindView(R.id.tv_userinfo3_flag2)
    TextView flag2Tv;
    @BindView(R.id.tv_userinfo3_flag3)
    TextView flag3Tv;
    @BindView(R.id.tv_userinfo3_flag4)
    TextView flag4Tv;
    @BindView(R.id.tv_userinfo3_flag5)
    TextView flag5Tv;
    @BindView(R.id.tv_userinfo3_flag6)
    TextView flag6Tv;
    @BindView(R.id.tv_userinfo3_flag7)
    TextView flag7Tv;
    @BindView(R.id.tv_userinfo3_flag8)
    TextView flag8Tv;
    @BindView(R.id.tv_userinfo3_flag9)
    TextView flag9Tv;

    /**
     * Department code sent as departid. It stays null until the profile load or a department pick
     * sets it, and submit refuses to go on while it is null.
     */
    String departmentId;
    /**
     * Codes for title (levelid) and practising scope (practicing_range). The names shown to the
     * user go to flag3Tv and flag8Tv, while these hold the codes sent to the server.
     */
    String titleValue, rangeValue;
    /**
     * Cached option lists filled by getListData. While a list is empty, a tap fetches it; after
     * that the cached copy is shown without another request.
     */
    ArrayList<Online> titleList = new ArrayList<>();
    ArrayList<Online> rangeList = new ArrayList<>();
    ArrayList<Online1> department1List = new ArrayList<>();
    /**
     * Second picker column, rebuilt from department1List each time the department dialog opens, so
     * that index i holds the children of department1List.get(i).
     */
    ArrayList<ArrayList<Online2>> department2List = new ArrayList<>();
    /**
     * Formats picked dates as yyyy-MM-dd text. That same text is what gets sent as qualify_time or
     * practicingid_time, because submit reads it back from the views.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Both start as today's date in that format and are replaced by each pick. Server values from
     * getDoctorsInfo go only to the views, because that method uses local variables of the same
     * names.
     */
    String qualify_time, practicingid_time;
    @BindView(R.id.iv_userinfo3_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_userinfo3_image2)
    ImageView ivImage2;
    @BindView(R.id.iv_userinfo3_image3)
    ImageView ivImage3;
    @BindView(R.id.iv_userinfo3_image4)
    ImageView ivImage4;
    @BindView(R.id.tv_userinfo3_agreement)
    TextView tvAgreement;
    @BindView(R.id.iv_userinfo3_ck)
    AppCompatImageView ivCk;

    UserInfoPost2 mUserInfoPost2 = new UserInfoPost2();
    /**
     * Upload slot chosen by the last image tap: 3, 31, 4 or 41. onActivityResult uses it to pick
     * the preview view and passes it on to updataFile, which sends it as the tpye parameter.
     */
    int uploadImage;
    /**
     * Kept as a field so the search callback can push hospital suggestions into the dialog that is
     * currently open.
     */
    ModifyHintDialog modifyHintDialog;
    /**
     * Slots 1 and 3 are required by submit; slots 2 and 4 are optional. Each flag is set from the
     * loaded profile (true when the stored path is non-null) and set true after a successful
     * upload of that slot.
     */
    boolean isUploadImage1; //是否上传第一张照片
    boolean isUploadImage2; //是否上传第二张照片
    boolean isUploadImage3; //是否上传第三章照片
    boolean isUploadImage4; //是否上传第四张照片
    /**
     * Read from the intent, with 0 as the default. Values 0 and 2 behave the same in this class:
     * clicks are handled and the image picker is set up. Any other value ignores every click and
     * shows the agreement box already ticked.
     */
    int show_flag; //标示：可填修改0，不可修改1，可填不可修改2
    /**
     * Created on the first search reply, then cleared and refilled in place on each later reply.
     */
    ArrayList<String> HospitalNameDatas;//医院 模糊查询返回数据

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_userinfo3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers a weak reference, so the shared activity stack can track this screen without
        // keeping it alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("UserInfo1Activity")
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("医师认证");
        show_flag = getIntent().getIntExtra("show_flag", 0);
        qualify_time = format.format(new Date(System.currentTimeMillis()));
        practicingid_time = format.format(new Date(System.currentTimeMillis()));
        // Only the editable modes configure the shared ImagePicker singleton. The box starts
        // unticked, so the user must tick it before submit will pass.
        if (show_flag == 0 || show_flag == 2)//可填修改 可填不可修改
        {
            initImagePicker();
            ivCk.setSelected(false);
        } else//不可修改
        {
            // Read-only mode shows the agreement as already accepted. OnClick ignores the box in
            // this mode, so it cannot be unticked.
            ivCk.setSelected(true);
        }

        // Span offsets follow the characters of this text: it has 14 chars, indexes 0 to 7 are the
        // lead-in plus the space, and 8 to 13 are the bracketed agreement title. The click span
        // and the green color therefore cover only the title, and black covers the lead-in.
        SpannableString agreement = new SpannableString("我已阅读并同意 《用户协议》");
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("url", WebUrlUtil.BASE_URL + "DOC/my/doctor_protocol.html"));
            }
        };
        agreement.setSpan(span, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ForegroundColorSpan(Color.parseColor("#439830")), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(agreement);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Runs last, after the agreement text and picker are set up. The reply fills the views
        // asynchronously.
        getDoctorsInfo();
    }

    /**
     * Single handler for every row, image and button. It does nothing at all unless show_flag is 0
     * or 2.
     */
    @OnClick({R.id.rl_userinfo3_item1, R.id.rl_userinfo3_item2, R.id.rl_userinfo3_item3, R.id.rl_userinfo3_item4, R.id.rl_userinfo3_item5, R.id.rl_userinfo3_item6, R.id.rl_userinfo3_item7, R.id.rl_userinfo3_item8, R.id.rl_userinfo3_item9, R.id.tv_userinfo3_submit, R.id.iv_userinfo3_image1, R.id.iv_userinfo3_image2, R.id.iv_userinfo3_image3, R.id.iv_userinfo3_image4, R.id.iv_userinfo3_ck})
    void OnClick(View view) {
        if (show_flag == 0 || show_flag == 2) {
            switch (view.getId()) {
                case R.id.rl_userinfo3_item1://在职医院
                    showEdittextDialog("请输入在职医院", flag1Tv.getText().toString(), true);
                    break;
                case R.id.rl_userinfo3_item2://科室
                    // Departments use their own code-list request, type 3, which also asks for
                    // children so the two-level picker can be built.
                    if (department1List.isEmpty()) {
                        getListData("执业范围代码", 3);
                    } else {
                        selectorDepartmentDialog();
                    }
                    break;
                case R.id.rl_userinfo3_item3://职称
                    if (titleList.isEmpty()) {
                        getListData("专业技术职务代码", 1);
                    } else {
                        showSelectorDialog(titleList, 1);
                    }
                    break;
                case R.id.rl_userinfo3_item4://资格证编号
                    // Certificate numbers use the plain dialog, which only updates the view. They
                    // reach the server only through submit.
                    showEdittextDialog(2, "请输入资格证书编码", flag4Tv.getText().toString());
                    break;
                case R.id.rl_userinfo3_item5://资格证书日期
                    // Dates from the picker are also only shown. Submit reads them back from
                    // flag5Tv and flag7Tv.
                    showSelectorTimeDialog(1);
                    break;
                case R.id.rl_userinfo3_item6://执业证书编码
                    showEdittextDialog(3, "请输入执业证书编码", flag6Tv.getText().toString());
                    break;
                case R.id.rl_userinfo3_item7://执业证书日期
                    showSelectorTimeDialog(2);
                    break;
                case R.id.rl_userinfo3_item8://执业范围
                    if (rangeList.isEmpty()) {
                        getListData("执业范围代码", 2);
                    } else {
                        showSelectorDialog(rangeList, 2);
                    }
                    break;
                case R.id.rl_userinfo3_item9://执业医院名称
                    showEdittextDialog("请输入执业医院名称", flag9Tv.getText().toString(), false);
                    break;
                case R.id.iv_userinfo3_image1://上传执业证书照片
                    // Slot numbers pair image1 with 3, image2 with 31, image3 with 4 and image4
                    // with 41. Each number must match the switch cases in onActivityResult and
                    // updataFile.
                    uploadImage = 3;
                    showSelectDiaLog();
                    break;
                case R.id.iv_userinfo3_image2://上传执业证书照片
                    uploadImage = 31;
                    showSelectDiaLog();
                    break;
                case R.id.iv_userinfo3_image3://上传资格证书照片
                    uploadImage = 4;
                    showSelectDiaLog();
                    break;
                case R.id.iv_userinfo3_image4://上传资格证书照片
                    uploadImage = 41;
                    showSelectDiaLog();
                    break;
                case R.id.iv_userinfo3_ck:
                    ivCk.setSelected(!(ivCk.isSelected()));
                    break;
                case R.id.tv_userinfo3_submit:
                    // Checks run in a fixed order and stop at the first failure with a toast:
                    // hospital, department, title, scope, practising hospital, photo 1, photo 3,
                    // then the agreement box. The four certificate number and date fields are put
                    // in as they are, even when empty.
                    JSONObject object = new JSONObject();

                    String hospital = flag1Tv.getText().toString();
                    if (hospital.isEmpty()) {
                        showNormalToast("请输入在职医院");
                        return;
                    }
                    object.put("hospital", hospital);
                    if (departmentId == null) {
                        showNormalToast("请选择科室");
                        return;
                    }
                    object.put("departid", departmentId);
                    if (titleValue == null) {
                        showNormalToast("请选择职称");
                        return;
                    }
                    object.put("levelid", titleValue);

                    if (rangeValue == null) {
                        showNormalToast("请选择执证范围");
                        return;
                    }
                    object.put("practicing_range", rangeValue);

                    String practicing_hospital_name = flag9Tv.getText().toString();
                    if (practicing_hospital_name.isEmpty()) {
                        showNormalToast("请输入执业医院名称");
                        return;
                    }
                    object.put("practicing_hospital_name", practicing_hospital_name);
                    object.put("qualifyid", flag4Tv.getText().toString());
                    object.put("qualify_time", flag5Tv.getText().toString());
                    object.put("practicingid", flag6Tv.getText().toString());
                    object.put("practicingid_time", flag7Tv.getText().toString());

                    // Only photos 1 and 3 are checked here; photos 2 and 4 are optional.
                    if (!isUploadImage1) {
                        showNormalToast("请上传执业证书照片");
                        return;
                    }

                    if (!isUploadImage3) {
                        showNormalToast("请上传资格证书照片");
                        return;
                    }

                    if (!ivCk.isSelected()) {
                        showNormalToast("请阅读并同意《用户协议》");
                        return;
                    }
                    // Passing isBack true is what makes saveInfo go on to validate after a
                    // successful save. The object carries all nine keys.
                    saveInfo(object, true);
                    break;
            }

        }
    }

    /**
     * Sets up the app-wide ImagePicker singleton for single-image picks without cropping.
     * takePhoto and takeUserGally also reset the limit to 1 before each launch.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(400);
        imagePicker.setOutPutY(400);
    }

    /**
     * Type 1 writes the qualification date and any other type writes the practising date. The
     * picked date is formatted and kept in both the field and the view, with no server save until
     * submit.
     */
    private void showSelectorTimeDialog(final int type) {
        new TimePickerBuilder(mContext)
                .TimePickerBuilder(new TimePickerBuilder.TimePickerCustomListener() {
                    @Override
                    public void customLayout(Date date) {
                        if (type == 1) {
                            qualify_time = format.format(date);
                            flag5Tv.setText(qualify_time);
                        } else {
                            practicingid_time = format.format(date);
                            flag7Tv.setText(practicingid_time);
                        }
                    }
                })
                .show();
    }

    //修改编辑框
    private void showEdittextDialog(final int type, final String title, String content) {
        // An empty confirmation shows the title as a toast and leaves the dialog open. A non-empty
        // one sets the view for the given type, hides the keyboard and closes the dialog.
        final ModifyDialog modifyDialog = new ModifyDialog(mContext, R.style.MY_AlertDialog, title, content);
        modifyDialog.setOnClickListener(new ModifyDialog.OnClickListener() {
            @Override
            public void confirm(String value) {
                if (TextUtils.isEmpty(value)) {
                    showNormalToast(title);
                } else {
                    switch (type) {
                        case 1:
                            flag1Tv.setText(value);
                            break;
                        case 2:
                            flag4Tv.setText(value);
                            break;
                        case 3:
                            flag6Tv.setText(value);
                            break;
                        case 4:
                            flag9Tv.setText(value);
                            break;
                    }
                    hideInput();
                    modifyDialog.dismiss();

                }
            }

        });
        modifyDialog.show();
    }

    //新修改编辑框
    private void showEdittextDialog(final String title, String content, final boolean isFlag1) {
        // Each confirm writes the view and at once saves just that one key. Typing in the dialog
        // starts a server search, whose results come back as suggestions.
        modifyHintDialog = new ModifyHintDialog(mContext, R.style.MY_AlertDialog, title, content);
        modifyHintDialog.setOnClickListener(new ModifyHintDialog.OnClickListener() {
            @Override
            public void confirm(String value) {
                if (isFlag1) {
                    flag1Tv.setText(value);
                    //及时保存下来
                    JSONObject object = new JSONObject();
                    object.put("hospital", value);
                    saveInfo(object, false);
                } else {
                    flag9Tv.setText(value);
                    //及时保存下来
                    JSONObject object = new JSONObject();
                    object.put("practicing_hospital_name", value);
                    saveInfo(object, false);
                }
                modifyHintDialog.dismiss();
            }

            @Override
            public void InputtingText(String value) {
                // Each text change sends its own request, and every reply replaces the suggestion
                // list.
                searchHospitalAll(value);
            }
        });
        modifyHintDialog.show();
    }

    /**
     * 医院 名字 模糊查询
     *
     * @param value
     */
    private void searchHospitalAll(String value) {
        // The reply is parsed as an object whose data entry holds an array of hospital names.
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "Dmine/searchHospitalAll")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("name", value)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            if (jsonObject != null) {
                                if (HospitalNameDatas == null) {
                                    HospitalNameDatas = new ArrayList<>();
                                } else {
                                    // Clears the existing list in place, so the same object that
                                    // was already handed to the dialog is the one that gets
                                    // refilled.
                                    HospitalNameDatas.removeAll(HospitalNameDatas);
                                }
                                if (JSON.parseArray(jsonObject.getString("data")) != null) {
                                    HospitalNameDatas.addAll(JSON.parseArray(jsonObject.getString("data"), String.class));
                                    // Suggestions are pushed only when at least one name came
                                    // back.
                                    if (modifyHintDialog != null && HospitalNameDatas.size() > 0) {
                                        modifyHintDialog.setStringArrayList(HospitalNameDatas);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    //显示选择Dialog
    private void showSelectorDialog(final ArrayList datas, final int type) {
        // Builds display names from the Online list by position, so the tapped position maps
        // straight back to the same Online entry.
        final String[] items = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            items[i] = ((Online) datas.get(i)).getName();
        }
        final NormalListDialog dialog = new NormalListDialog(UserInfo3Activity.this, items);
        dialog.title("请选择").titleBgColor(Color.parseColor("#409ED7")).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                Online online = (Online) datas.get(position);
                // Type 1 is title and any other type is scope. Each pick shows the name, stores
                // the code and saves that single key right away.
                if (type == 1) {
                    flag3Tv.setText(online.getName());
                    titleValue = online.getValue();
                    //及时保存下来
                    JSONObject object = new JSONObject();
                    object.put("levelid", titleValue);
                    saveInfo(object, false);
                } else {
                    flag8Tv.setText(online.getName());
                    rangeValue = online.getValue();
                    //及时保存下来
                    JSONObject object = new JSONObject();
                    object.put("practicing_range", rangeValue);
                    saveInfo(object, false);
                    L.i("执业范围 ：" + rangeValue);
                }
                dialog.dismiss();
            }
        });
    }

    //选择Dialog
    private void showSelectDiaLog() {
        // Camera and gallery both open ImageGridActivity. Its result arrives in onActivityResult,
        // where uploadImage decides which slot it fills.
        PicturesDialog mPicturesDialog = new PicturesDialog(UserInfo3Activity.this, R.style.MY_AlertDialog);
        mPicturesDialog.setOnClickListener(new PicturesDialog.OnClickListener() {
            @Override
            public void onCamera() {
                takePhoto();
            }

            @Override
            public void onPhoto() {
                takeUserGally();
            }
        });
        mPicturesDialog.show();
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(UserInfo3Activity.this, ImageGridActivity.class);
        // With this extra set, the picker opens in its take-picture mode. Request code 6000 is not
        // checked on return; only the result code is.
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, 6000);
    }

    /**
     * 从相册选取
     */
    private void takeUserGally() {
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(UserInfo3Activity.this, ImageGridActivity.class);
        // Request code 7000 is likewise not read in onActivityResult.
        startActivityForResult(intent, 7000);
    }

    //保存信息 isBack是否点击确定
    private void saveInfo(JSONObject object, final boolean isBack) {
        // Shows the loading dialog for every save, including the one-key saves from the pickers.
        // The object is sent as a single JSON string in the param field, so per-field saves send
        // one key and submit sends all nine.
        loadDialog(this);
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "DMine/updateDoctorsAuth")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("param", JSON.toJSONString(object))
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
                        JSONObject object = JSON.parseObject(response);
                        // Only the submit path (isBack true) with code 1 moves on to validate.
                        // Per-field saves do nothing with the reply beyond closing the loading
                        // dialog.
                        if (isBack && object.getInteger("code") == 1) {
                            validate();
                        }
                    }
                });
    }

    /**
     * Second step of submit. It is sent with only the session headers and no body parameters.
     */
    private void validate() {
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "DMine/validate")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNormalToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        JSONObject object = JSON.parseObject(response);
                        // Only code 1 ends the screen with result 8001. Any other reply leaves the
                        // user here with no message; a network error is reported.
                        if (object.getInteger("code") == 1) {
                            showNormalToast("提交认证成功");
                            setResult(8001);
                            finish();
                        }

                    }
                });
    }

    //获取用户资料
    private void getDoctorsInfo() {
        // Fills every view and state field from the data object when code is 1. Other codes leave
        // the screen as laid out.
        loadDialog(this);
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "DMine/getDoctorsInfoApp")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        JSONObject object = JSON.parseObject(response);
                        int value = object.getInteger("code");
                        if (value == 1) {
                            JSONObject data = JSON.parseObject(object.getString("data"));
                            flag1Tv.setText(data.getString("hospital"));
                            flag2Tv.setText(data.getString("departName"));
                            departmentId = data.getString("departid");
                            flag3Tv.setText(data.getString("the_level"));
                            titleValue = data.getString("levelid");
                            flag4Tv.setText(data.getString("qualifyid"));
                            // These local names shadow the fields, so the fields keep today's
                            // date. An empty or missing date leaves the view text unchanged.
                            String qualify_time = data.getString("qualify_time");
                            if (qualify_time != null && !qualify_time.isEmpty()) {
                                flag5Tv.setText(qualify_time);
                            }
                            flag6Tv.setText(data.getString("practicingid"));
                            String practicingid_time = data.getString("practicingid_time");
                            if (practicingid_time != null && !practicingid_time.isEmpty()) {
                                flag7Tv.setText(practicingid_time);
                            }
                            flag8Tv.setText(data.getString("practicing_range_name"));
                            rangeValue = data.getString("practicing_range");
                            flag9Tv.setText(data.getString("practicing_hospital_name"));
                            String practicing_certificate = data.getString("practicing_certificate");
                            // The flag follows whether the server holds a path. A reloaded profile
                            // with that photo therefore counts as uploaded, both for submit and
                            // for onBackPressed.
                            isUploadImage1 = practicing_certificate != null;
                            // The image URL is the image base plus the stored path. The
                            // placeholder shows while loading and also if loading fails.
                            GlideApp.with(mContext).load(WebUrlUtil.IMG_URL + data.getString("practicing_certificate"))
                                    .placeholder(R.drawable.ic_submit_1)
                                    .error(R.drawable.ic_submit_1)
                                    .dontAnimate()
                                    .centerCrop()
                                    .into(ivImage1);
                            String practicing_certificate2 = data.getString("practicing_certificate2");
                            isUploadImage2 = practicing_certificate2 != null;
                            GlideApp.with(mContext).load(WebUrlUtil.IMG_URL + data.getString("practicing_certificate2"))
                                    .placeholder(R.drawable.ic_submit_2)
                                    .error(R.drawable.ic_submit_2)
                                    .dontAnimate()
                                    .centerCrop()
                                    .into(ivImage2);
                            String qualify_img = data.getString("qualify_img");
                            isUploadImage3 = qualify_img != null;
                            GlideApp.with(mContext).load(WebUrlUtil.IMG_URL + data.getString("qualify_img"))
                                    .placeholder(R.drawable.ic_submit_1)
                                    .error(R.drawable.ic_submit_1)
                                    .dontAnimate()
                                    .centerCrop()
                                    .into(ivImage3);
                            String qualify_img2 = data.getString("qualify_img2");
                            isUploadImage4 = qualify_img2 != null;
                            GlideApp.with(mContext).load(WebUrlUtil.IMG_URL + data.getString("qualify_img2"))
                                    .placeholder(R.drawable.ic_submit_2)
                                    .error(R.drawable.ic_submit_2)
                                    .dontAnimate()
                                    .centerCrop()
                                    .into(ivImage4);
                        }
                    }
                });
    }

    //获取列表数据
    private void getListData(final String name, final int type) {
        // Type selects which cache to fill and which dialog to open when the reply comes: 1 is the
        // title list, 2 the scope list, 3 the departments. Types 2 and 3 send the same code name,
        // and only type 3 adds child=1.
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "DMine/getcode")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("type", name);
        if (type == 3) {//科室需要加参数
            builder.addParams("child", "1");
        }
        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The reply body is parsed directly as a JSON array, without the code and
                        // data wrapper that the other replies in this class are read through.
                        L.i(response);
                        switch (type) {
                            case 1://职称
                                // Clearing first keeps a repeated request from duplicating
                                // entries.
                                titleList.clear();
                                titleList.addAll(JSON.parseArray(response, Online.class));
                                showSelectorDialog(titleList, 1);
                                break;
                            case 2://执业范围代码
                                rangeList.clear();
                                rangeList.addAll(JSON.parseArray(response, Online.class));
                                showSelectorDialog(rangeList, 2);
                                break;
                            case 3://科室列表
                                department1List.clear();
                                department1List.addAll(JSON.parseArray(response, Online1.class));
                                selectorDepartmentDialog();
                                break;
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNormalToast("网络异常，请稍后重试");
                    }
                });
    }

    //科室选择
    private void selectorDepartmentDialog() {
        // Rebuilding on each open keeps the second column in step with department1List. Each child
        // list is taken from getChild as it is.
        if (!department2List.isEmpty()) {
            department2List.clear();
        }
        for (Online1 data : department1List) {
            department2List.add(data.getChild());
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // option2 indexes the child list of the chosen first-level entry. The third index
                // is not used, because only two columns are set.
                Online2 online = department1List.get(options1).getChild().get(option2);
                flag2Tv.setText(online.getName());
                departmentId = online.getValue();
                //及时保存下来
                JSONObject object = new JSONObject();
                object.put("departid", departmentId);
                saveInfo(object, false);
            }
        })
                .setTitleText("选择科室")
                .setTitleSize(20)
                .setSubCalSize(20)
                .setCancelColor(getResources().getColor(R.color.textcolor_2))
                .setSubmitColor(Color.BLACK)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(department1List, department2List);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5000 with result 5001 reloads the profile. Any other result that carries
        // ImagePicker items is treated as a photo pick, whatever request started it.
        if (requestCode == 5000 && resultCode == 5001) {
            getDoctorsInfo();
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && !images.isEmpty()) {
                // Defaults to image1, which covers slot 3. The switch only redirects slots 4, 31
                // and 41.
                ImageView iv = ivImage1;
                switch (uploadImage) {
                    case 4:
                        iv = ivImage3;
                        break;
                    case 31:
                        iv = ivImage2;
                        break;
                    case 41:
                        iv = ivImage4;
                        break;
                }
                // Previews the local file at once, before the upload finishes and even if it
                // fails.
                GlideApp.with(mContext).load(images.get(0).path)
                        .placeholder(R.drawable.add_photo)
                        .error(R.drawable.add_photo)
                        .dontAnimate()
                        .centerCrop()
                        .into(iv);
                // Only the first image is used, which matches the select limit of 1.
                updataFile(images.get(0).path, uploadImage);
            }
        }
    }

    //上传图片
    private void updataFile(String path, final int uploadImage) {
        // Compresses the image to at most 540 by 540 pixels as JPEG at quality 70 with RGB_565
        // before upload. The parameter uploadImage shadows the field, so the callback uses the
        // slot captured at call time even if the user taps another image meanwhile.
        loadDialog(this);
        File file = new File(path);
        TCompress mTCompress = new TCompress.Builder()
                .setMaxWidth(540)
                .setMaxHeight(540)
                .setQuality(70)
                .setFormat(Bitmap.CompressFormat.JPEG)
                .setConfig(Bitmap.Config.RGB_565)
                .build();
        File file2 = mTCompress.compressedToFile(file);
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "DMine/updateDoctorsAuth_img")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addFile("file_android", System.currentTimeMillis() + ".jpg", file2)
                .addParams("tpye", "" + uploadImage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        JSONObject object = JSON.parseObject(response);
                        // Only code 1 marks the slot as uploaded. The server's msg is shown as a
                        // toast on every reply, success or not.
                        if (object.getInteger("code") == 1) {
                            switch (uploadImage) {
                                case 3:
                                    isUploadImage1 = true;
                                    break;
                                case 31:
                                    isUploadImage2 = true;
                                    break;
                                case 4:
                                    isUploadImage3 = true;
                                    break;
                                case 41:
                                    isUploadImage4 = true;
                                    break;
                            }
                        }
                        showNormalToast(object.getString("msg"));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Any set flag, including one set from the loaded profile, returns result 8001 before
        // closing. With no flag set, the result is left unchanged.
        if (isUploadImage1 || isUploadImage2 || isUploadImage3 || isUploadImage4) {
            setResult(8001);
        }
        super.onBackPressed();
    }
}
