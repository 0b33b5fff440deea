package com.example.doctorclient.ui.mine.inquiry;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.SelectNewPrescriptionDetailsAction;
import com.example.doctorclient.adapter.BottomListAdapter;
import com.example.doctorclient.adapter.PrescriptionDrugListAdapter;
import com.example.doctorclient.event.DrugListDto;
import com.example.doctorclient.event.InquiryDetailDto;
import com.example.doctorclient.event.Online;
import com.example.doctorclient.event.PrescriptionDrugDto;
import com.example.doctorclient.event.PrescriptionDrugInfoDto;
import com.example.doctorclient.event.PrescriptionDrugListDto;
import com.example.doctorclient.event.PrescriptionDrugsNewDto;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.event.post.Askdrughead;
import com.example.doctorclient.event.post.DoctorServierPriceDto;
import com.example.doctorclient.event.post.NewAddPrescribePost;
import com.example.doctorclient.event.post.PostDrug;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.impl.SelectNewPrescriptionDetailsView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.prescription.NewPrescriptionDetailsActivity;
import com.example.doctorclient.ui.physicianvisits.NewOnlineActivity;
import com.example.doctorclient.util.DrudItemClickListener;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.config.MyApp;
import com.example.doctorclient.util.cusview.FlowLayout;
import com.example.doctorclient.util.data.DisplayUtil;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.BottomListDialog;
import com.example.doctorclient.util.dialog.PicturesDialog;
import com.example.doctorclient.util.dialog.SaleOutDialog;
import com.example.doctorclient.util.imageloader.GlideImageLoader;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lgh.huanglib.util.data.ResUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 处方详情
 * <p>
 * 修改处方属性时  已添加的药品会清空
 */
