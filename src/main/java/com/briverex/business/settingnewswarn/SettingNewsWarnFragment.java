/*
 * Shows check boxes for message notices, sound and vibration, plus a do-not-disturb row, and turns
 * the box states into the notification style that JPush uses. initView restores the three flags
 * from ConstantHelper. Each click handler updates the boxes and calls setPushNoticeType with their
 * current values, and setOpen keeps the main notice box checked exactly when sound or vibration
 * is. In this class the flags are written back only by setBackClick, which runs on the back key.
 * The do-not-disturb label is updated from SettingNewsWarnEventBus events received on the main
 * thread.
 */
package com.briverex.business.settingnewswarn;

import android.app.Notification;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.UserRouter;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.constvalue.IConst;
import com.briverex.eventbus.SettingNewsWarnEventBus;
import com.briverex.library.BaseApplication;
import com.briverex.library.android.ConstantHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.WisdomTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/settingnewswarn/settingNewsWarnFragment")
public class SettingNewsWarnFragment extends BaseFragment implements IBusinessConst,IConst {

    @BindView(R.id.imageViewNewsNotice)
    CheckBox mImageViewNewsNotice;

    @BindView(R.id.imageViewNewsNoticeSound)
    CheckBox mImageViewNewsNoticeSound;

    @BindView(R.id.imageViewNewsNoticeVertor)
    CheckBox mImageViewNewsNoticeVertor;

    @BindView(R.id.relativeLayoutNoDistrub)
    RelativeLayout mRelativeLayoutNoDistrub;

    @BindView(R.id.textViewNoDistrubTime)
    WisdomTextView mTextViewNoDistrubTime;
    @Override
    public void stopLoadingView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // Registration lets onEventBus receive do-not-disturb updates while this fragment is
        // shown.
        registerEventBus();

        // Restoring ifNotice first sets all three boxes together, and the sound and vibration
        // flags below then override the two sub-boxes. For example, stored ifNotice=true,
        // ifSound=false and ifVertor=true ends with sound off, vibration on and notice on.
        setShowNotice( ConstantHelper.getBoolean( "ifNotice", false ) );

        // setOpen runs only on the "off" branches here. So when both stored sub-flags are true,
        // the main box keeps the value that was set from ifNotice.
        if (!ConstantHelper.getBoolean( "ifSound", false )) {
            mImageViewNewsNoticeSound.setChecked( false );
            setPushNoticeType(mImageViewNewsNotice.isChecked(),mImageViewNewsNoticeSound.isChecked(),mImageViewNewsNoticeVertor.isChecked());
            setOpen();
        } else {
            mImageViewNewsNoticeSound.setChecked( true );
            setPushNoticeType(mImageViewNewsNotice.isChecked(),mImageViewNewsNoticeSound.isChecked(),mImageViewNewsNoticeVertor.isChecked());
        }

