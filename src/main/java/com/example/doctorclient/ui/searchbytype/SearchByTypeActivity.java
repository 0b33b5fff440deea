/*
 * Searches by category. The user picks a search type in a spinner or through up to six shortcut
 * labels and types text, and results from SearchByTypeAction fill a RecyclerView. Text changes are
 * debounced by 300 ms through a Handler. getSearchResult lets only one request run at a time; the
 * searching and stale flags make an outdated answer be dropped and the current text searched
 * again. The action is registered only while the screen is resumed, and an empty field brings back
 * the shortcut group in place of the results.
 */
package com.example.doctorclient.ui.searchbytype;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.SearchByTypeAction;
import com.example.doctorclient.adapter.TypeResultAdapter;
import com.example.doctorclient.event.SearchByTypeResultInfoDto;
import com.example.doctorclient.ui.impl.SearchByTypeView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SearchByTypeActivity extends UserBaseActivity<SearchByTypeAction> implements SearchByTypeView {
    ArrayAdapter arrayAdapter;
    @BindView(R.id.search_type)
    Spinner searchTypeSpinner;
    @BindView(R.id.search_type_rv)
    RecyclerView searchResultRv;
    @BindView(R.id.search_editor)
    EditText searchEditor;
    @BindView(R.id.editor_cancel)
    ImageView editorCancel;
    TypeResultAdapter adapter;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.search_type_1)
    TextView searchType1;
    @BindView(R.id.search_type_2)
    TextView searchType2;
    @BindView(R.id.search_type_3)
    TextView searchType3;
    @BindView(R.id.search_type_4)
    TextView searchType4;
    @BindView(R.id.search_type_5)
    TextView searchType5;
    @BindView(R.id.search_type_6)
    TextView searchType6;
    @BindView(R.id.search_type_group)
    LinearLayout searchTypeGroup;
    @BindView(R.id.divideLine_5)
    View divideLine5;
    @BindView(R.id.divideLine_6)
    View divideLine6;
    /**
     * Shortcut labels in order, so index i shows type i + 1.
     */
    ArrayList<TextView> typeTextList = new ArrayList<>();

    /**
     * Label and server value of the selected type; both are set from the same array position, so
     * they stay aligned.
     */
    String searchType;
    String searchTypeValue;

    /**
     * Parallel resource arrays: typeValueArray[i] is the value sent for typeArray[i], so both need
     * the same length.
     */
    String[] typeArray;
    String[] typeValueArray;

    Handler handler;
    /**
     * Searches the current text; the text watcher posts it and removes any pending copy on each
     * new change.
     */
    Runnable searchRunnable;
    /**
     * A search is on its way (its answer does not say what it was for), and stale: the text or
     * type changed after it was sent.
     */
    boolean searching, stale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        mContext = this;
        // Layout and view binding come first, since every init step below uses bound views.
        setContentView(intiLayout());
        ButterKnife.bind(this);
        baseAction = initAction();

        // The spinner listener uses adapter, which initRecyclerView creates later; the spinner
        // reports its first selection only after layout.
        initSearch();
        initSpinner();
        initSearchEditor();
        initRecyclerView();

        // On Lollipop and later, sets a white status bar with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
    }

    private void initSearch() {
        typeArray = getResources().getStringArray(R.array.type_in_search);
        // Type 0 is the starting selection, matching the spinner's first item.
        searchType = typeArray[0];
        typeValueArray = getResources().getStringArray(R.array.type_value_in_search);
        searchTypeValue = typeValueArray[0];

        typeTextList.add(searchType1);
        typeTextList.add(searchType2);
        typeTextList.add(searchType3);
        typeTextList.add(searchType4);
        typeTextList.add(searchType5);
        typeTextList.add(searchType6);
        // Shortcut i shows search type i + 1; entry 0 is only offered in the spinner
        for (int i = 0; i < typeTextList.size(); i++) {
            if (i + 1 < typeArray.length) {
                typeTextList.get(i).setText(typeArray[i + 1]);
            } else {
                typeTextList.get(i).setVisibility(View.INVISIBLE);
                typeTextList.get(i).setClickable(false);
                if (i == 4) {
                    divideLine5.setVisibility(View.GONE);
                } else if (i == 5) {
                    divideLine6.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initSpinner() {
        arrayAdapter = ArrayAdapter.createFromResource(this, R.array.type_in_search, android.R.layout.simple_spinner_item);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        searchTypeSpinner.setAdapter(arrayAdapter);
        // Measures the spinner at its wanted size so the dropdown is as wide as the closed
        // spinner.
        searchTypeSpinner.measure(0, 0);
        searchTypeSpinner.setDropDownWidth(searchTypeSpinner.getMeasuredWidth());
        searchTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes both arrays, so the label and the value change together;
                // old results are cleared before the same text is searched under the new type.
                searchType = typeArray[position];
                searchTypeValue = typeValueArray[position];
                adapter.mList.clear();
                adapter.notifyDataSetChanged();
                if (!searchEditor.getText().toString().equals("")) {
                    getSearchResult(searchEditor.getText().toString(), searchTypeValue);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initSearchEditor() {
        // Created in onCreate, so it posts to the main thread where the views are touched.
        handler = new Handler();
        // Debounced search, posted 300 ms after the last text change
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                if (!searchEditor.getText().toString().equals("")) {
                    adapter.mList.clear();
                    adapter.notifyDataSetChanged();
                    getSearchResult(searchEditor.getText().toString(), searchTypeValue);
                }
            }
        };

        searchEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text marks any running search stale, so its answer is dropped and
                // the shortcut group stays visible.
                if (s.toString().equals("")) {
                    stale = true;
                    searchResultRv.setVisibility(View.GONE);
                    searchTypeGroup.setVisibility(View.VISIBLE);
                }
                // Removing here and posting in afterTextChanged, which runs after this callback,
                // leaves one pending run per edit; typing a, b, c within 300 ms searches once, for
                // abc.
                handler.removeCallbacks(searchRunnable);
                if (!s.toString().equals("")) {
                    editorCancel.setVisibility(View.VISIBLE);
                } else {
                    editorCancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.postDelayed(searchRunnable, 300);
            }
        });
    }

    private void initRecyclerView() {
        adapter = new TypeResultAdapter(this);
        searchResultRv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchResultRv.setLayoutManager(linearLayoutManager);
    }

    /**
     * A shortcut sets the spinner position; when that differs from the current one, the spinner
     * listener updates searchTypeValue and reruns the search. Hidden shortcuts take no clicks, so
     * typeArray[6] is read only when it exists.
     */
    @OnClick({R.id.search_type_1, R.id.search_type_2, R.id.search_type_3, R.id.search_type_4, R.id.search_type_5, R.id.search_type_6, R.id.search_cancel, R.id.editor_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_type_1:
                searchTypeSpinner.setSelection(1);
                searchType = typeArray[1];
                break;
            case R.id.search_type_2:
                searchTypeSpinner.setSelection(2);
                searchType = typeArray[2];
                break;
            case R.id.search_type_3:
                searchTypeSpinner.setSelection(3);
                searchType = typeArray[3];
                break;
            case R.id.search_type_4:
                searchTypeSpinner.setSelection(4);
                searchType = typeArray[4];
                break;
            case R.id.search_type_5:
                searchTypeSpinner.setSelection(5);
                searchType = typeArray[5];
                break;
            case R.id.search_type_6:
                searchTypeSpinner.setSelection(6);
                searchType = typeArray[6];
                break;
            case R.id.search_cancel:
                finish();
                break;
            case R.id.editor_cancel:
                // Emptying the field goes through the text watcher, which hides the results and
                // the cancel icon; focus and the keyboard then return to the field.
                searchEditor.setText("");
                searchEditor.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(getCurrentFocus(), 0);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down outside the editor's left, right, top and bottom drops its focus and hides
        // the keyboard; the event is still passed on as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ev.getX() < searchEditor.getLeft() || ev.getX() > searchEditor.getRight()
                    || ev.getY() < searchEditor.getTop() || ev.getY() > searchEditor.getBottom()) {
                searchEditor.clearFocus();
                View focus = getCurrentFocus();
                if (focus != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected SearchByTypeAction initAction() {
        // The action reports back through this activity as its SearchByTypeView.
        return new SearchByTypeAction(this, this);
    }

    @Override
    public void onError(String message, int id) {
        // A failed request frees the slot; if the text changed meanwhile and is not empty, the
        // current text is searched again.
        searching = false;
        if (stale && !searchEditor.getText().toString().equals("")) {
            getSearchResult(searchEditor.getText().toString(), searchTypeValue);
        }
    }

    @Override
    public void onLigonError() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_search_by_type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction != null) {
            // The action is registered only while the screen is resumed, so answers arrive between
            // onResume and onPause.
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
        // An answer kept for onResume may be lost, so no later search waits for it.
        searching = false;
    }

    @Override
    public void getSearchResult(String name, String type) {
        // One search at a time: a later one waits for the answer, which then searches the current
        // text. No request is made while offline, and the current results stay.
        if (searching) {
            // Only the flag is set; the text and type are read again when the running answer
            // arrives.
            stale = true;
        } else if (CheckNetwork.checkNetwork2(mContext)) {
            searching = true;
            stale = false;
            baseAction.getSearchByTypeResultInfo(name, type);
        }
    }

    @Override
    public void getSearchResultSuccessful(SearchByTypeResultInfoDto dto) {
        // Clearing searching first lets the re-search below go out at once. Example: the request
        // for "a" runs and the user types "ab", so getSearchResult marks it stale; this answer for
        // "a" is dropped and "ab" is sent with stale reset.
        searching = false;
        // the answer for an earlier text or type comes too late
        if (stale) {
            if (!searchEditor.getText().toString().equals("")) {
                getSearchResult(searchEditor.getText().toString(), searchTypeValue);
            }
            return;
        }
        // A fresh answer swaps the shortcut group for the result list.
        searchResultRv.setVisibility(View.VISIBLE);
        searchTypeGroup.setVisibility(View.GONE);

        // Drop result groups that contain no entries
        for (int i = 0; i < dto.getData().size(); i++) {
            if (dto.getData().get(i).getData().size() == 0) {
                dto.getData().remove(dto.getData().get(i));
                // Stepping i back rechecks the element that moved into slot i: group sizes [0, 0,
                // 3] lose both empty groups and keep the one with 3 entries.
                i--;
            }
        }

        adapter.refresh(dto.getData());
    }
}
