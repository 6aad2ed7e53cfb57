/*
 * Retrofit declarations for account and profile work: verification codes, login, registration,
 * password reset and change, logout, PC scan login and account binding, reading and editing the
 * profile, the avatar, update checks and version notes, door keys and lock-log upload, notices and
 * approvals, and joining, cancelling or leaving a company. Login, registration, reset and password
 * change return a SessionBean, while most other changes return only a SuccessBeen. Nearly all
 * POSTs send a map as the body; upLoadLockLog instead sends a typed UploadOpenLogBean for the
 * converter to serialize.
 */
package com.briverex.api;

import com.briverex.bean.business.ApproveBean;
import com.briverex.bean.business.CompanyListBean;
import com.briverex.bean.business.ParkNoticeBean;
import com.briverex.bean.business.SessionBean;
import com.briverex.bean.business.SuccessBeen;
import com.briverex.bean.business.UpdateBean;
import com.briverex.bean.business.UploadOpenLogBean;
import com.briverex.bean.business.UserSetInfoBean;
import com.briverex.bean.business.VersionInfoBean;
import com.briverex.bean.request.UserBeanRequest;
import com.briverex.bean.response.ResponseBean;
import com.briverex.bean.response.ResponseList;
import com.briverex.bean.response.ResponseQuery;
import com.briverex.bean.response.ResponseQueryIsList;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.service.doorlock.bean.DoorBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * handleApprove builds its URL from the type argument, so type x calls
 * wisdom-server-company/employees/x.json and the caller's string picks the action. updateCheck is
 * a GET whose version and appStoreType become query parameters. getVersionInfo keeps a fixed
 * source=android query in its path alongside the map body. getUserInfo4Back calls the same
 * endpoint as getUserInfo but adds an empty backHead header, as getOrderCount4Back does. logout,
 * comCancleCheck and quitCompany take no arguments.
 */
public interface UserApi {

    /**
     * 获取登录验证码
     */
    @POST("wisdom-server/user/getRegisterCode.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> getUserCode(@Body Map<String, Object> params);

    /**
     * 登录
     */
    @POST("wisdom-server/user/login.json")
    Observable<RxCacheResult<ResponseBean<SessionBean>>> getUserLogin(@Body Map<String, Object> params);

    /**
     * 退出登录
     */
    @POST("wisdom-server/user/logout.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> logout();

    /**
     * PC扫码登录
     */
    @POST("wisdom-server/user/getCodeUrlSessionId.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> pcLogin(@Body Map<String, Object> params);

    /**
     * 绑定账号
     */
    @POST("wisdom-server-company/employees/getCodeUrlSessionId.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> bindAccount(@Body Map<String, Object> params);

    /**
     * 注册
     */
    @POST("wisdom-server/user/register.json")
    Observable<RxCacheResult<ResponseBean<SessionBean>>> getUserRegister(@Body Map<String, Object> params);

    /**
     * 获取忘记密码验证码
     */
    @POST("wisdom-server/user/sendResetPasswordCode.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> getForgetCode(@Body Map<String, Object> params);

    /**
     * 忘记密码
     */
    @POST("wisdom-server/user/resetPassword.json")
    Observable<RxCacheResult<ResponseBean<SessionBean>>> getUserNewPass(@Body Map<String, Object> params);

    /**
     * 检测更新
     */
    @GET("wisdom-server/appEdittion/appUpdate.json")
    Observable<RxCacheResult<ResponseQuery<UpdateBean>>> updateCheck(@Query("version") String version, @Query("appStoreType") String appStoreType);

    /**
     * 获取个人信息
     */
    @GET("wisdom-server/user/getUserInfos.json")
    Observable<RxCacheResult<ResponseBean<UserBeanRequest>>> getUserInfo();

    /**
     * 获取个人信息
     */
    @GET("wisdom-server/user/getUserInfos.json")
    @Headers("backHead: ")
    Observable<RxCacheResult<ResponseBean<UserBeanRequest>>> getUserInfo4Back();

    /**
     * 设置头像
     */
    @POST("wisdom-server/user/setHeadImg.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> setUserHeadImg(@Body Map<String, Object> params);

    /**
     * 设置个人信息
     */
    @POST("wisdom-server/user/edit.json")
    Observable<RxCacheResult<ResponseBean<UserSetInfoBean>>> setUserInfo(@Body Map<String, Object> params);

    /**
     * 修改密碼
     */
    @POST("wisdom-server/user/changePassword.json")
    Observable<RxCacheResult<ResponseBean<SessionBean>>> updatePassword(@Body Map<String, Object> params);
    /**
     * 获取房间门禁口令
     */
    @GET("wisdom-server-lock/lock/getUserKeys.json")
    Observable<RxCacheResult<ResponseQuery<DoorBean>>> getRoomDoorKey();

    /**
     * 上传日志
     */
    @POST("wisdom-server-lock/lock/addLog.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> upLoadLockLog(@Body UploadOpenLogBean uploadOpenLogBean);

    /**
     * 获取系统消息
     */
    @POST("wisdom-server/message/getNoticeByPage.json")
    Observable<RxCacheResult<ResponseList<ParkNoticeBean>>> getMessageNotice(@Body Map<String, Object> params);

    /**
     * 获取上级审批（邀请访客）
     */
    @POST("wisdom-server-company/employees/authentication.json")
    Observable<RxCacheResult<ResponseQueryIsList<ApproveBean>>> getMessageApprove(@Body Map<String, Object> params);

    /**
     * 处理上级审批
     */
    @POST("wisdom-server-company/employees/{type}.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> handleApprove(@Path("type") String type, @Body Map<String, Object> params);
    /**
     * 获取入驻公司列表
     */
    @POST("wisdom-server-company/company/list.json")
    Observable<RxCacheResult<ResponseQueryIsList<CompanyListBean>>> getCompanyList(@Body Map<String, Object> params);
    /**
     * 提交入驻公司申请
     */
    @POST("wisdom-server-company/employees/add.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> comApplyJoin(@Body Map<String, Object> params);
    /**
     * 撤销入驻公司申请
     */
    @POST("wisdom-server-company/employees/cancel.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> comCancleCheck();
    /**
     * 退出公司
     */
    @POST("wisdom-server-company/employees/signOut.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> quitCompany();

    /**
     * 获取最新版本信息
     */
    @POST("wisdom-server/appEdittion/getAppEditionIntro.json?source=android")
    Observable<RxCacheResult<ResponseList<VersionInfoBean>>> getVersionInfo(@Body Map<String, Object> params);
}
