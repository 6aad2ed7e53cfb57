/*
 * A two-option switch between the invite record and invite contact sections. A tap on either radio
 * button posts an InviteRecordEventBus event with a path-like tag for the chosen section. The
 * event goes to the default EventBus, where any subscriber can react. This view keeps no selection
 * state of its own and reads it from the radio buttons.
 */
package com.briverex.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.R;
import com.briverex.eventbus.InviteRecordEventBus;
import com.briverex.library.frame.view.BaseCustomViewHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 邀请版块切换
 */
public class ToolBarRadioButton extends BaseCustomViewHelper {

    @BindView(R.id.inviteRecord)
    RadioButton mInviteRecord;
    @BindView(R.id.inviteContact)
    RadioButton mInviteContact;

    public ToolBarRadioButton(@NonNull Context context) {
        super(context);
    }

    public ToolBarRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolBarRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_toolbar_radiobutton;
    }

    @Override
    protected void initView(AttributeSet attrs) {

    }

    @OnClick({R.id.inviteRecord, R.id.inviteContact})
    public void viewClick() {
        // Only the record button is read. When it is unchecked the contact tag is sent, whatever
        // state mInviteContact is in.
        if (!mInviteRecord.isChecked()) {
            sendEventBus("/app/inviteContactFragment");
        } else {
            sendEventBus("/app/inviteRecordFragment");
        }
    }

    /**
     * Any string is posted as given, wrapped in a new InviteRecordEventBus on the default bus.
     */
    public void sendEventBus(String tag) {
        EventBus.getDefault().post(new InviteRecordEventBus(tag));
    }
}