        if (!ConstantHelper.getBoolean( "ifVertor", false )) {
            mImageViewNewsNoticeVertor.setChecked( false );
            setPushNoticeType(mImageViewNewsNotice.isChecked(),mImageViewNewsNoticeSound.isChecked(),mImageViewNewsNoticeVertor.isChecked());
            setOpen();
        } else {
            mImageViewNewsNoticeVertor.setChecked( true );
            setPushNoticeType(mImageViewNewsNotice.isChecked(),mImageViewNewsNoticeSound.isChecked(),mImageViewNewsNoticeVertor.isChecked());
        }

    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_setting_news_warn;
    }

    @OnClick(R.id.imageViewNewsNotice)
    public void newsNoticeClick() {
        // By the time this click runs, the CheckBox has already toggled, so isChecked gives the
        // new state, and the sound and vibration boxes follow it.
        setShowNotice(mImageViewNewsNotice.isChecked());
    }

    @OnClick(R.id.imageViewNewsNoticeSound)
    public void newsSoundClick() {

        // Both branches reapply the toggled state, send it to JPush, and then let setOpen sync the
        // main box. For example, turning sound off while vibration is already off also unchecks
        // the notice box.
        if (!mImageViewNewsNoticeSound.isChecked()) {
            mImageViewNewsNoticeSound.setChecked(false);
            setPushNoticeType(mImageViewNewsNotice.isChecked(),mImageViewNewsNoticeSound.isChecked(),mImageViewNewsNoticeVertor.isChecked());
            setOpen();
        } else {
            mImageViewNewsNoticeSound.setChecked( true );
            setPushNoticeType(mImageViewNewsNotice.isChecked(),mImageViewNewsNoticeSound.isChecked(),mImageViewNewsNoticeVertor.isChecked());
            setOpen();
        }

    }

    /**
     * Saves the three box states under the same keys initView reads, then closes the host
     * activity. Leaving the screen by any path other than the back key keeps the previously saved
     * values.
     */
    public void setBackClick() {
        ConstantHelper.writeBoolean( "ifNotice", mImageViewNewsNotice.isChecked() );
        ConstantHelper.writeBoolean( "ifSound", mImageViewNewsNoticeSound.isChecked() );
        ConstantHelper.writeBoolean( "ifVertor", mImageViewNewsNoticeVertor.isChecked() );
        getActivity().finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here stops the activity from handling it a second time; other
        // keys go to BaseFragment.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            setBackClick();
            return true;
        }
        else{
            return super.onKeyDown(keyCode, event);
        }

    }

    @OnClick(R.id.imageViewNewsNoticeVertor)
    public void newsVertorClick() {

        // Follows the same flow as newsSoundClick, applied to the vibration box.
        if (!mImageViewNewsNoticeVertor.isChecked()) {
            mImageViewNewsNoticeVertor.setChecked(false);
            setPushNoticeType(mImageViewNewsNotice.isChecked(),mImageViewNewsNoticeSound.isChecked(),mImageViewNewsNoticeVertor.isChecked());
            setOpen();
        } else {
            mImageViewNewsNoticeVertor.setChecked( true );
            setPushNoticeType(mImageViewNewsNotice.isChecked(),mImageViewNewsNoticeSound.isChecked(),mImageViewNewsNoticeVertor.isChecked());
            setOpen();
        }

    }

    @OnClick(R.id.relativeLayoutNoDistrub)
    public void newsNoDistrub() {
        // The label currently shown is passed as the argument to the do-not-disturb screen.
        UserRouter.openNewsNoDistrub( mTextViewNoDistrubTime.getText().toString() );

    }

    /**
     * Checks the main notice box exactly when sound or vibration is checked, then reapplies the
     * notification style with the result.
     */
    public void setOpen(){
        if(mImageViewNewsNoticeVertor.isChecked()==false&&mImageViewNewsNoticeSound.isChecked()==false){
            mImageViewNewsNotice.setChecked( false );
            setPushNoticeType(mImageViewNewsNotice.isChecked(),mImageViewNewsNoticeSound.isChecked(),mImageViewNewsNoticeVertor.isChecked());
        }else {
            mImageViewNewsNotice.setChecked( true );
            setPushNoticeType(mImageViewNewsNotice.isChecked(),mImageViewNewsNoticeSound.isChecked(),mImageViewNewsNoticeVertor.isChecked());
        }
    }
    /**
     * Works as a master switch that sets all three boxes to ifNotice, so turning notices back on
     * enables both sound and vibration rather than restoring earlier sub-choices.
     */
    public void setShowNotice(boolean ifNotice){
        if (!ifNotice) {
            mImageViewNewsNotice.setChecked( false );
            mImageViewNewsNoticeSound.setChecked( false );
            mImageViewNewsNoticeVertor.setChecked( false );
            setPushNoticeType(mImageViewNewsNotice.isChecked(),mImageViewNewsNoticeSound.isChecked(),mImageViewNewsNoticeVertor.isChecked());
        } else {
            mImageViewNewsNotice.setChecked( true );
            mImageViewNewsNoticeSound.setChecked( true );
            mImageViewNewsNoticeVertor.setChecked( true );
            setPushNoticeType(mImageViewNewsNotice.isChecked(),mImageViewNewsNoticeSound.isChecked(),mImageViewNewsNoticeVertor.isChecked());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SettingNewsWarnEventBus settingNewsWarnEbvent) {

        // Codes 1, 2 and 3 each select one label string; any other value leaves the text
        // unchanged.
        if(settingNewsWarnEbvent.getmNoDistrubInfo()==1){
            mTextViewNoDistrubTime.setText(getString( R.string.newsOpenDisturb ));
        }else if(settingNewsWarnEbvent.getmNoDistrubInfo()==2){
            mTextViewNoDistrubTime.setText( getString( R.string.newsOpenDisturbNight ) );
        }else if(settingNewsWarnEbvent.getmNoDistrubInfo()==3){
            mTextViewNoDistrubTime.setText( getString( R.string.newsShutDisturb ) );
        }
    }

    /**
     * 设置推送的消息是否是静音、是否是震动，等等。
     *
     * @param isOpen
     * @param isSound
     * @param isVertor
     */
    public void setPushNoticeType(boolean isOpen, boolean isSound, boolean isVertor) {
        // A new builder is created on every call and installed as JPush's default, so the most
        // recent call decides the style.
        Context context = BaseApplication.getApplication().getApplicationContext();
        BasicPushNotificationBuilder b = new BasicPushNotificationBuilder(context);
        b.statusBarDrawable = R.mipmap.ic_launcher;
        b.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置点击之后自动清除
        // Every matching branch includes DEFAULT_LIGHTS. For example, open with sound off and
        // vibration on gives DEFAULT_VIBRATE | DEFAULT_LIGHTS. When the notice is open but sound
        // and vibration are both off, no branch matches and notificationDefaults is not assigned
        // here.
        if (isOpen && isSound && isVertor) {
            b.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        } else if (isOpen && isSound && !isVertor) {
            b.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        } else if (isOpen && !isSound && isVertor) {
            b.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        } else if (!isOpen) {
            b.notificationDefaults = Notification.DEFAULT_LIGHTS;
        }

        JPushInterface.setDefaultPushNotificationBuilder(b);    // 设置通知样式
    }
}
