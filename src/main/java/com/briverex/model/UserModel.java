/*
 * Wraps the app's user-related server calls and a local Realm store behind one shared instance.
 * Most methods pack their arguments into a fresh map under the field names the server expects,
 * pass it to the UserApi proxy from getRxApi, and return the Observable without subscribing, so no
 * request is sent until the caller subscribes. The remaining methods read and write Realm records:
 * read markers for approval notices, the user's stored system messages, and the cached user
 * record. Each Realm write runs between beginTransaction and commitTransaction, and any exception
 * calls cancelTransaction so the partial write is discarded.
 */
package com.briverex.model;

import com.google.common.collect.Maps;
import com.briverex.WisdomApplication;
import com.briverex.api.UserApi;
import com.briverex.bean.business.ApproveBean;
import com.briverex.bean.business.CompanyListBean;
import com.briverex.bean.business.ParkNoticeBean;
import com.briverex.bean.business.SessionBean;
import com.briverex.bean.business.SuccessBeen;
import com.briverex.bean.business.UpdateBean;
import com.briverex.bean.business.UploadOpenLogBean;
import com.briverex.bean.business.UserBean;
import com.briverex.bean.business.UserSetInfoBean;
import com.briverex.bean.business.VersionInfoBean;
import com.briverex.bean.dao.MessageStatus;
import com.briverex.bean.request.UserBeanRequest;
import com.briverex.bean.response.ResponseBean;
import com.briverex.bean.response.ResponseList;
import com.briverex.bean.response.ResponseQuery;
import com.briverex.bean.response.ResponseQueryIsList;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.core.BaseModuleHelper;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.service.doorlock.bean.DoorBean;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.Map;

public class UserModel extends BaseModuleHelper implements IBusinessConst {
    /**
     * Private so the holder's INSTANCE is the only object; callers reach it through getInstance.
     */
    private UserModel() {
    }

    /**
     * The JVM initializes this holder only on the first getInstance call, and class initialization
     * runs once even across threads, so INSTANCE is created lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final UserModel INSTANCE = new UserModel();
    }

    public static final UserModel getInstance() {
        return UserModel.SingletonHolder.INSTANCE;
    }


    /**
     * 登录
     *
     * @param tel
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<SessionBean>>> getUserLogin(String tel, String pass) {
        // A new map per call, so concurrent requests share no parameter state.
        Map<String, Object> map = Maps.newHashMap();
        map.put("username", tel);
        map.put("password", pass);
        return getRxApi(UserApi.class).getUserLogin(map);
    }

    /**
     * 注册
     *
     * @param tel
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<SessionBean>>> getUserRegister(String tel, String pass, String code, String type) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("username", tel);
        map.put("password", pass);
        map.put("code", code);
        map.put("type", type);

        return getRxApi(UserApi.class).getUserRegister(map);
    }

    /**
     * 获取验证码
     *
     * @param username 手机号
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> getUserCode(String username) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("username", username);
        return getRxApi(UserApi.class).getUserCode(map);
    }

    /**
     * Same single-field body as getUserCode, but sent through UserApi.getForgetCode instead.
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> getForgetCode(String username) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("username", username);
        return getRxApi(UserApi.class).getForgetCode(map);
    }

    /**
     * 设置新密码
     *
     * @param tel
     * @param pass
     * @param code
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<SessionBean>>> getUserNewPass(String tel, String pass, String code) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("username", tel);
        map.put("password", pass);
        map.put("code", code);
        return getRxApi(UserApi.class).getUserNewPass(map);
    }

    public Observable<RxCacheResult<ResponseBean<SessionBean>>> updatePassword(String oldPas, String newPass) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("oldPassword", oldPas);
        map.put("password", newPass);
        // The new password is sent twice, as password and passwordConfirmed, so the confirmation
        // field always matches.
        map.put("passwordConfirmed", newPass);
        return getRxApi(UserApi.class).updatePassword(map);
    }
    
    /**
     *  获取用户信息
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<UserBeanRequest>>> getUserInfo() {
        return getRxApi(UserApi.class).getUserInfo();
    }
    
    public  Observable<RxCacheResult<ResponseBean<UserBeanRequest>>> getUserInfo4Back(){
        return getRxApi(UserApi.class).getUserInfo4Back();
    }

    /**
     * 退出登录
     *
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> logout() {
        return getRxApi(UserApi.class).logout();
    }

    /**
     * 获取用户门锁
     *
     * @return
     */
    public Observable<RxCacheResult<ResponseQuery<DoorBean>>> getRoomDoorKey() {
        return getRxApi(UserApi.class).getRoomDoorKey();
    }

