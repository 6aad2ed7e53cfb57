/*
 * A search bar whose edit text posts a SearchEventBus event with the current text and the tag from
 * setSearchTag. Pressing Enter or the keyboard's search action hides the keyboard and posts. After
 * openChangeEvent, every text change posts as well. Subscribers can tell bars apart only by mTag,
 * which stays null until setSearchTag is called.
 */
package com.briverex.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.briverex.R;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.library.android.KeyboardHelper;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.view.BaseCustomViewHelper;

import org.greenrobot.eventbus.EventBus;

public class ToolBarSearch extends BaseCustomViewHelper {


    @BindView(R.id.editTextSearch)
    EditText mSearch;

    @BindView(R.id.imageView)
    ImageView mIcon;

    public ToolBarSearch(@NonNull Context context) {
        super(context);
    }

    /**
     * Copied into every SearchEventBus this bar posts. It is null until setSearchTag is called.
     */
    private String mTag;//搜索TAG


    public void setSearchTag(String tag) {
        mTag = tag;
    }


    public ToolBarSearch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolBarSearch(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_toolbar_search;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        // Only the key-down of Enter triggers, so one press does not post on both down and up.
        mSearch.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //隐藏键盘
                KeyboardHelper.hideKeyboard(mSearch);
                //执行搜索
                EventBus.getDefault().post(new SearchEventBus(mSearch.getText().toString(), mTag));
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles it.
            return false;
        });
        mSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            boolean isSearch = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                KeyboardHelper.hideKeyboard(mSearch);
                //执行搜索
                EventBus.getDefault().post(new SearchEventBus(mSearch.getText().toString(), mTag));
                // Returning true consumes the search action, so the keyboard's default handling
                // does not run.
                isSearch = true;
            }
            return isSearch;
        });
    }

    public void openChangeEvent() {
        // Each call adds another watcher, so calling this twice posts every change twice.
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Posts on every edit, including when the text becomes empty.
                EventBus.getDefault().post(new SearchEventBus(s.toString(), mTag));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void hideSearchIcon() {
        ViewHelper.hideView(mIcon);
    }

    public EditText getEditText() {
        // Callers get the live EditText and can change it or add listeners alongside the ones set
        // here.
        return mSearch;
    }

    public void setEditHintText(@StringRes int id) {
        mSearch.setHint(id);
    }

    /**
     * 设置搜索key
     *
     * @param key
     */
    public void setSearchKey(String key) {
        // After openChangeEvent, this setText also posts a search event with the new key.
        mSearch.setText(key);
        mSearch.setSelection(mSearch.length());//设置游标在字符的后边
    }

    public void setSearchHint(String searchText) {
        mSearch.setHint(searchText);
    }
}
