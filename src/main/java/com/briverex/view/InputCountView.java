/*
 * An EditText with a live counter showing typed characters against a maximum. initView takes the
 * maximum from the InputCount attributes or uses 200, caps input with a LengthFilter and keeps the
 * counter in step through a TextWatcher. getText and setText pass text to and from the field.
 */
package com.briverex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import butterknife.BindView;

import com.briverex.R;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.util.StringHelper;

public class InputCountView extends BaseCustomViewHelper {

    @BindView(R.id.editTextInput)
    EditText mInputText;
    @BindView(R.id.textViewInputCount)
    WisdomTextView mTextCount;
    int mInputCount;
    int mCount;

    public InputCountView(@NonNull Context context) {
        super(context);
    }

    public InputCountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InputCountView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_input_count;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        // Set before the attribute check, so a view built without XML still gets the 200 limit.
        mInputCount = 200;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.InputCount);
            // Index 1 of the InputCount styleable is the hint and index 0 is the maximum, which
            // defaults to 200 when unset.
            String hint = typedArray.getString(1);
            mInputText.setHint(hint);
            mCount = typedArray.getInt(0,200);
            mInputCount = mCount;
            typedArray.recycle();
        }

        // The count200 resource is formatted with the current length and the maximum, so a
        // 50-character limit first shows 0 and 50.
        mTextCount.setText(getContext().getResources().getString(R.string.count200, 0,mInputCount));
        // The filter rejects characters beyond the maximum, so the counter does not pass it.
        mInputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mInputCount)});
        mInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, including setText, and reports the new length; typing hello
                // into a 50-limit field gives 5 and 50.
                mTextCount.setText(getResources().getString(R.string.count200,charSequence.length(),mInputCount));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    public String getText() {
        return mInputText.getText().toString();
    }

    public void setText(String inputString) {
        // Empty input is ignored, so this cannot clear the field.
        if (StringHelper.isNotEmpty(inputString)) {
            mInputText.setText(inputString);
            // Places the cursor after the inserted text, which the filter may have cut to the
            // limit.
            mInputText.setSelection(mInputText.getText().length());
        }
    }
}