public class SelectNewPrescriptionDetailsActivity extends UserBaseActivity<SelectNewPrescriptionDetailsAction> implements SelectNewPrescriptionDetailsView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.f_title_tv)
    TextView titleTv;
    //处方属性
    @BindView(R.id.tv_prescrition_list)
    TextView tvListName;
    //诊断信息
    @BindView(R.id.tv_diagnostic_message)
    TextView tvDiagnosis;
    //医嘱信息
    @BindView(R.id.tv_selectpre_advice)
    TextView tvAdvice;
    /**
     * Registration fee field. The shared text watcher recalculates the total on every change. An
     * empty value or a lone "." adds nothing to the total, but submit refuses to post with either.
     */
    @BindView(R.id.et_registration_fee)
    EditText et_registration_fee;

    /**
     * Shows the drug fee after calculatePrice rounds it to two places, written with Java's default
     * double formatting, so 35 shows as "35.0".
     */
    @BindView(R.id.tv_prescription_fee)
    TextView tv_prescription_fee;
    /**
     * Shows the drug fee plus the registration fee as one double, with no second rounding step.
     */
    @BindView(R.id.tv_total_fee)
    TextView tv_total_fee;
    @BindView(R.id.tv_pic_choose)
    TextView tv_pic_choose;

    /**
     * Holds one thumbnail tile per entry of photoDtos, in the same order, followed by an add tile
     * while fewer than eight tiles are present.
     */
    @BindView(R.id.pic_flow)
    FlowLayout picFlow;

    /**
     * calculatePrice reads dose text straight from this list's bound row views, so a row with no
     * bound view holder adds nothing to the price at that moment.
     */
    @BindView(R.id.rv_drug)
    RecyclerView drugRv;

    /**
     * Chinese dose-count panel. It is made visible only when the attribute name contains "中药" and
     * the adapter has at least one row; the layout listener in init and setViewData both enforce
     * this.
     */
    @BindView(R.id.ll_new_prescription_chinese)
    LinearLayout llChinese;

    @BindView(R.id.et_note)
    EditText noteEt;

    /**
     * Number of valid days for the prescription. submit parses it with Integer.parseInt and
     * rejects an empty value or anything not above zero.
     */
    @BindView(R.id.et_item_drug_total)
    EditText drugTotalEt;

    /**
     * Tips and picture area, shown by the layout listener only while the drug list has rows.
     */
    @BindView(R.id.li_tips_and_pic)
    LinearLayout li_tips_and_pic;

    /**
     * 添加中药专用
     */
    @BindView(R.id.et_new_prescription_chinese1)
    EditText etChinese1;
    @BindView(R.id.et_new_prescription_chinese2)
    EditText etChinese2;
    @BindView(R.id.et_new_prescription_chinese3)
    EditText etChinese3;

    /**
     * Number of decoctions, sent unchanged as chinese_firedNum in the head of Chinese
     * prescriptions.
     */
    @BindView(R.id.et_new_prescription_number)
    EditText et_new_prescription_number;

    /**
     * Usage row with the internal and external radios. setViewData shows it for every attribute
     * whose name contains "中药" and hides it for the others.
     */
    @BindView(R.id.rl_chinesemedicine_method)
    RelativeLayout rl_chinesemedicine_method;//中药用法

    /**
     * Decoction row. It is visible only for Chinese decoction pieces: granules and non-Chinese
     * attributes hide it.
     */
    @BindView(R.id.rl_substitutedecoction)
    RelativeLayout rl_substitutedecoction;//代煎
    @BindView(R.id.rg_chinesemedicine)
    RadioGroup rg_chinesemedicine;
    @BindView(R.id.rt_chinesemedicine_method_in)
    RadioButton rt_chinesemedicine_method_in;
    @BindView(R.id.rt_chinesemedicine_method_out)
    RadioButton rt_chinesemedicine_method_out;
    @BindView(R.id.rt_substitutedecoction_yes)
    RadioButton rt_substitutedecoction_yes;
    @BindView(R.id.rt_substitutedecoction_no)
    RadioButton rt_substitutedecoction_no;



    /**
     * Scratch holder that loadPicView reuses for each tile it inflates; only the latest inflated
     * tile stays in it.
     */
    private View view;
    /**
     * frying_flag becomes "1" or "2" from the decoction radios or a loaded prescription, and stays
     * "0" if neither happens. chinese_drug_method_id is "1" for internal use and "2" for external
     * washing. Both are submitted only for Chinese prescriptions.
     */
    private String frying_flag="0",chinese_drug_method_id="1";

    /**
     * Most branches test this name with contains("中药"), then contains("饮片") or contains("颗粒"), to
     * choose views, west flags and template types.
     */
    String attributeName;//属性名字  普通处方 中药饮片 中药颗粒
    /**
     * setViewData forces this to "7" for Chinese attributes and otherwise keeps the chosen
     * option's value; getPreInfo replaces it with the saved otc_class.
     */
    String attributeId;
    String adviceId;//医嘱id
    /**
     * Set by setViewData and getPreInfo to record whether the current attribute contains "中药".
     */
    boolean isSelectorChinese;//当前处方属性是否是中药  true 为中药

    /**
     * Inquiry id, taken from the "iuid" extra. It is sent with the head, the template request, the
     * fee request and the diagnosis reload.
     */
    String askId;

    PrescriptionDrugListAdapter drugListAdapter;

    //记录药物信息
    private List<PrescriptionDrugListDto.DataBean> dataList;

    /**
     * True when the "update" extra asks to edit a saved prescription. It selects the getPreInfo
     * load path, post type 2, and the edit-mode id mapping in submit.
     */
    boolean isAddOrUpdate;
    /**
     * 上级页面的参数  到下级页面的发消息页面提供数据
     */
    boolean isMessge;
    /**
     * With this flag set, and neither isMessge nor isAddOrUpdate set, a successful post reopens
     * the chat screen and closes the inquiry screens.
     */
    boolean isInquiry;
    String patientid;
    String touserId;
    String touserName;
    /**
     * iuid is the saved prescription id from the "iuid1" extra, used only in edit mode. listIuid
     * is the id passed to getDrugNewSaveDetailByIuid.
     */
    String iuid, listIuid;

    /**
     * Static and mutable, so it is shared by every instance. takePhoto and takeUserGally store
     * TAKE or ALBUM here before launching the picker, because both use the same request code;
     * onActivityResult reads it to pick the branch.
     */
    public static int REQUEST_SELECT_TYPE = -1;
    /**
     * 添加图片并上传到服务器
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 预览图片
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * Stored in REQUEST_SELECT_TYPE rather than used as a request code, and likewise for the album
     * value below; it marks a camera capture.
     */
    public static final int REQUEST_CODE_TAKE = 102;

    public static final int REQUEST_CODE_ALBUM = 103;
    /**
     * 添加图片返回路径
     */
    List<String> photoDtos = new ArrayList<>();
    /**
     * 拍照、照片相集返回集合
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<ImageItem>();
    /**
     * Latest image list returned by the picker; only its first item is uploaded.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Attribute options from Utilt.getPrescriptionAttribute. init indexes it with the "position"
     * extra, so that extra must be a valid index.
     */
    ArrayList<Online> listes = new ArrayList<>();

    /**
     * Doctor-advice options. The advice row checks this list for emptiness before it requests the
     * list from the server.
     */
    ArrayList<Online> advices = new ArrayList<>();
    /**
     * Frequency options (lookup type 3). Rows are matched by frequency id against each option's
     * value, and the option's msg becomes the row's time and memo text.
     */
    ArrayList<Online> times = new ArrayList<>();
    /**
     * Route options (lookup type 4). Rows are matched by drug_way_id against each option's value,
     * and the option's name becomes the row's route text.
     */
    ArrayList<Online> methodes = new ArrayList<>();

    //中药方法列表
    ArrayList<Online> chinese_Medicine_Methodes = new ArrayList<>();

    //医生开方时，中药选中的用法
    ArrayList<Online> chinesemedicine_method = new ArrayList<>();
    //医生开方时，中药选中的代煎
    ArrayList<Online> substitutedecoction = new ArrayList<>();
    /**
     * 上一个页面带过来的会话id
     */
    String session_id;

    /**
     * Maps type to the server's lookup code (1, 2, 3, 4 or 7; any other type posts an empty code)
     * and posts to ask/getSelectValue with the session cookie and token. On code "1", types 3, 4
     * and 7 append the parsed Online items to times, methodes or chinese_Medicine_Methodes. With
     * isShow true the selector opens for row position; with isShow false each existing row whose
     * id matches an option gets that option's names. For other types the response is parsed, but
     * no list is updated.
     */
    private void getListData(int type, int position, boolean isShow) {
        String typecode = "";
        switch (type) {
            case 1:
                typecode = "药品处方属性";
                break;
            case 2:
                typecode = "医嘱项目类型代码";
                break;
            case 3:
                typecode = "药物使用频次代码";
                break;
            case 4:
                typecode = "药物使用途径编码";
                break;
            case 7:
                typecode = "中药使用途径编码";
                break;

        }
        int t = type;
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "ask/getSelectValue")
                .addParams("type", typecode)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast is shown. The list stays empty, so the next row click finds
                        // it empty and fetches again.
                        showNormalToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        JSONObject message = JSON.parseObject(response);
                        // Compares the code as text, so a response without a code field leads to a
                        // null dereference here rather than a silent skip.
                        if (message.getString("code").equals("1")) {
                            switch (t) {
                                case 3:
                                    // Appends rather than replaces, so entries from earlier
                                    // responses stay in the list.
                                    times.addAll(JSON.parseArray(message.getString("data"), Online.class));
                                    if (isShow)//是否弹出dialog
                                    {
                                        showSelectorDialog(times, t, position);
                                    } else {
                                        // Startup path. Rows may already be in the adapter when
                                        // this response arrives, so each row's frequency text is
                                        // filled in from the matching option. The null check
                                        // covers a response that arrives before init creates the
                                        // adapter.
                                        if (drugListAdapter != null) {
                                            List<PrescriptionDrugListDto.DataBean> drugNewDto = drugListAdapter.getAllData();
                                            if (!drugNewDto.isEmpty()) {
                                                for (PrescriptionDrugListDto.DataBean mV : drugNewDto) {
                                                    PrescriptionDrugListDto.DataBean.DrugMVBean drugMV = mV.getDrugMV();
                                                    for (Online on : times) {
                                                        if (on.getValue().equals(drugMV.getDrug_frequency_id())) {
                                                            // Example: an option with value "01" and a msg such
                                                            // as "2次/d" gives every row with frequency id "01"
                                                            // that msg as its time and memo text, and the
                                                            // option's name as its frequency name.
                                                            drugMV.setTime(on.getMsg());
                                                            drugMV.setDrug_frequency_memo(on.getMsg());
                                                            drugMV.setDrug_frequency_name(on.getName());
                                                            drugMV.setDrug_frequency_id(on.getValue());
                                                        }
                                                    }
                                                }
                                                drugListAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                    break;
                                case 4:
                                    // Same pattern as the frequency case, but for routes. Rows are
                                    // matched on drug_way_id, and only the route's name is copied.
                                    methodes.addAll(JSON.parseArray(message.getString("data"), Online.class));
                                    if (isShow)//是否弹出dialog
                                    {
                                        showSelectorDialog(methodes, t, position);
                                    } else {
                                        if (drugListAdapter != null) {
                                            List<PrescriptionDrugListDto.DataBean> drugNewDto = drugListAdapter.getAllData();
                                            if (!drugNewDto.isEmpty()) {
                                                for (PrescriptionDrugListDto.DataBean mV : drugNewDto) {
                                                    PrescriptionDrugListDto.DataBean.DrugMVBean drugMV = mV.getDrugMV();
                                                    for (Online on : methodes) {
                                                        if (on.getValue().equals(drugMV.getDrug_way_id())) {
                                                            drugMV.setMethod(on.getName());
                                                            drugMV.setDrug_way_name(on.getName());
                                                            drugMV.setDrug_way_id(on.getValue());
                                                        }
                                                    }
                                                }
                                                drugListAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                    break;

                                case 7://中药用法
                                    // Chinese routes are matched on the same drug_way_id field as
                                    // ordinary routes. A row whose id appears in both lists keeps
                                    // the names from whichever of the two responses is processed
                                    // last.
                                    chinese_Medicine_Methodes.addAll(JSON.parseArray(message.getString("data"), Online.class));
                                    if (isShow)//是否弹出dialog
                                    {
                                        showSelectorDialog(chinese_Medicine_Methodes, t, position);
                                    } else {
                                        if (drugListAdapter != null) {
                                            List<PrescriptionDrugListDto.DataBean> drugNewDto = drugListAdapter.getAllData();
                                            if (!drugNewDto.isEmpty()) {
                                                for (PrescriptionDrugListDto.DataBean mV : drugNewDto) {
                                                    PrescriptionDrugListDto.DataBean.DrugMVBean drugMV = mV.getDrugMV();
                                                    for (Online on : chinese_Medicine_Methodes) {
                                                        if (on.getValue().equals(drugMV.getDrug_way_id())) {
                                                            drugMV.setMethod(on.getName());
                                                            drugMV.setDrug_way_name(on.getName());
                                                            drugMV.setDrug_way_id(on.getValue());
                                                        }
                                                    }
                                                }
                                                drugListAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                    break;
                            }
                        }

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three lookups are fired with isShow false, so their responses only fill in rows that
        // already exist. They run asynchronously, and the edit path in init delays its own load so
        // these lists are likely filled first.
        getListData(3, 0, false);
        getListData(4, 0, false);
        getListData(7, 0, false);
        // Registers this screen with ActivityStack through a weak reference, so that
        // ActivityStack's exit calls can find it without the stack keeping it alive.
        ActivityStack.getInstance().addActivity(new WeakReference(this));
        binding();
    }

    @Override
    protected SelectNewPrescriptionDetailsAction initAction() {
        // The action is built with this screen as both context and view, and its results come back
        // through the ...Successful and onError callbacks below.
        return new SelectNewPrescriptionDetailsAction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .addTag("SelectPrescriptionDetailsActivity")
                .statusBarDarkFont(true, 0.2f)
                .navigationBarWithKitkatEnable(false)
                .init();

        // Back in the toolbar closes the screen without setting a result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        Intent intent = getIntent();
        // The inquiry id comes from "iuid"; in edit mode the prescription's own id comes from the
        // separate "iuid1" extra.
        askId = intent.getStringExtra("iuid");
        session_id = intent.getStringExtra("session_id");
        // 0 selects ordinary prescriptions, 1 selects Chinese decoction pieces, and any other
        // value selects Chinese granules. The same number also indexes listes.
        int last = intent.getIntExtra("position", 0);
        isAddOrUpdate = intent.getBooleanExtra("update", false);
        isMessge = intent.getBooleanExtra("isMessge", false);
        isInquiry = intent.getBooleanExtra("isInquiry", false);
        patientid = getIntent().getStringExtra("patientid");
        touserId = getIntent().getStringExtra("touserId");
        touserName = getIntent().getStringExtra("touserName");

        //添加处方类型
        if (last == 0) {
            titleTv.setText("普通处方");
        } else if (last == 1) {
            titleTv.setText("中药饮片");
        } else {
            titleTv.setText("中药颗粒");
        }
        // The attribute name and id come from the option at the same index. setViewData then
        // replaces the id with "7" when the name contains "中药".
        listes = Utilt.getPrescriptionAttribute();
        attributeId = listes.get(last).getValue();
        attributeName = listes.get(last).getName();

        setViewData(attributeName, attributeId);
        // The adapter is created after setViewData, so the null checks in setViewData skip
        // clearing rows and showing the Chinese panel on this first call.
        drugListAdapter = new PrescriptionDrugListAdapter(this);
        drugRv.setLayoutManager(new LinearLayoutManager(this));
        drugRv.setAdapter(drugListAdapter);

        //设置监听 给底部总金额刷新
        drugRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                calculatePrice();
                if (drugListAdapter.mList.size() > 0) {
                    li_tips_and_pic.setVisibility(View.VISIBLE);
                    if (attributeName != null && attributeName.contains("中药")){
                        llChinese.setVisibility(View.VISIBLE);
                    }
                } else {
                    li_tips_and_pic.setVisibility(View.GONE);
                    llChinese.setVisibility(View.GONE);
                }
            }
        });

//使用监听回调
        drugListAdapter.setOnDrudItemClickListener(new DrudItemClickListener() {
            @Override
            public void onTimesClick(int position) {
                if (times.isEmpty()) {
                    getListData(3, position, true);
                } else {
                    showSelectorDialog(times, 3, position);
                }
            }

            @Override
            public void onMethodClick(int position) {

                if (methodes.isEmpty()) {
                    getListData(4, position, true);
                } else {
                    showSelectorDialog(methodes, 4, position);
                }
            }

            @Override
            public void onDeleDataClick(String id) {
            }

            @Override
            public void onCalculate() {
                calculatePrice();
            }

            @Override
            public void onChineseMedicineMethodClick(int position) {
                if (chinese_Medicine_Methodes.isEmpty()) {
                    getListData(7, position, true);
                } else {
                    showSelectorDialog(chinese_Medicine_Methodes, 7, position);
                }
            }

            @Override
            public void onDeleItemDataClick(int position) {
            }
        });
        // 如果是修改
        if (isAddOrUpdate) {
            iuid = intent.getStringExtra("iuid1");
            loadDialog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPreInfo(iuid);
                }
            }, 1000);
        } else {
            // New prescription: the loading dialog covers the diagnosis request,
            // getDoctorServierPrice prefills the registration fee, and the fee's text watcher then
            // refreshes the total.
            loadDialog();
            getAskHeadById(askId);
            getDoctorServierPrice(askId);
        }

        // One watcher is shared by the fee field and the Chinese dose-count field, since the total
        // depends on both.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculatePrice();
            }
        };

        et_registration_fee.addTextChangedListener(textWatcher);
        etChinese1.addTextChangedListener(textWatcher);


        // The picker is configured before the first loadPicView, which draws only the add tile
        // while photoDtos is still empty.
        initImagePicker();
        loadPicView();
    }

    @OnClick({R.id.tv_pic_choose, R.id.tv_submit, R.id.rl_selectpre_advice, R.id.tv_add_drug,
            R.id.tv_registration_for_free, R.id.tv_prescription_model, R.id.rt_chinesemedicine_method_in,
            R.id.rt_chinesemedicine_method_out, R.id.updata_Online,R.id.rt_substitutedecoction_yes,
            R.id.rt_substitutedecoction_no})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_prescription_model:
                // Template type follows the same mapping as west_flag: decoction pieces give "0",
                // other Chinese attributes give "2", and everything else gives "1". The chosen
                // template returns through request code 4000.
                Intent intent2 = new Intent(this, SelectPrescriptionActivity.class);
                intent2.putExtra("isPublic", "1");
                intent2.putExtra("askid", askId);
                intent2.putExtra("template_type", attributeName.contains("中药")?(attributeName.contains("饮片")?"0":"2"):"1");//0  1  2   写死
                startActivityForResult(intent2,4000);
                break;
            case R.id.tv_add_drug:
                // The drug picker's answer is handled in onActivityResult by its result code 200,
                // not by this request code.
                Intent intent = new Intent(mContext, SelectDrugsActivity.class);
                intent.putExtra("isSelect", true);
                /**
                 * 区分是否是中药 西药  普通处方
                 */
                intent.putExtra("west_flag", attributeName.contains("中药") ? (attributeName.contains("饮片") ? "0" : "2") : "1");

                startActivityForResult(intent, 200);
                break;
            case R.id.tv_submit:
                // The first attempt sends out_buy_flag 0; only the stock-shortage dialog resubmits
                // with it set.
                submit(false);
                break;
            case R.id.tv_pic_choose: //点击添加图片
                showSelectDiaLog();
                break;
            case R.id.rl_selectpre_advice:
                // Uses the cached advice list when filled. Otherwise it requests lookup type 2
                // with isShow true.
                if (advices.isEmpty()) {
                    getListData(2, 0, true);
                } else {
                    showSelectorDialog(advices, 2, 0);
                }
                break;
            case R.id.tv_registration_for_free:
                // Setting the text fires the shared watcher, so the total drops to the drug fee at
                // once.
                et_registration_fee.setText("0");
                break;
            case R.id.rt_chinesemedicine_method_in:
                // Picking a usage radio stores its id and overwrites the usage text with a fixed
                // sentence, replacing any manual edit. The external radio below does the same.
                chinese_drug_method_id="1";
                etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。分两次温服或遵医嘱。");
                break;
            case R.id.rt_chinesemedicine_method_out:
                chinese_drug_method_id="2";
                etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。外洗。");
                break;
            case R.id.updata_Online:
                // Opens NewOnlineActivity for this inquiry. When it returns with request code
                // 1006, the diagnosis is fetched again.
                Intent intent1 = new Intent(mContext, NewOnlineActivity.class);
                if (!askId.isEmpty()){
                    intent1.putExtra("iuid",askId);
                }
                startActivityForResult(intent1,1006);
                break;
            case R.id.rt_substitutedecoction_yes:
                // 1 means decoction is wanted and 2 means it is not; the yes and no radios set
                // these values.
                frying_flag="1";
                break;
            case R.id.rt_substitutedecoction_no:
                frying_flag="2";
                break;
        }
    }

    /**
     * 显示bottomdialog
     */
    private void showSelectorDialog(final ArrayList items, final int type, final int position) {
        List<String> titles = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            if (type == 3) {
                titles.add(((Online) items.get(i)).getMsg());
            } else {
                titles.add(((Online) items.get(i)).getName());
            }
        }
        final BottomListDialog dialog = new BottomListDialog(SelectNewPrescriptionDetailsActivity.this);
        BottomListAdapter adapter = new BottomListAdapter(SelectNewPrescriptionDetailsActivity.this);
        adapter.setData(titles);
        dialog.setAdapter(adapter);
        dialog.builder();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int i, long id) {
                Online on = (Online) items.get(i);
                switch (type) {
                    case 1:
                        // Only the first three options change the attribute, and setViewData then
                        // clears all drug rows.
                        if (i < 3) {
                            setViewData(on.getName(), on.getValue());//更新ui
                        }
                        break;
                    case 2:
                        break;
                    case 3:
                        // The amounts are recomputed from the new frequency. JudgmentFrequency
                        // gives a per-day factor from the option text, and its two negative
                        // results fix day_num at 7. Example: factor 2, one_num 1 and day_num 7
                        // give num 14; with min_price_num 6, num1 is 2.33 and drug_num becomes 3.
                        PrescriptionDrugListDto.DataBean inDto = drugListAdapter.getAllData().get(position);
                        inDto.setDrug_frequency_memo(on.getMsg());
                        double can = Utilt.JudgmentFrequency(on.getMsg());
                        double num;

                        if (can == -1) {
                            inDto.setDay_num(7);
                            num = Double.parseDouble(inDto.getOne_num() + "");
                        } else if (can == -2) {
                            inDto.setDay_num(7);
                            num = (Double.parseDouble(inDto.getOne_num() + "")) * 2;
                        } else {
                            num = can * Double.parseDouble(inDto.getOne_num() + "") * inDto.getDay_num();
                        }

                        double num1;
                        // This is a double division, so a min_price_num of 0 produces an infinite
                        // or NaN package count instead of an exception.
                        num1 = num / inDto.getMin_price_num();


                        // The total is stored as the double's text, for example "14.0", which
                        // submit later sends unchanged for ordinary prescriptions.
                        inDto.setDrug_total(num + "");
                        inDto.setDrug_num(Math.ceil(num1));

                        inDto.setDrug_frequency_name(on.getName());
                        inDto.setDrug_frequency_id(on.getValue());

                        drugListAdapter.notifyDataSetChanged();

                        break;
                    case 4: //用法
                        // Ordinary and Chinese routes share one update, since both write the same
                        // drug_way fields.
                        setItemData(on, position);
                        break;
                    case 7: //中药用法
                        setItemData(on, position);
                        break;
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //中药和普通处方
    private void setItemData(Online on, int position) {
        // Writes the route to the row's DrugMV for display and to the row itself; submit reads the
        // row's own drug_way_id and drug_way_name.
        PrescriptionDrugListDto.DataBean inDto = drugListAdapter.getAllData().get(position);
        inDto.getDrugMV().setMethod(on.getName());
        inDto.getDrugMV().setDrug_way_name(on.getName());
        inDto.getDrugMV().setDrug_way_id(on.getValue());
        inDto.setDrug_way_name(on.getName());
        inDto.setDrug_way_id(on.getValue());

        drugListAdapter.notifyDataSetChanged();
    }

    /**
     * Records the attribute name and id, and switches between the Chinese and ordinary layouts.
     * For Chinese attributes the usage text is rewritten from whichever usage radio is checked.
     * The Chinese dose panel appears only when rows exist. The final step empties the adapter,
     * which setViewData reaches whenever the adapter exists.
     */
    private void setViewData(String title, String id) {
        attributeName = title;
        tvListName.setText(attributeName);

        if (attributeName.contains("中药")) {
            attributeId = "7";
            isSelectorChinese = true;
            if (drugListAdapter != null && drugListAdapter.mList.size() > 0) {
                llChinese.setVisibility(View.VISIBLE);
            }
            rl_chinesemedicine_method.setVisibility(View.VISIBLE);//显示中药用法
            // Granules hide the decoction row; decoction pieces show it.
            if (attributeName.contains("颗粒")) {
                rl_substitutedecoction.setVisibility(View.GONE);//隐藏代煎
            }else{
                rl_substitutedecoction.setVisibility(View.VISIBLE);//显示代煎
            }

            if (rt_chinesemedicine_method_in.isChecked()){//内服
                etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。分两次温服或遵医嘱。");
            }else {//外洗
                etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。外洗。");
            }

        } else {
            attributeId = id;
            isSelectorChinese = false;
            //隐藏中药视图
            llChinese.setVisibility(View.GONE);
            rl_chinesemedicine_method.setVisibility(View.GONE);//隐藏用法
            rl_substitutedecoction.setVisibility(View.GONE);//隐藏代煎

        }
        if (drugListAdapter != null) {
            drugListAdapter.deleData();
        }
    }

    /**
     * Loads a saved prescription for editing. The diagnosis, attribute, Chinese settings, fee,
     * valid days and advice note come from the head; rows are built from the DrugMV array; saved
     * image paths are added to photoDtos. The attribute is applied directly instead of through
     * setViewData, so the rows built here are not cleared.
     */
    private void getPreInfo(final String iuid) {
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "Prescription/getPreInfo_new")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .addParams("iuid", iuid)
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
                        if (jsonObject.getInteger("code") == 1) {
                            JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                            JSONObject diag = JSON.parseObject(data.getString("diagnosisMV"));
                            if (diag != null) {
                                // Both diagnosis parts are joined with ";". A missing part appears
                                // as the text "null" because of string concatenation.
                                tvDiagnosis.setText(diag.getString("diagnose_note") + ";" + diag.getString("diagnose_zheng"));
                            }
                            JSONObject drugAsk = JSON.parseObject(data.getString("askdrugheadMV"));
                            if (drugAsk != null) {

                                // The saved attribute replaces the one taken from the intent,
                                // including the page title that submit later reads.
                                attributeName = drugAsk.getString("otc_class_text");
                                attributeId = drugAsk.getString("otc_class");
                                tvListName.setText(attributeName);
                                titleTv.setText(attributeName);
                                if (attributeName.contains("中药")){
                                    if (drugListAdapter != null && drugListAdapter.mList.size() > 0) {
                                        llChinese.setVisibility(View.VISIBLE);
                                    }
                                    // Appending "" turns a missing value into the text "null" in
                                    // the field.
                                    etChinese1.setText(drugAsk.getString("chinese_drug_num") + "");
                                    et_new_prescription_number.setText(drugAsk.getString("chinese_firedNum") + "");
                                    String chinese_drug_method        = drugAsk.getString("chinese_drug_method");
                                    if (chinese_drug_method!=null && !chinese_drug_method.isEmpty()){
                                        etChinese3.setText(chinese_drug_method+"");
                                    }

                                    isSelectorChinese = true;
                                    rl_chinesemedicine_method.setVisibility(View.VISIBLE);
                                    if (attributeName.contains("饮片")){
                                        rl_substitutedecoction.setVisibility(View.VISIBLE);
                                        // getInteger is unboxed to int, so the saved head must
                                        // carry frying_flag for decoction pieces. A value of 1
                                        // checks the yes radio, and any other value checks no.
                                        int frying_flag        = drugAsk.getInteger("frying_flag");
                                        if (frying_flag==1){
                                            rt_substitutedecoction_yes.setChecked(true);
                                        }else{
                                            rt_substitutedecoction_no.setChecked(true);
                                        }
                                        SelectNewPrescriptionDetailsActivity.this.frying_flag=frying_flag+"";
                                    }

                                    // 1 checks the internal radio; any other value checks the
                                    // external radio. Either way the usage text is set to that
                                    // radio's fixed sentence, and the id is kept as text for
                                    // submit.
                                    int chinese_drug_method_id        = drugAsk.getInteger("chinese_drug_method_id");
                                    if (chinese_drug_method_id==1){
                                        rt_chinesemedicine_method_in.setChecked(true);
                                        etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。分两次温服或遵医嘱。");
                                    }else {
                                        rt_chinesemedicine_method_out.setChecked(true);
                                        etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。外洗。");
                                    }
                                    SelectNewPrescriptionDetailsActivity.this.chinese_drug_method_id=chinese_drug_method_id+"";
                                } else {
                                    isSelectorChinese = false;
                                    //隐藏中药视图
                                    llChinese.setVisibility(View.GONE);
                                }
                                // A saved fee of 20 shows as "20.0". Setting the text also
                                // triggers the total recalculation.
                                et_registration_fee.setText(drugAsk.getDouble("service_money") + "");
                                drugTotalEt.setText(drugAsk.getInteger("valid_days") + "");//设置有效天数

                                String the_memo = drugAsk.getString("doctoradvice_note");
                                if (the_memo!=null && !the_memo.isEmpty()){
                                    noteEt.setText(the_memo+"");
                                }

                            }

                            // Each saved drug is given frequency and route names when the lookups
                            // are already loaded, and a west flag from the attribute ("0" for
                            // decoction pieces, "2" for other Chinese attributes, "1" otherwise).
                            // It is then wrapped in a list row that keeps it as DrugMV.
                            List<PrescriptionDrugListDto.DataBean.DrugMVBean> drugMVBeans = JSON.parseArray(data.getString("DrugMV"), PrescriptionDrugListDto.DataBean.DrugMVBean.class);
                            List<PrescriptionDrugListDto.DataBean> inquiryDrug = new ArrayList<>();
                            for (PrescriptionDrugListDto.DataBean.DrugMVBean dv : drugMVBeans){
                                String frequencyId = dv.getDrug_frequency_id();
                                if (!times.isEmpty()) {
                                    for (Online on : times) {
                                        if (on.getValue().equals(frequencyId)) {
                                            dv.setTime(on.getMsg());
                                            dv.setDrug_frequency_memo(on.getMsg());
                                            dv.setDrug_frequency_name(on.getName());
                                            dv.setDrug_frequency_id(on.getValue());
                                        }
                                    }
                                }


                                String method = dv.getDrug_way_id();
                                if (!methodes.isEmpty()) {
                                    for (Online o : methodes) {
                                        if (o.getValue().equals(method)) {
                                            dv.setMethod(o.getName());
                                            dv.setDrug_way_name(o.getName());
                                            dv.setDrug_way_id(o.getValue());
                                        }
                                    }
                                }
                                // If the head was missing, attributeName is still the one from the
                                // intent, and that name decides the flag.
                                if (!attributeName.isEmpty()&& attributeName.contains("中药")) {
                                    if (attributeName.contains("饮片")){
                                        dv.setWest_flag("0");
                                    }else {
                                        dv.setWest_flag("2");
                                    }
                                } else {
                                    dv.setWest_flag("1");
                                }
                                PrescriptionDrugListDto.DataBean inquiryDrugNewDto = new PrescriptionDrugListDto.DataBean();
                                inquiryDrugNewDto.setDrug_num(dv.getDrug_num());
                                inquiryDrugNewDto.setDrug_total(dv.getDrug_total());
                                // The cast to int drops any fraction, so 7.5 days becomes 7.
                                inquiryDrugNewDto.setDay_num((int) dv.getDay_num());
                                inquiryDrugNewDto.setIUID(dv.getIUID());
                                // one_num arrives as text and must be numeric; parseDouble throws
                                // on anything else.
                                inquiryDrugNewDto.setOne_num(Double.parseDouble(dv.getOne_num()));
                                if (dv.getPrice_unit()!=null)
                                inquiryDrugNewDto.setPrice_unit(dv.getPrice_unit().toString());

                                inquiryDrugNewDto.setMin_price_num(dv.getMin_price_num());
                                inquiryDrugNewDto.setDrugid(dv.getDrugId());
                                inquiryDrugNewDto.setAskDrugId(dv.getAskDrugId());
                                inquiryDrugNewDto.setDrug_way_id(dv.getDrug_way_id());
                                inquiryDrugNewDto.setDrug_way_name(dv.getDrug_way_name());
                                inquiryDrugNewDto.setDrugMV(dv);

                                //隐藏的数据
                                inquiryDrugNewDto.setThe_spec(dv.getThe_spec());
                                inquiryDrugNewDto.setThe_unit(dv.getThe_unit());
                                inquiryDrugNewDto.setDrug_name(dv.getName());
                                inquiryDrugNewDto.setDrug_frequency_id(dv.getDrug_frequency_id());
                                inquiryDrugNewDto.setDrug_frequency_name(dv.getDrug_frequency_name());
                                inquiryDrugNewDto.setDrug_frequency_memo(dv.getDrug_frequency_memo());
                                // The drug's price serves as both unit price and amount;
                                // calculatePrice multiplies the unit price by the dose.
                                inquiryDrugNewDto.setDrug_price(dv.getPrice());//单价
                                inquiryDrugNewDto.setDrug_money(dv.getPrice());//金额

                                //一次服用量
                                inquiryDrugNewDto.setOne_num(Double.parseDouble(dv.getOne_num()));
                                inquiryDrug.add(inquiryDrugNewDto);
                            }
                            // The adapter's contents are replaced, not appended to.
                            dataList = inquiryDrug;
                            drugListAdapter.refresh(inquiryDrug);


                            // Saved image paths are appended to photoDtos, and the flow is redrawn
                            // once after all of them are added.
                            JSONArray imgs = JSON.parseArray(data.getString("Askdrug_img"));
                            if (imgs != null && imgs.size() > 0) {
                                for (int i = 0; i < imgs.size(); i++) {
                                    photoDtos.add(imgs.get(i).toString());
                                    if (photoDtos.size() > 0) {
                                        picFlow.setVisibility(View.VISIBLE);
                                    } else {
                                        picFlow.setVisibility(View.GONE);
                                    }
                                }
                                if (photoDtos != null && photoDtos.size() > 0) {
                                    loadPicView();
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Fetches the inquiry head and shows only the diagnosis note. A non-success code toasts the
     * server message, while a network error only closes the loading dialog.
     */
    private void getAskHeadById(String iuid) {
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "Ask/getAskHeadByIdApp")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .addParams("iuid", iuid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        loadDiss();
                        InquiryDetailDto inquiryDetailDto = JSON.parseObject(response, InquiryDetailDto.class);
                        if (inquiryDetailDto.getCode() == 1) {
                            InquiryDetailDto.DataBean data = inquiryDetailDto.getData();
                            InquiryDetailDto.DataBean.DiagnosisMVBean diagnosisMV = data.getDiagnosisMV();
                            if (diagnosisMV != null)
                                tvDiagnosis.setText(diagnosisMV.getDiagnose_note());
                        } else {
                            showNormalToast(inquiryDetailDto.getMsg());
                        }

                    }
                });
    }

    /**
     * Validates and builds the post. The checks run in this order: at least one row; then per row,
     * drug_num for ordinary rows, or the dose count and per-dose amount for Chinese rows; then the
     * registration fee; then the valid days. Any failed check toasts and returns without posting.
     * outBuyFlag becomes out_buy_flag 1 only after the stock-shortage dialog is confirmed.
     */
    private void submit(final boolean outBuyFlag) {
        NewAddPrescribePost addPrescribePost = new NewAddPrescribePost();
        addPrescribePost.setOut_buy_flag(outBuyFlag ? 1 : 0);
        addPrescribePost.setType(isAddOrUpdate ? 2 : 1);//处方类型 1新增处方 2 修改处方
        addPrescribePost.setImgs(photoDtos);
        // An empty list stops here, before any row or head data is built.
        if (drugListAdapter.mList.isEmpty()) {
            showNormalToast("至少添加一种药物");
            return;
        }
        List<PostDrug> postDrugs = new ArrayList<>();
        for (int i = 0; i < drugListAdapter.mList.size(); i++) {
            PrescriptionDrugListDto.DataBean inDto = drugListAdapter.getAllData().get(i);
            PostDrug postDrug = new PostDrug();
            PrescriptionDrugListDto.DataBean.DrugMVBean drugMV = inDto.getDrugMV();
            if (inDto.getOne_num() == 0) {
                postDrug.setOne_num(0d);
            } else {
                postDrug.setOne_num(inDto.getOne_num());
            }

            postDrug.setOne_unit(inDto.getThe_unit());
            postDrug.setDrug_way_name(inDto.getDrug_way_name());
            postDrug.setDrug_way_id(inDto.getDrug_way_id());
            // The submitted attribute is taken from the page title (the type it opened with, or
            // the edited prescription's), not from an attribute chosen later in the dialog.
            // tvListName is overwritten to match on every row.
            if (titleTv.getText().toString().equals("普通处方")) {
                tvListName.setText("普通处方");
            } else if (titleTv.getText().toString().equals("中药饮片")) {
                tvListName.setText("中药饮片");
            } else {
                tvListName.setText("中药颗粒");
            }
            // In edit mode drugid is the row's IUID, or its drugid when IUID is empty, and IUID
            // carries the saved row's askDrugId.
            if (isAddOrUpdate) {
                if (tvListName.getText().toString().contains("中药")) {
                    postDrug.setDrugid(inDto.getIUID().equals("") ? inDto.getDrugid() : inDto.getIUID());
                    postDrug.setIUID(inDto.getAskDrugId());
                } else {
                    postDrug.setDrugid(inDto.getIUID().equals("") ? inDto.getDrugid() : inDto.getIUID());
                    postDrug.setIUID(inDto.getAskDrugId());
                }
            } else {

                // For a new prescription, granules take drugid from DrugMV's IUID when it is not
                // empty; other attributes send the row's drugid, and IUID is the row's IUID.
                if (tvListName.getText().toString().contains("颗粒")) {
                    postDrug.setDrugid(inDto.getDrugMV().getIUID().equals("") ? inDto.getDrugid() : inDto.getDrugMV().getIUID());
                } else {
                    postDrug.setDrugid(inDto.getDrugid());
                }
                postDrug.setIUID(inDto.getIUID());
            }

            // Ordinary rows send the frequency id and the total, package count and day count
            // stored by the frequency selector, and a package count of 0 is rejected.
            if (tvListName.getText().toString().contains("西药") || tvListName.getText().toString().contains("普通处方")) {
                if (inDto.getDrug_num() == 0) {
                    showNormalToast(ResUtil.getString(R.string.edit_prescription_tip_15));
                    return;
                }
                postDrug.setDrug_frequency_id(inDto.getDrug_frequency_id());
                postDrug.setDrug_total(inDto.getDrug_total() + "");
                postDrug.setDrug_num(inDto.getDrug_num() + "");
                postDrug.setDay_num(inDto.getDay_num());

            } else {

                // Chinese rows take their amounts from the shared dose count, which must be
                // present and above zero, and from a per-dose amount that must be non-zero.
                if (etChinese1.getText().toString().isEmpty() || Double.parseDouble(etChinese1.getText().toString()) <= 0) {
                    showNormalToast("请输入中药饮片剂数");
                    return;
                }
                if (inDto.getOne_num() == 0) {
                    showNormalToast("请填写" + drugMV.getName() + "的每剂用量");
                    return;
                }

                // Total and package count are both per-dose × dose count. For example, 10 × 7
                // gives "70.0" for each, and day_num is sent as the dose count, 7.
                postDrug.setDrug_total(inDto.getOne_num() * Integer.parseInt(etChinese1.getText().toString()) + "");
                postDrug.setDrug_num(inDto.getOne_num() * Integer.parseInt(etChinese1.getText().toString()) + "");
                postDrug.setDay_num(Integer.parseInt(etChinese1.getText().toString()));
            }
            postDrugs.add(postDrug);
        }

        L.i(JSON.toJSONString(postDrugs));
        addPrescribePost.setDetail(postDrugs);

        // The head always carries the inquiry id, and in edit mode also the saved prescription's
        // id.
        Askdrughead askdrughead = new Askdrughead();
        //判断修改还是添加
        if (isAddOrUpdate) {
            askdrughead.setIuid(iuid);
            askdrughead.setAskid(askId);
        } else {
            askdrughead.setAskid(askId);
        }
        askdrughead.setDoctoradvice_note(noteEt.getText().toString());

        // An empty registration fee, or a lone decimal point, is asked for, before the valid-days
        // check.
        if (et_registration_fee.getText().toString().isEmpty() || et_registration_fee.getText().toString().equals(".")) {
            showNormalToast("请输入挂号费");
            return;
        }
        // Parsed as a double, so "12.5" is sent as 12.5.
        askdrughead.setService_money(Double.parseDouble(et_registration_fee.getText().toString()));
        askdrughead.setOtc_class_text(tvListName.getText().toString());
        // Valid days must be a positive integer.
        String total = drugTotalEt.getText().toString();
        if (total.isEmpty() || Integer.parseInt(total) <= 0) {
            showNormalToast("处方有效期需大于0");
            return;
        }
        askdrughead.setValid_days(Integer.parseInt(total));
        askdrughead.setDoctoradvice_class("01");
        // Chinese prescriptions send otc_class "7", the same value setViewData assigns, together
        // with the decoction flag, usage id, decoction count, dose count and usage text; every
        // other attribute sends "1".
        if (tvListName.getText().toString().contains("中药")) {
            askdrughead.setOtc_class("7");
            askdrughead.setFrying_flag(frying_flag);//代煎 1有 2无
            askdrughead.setChinese_drug_method_id(chinese_drug_method_id); //1内服 2外洗
            askdrughead.setChinese_firedNum(et_new_prescription_number.getText().toString()+"");  //代煎份数
            if (etChinese1.getText().toString() != null) {
                askdrughead.setChinese_drug_num(etChinese1.getText().toString());
            }
            if (etChinese3.getText().toString() != null) {
                askdrughead.setChinese_drug_method(etChinese3.getText().toString());
            }
        } else {
            askdrughead.setOtc_class("1");
        }

        addPrescribePost.setHead(askdrughead);

        AddPrescribe(addPrescribePost);

    }


    @Override
    public void getDrugSaveHeadByIuid() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getDrugSaveHeadByIuid(askId);
        }
    }

    @Override
    public void getDrugSaveHeadByIuidSuccessful(PrescriptionDrugInfoDto prescriptionDrugInfoDto) {
        loadDiss();
        noteEt.setText(prescriptionDrugInfoDto.getData().getThe_memo());
    }

    @Override
    public void getDrugSaveDetailByIuid(String asdrugid) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            if (asdrugid != null && !asdrugid.isEmpty()) {
                baseAction.getDrugNewSaveDetailByIuid(listIuid, asdrugid);
            } else {
                baseAction.getDrugNewSaveDetailByIuid(listIuid);
            }
        }
    }

    @Override
    public void getDrugSaveDetailByIuidSuccessful(PrescriptionDrugListDto prescriptionDrugListDto) {
        loadDiss();

        List<PrescriptionDrugListDto.DataBean> list = prescriptionDrugListDto.getData();
        for (PrescriptionDrugListDto.DataBean inDto : list) {
            PrescriptionDrugListDto.DataBean.DrugMVBean drugMV = inDto.getDrugMV();
            drugMV.setOne_num(String.format("%.1f", inDto.getOne_num()));
            if (inDto.getDrug_frequency_id() == null) {
                drugMV.setDrug_frequency_id("01");
                drugMV.setDrug_frequency_name("bid");
                drugMV.setTime("2次/d");
            } else {
                String frequencyId = inDto.getDrug_frequency_id();
                if (!times.isEmpty()) {
                    for (Online on : times) {
                        if (frequencyId.equals(on.getValue())) {
                            drugMV.setTime(on.getMsg());
                            drugMV.setDrug_frequency_memo(on.getMsg());
                            drugMV.setDrug_frequency_name(on.getName());
                            drugMV.setDrug_frequency_id(on.getValue());
                        }
                    }
                }
            }

            if (inDto.getDrug_way_id() == null) {
                drugMV.setDrug_way_id("1");
                drugMV.setDrug_way_name("口服");
            } else {
                String methodId = inDto.getDrug_way_id();
                if (!methodes.isEmpty()) {
                    for (Online on : methodes) {
                        if (methodId.equals(on.getValue())) {
                            drugMV.setDrug_way_name(on.getName());
                            drugMV.setDrug_way_id(on.getValue());
                        }
                    }
                }

            }
        }
        dataList = list;
        drugListAdapter.refresh(list);
    }

    @Override
    public void getDrugNewSaveDetailByIuidSuccessful(PrescriptionDrugDto prescriptionDrugDto) {
        loadDiss();
        if (prescriptionDrugDto != null && prescriptionDrugDto.getData() != null) {
            List<PrescriptionDrugListDto.DataBean> list = prescriptionDrugDto.getData().getDetail();
            for (PrescriptionDrugListDto.DataBean inDto : list) {
                PrescriptionDrugListDto.DataBean.DrugMVBean drugMV = inDto.getDrugMV();
                drugMV.setOne_num(String.format("%.1f", inDto.getOne_num()));
                if (inDto.getDrug_frequency_id() == null) {
                    drugMV.setDrug_frequency_id("01");
                    drugMV.setDrug_frequency_name("bid");
                    drugMV.setTime("2次/d");
                }

                if (inDto.getDrug_way_id() == null) {
                    drugMV.setDrug_way_id("1");
                    drugMV.setDrug_way_name("口服");
                } else {
                    drugMV.setDrug_way_id(inDto.getDrug_way_id());
                    drugMV.setDrug_way_name(inDto.getDrug_way_name());
                }

            }

            /**
             * 1 内服  2 外洗
             */
            if (prescriptionDrugDto.getData().getHead().getDrug_met() != null){
                String drug_met = prescriptionDrugDto.getData().getHead().getDrug_met();
                // "1" selects internal use; any other non-null value selects external washing.
                if (drug_met.equals("1")){
                    rt_chinesemedicine_method_in.setChecked(true);
                    etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。分两次温服或遵医嘱。");
                }else {
                    rt_chinesemedicine_method_out.setChecked(true);
                    etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。外洗。");
                }

                chinese_drug_method_id = drug_met ;
            }

            dataList = list;
            drugListAdapter.refresh(list);
        }
    }

    /**
     * 将模板药品信息转化为列表数据
     */
    private PrescriptionDrugListDto.DataBean changeNewDtoToPrescriptionDrugListDto(PrescriptionDrugListDto.DataBean dataBean, PrescriptionDrugsNewDto.DataBean.DetailBean detailBean) {
        dataBean.setThe_spec(detailBean.getThe_spec());
        dataBean.setDrug_frequency_memo(detailBean.getDrug_frequency_memo());
        dataBean.setDrug_name(detailBean.getName());
        dataBean.setDay_num(detailBean.getDay_num());
        dataBean.setOne_num(detailBean.getOne_num());
        dataBean.setPrice_unit(detailBean.getPrice_unit());
        dataBean.setDrug_way_name(detailBean.getDrug_way_name());
        dataBean.setDrug_way_id(detailBean.getDrug_way_id());
        dataBean.setThe_unit(detailBean.getThe_unit());
        dataBean.setDrug_total(detailBean.getDrug_total());
        dataBean.setMin_price_num(detailBean.getMin_price_num());
        dataBean.setDrug_price(detailBean.getPrice());
        dataBean.setDrug_money(detailBean.getPrice());
        dataBean.setIUID(detailBean.getId());
        dataBean.setDrugid(detailBean.getDrugid());
        dataBean.setDrug_frequency_id(detailBean.getDrug_frequency_id());
        PrescriptionDrugListDto.DataBean.DrugMVBean drugMV = new PrescriptionDrugListDto.DataBean.DrugMVBean();
        dataBean.setDrugMV(drugMV);
        drugMV.setOne_num(detailBean.getOne_num() + "");
        drugMV.setWest_flag(detailBean.getWest_flag() + "");
        drugMV.setThe_unit(detailBean.getThe_unit());
        drugMV.setIUID(detailBean.getId());

        if (detailBean.getDrug_frequency_id() == null) {
            drugMV.setDrug_frequency_id("01");
            drugMV.setDrug_frequency_name("bid");
            drugMV.setTime("2次/d");
        }

        if (detailBean.getDrug_way_id() == null) {
            drugMV.setDrug_way_id("1");
            drugMV.setDrug_way_name("口服");
        } else {
            drugMV.setDrug_way_id(detailBean.getDrug_way_id());
            drugMV.setDrug_way_name(detailBean.getDrug_way_name());
        }
        return dataBean;
    }

    /**
     * Replaces every row with the template's rows, unlike the drug picker, which adds rows in
     * front of the existing ones. The first detail's usage id sets the usage radio unless it is
     * -1. The immediate price pass may skip rows whose views are not bound yet; the layout
     * listener recomputes once they are.
     */
    private void getResultAndRefreshAdapter(ArrayList<PrescriptionDrugsNewDto.DataBean.DetailBean> list) {
        if (list != null && list.size() > 0) {

            List<PrescriptionDrugListDto.DataBean> dataBeanList = new ArrayList<>();

            for (PrescriptionDrugsNewDto.DataBean.DetailBean detailBean : list) {
                PrescriptionDrugListDto.DataBean dataBean = new PrescriptionDrugListDto.DataBean();
                dataBeanList.add(changeNewDtoToPrescriptionDrugListDto(dataBean, detailBean));
            }
            int chinese_drug_method_id=list.get(0).getChinese_drug_method_id();
            if (list.get(0).getChinese_drug_method_id()!=-1){
                if (chinese_drug_method_id==1){
                    rt_chinesemedicine_method_in.setChecked(true);
                    etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。分两次温服或遵医嘱。");
                }else {
                    rt_chinesemedicine_method_out.setChecked(true);
                    etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。外洗。");
                }
                SelectNewPrescriptionDetailsActivity.this.chinese_drug_method_id="" + chinese_drug_method_id;
            }
            dataList = dataBeanList;
            drugListAdapter.refresh(dataBeanList);
            calculatePrice();
        }
    }

    @Override
    public void updataFileName(String path, int w, int h) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.updatafileName(path, w, h);
        }
    }

    @Override
    public void updataFileNameSuccessful(String msg) {
        L.d("updataFileNameSuccessful =======================");
        loadDiss();
        photoDtos.add(msg);
        if (photoDtos.size() > 0) {
            picFlow.setVisibility(View.VISIBLE);
        } else {
            picFlow.setVisibility(View.GONE);
        }
        loadPicView();
    }

    @Override
    public void AddPrescribe(final NewAddPrescribePost addPrescribePost) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDiss();
            OkHttpUtils.postString().url(WebUrlUtil.BASE_URL + "api/v1/Drug/addWestDrugAndUpdate")
                    .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                    .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                    .mediaType(MediaType.parse("application/json; charset=UTF-8")).content(JSON.toJSONString(addPrescribePost))
                    .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadDiss();
                            e.printStackTrace();
                            showNormalToast("网络异常，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            loadDiss();
                            JSONObject object = JSON.parseObject(response);
                            if (object.getInteger("code") == 1) {
                                L.e("xx", "输出返回结果 " + response);
                                Gson gson = new Gson();
                                SendMessageDto sendMessageDtoUnLink = gson.fromJson(response, new TypeToken<SendMessageDto>(){}.getType());
                                AddPrescribeSuccessful(sendMessageDtoUnLink);
                            } else if (object.getInteger("code") == -1 && object.getString("msg").contains("库存不足")) {
                                final SaleOutDialog dialog = new SaleOutDialog(SelectNewPrescriptionDetailsActivity.this, R.style.MY_AlertDialog, object.getString("msg"));
                                dialog.setOnClickListener(new SaleOutDialog.OnClickListener() {
                                    @Override
                                    public void onSubmit() {
                                        submit(true);
                                    }

                                    @Override
                                    public void onCancel() {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else {
                                SelectNewPrescriptionDetailsActivity.this.onError(object.getString("msg"), -1);
                            }
                        }
                    });
        }
    }

    @Override
    public void AddPrescribeSuccessful(SendMessageDto sendMessageDto) {
        loadDiss();
        showNormalToast(sendMessageDto.getMsg());
        MainActivity.sendMessage("drug", sendMessageDto, this);//发送处方类型消息
        if (isMessge) {
            setResult(2);
        } else if (isAddOrUpdate) {
            ActivityStack.getInstance().exitClass(NewPrescriptionDetailsActivity.class);
            sendBroadcast(new Intent("123"));
        } else if (isInquiry) {
            ActivityStack.getInstance().exitClass(MessageDetailActivity.class);
            Intent intent = new Intent(mContext, MessageDetailActivity.class);
            intent.putExtra("touserId", touserId);
            intent.putExtra("askId", askId);
            intent.putExtra("session_id", session_id);
            intent.putExtra("touserName", touserName);
            intent.putExtra("patientid", patientid);
            startActivity(intent);
            ActivityStack.getInstance().exitClass(InquiryDetailsActivity.class);
        } else {
            setResult(10001);
        }

        finish();
    }

    @Override
    public void getDoctorServierPrice(String askId) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDiss();
            baseAction.getDoctorServierPrice(askId);
        }
    }

    @Override
    public void getDoctorServierPriceSuccessful(DoctorServierPriceDto doctorServierPriceDto) {
        if (doctorServierPriceDto != null)
            et_registration_fee.setText(doctorServierPriceDto.getData().getPrice());
    }

    @Override
    public void onError(String msg, int id) {
        loadDiss();
        showNormalToast(msg);
    }

    @Override
    public void onLigonError() {
        loadDiss();
        jumpActivity(mContext, LoginActivity.class);
        ActivityStack.getInstance().exitIsNotHaveMain(MainActivity.class, LoginActivity.class);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with onPause, so the action is registered only between resume and
        // pause.
        if (baseAction != null)
            baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null)
            baseAction.toUnregister();
    }

    //-----------------------------------根据图片返回路径加载 删除   回显示----------------------------------------------

    private void loadPicView() {

        // Rebuilds the whole flow from photoDtos on every call. Existing tiles are removed, one
        // tile per path is added with a delete badge and a preview click, and an add tile follows
        // unless eight tiles are present.
        if (picFlow.getUserView().size() > 0) {
            picFlow.removeAllViews();
        }

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives each tile 10dp of margin on the left and right.
        params.setMargins(DisplayUtil.dip2px(mContext, 10), 0, DisplayUtil.dip2px(mContext, 10), 0);

        for (int i = 0; i < photoDtos.size(); i++) {
            view = View.inflate(MyApp.getInstance(), R.layout.layout_feedback_iv_opinion, null);
            final ImageView imageView = view.findViewById(R.id.education_iv);
            ImageView deleImage = view.findViewById(R.id.dele_image);
            deleImage.setVisibility(View.VISIBLE);
            if (photoDtos.get(i) != null) {
                // Paths are relative, so IMG_URL is prefixed. Both listener methods return false,
                // which leaves Glide's normal handling in place. A null path gets a white
                // placeholder.
                Glide.with(mContext).load(WebUrlUtil.IMG_URL + photoDtos.get(i)).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imageView);
            } else {
                imageView.setImageResource(R.color.white);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked tile's index is found by matching its grandparent view in the
                    // flow; because tiles are added in photoDtos order, that index also selects
                    // the path. The full-screen preview opens only after Glide delivers the image,
                    // sized to the image's own width and height and centred. Tapping the frame
                    // closes it.
                    List<View> views = picFlow.getUserView();
                    View vParent = (View) v.getParent().getParent();
                    for (int i = 0; i < views.size(); i++) {
                        if (views.get(i).equals(vParent)) {
                            final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                            final ImageView imgView = new ImageView(mContext);
                            imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            FrameLayout frameLayout = new FrameLayout(mContext);
                            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            if (photoDtos.get(i) != null) {
                                Glide.with(mContext).load(WebUrlUtil.IMG_URL + photoDtos.get(i)).into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        imgView.setImageDrawable(resource);
                                        dialog.setContentView(frameLayout);
                                        dialog.addContentView(imgView, new ViewGroup.LayoutParams(-2, -2));
                                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imgView.getLayoutParams();
                                        lp.width = resource.getIntrinsicWidth();
                                        lp.height = resource.getIntrinsicHeight();
                                        lp.gravity = Gravity.CENTER;
                                        imgView.setLayoutParams(lp);
                                        dialog.show();
                                    }
                                });
                            } else {
                                imgView.setImageResource(R.color.white);
                            }
                            frameLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                }
            });
            deleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the path and the tile at the same index, which keeps photoDtos and
                    // the flow's tiles aligned for later clicks.
                    List<View> views = picFlow.getUserView();
                    View vParent = (View) v.getParent().getParent();
                    for (int i = 0; i < views.size(); i++) {
                        if (views.get(i).equals(vParent)) {
                            photoDtos.remove(i);
                            if (photoDtos.size() > 0) {
                                picFlow.setVisibility(View.VISIBLE);
                            } else {
                                picFlow.setVisibility(View.GONE);
                            }
                            picFlow.removeView(vParent);
                            break;
                        }
                    }

                }
            });
            picFlow.addView(view, params);
        }
        // Adds the add tile only when the tile count differs from eight; with eight photos, no add
        // tile is drawn.
        if (picFlow.getUserView().size() != 8) {
            view = View.inflate(MyApplication.getInstance(), R.layout.layout_feedback_iv_opinion, null);
            final ImageView imageView = view.findViewById(R.id.education_iv);
            ImageView deleImage = view.findViewById(R.id.dele_image);
            imageView.setImageResource(R.drawable.add_photo);
            deleImage.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSelectDiaLog();
                }
            });
            picFlow.addView(view, params);
        }

    }

    /**
     * 点击更换图片 弹出底部窗
     */

    private void showSelectDiaLog() {
        // The camera choice opens the picker straight into capture mode; the gallery choice opens
        // the grid.
        final PicturesDialog multiPicturesDialog = new PicturesDialog(SelectNewPrescriptionDetailsActivity.this, R.style.MY_AlertDialog);
        multiPicturesDialog.setOnClickListener(new PicturesDialog.OnClickListener() {
            @Override
            public void onCamera() {
                takePhoto();
            }

            @Override
            public void onPhoto() {
                takeUserGally();
            }
        });
        multiPicturesDialog.show();
    }

    private void takePhoto() {
        // The type is stored before launching the picker, because both paths return under
        // REQUEST_CODE_SELECT.
        REQUEST_SELECT_TYPE = REQUEST_CODE_TAKE;
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(SelectNewPrescriptionDetailsActivity.this, ImageGridActivity.class);
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    private void takeUserGally() {
        // Gallery selection is limited to one image, matching the single upload in
        // onActivityResult.
        REQUEST_SELECT_TYPE = REQUEST_CODE_ALBUM;
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(SelectNewPrescriptionDetailsActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        // Configures the shared ImagePicker singleton, so these settings also apply to any later
        // use of the picker in the app.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(400);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(400);//保存文件的高度。单位像素
    }

    private void calculatePrice() {
        // Sums a price over the rows. A row with a null west flag is skipped. Ordinary rows (flag
        // 1) multiply the first run of digits in their displayed dispensing dose by the unit
        // price. Chinese rows (flags 0 and 2) use the per-dose field, the unit price and the dose
        // count. Rows without a bound view holder add nothing.
        double price = 0;
        if (drugListAdapter.mList.size() > 0) {
            for (int i = 0; i < drugListAdapter.mList.size(); i++) {
                PrescriptionDrugListDto.DataBean item = drugListAdapter.mList.get(i);
                if (item.getDrugMV().getWest_flag() == null) {//如果没有标注数据无效
                    continue;
                }
                double first = 0;
                double second = 0;
                if (Double.parseDouble(item.getDrugMV().getWest_flag()) == 1) {
                    //西药  查询用量
                    if (drugRv.findViewHolderForAdapterPosition(i) == null) {
                        continue;
                    }
                    String dosage = ((TextView) drugRv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_dispensingdose)).getText().toString();
                    // Only the first run of digits is read, so "1.5盒" counts as 1 and "3盒" at a
                    // price of 12.5 adds 37.5.
                    Pattern pattern = Pattern.compile("\\d+");
                    Matcher m = pattern.matcher(dosage);
                    m.find();
                    first = Double.parseDouble(m.group());
                    second = item.getDrug_price();
                    price += first * second;
                } else if (Double.parseDouble(item.getDrugMV().getWest_flag()) == 0 || Double.parseDouble(item.getDrugMV().getWest_flag()) == 2) { //中药饮片 颗粒
                    // A Chinese row adds nothing until the dose count is filled in and the row's
                    // view is bound.
                    if (etChinese1.getText().toString().equals("") || drugRv.findViewHolderForAdapterPosition(i) == null) { //剂数或者药材用量为空
                        continue;
                    }
                    String number = ((EditText) drugRv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.et_item_chinese_medicine_dosage)).getText().toString();
                    first = number.equals("") || number.equals(".") ? 0 : Double.parseDouble(number); //每剂用量
                    second = etChinese1.getText().toString().equals("") ? 0 : Integer.parseInt(etChinese1.getText().toString()); //剂数
                    // Chinese rows cost per-dose amount × unit price × dose count. For example, 10
                    // × 0.5 × 7 = 35. An empty per-dose field, or a lone decimal point, counts as
                    // 0. A dose count that is not an integer makes Integer.parseInt throw.
                    price += first * item.getDrug_price() * second;
                }

            }
        }
        // The drug fee is rounded half up to two places before display, so 35.005 shows as 35.01
        // when the double holds at least that. The registration fee is then added unrounded; an
        // empty fee or a lone decimal point adds nothing.
        BigDecimal b = new BigDecimal(price);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Shown with default double formatting, so a fee of 35 appears as "35.0".
        tv_prescription_fee.setText(f1 + "");
        double all = f1;
        if (!et_registration_fee.getText().toString().equals("") && !et_registration_fee.getText().toString().equals(".")) {
            all = f1 + Double.parseDouble(et_registration_fee.getText().toString());
        }

        tv_total_fee.setText(all + "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            L.e("xx", "添加图片返回....");
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The list is read from the picker's result extra, and only its first item is
                // uploaded. A failure to read it shows the picker error message.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                L.e("xx", REQUEST_SELECT_TYPE + "返回的图片 数量 " + images.size());
                if (REQUEST_SELECT_TYPE == REQUEST_CODE_TAKE) {
                    try {
                        L.e("lgh", "images.get(0).path  = " + images.get(0).path);
                        updataFileName(images.get(0).path, 540, 540);
                    } catch (Exception e) {
                        loadError(ResUtil.getString(R.string.main_select_phone_error), mContext);
                    }
                } else if (REQUEST_SELECT_TYPE == REQUEST_CODE_ALBUM) {
                    if (images != null) {
                        // Album picks are also collected in selImageList before the network check
                        // and upload.
                        selImageList.addAll(images);
                        if (CheckNetwork.checkNetwork2(mContext)) {
                            try {
                                L.e("lgh", "images.get(0).path  = " + images.get(0).path);
                                updataFileName(images.get(0).path, 540, 540);
                            } catch (Exception e) {
                                loadError(ResUtil.getString(R.string.main_select_phone_error), mContext);
                            }
                        }
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            L.e("xx", "预览图片返回....");
        } else if (resultCode == 200) {
            // Drugs already in the list are dropped from the returned selection by comparing each
            // picked IUID with each row's DrugMV IUID, which holds the drug id for rows added
            // here. The rest become rows with defaults: total "1" when missing, one day when
            // day_num is 0, and time text "2次/d". Their west flag comes from the attribute.
            List<PrescriptionDrugListDto.DataBean> list = new ArrayList<>();
            List<DrugListDto.DataBean> drugListDtos = (List<DrugListDto.DataBean>) data.getSerializableExtra("list");
            if (drugListAdapter.mList!=null && drugListAdapter.mList.size()>0 && drugListDtos!=null && drugListAdapter.mList.size()>0){
                for (int i = 0; i < drugListAdapter.mList.size(); i++) {
                    for (int j=0;j<drugListDtos.size();j++){
                        if (drugListDtos.get(j).getIUID().equals(drugListAdapter.mList.get(i).getDrugMV().getIUID())){
                            drugListDtos.remove(j);
                        }
                    }
                }
            }
            for (int i = 0; i < drugListDtos.size(); i++) {
                PrescriptionDrugListDto.DataBean ch = new PrescriptionDrugListDto.DataBean();
                DrugListDto.DataBean in = drugListDtos.get(i);
                L.i(JSON.toJSONString(in));
                ch.setUse_note(in.getNum_note());
                ch.setDrug_num(in.getDrug_num());
                ch.setDrug_name(in.getName());
                ch.setOnetime_num(in.getOne_num());
                ch.setIUID(in.getIUID());
                ch.setDrugid(in.getDrugid());
                ch.setThe_spec(in.getThe_spec());
                ch.setThe_unit(in.getThe_unit());
                ch.setThe_spec_num(in.getThe_spec_num() + "");
                ch.setPrice_unit(in.getPrice_unit().toString());
                ch.setMin_price_num(in.getMin_price_num());
                ch.setDrug_frequency_name(in.getDrug_frequency_name());
                ch.setDrug_frequency_id(in.getDrug_frequency_id());
                ch.setDrug_frequency_memo(in.getDrug_frequency_memo());
                ch.setDrug_way_name(in.getDrug_way_name());
                ch.setDrug_way_id(in.getDrug_way_id());
                ch.setDrug_money(in.getPrice());
                ch.setDrug_price(in.getPrice());
                if (in.getDrug_total()!=null) {
                    ch.setDrug_total(in.getDrug_total());
                }else {
                    ch.setDrug_total("1");
                }
                if (in.getDay_num()==0){
                    ch.setDay_num(1);
                }else{
                    ch.setDay_num(in.getDay_num());
                }
                PrescriptionDrugListDto.DataBean.DrugMVBean drugMV = new PrescriptionDrugListDto.DataBean.DrugMVBean();
                ch.setOne_num(in.getOne_num());
                drugMV.setDrug_frequency_name(in.getDrug_frequency_name());
                drugMV.setName(in.getName());
                drugMV.setDrug_frequency_id(in.getDrug_frequency_id());
                drugMV.setTime("2次/d");
                drugMV.setDrug_frequency_memo(in.getDrug_frequency_memo());
                drugMV.setDrug_way_name(in.getDrug_way_name());
                drugMV.setDrug_way_id(in.getDrug_way_id());
                // The drug id is kept as DrugMV's IUID, which the duplicate check above compares
                // against later selections.
                drugMV.setIUID(in.getDrugid()); //用来对照是否相同
                drugMV.setThe_img(in.getThe_img());
                drugMV.setThe_spec(in.getThe_spec());
                drugMV.setThe_spec_num(in.getThe_spec_num());
                drugMV.setOnetime_num(in.getOnetime_num());
                drugMV.setOne_num(String.format("%.1f", in.getOne_num()));
                drugMV.setThe_unit(in.getThe_unit());
                if (attributeName.contains("中药")) {
                    if (attributeName.contains("饮片")){
                        drugMV.setWest_flag("0");
                    }else {
                        drugMV.setWest_flag("2");
                    }
                } else {
                    drugMV.setWest_flag("1");
                }

                ch.setDrugMV(drugMV);
                list.add(ch);
            }
            // New rows go in front of the existing ones, and the combined list replaces the
            // adapter's contents.
            list.addAll(drugListAdapter.mList);
            drugListAdapter.refresh(list);
        }
        /**
         * 选择处方模板后
         */
        else if (requestCode == 4000 && data != null && data.hasExtra("list")){

            // The template list arrives as a parcelable list under "list" and replaces all rows.
            detailBeans = data.getParcelableArrayListExtra("list");
            getResultAndRefreshAdapter(this.detailBeans);
        }else if (requestCode==1006 ){
            // Runs for request 1006 whatever the result code, so the diagnosis is fetched again
            // even when the screen was simply closed.
            getAskHeadById(askId);
        }
    }

    /**
     * Last template detail list received from the template screen.
     */
    ArrayList<PrescriptionDrugsNewDto.DataBean.DetailBean> detailBeans;

    @Override
    public int intiLayout() {
        return R.layout.activity_new_prescriptiondetails;
    }
}
