/*
 * Park-level requests: home data, park and building lists, contacts, visitor invitations, meeting
 * rooms, printing, feedback, image upload and station booking. Most methods build a parameter map
 * and return the Observable from the ParkApi service via the inherited getRxApi, leaving
 * subscription to the caller. Meeting-room and station orders go through OrderModel.addOrder
 * instead, with order types 1 and 3. getContactInfo reads the phone's contacts as soon as it is
 * called, then wraps the finished list. The user's chosen apps are stored as JSON in
 * ConstantHelper under a key built from the user id and the park id.
 */
package com.briverex.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briverex.AppInfo;
import com.briverex.api.ParkApi;
import com.briverex.bean.business.AddOrderBean;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.bean.business.ContactBean;
import com.briverex.bean.business.ContactsInfoBean;
import com.briverex.bean.business.InviteAddressBean;
import com.briverex.bean.business.InviteHistoryBean;
import com.briverex.bean.business.InviteRecordBean;
import com.briverex.bean.business.MoreApplicationBean;
import com.briverex.bean.business.ParkHomeBean;
import com.briverex.bean.business.PrintSubmitBean;
import com.briverex.bean.business.SuccessBeen;
import com.briverex.bean.business.UpLoadBean;
import com.briverex.bean.business.meeting.MeetingRoomInfo;
import com.briverex.bean.request.BuildingBeanRequest;
import com.briverex.bean.request.InviteRequest;
import com.briverex.bean.request.MeetingBeanRequest;
import com.briverex.bean.request.ParksBeanRequest;
import com.briverex.bean.request.StationBeanRequest;
import com.briverex.bean.response.ResponseBean;
import com.briverex.bean.response.ResponseQuery;
import com.briverex.bean.response.ResponseQueryIsList;
import com.briverex.bean.response.ResponseQueryList;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.constvalue.IConst;
import com.briverex.core.BaseModuleHelper;
import com.briverex.library.android.ConstantHelper;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.util.StringHelper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ParkModel extends BaseModuleHelper implements IBusinessConst, IConst {
    /**
     * Prefix of the saved-apps key. The full key is the prefix, then userId, then the park id;
     * e.g. user 42 and park id "7" give "mineApps_427".
     */
    private static final String MINE_APPS = "mineApps_";

    private static class SingletonHolder {
        private static final ParkModel INSTANCE = new ParkModel();
    }

    private ParkModel() {
    }

    public static final ParkModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 首页静态数据请求
     */
    public Observable<RxCacheResult<ResponseQuery<ParkHomeBean>>> getParkHome() {
        return getRxApi(ParkApi.class).getParkHome();
    }

    /**
     * 首页静态数据，只做缓存请求
     */
    public Observable<RxCacheResult<ResponseQuery<ParkHomeBean>>> getParkHomeCacheIf() {
        return getRxApi(ParkApi.class).getParkHomeCacheIf();
    }

    /**
     * 园区列表请求
     */
    public Observable<RxCacheResult<ResponseBean<ParksBeanRequest>>> getParkList() {
        return getRxApi(ParkApi.class).getParkList();
    }

    /**
     * 园区列表请求，只做缓存请求
     */
    public Observable<RxCacheResult<ResponseBean<ParksBeanRequest>>> getParkListCacheIf() {
        return getRxApi(ParkApi.class).getParkListCacheIf();
    }

    /**
     * 首页更多应用列表请求
     */
    public Observable<RxCacheResult<ResponseQueryIsList<MoreApplicationBean>>>
    getMoreApplicationList() {
        return getRxApi(ParkApi.class).getMoreAppList();
    }

    /**
     * 获取联系人列表
     */
    public Observable<RxCacheResult<ResponseQueryList<ContactBean>>> getContactList(int size, int page, String keyWord) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("page", page);
        map.put("size", size);
        // Page and size go as ints, and the search text under lower-case "keyword".
        map.put("keyword", keyWord);
        return getRxApi(ParkApi.class).getContactList(map);
    }

    /**
     * 预约邀请
     *
     * @param visitName    访客姓名
     * @param visitPhone   访客电话
     * @param visitTime    访客时间
     * @param visitAddress 访客地址
     */
    public Observable<RxCacheResult<ResponseBean<InviteRequest>>> postInvite(String visitName, String visitPhone, String visitTime, String
            visitAddress) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("visitorName", visitName);
        map.put("visitorMobile", visitPhone);
        map.put("visitTime", visitTime);
        // The address is the current park name, a hyphen, then the chosen address: park "East"
        // with "Room 3" gives "East-Room 3". The type is always 0 here.
        map.put("address", AppInfo.getInstance().getParkName() + "-" + visitAddress);
        map.put("type", 0);
        return getRxApi(ParkApi.class).postInvite(map);
    }

    /**
     * 获取通讯录信息
     */
    public Observable<List<ContactsInfoBean>> getContactInfo(Context context) {
        // The query and all reading run when this method is called, not on subscription. The
        // returned Observable just emits the finished list, and does so again on each
        // subscription.
        List<ContactsInfoBean> contactsList = Lists.newArrayList();
        ContentResolver resolver = context.getContentResolver();
        // Queries every phone row with all columns, no filter and no sort order, so a contact with
        // two numbers yields two entries.
        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone
                .CONTENT_URI, null, null, null, null);
        while (phones.moveToNext()) {
            // Column indexes are looked up again for every row.
            String phoneName = phones
                    .getString(phones.getColumnIndex(ContactsContract
                            .CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNumber = phones
                    .getString(phones.getColumnIndex(ContactsContract
                            .CommonDataKinds.Phone.NUMBER));

            ContactsInfoBean phoneInfo = new ContactsInfoBean(phoneName, phoneNumber);
            contactsList.add(phoneInfo);
        }
        // The cursor is closed only after the last row has been read, so the list is complete
        // before it is wrapped.
        phones.close();
        Observable<List<ContactsInfoBean>> infoObservable = Observable.just(contactsList);
        return infoObservable;
    }

    /**
     * 获取邀请地址
     */
    public Observable<RxCacheResult<ResponseQueryIsList<InviteAddressBean>>> getInviteAddress() {
        return getRxApi(ParkApi.class).getInviteAddress();
    }

    /**
     * 获取邀请函列表
     */
    public Observable<RxCacheResult<ResponseBean<InviteRecordBean>>> getInviteList(String
                                                                                           keyWord,
                                                                                   int page,
                                                                                   int type) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("page", page);
        // Page size is fixed at 10 here and in the other paged park lists below.
        map.put("size", 10);
        map.put("keyword", keyWord);
        map.put("type", type);
        return getRxApi(ParkApi.class).getInviteList(map);
    }

    /**
     * 获取最近邀请函列表
     */
    public Observable<RxCacheResult<ResponseQueryIsList<InviteHistoryBean>>> getLateInviteList(
            String keyWord, int page, int type) {
        // Sends the same parameters as getInviteList, but to a different endpoint with a
        // list-shaped response.
        Map<String, Object> map = Maps.newHashMap();
        map.put("page", page);
        map.put("size", 10);
        map.put("keyword", keyWord);
        map.put("type", type);
        return getRxApi(ParkApi.class).getLateInviteList(map);
    }

    /**
     * 访客预约审批
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> inviteApply(int id, int audit) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("id", id);
        map.put("audit", audit);
        return getRxApi(ParkApi.class).inviteApply(map);
    }

    /**
     * 获取会议室列表数据
     */
    public Observable<RxCacheResult<ResponseBean<MeetingBeanRequest>>> getMeetingRoomList(int page, int buildingId, int id,
                                                                                          String date, long areaId) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("page", page);
        map.put("size", 10);
        map.put("buildingId", buildingId);
        map.put("id", id);
        map.put("chooseTime", date);
        // areaId is not part of the map; it is converted to a string and passed as a separate API
        // argument.
        return getRxApi(ParkApi.class).getMeetingRoomList(map, String.valueOf(areaId));
    }

    /**
     * 获取楼栋
     */
    public Observable<RxCacheResult<ResponseBean<BuildingBeanRequest>>> getBuildingList(long areaId) {
        // No map here; only the area id, as a string.
        return getRxApi(ParkApi.class).getBuildingList(String.valueOf(areaId));
    }

    /**
     * 提交文印数据
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> uploadPrintFile(Map<String,
            RequestBody> body, String sessionId, long userId, PrintSubmitBean bean) {
        // Unlike most methods this uses a String-to-String map, next to the multipart bodies.
        // userId is stringified, and the bean is embedded as Gson JSON with its double quotes
        // kept, unlike OrderModel.addOrder.
        Map<String, String> map = Maps.newHashMap();
        map.put("sessionId", sessionId);
        map.put("userId", String.valueOf(userId));
        // The source is "android" in lower case here but "Android" in upLoadPicture.
        map.put("source", "android");
        map.put("json", new Gson().toJson(bean));

        return getRxApi(ParkApi.class).uploadPrintFile(body, map);
    }

    /**
     * 获取会议室信息
     */
    public Observable<RxCacheResult<ResponseQuery<MeetingRoomInfo>>> getMeetingInfo(String id,
                                                                                    String
                                                                                            mac) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("id", id);
        map.put("mac", mac);
        return getRxApi(ParkApi.class).getMeetingInfo(map);
    }

    /**
     * 会议室下单
     */
    public Observable<RxCacheResult<ResponseBean<AddOrderBean>>> getMeetingNewOrder(long id,
                                                                                    String beginDate,
                                                                                    String endDate) {
        // These are the meeting-room order fields. addOrder serialises them to single-quoted JSON
        // and sends order type 1.
        Map<String, Object> map = Maps.newHashMap();
        map.put("meetingRoomId", id);
        map.put("startTime", beginDate);
        map.put("endTime", endDate);
        return OrderModel.getInstance().addOrder(map, 1);
    }

    /**
     * 反馈
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> getFeedBackInfo(String content, String
            parkId, String picId) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("content", content);
        map.put("parkId", parkId);
        map.put("picId", picId);
        return getRxApi(ParkApi.class).getFeedBackInfo(map);
    }

    /**
     * 上传图片
     */
    public Observable<RxCacheResult<ResponseBean<UpLoadBean>>> upLoadPicture(Map<String,
            RequestBody> params, String picId) {
        Map<String, String> map = Maps.newHashMap();
        map.put("picId", picId);
        map.put("source", "Android");

        return getRxApi(ParkApi.class).upLoadPicture(params, map);
    }

    public Observable<RxCacheResult<ResponseBean<StationBeanRequest>>> getStationList(int page, String startTime, String
            parkId) {
        Map<String, Object> map = Maps.newHashMap();
        // parkId is passed to the API separately, not inside the map.
        map.put("page", page);
        map.put("size", 10);
        map.put("startTime", startTime);
        return getRxApi(ParkApi.class).getStationList(map, parkId);
    }

    public Observable<RxCacheResult<ResponseBean<AddOrderBean>>> getStationPayInfo(String id,
                                                                                   String day,
                                                                                   String count,
                                                                                   String payType,
                                                                                   String money,
                                                                                   String billNo) {
        Map<String, Object> params = Maps.newHashMap();
        // The station id is sent under "stationId". addOrder serialises these fields and sends
        // order type 3.
        params.put("stationId", id);
        params.put("day", day);
        params.put("count", count);
        params.put("payType", payType);
        params.put("billNo", billNo);
        return OrderModel.getInstance().addOrder(params, 3);
    }

    public List<ApplicationBean> getMayAppsDB(long userId) {
        // Reads the JSON list that saveApps wrote for this user and the current park. It returns
        // null, not an empty list, when nothing is stored. Malformed JSON makes Gson throw.
        String listStr = ConstantHelper.getString(MINE_APPS + userId + AppInfo.getInstance()
                .getParkId());
        List<ApplicationBean> list = null;
        if (StringHelper.isNotEmpty(listStr)) {
            // The anonymous TypeToken subclass keeps the generic element type, so elements come
            // back as ApplicationBean rather than Gson's default maps.
            list = new Gson().fromJson(listStr, new TypeToken<List<ApplicationBean>>() {
            }.getType());
        }
        return list;
    }

    public void saveApps(long userId, List<ApplicationBean> list) {
        // Writes under the same key that getMayAppsDB reads. A null list is written as the JSON
        // text "null", which reads back as null. Exceptions are swallowed, so the caller gets no
        // sign of a failed save.
        try {
            String listStr = new Gson().toJson(list);
            ConstantHelper.writeString(MINE_APPS + userId + AppInfo.getInstance().getParkId(),
                    listStr);
        } catch (Exception e) {
        }
    }
}
