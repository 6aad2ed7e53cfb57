/*
 * Retrofit declarations for park services: park and building lists, floors, meeting rooms, the
 * home page, the more-apps list, visitor invitations and their approval, feedback with picture
 * upload, the employee contact list and print-file upload. Most calls send a map as the POST body,
 * while a few pass the park id as a parkId request header instead. Results come wrapped in
 * RxCacheResult around one of ResponseBean, ResponseQuery, ResponseQueryIsList or
 * ResponseQueryList, chosen per endpoint.
 */
package com.briverex.api;

import com.briverex.bean.business.ContactBean;
import com.briverex.bean.business.InviteAddressBean;
import com.briverex.bean.business.InviteHistoryBean;
import com.briverex.bean.business.InviteRecordBean;
import com.briverex.bean.business.MoreApplicationBean;
import com.briverex.bean.business.ParkHomeBean;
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
import com.briverex.library.net.annotation.CachePolicy;
import com.briverex.library.net.annotation.CachePolicyType;
import com.briverex.library.net.factory.RxCacheResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * Two endpoints have paired methods that differ in cache policy. getParkList uses REFRESH_CACHE
 * and getParkListCacheIf uses CACHE_IF on the same path. getParkHome is a GET with
 * SYNC_CACHE_REFRESH, and getParkHomeCacheIf is a POST with CACHE_IF on the same path. In
 * getMeetingRoomList the argument named memberId is what fills the parkId header, so callers must
 * pass the park id there. getBuildingList sends only that header, and getMoreAppList and
 * getInviteAddress take no arguments.
 */
public interface ParkApi {

    /**
     * 获取园区列表
     */
    @CachePolicy(CachePolicyType.REFRESH_CACHE)
    @POST("wisdom-server-park/park/getParkList.json")
    Observable<RxCacheResult<ResponseBean<ParksBeanRequest>>> getParkList();

    /**
     * 获取园区列表
     */
    @CachePolicy(CachePolicyType.CACHE_IF)
    @POST("wisdom-server-park/park/getParkList.json")
    Observable<RxCacheResult<ResponseBean<ParksBeanRequest>>> getParkListCacheIf();

    /**
     * 获取园区列表（获取更多应用）
     */
    @POST("wisdom-server-park/park/getAppsByParkId2.json")
    Observable<RxCacheResult<ResponseQueryIsList<MoreApplicationBean>>> getMoreAppList();

    /**
     * 获取会议室列表
     */
    @POST("wisdom-server-park/meetingRoom/getMeetingRoomList.json")
    Observable<RxCacheResult<ResponseBean<MeetingBeanRequest>>> getMeetingRoomList
    (
            @Body Map<String, Object> params,
            @Header("parkId") String memberId
    );

    /**
     * 获取会议室信息
     */
    @POST("wisdom-server-park/meetingRoom/getMeetingRoomById.json")
    Observable<RxCacheResult<ResponseQuery<MeetingRoomInfo>>> getMeetingInfo(@Body Map<String, Object> params);

    /**
     * 获取楼栋列表
     */
    @POST("wisdom-server-park/park/getBuildingList.json")
    Observable<RxCacheResult<ResponseBean<BuildingBeanRequest>>> getBuildingList(
            @Header("parkId") String parkId
    );

    /**
     * 获取楼层列表
     */
    @POST("wisdom-server-park/station/getByPage.json")
    Observable<RxCacheResult<ResponseBean<StationBeanRequest>>> getStationList
    (
            @Body Map<String, Object> params,
            @Header("parkId") String parkId
    );

    /**
     * 提交访客申请
     */
    @POST("wisdom-server-park/invitation/add.json")
    Observable<RxCacheResult<ResponseBean<InviteRequest>>> postInvite(@Body Map<String, Object> params);

    /**
     * 提交反馈意见
     */
    @POST("wisdom-server/feedback/addFormApp.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> getFeedBackInfo(@Body Map<String, Object> params);

    /**
     * 上传反馈意见图片
     */
    @Multipart
    @Headers("connection:Keep-Alive")
    @POST("file-server/file/upload.json?")
    Observable<RxCacheResult<ResponseBean<UpLoadBean>>> upLoadPicture(@PartMap Map<String, RequestBody> params, @QueryMap Map<String, String> options);

    /**
     * 获取首页信息
     */
    @CachePolicy(CachePolicyType.SYNC_CACHE_REFRESH)
    @GET("wisdom-server/user/getAppHomePage.json")
    Observable<RxCacheResult<ResponseQuery<ParkHomeBean>>> getParkHome();

    /**
     * 获取首页信息
     */
    @CachePolicy(CachePolicyType.CACHE_IF)
    @POST("wisdom-server/user/getAppHomePage.json")
    Observable<RxCacheResult<ResponseQuery<ParkHomeBean>>> getParkHomeCacheIf();

    /**
     * 获取邀请访客列表（我的预约）
     */
    @POST("wisdom-server-park/invitation/getByPage.json")
    Observable<RxCacheResult<ResponseBean<InviteRecordBean>>> getInviteList(@Body Map<String, Object> params);

    /**
     * 审核访客邀请
     */
    @POST("wisdom-server-park/invitation/auditInvitation.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> inviteApply(@Body Map<String, Object> params);
    /**
     * 获取邀请地址
     */
    @POST("wisdom-server-park/invitation/getAddressByUserId.json")
    Observable<RxCacheResult<ResponseQueryIsList<InviteAddressBean>>> getInviteAddress();
    /**
     * 获取邀请历史记录
     */
    @POST("wisdom-server-park/invitation/getByPageByVisit.json")
    Observable<RxCacheResult<ResponseQueryIsList<InviteHistoryBean>>> getLateInviteList(@Body Map<String, Object> params);
    /**
     * 获取通讯录列表
     */
    @POST("wisdom-server-company/employees/communication.json")
    Observable<RxCacheResult<ResponseQueryList<ContactBean>>> getContactList(@Body Map<String, Object> params);

    /**
     * Like upLoadPicture, this is a multipart request. Each RequestBody in the part map becomes
     * one named part, each options entry is added as a query parameter, and a Keep-Alive
     * connection header is sent. It targets a separate print service path ending in .do and
     * returns only a SuccessBeen result.
     */
    @Multipart
    @Headers("connection:Keep-Alive")
    @POST("wisdom-server-print/print/upload.do")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> uploadPrintFile(@PartMap Map<String, RequestBody> params,
                                                                         @QueryMap Map<String, String> options);
}