    /**
     * 二维码扫码登录
     *
     * @param time
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> pcLogin(String time) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("time", time);
        return getRxApi(UserApi.class).pcLogin(map);
    }

    /**
     * 二维码扫码绑定
     *
     * @param time
     * @param companyId
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> bindAccount(String time, String companyId) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("time", time);
        map.put("company", companyId);
        return getRxApi(UserApi.class).bindAccount(map);
    }

    /**
     * 获取app 更新信息信息
     *
     * @param editionNo
     * @param appStoreType
     */
    public Observable<RxCacheResult<ResponseList<VersionInfoBean>>> getVersionInfo(String editionNo, String appStoreType) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("editionNo", editionNo);
        map.put("appStoreType", appStoreType);
        return getRxApi(UserApi.class).getVersionInfo(map);
    }

    /**
     * 检查更新
     *
     * @param version
     */
    public Observable<RxCacheResult<ResponseQuery<UpdateBean>>> updateCheck(String version) {
        // The second argument is fixed at "2" for every check; only the version varies between
        // calls.
        return getRxApi(UserApi.class).updateCheck(version, "2");
    }


    /**
     * 更改头像
     *
     * @param picId
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> setUserHeadImg(String picId) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("picId", picId);
        return getRxApi(UserApi.class).setUserHeadImg(map);
    }

    /**
     * 修改个人信息
     *
     * @param name
     * @param gender
     * @param company
     * @param position
     * @param description
     * @param province
     * @param city
     * @param email
     * @param nickname
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<UserSetInfoBean>>> setUserInfo(String name, int gender, String company, String position, String description, String province, String city, String email, String nickname) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("name", name);
        // gender goes in as a boxed int, not a string; the other fields go in as given, and
        // HashMap keeps null values.
        map.put("gender", gender);
        map.put("company", company);
        map.put("position", position);
        map.put("description", description);
        map.put("province", province);
        map.put("city", city);
        map.put("email", email);
        map.put("nickname", nickname);
        return getRxApi(UserApi.class).setUserInfo(map);
    }

    /**
     * 上传开门日志
     *
     * @param bean
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> upLoadLockLog(UploadOpenLogBean bean) {
        return getRxApi(UserApi.class).upLoadLockLog(bean);
    }

    /**
     * 获取已认证的企业列表
     *
     * @param page
     * @param size
     * @param parkId
     * @param searchKey
     * @return
     */
    public Observable<RxCacheResult<ResponseQueryIsList<CompanyListBean>>> getCompanyList(int page, int size, String parkId, String searchKey) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("page", page);
        map.put("size", size);
        map.put("parkId", parkId);
        // The search text is sent under the key keyword, not the parameter's name.
        map.put("keyword", searchKey);
        return getRxApi(UserApi.class).getCompanyList(map);
    }


    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> comApplyJoin(int companyId, String name, String mobile, String department, String email) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("companyId", companyId);
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("department", department);
        map.put("email", email);
        return getRxApi(UserApi.class).comApplyJoin(map);
    }

    /**
     * @return 取消审核
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> comCancleCheck() {
        return getRxApi(UserApi.class).comCancleCheck();
    }

    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> quitCompany() {
        return getRxApi(UserApi.class).quitCompany();
    }


    /**
     * 获取审核消息列表
     *
     * @param parkId
     * @return
     */
    public Observable<RxCacheResult<ResponseQueryIsList<ApproveBean>>> getMessageApprove(String parkId) {
        Map<String, Object> map = Maps.newHashMap();
        // Page 0 with size 1000, so one call asks for up to 1000 approval records at once.
        map.put("page", 0);
        map.put("size", 1000);
        map.put("parkId", parkId);
        return getRxApi(UserApi.class).getMessageApprove(map);
    }

    /**
     * 获取资讯和通知
     *
     * @return
     */
    public Observable<RxCacheResult<ResponseList<ParkNoticeBean>>> getMessageNotice() {
        Map<String, Object> map = Maps.newHashMap();
        map.put("page", 0);
        map.put("size", 1000);
        return getRxApi(UserApi.class).getMessageNotice(map);
    }


    /**
     * 审核，
     *
     * @param route 同意/拒绝
     * @param mobile
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> handleApprove(String route, String mobile) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("mobile", mobile);
        // route is passed apart from the body and picks the call's target; the body holds only
        // mobile.
        return getRxApi(UserApi.class).handleApprove(route, map);
    }


    /**
     * 申请人员是否查看过结果
     *
     * @param id
     * @return
     */
    public boolean getApproveNoticeIsRead(long id, int type, long userId) {
        // Starts false, so an exception during the query, which is caught and ignored below,
        // yields false.
        boolean value = false;
        try {
            MessageStatus messageStatus = WisdomApplication.getRealm().where(MessageStatus.class)
                    .equalTo("id", id)
                    .equalTo("type", type)
                    .equalTo("userId", userId)
                    .findFirst();
            // A matching record's existence alone counts as read; its read flag is not checked.
            if (messageStatus != null) {
                value = true;
            } else {
                value = false;
            }
        } catch (Exception e) {

        }


        return value;
    }


    /**
     * 记录申请人员已经查看过结果
     *
     * @param id
     * @param userId
     */
    public void setApproveNoticeRead(long id, int type, long userId) {
        // The lookup runs inside the transaction so the check and the insert see the same state;
        // an existing record is left untouched, so repeated calls add no duplicate.
        Realm mRealm = WisdomApplication.getRealm();
        try {
            mRealm.beginTransaction();
            MessageStatus messageStatus = mRealm.where(MessageStatus.class)
                    .equalTo("id", id)
                    .equalTo("type", type)
                    .equalTo("userId", userId)
                    .findFirst();
            if (messageStatus == null) {
                messageStatus = new MessageStatus();
                messageStatus.setId(id);
                messageStatus.setRead(true);
                messageStatus.setType(type);
                messageStatus.setUserId(userId);
                // copyToRealm stores a managed copy; the local messageStatus object itself stays
                // unmanaged.
                mRealm.copyToRealm(messageStatus);
            }
            mRealm.commitTransaction();
        } catch (Exception ex) {
            // Rolls back the open transaction; the failure is otherwise swallowed and the caller
            // gets no signal.
            mRealm.cancelTransaction();
        }
    }

    /**
     * 系统消息列表
     *
     * @return
     */
    public List<ParkNoticeBean> getSystemMessageList(long userId) {
        // Returns a live RealmResults, which reflects later changes to the store and is bound to
        // the thread that owns this Realm.
        RealmResults<ParkNoticeBean> parkNoticeBeans = WisdomApplication.getRealm().where(ParkNoticeBean.class).equalTo("userId", userId).findAll();
        if (parkNoticeBeans != null) {
            // sort returns a new result set ordered newest createTime first; the unsorted one is
            // replaced.
            parkNoticeBeans = parkNoticeBeans.sort("createTime", Sort.DESCENDING);
        }
        return parkNoticeBeans;
    }


    public void setSystemMessageRead(long userId, long id) {
        Realm mRealm = WisdomApplication.getRealm();
        try {
            mRealm.beginTransaction();
            // Only a message matching both id and userId is marked; if none matches, the
            // transaction commits with no change.
            ParkNoticeBean parkNoticeBean = mRealm.where(ParkNoticeBean.class).equalTo("id", id).equalTo("userId", userId).findFirst();
            if (parkNoticeBean != null) {
                parkNoticeBean.setRead(true);
                WisdomApplication.getRealm().copyToRealm(parkNoticeBean);
            }
            mRealm.commitTransaction();
        } catch (Exception ex) {
            mRealm.cancelTransaction();
        }
    }

    public void saveSystemMessage(ParkNoticeBean parkNoticeBean) {
        Realm mRealm = WisdomApplication.getRealm();
        try {
            mRealm.beginTransaction();
            // insert writes the object without returning a managed copy, so the passed bean stays
            // unmanaged.
            mRealm.insert(parkNoticeBean);
            mRealm.commitTransaction();
        } catch (Exception ex) {
            mRealm.cancelTransaction();
        }
    }

    public UserBean getUserDb() {
        // Returns the first stored UserBean, or null when none is stored.
        return WisdomApplication.getRealm().where(UserBean.class).findFirst();
    }

    public void delUsers() {
        try {
            WisdomApplication.getRealm().beginTransaction();
            // Removes every UserBean record, not only the current one.
            WisdomApplication.getRealm().delete(UserBean.class);
            WisdomApplication.getRealm().commitTransaction();
        } catch (Exception ex) {
            WisdomApplication.getRealm().cancelTransaction();
        }
    }

    public void saveUser(UserBean userBean) {
        try {
            WisdomApplication.getRealm().beginTransaction();
            // Deleting all users before the insert, in the same transaction, replaces the stored
            // user instead of adding another; on failure cancelTransaction keeps the previous
            // record.
            WisdomApplication.getRealm().delete(UserBean.class);
            WisdomApplication.getRealm().insert(userBean);
            WisdomApplication.getRealm().commitTransaction();
        } catch (Exception ex) {
            WisdomApplication.getRealm().cancelTransaction();
        }
    }
}
