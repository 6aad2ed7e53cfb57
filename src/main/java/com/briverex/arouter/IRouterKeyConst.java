/*
 * Extra names shared by the routers and the screens they open. A screen finds a value only by
 * reading the same key string with the same type it was put with.
 */
package com.briverex.arouter;

/**
 * 路由key 常量
 * 带m开头的是自定义的
 */
public interface IRouterKeyConst {

    String STATUS = "mStatus";
    String START_DATE = "mStartDate";
    String END_DATE = "mEndDate";

    String ROOM_ID = "mRoomId";
    String ROOM_NAME = "mRoomName";

    String TIME = "mTime";
    String BILL_NO = "mBillNo";

    /**
     * ID, TIME, NAME and URL are reused by several routes, so what each one holds depends on which
     * path carries it.
     */
    String ID = "mId";

    String PHONE = "mPhone";
    String TITLE = "mTitle";

    String NO_DISTRUB_INFO = "mIfNoDistrub";

    String INTRODUCE = "mUserIntroduce";

    String COMCHECKSURE = "mCompanyName";

    String PAY_DATA = "mPayData";

    String STATION_ID = "mStationId";

    String SEARCH_KEY = "mKey";
    String SEARCH_TYPE = "mSearchType";

    String URL = "mUrl";

    String NAME = "mName";
    String USE_TITLE = "mUseTitle";

    String DATA = "mData";
    String LIST = "mList";

    // main-activity
    String TYPE = "mType";
    String MAIN_START_TYPE = "mMainStartType";

    String PARK_NAME_TAG = "mParkTag";
    String PARK_ID = "mParkId";

    String SHARE_BODY = "mShareBody";
    String SHARE_TITLE = "mShareTitle";
    String SHARE_LOGO_URL = "mShareLogoUrl";
    String OPEN_SHARE = "mShowShare";
    String SHARE_OBJ = "mShareBean";


}
