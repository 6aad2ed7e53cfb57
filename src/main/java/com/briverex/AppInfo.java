package com.briverex;

import com.briverex.arouter.UserRouter;
import com.briverex.bean.business.UserBean;
import com.briverex.library.BaseApplication;
import com.briverex.library.android.ConstantHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.UserModel;

/**
 * 应用信息
 * State of the running app: the login session, the logged-in user and the current park. The
 * session and the park are kept in the preferences and the user in the database, so they outlive
 * a restart. The user is logged in while the session id is not empty.
 */
public class AppInfo {

    private static final String KEY_SESSION_ID = "sessionId";
    private static final String KEY_PARK_ID = "parkId";
    private static final String KEY_PARK_NAME = "parkName";
    /**
     * Same key that BluetoothFragment reads the pause time from.
     */
    private static final String KEY_BLUETOOTH_PAUSE_TIME = "bluetoothSearch";

    /**
     * Park used until the user picks one, and after the server rejects the current park.
     */
    private static final String DEFAULT_PARK_ID = "1";

    /**
     * Read by the request interceptor on network threads, hence volatile.
     */
    private volatile String mSessionId;
    private volatile String mParkId;
    private volatile String mParkName;
    private UserBean mUserInfo;
    /**
     * The user is read from the database on the first getUserInfo, on the thread that shows it.
     */
    private boolean mUserLoaded;

    private static class SingletonHolder {
        private static final AppInfo INSTANCE = new AppInfo();
    }

    private AppInfo() {
        mSessionId = StringHelper.formatString(ConstantHelper.getString(KEY_SESSION_ID));
        mParkId = ConstantHelper.getString(KEY_PARK_ID);
        mParkName = ConstantHelper.getString(KEY_PARK_NAME);
        if (StringHelper.isEmpty(mParkId)) {
            mParkId = DEFAULT_PARK_ID;
            mParkName = BaseApplication.getApplication().getString(R.string.defaultParkName);
        }
    }

    public static AppInfo getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isLogin() {
        return StringHelper.isNotEmpty(mSessionId);
    }

    /**
     * Opens the login page when the user is not logged in.
     *
     * @return true when the user is not logged in, so the caller stops what needs a login
     */
    public boolean showLoginIfNot() {
        if (!isLogin()) {
            UserRouter.openUserLoginActivity();
            return true;
        }
        return false;
    }

    /**
     * Never null: "" when logged out, since it is sent as a request header.
     */
    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = StringHelper.formatString(sessionId);
        ConstantHelper.writeString(KEY_SESSION_ID, mSessionId);
    }

    public UserBean getUserInfo() {
        if (!mUserLoaded) {
            mUserInfo = UserModel.getInstance().getUserDb();
            mUserLoaded = true;
        }
        return mUserInfo;
    }

    /**
     * Stores the logged-in user, or deletes the stored user when userInfo is null (logout).
     */
    public void setUserInfo(UserBean userInfo) {
        mUserInfo = userInfo;
        mUserLoaded = true;
        if (userInfo == null) {
            UserModel.getInstance().delUsers();
        } else {
            UserModel.getInstance().saveUser(userInfo);
        }
    }

    /**
     * @return the logged-in user's id, 0 when no user is known
     */
    public long getUserId() {
        UserBean userInfo = getUserInfo();
        return userInfo == null ? 0 : userInfo.getId();
    }

    public String getParkId() {
        return mParkId;
    }

    public String getParkName() {
        return mParkName;
    }

    public void setParkId(String parkId, String parkName) {
        mParkId = parkId;
        mParkName = parkName;
        ConstantHelper.writeString(KEY_PARK_ID, parkId);
        ConstantHelper.writeString(KEY_PARK_NAME, parkName);
    }

    /**
     * Time in ms the door scan pauses between two Bluetooth searches.
     */
    public void setBluetoothPauseTime(int time) {
        ConstantHelper.writeInt(KEY_BLUETOOTH_PAUSE_TIME, time);
    }
}
