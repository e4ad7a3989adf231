/*
 * Declares the server's endpoints as a Retrofit interface: each method maps to one relative path
 * under the base URL and returns an RxJava Observable of the parsed response. GET methods send
 * their arguments as query parameters, @FormUrlEncoded POSTs send them as form fields, and @Body
 * POSTs send the bean as the request body through the Gson converter.
 */
package com.bellanix.sh.http;

import com.bellanix.sh.model.BKDModel;
import com.bellanix.sh.model.CanUpdateModel;
import com.bellanix.sh.model.CodeModel;
import com.bellanix.sh.model.CourseChapterListModel;
import com.bellanix.sh.model.CourseClassModel;
import com.bellanix.sh.model.ImageModel;
import com.bellanix.sh.model.MyCourseModel;
import com.bellanix.sh.model.PayOrderModel;
import com.bellanix.sh.model.UserInfoModel;
import com.bellanix.sh.model.bean.CollegeBean;
import com.weltavia.olibs.bean.AddFlowBean;
import com.weltavia.olibs.bean.SaveWatchTimeHwBean;
import com.weltavia.olibs.bean.SeactionModel;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiStores {
    @GET("img")
    Observable<ImageModel> GetImg(@Query("type") String type, @Query("app") String app);

    @GET("update")
    Observable<CanUpdateModel> update(@Query("versionCode") int versionCode);

    /**
     * Phone and password travel in a form-encoded body, not in the URL.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<UserInfoModel> login(@Field("phone") String phone, @Field("password") String password);

    @GET("user")
    Observable<UserInfoModel> getUserInitInfo(@Query("userId") String userId);

    /**
     * The response carries the banner, course and live lists; MyCollegeAdapter shows the course
     * and live lists.
     */
    @GET("college")
    Observable<CollegeBean> getCollege(@Query("pro") String pro, @Query("userId") String userId,
                                       @Query("uploadAddress") String uploadAddress, @Query("count") int count);

    @FormUrlEncoded
    @POST("live/appoint")
    Observable<CodeModel> appointLive(@Field("userId") String userId, @Field("liveId") String liveId);

    @GET("course")
    Observable<CourseClassModel> getCourseClass(@Query("id") String id, @Query("userId") String userId, @Query("pro") String pro);

    @GET("course/mine")
    Observable<MyCourseModel> myCourseList(@Query("userId") String userId);

    @GET("course/chapters")
    Observable<CourseChapterListModel> getMyCourseAllChapter(@Query("courseId") String courseId, @Query("userId") String userId);

    @GET("course/sections")
    Observable<SeactionModel> courseSectionList(@Query("chapterId") String chapterId, @Query("userId") String userId, @Query("type") int type);

    /**
     * The bean is serialized to the request body, so no form encoding is declared here.
     */
    @POST("watchtime")
    Observable<CodeModel> SaveWatchTime(@Body SaveWatchTimeHwBean bean);

    @GET("flow/check")
    Observable<CodeModel> singleVideoFlow(@Query("userId") String userId);

    /**
     * Like SaveWatchTime, this sends its bean as the body.
     */
    @POST("flow/add")
    Observable<CodeModel> addFlow(@Body AddFlowBean bean);

    @FormUrlEncoded
    @POST("video/browse")
    Observable<CodeModel> updateBrowseNumber(@Field("userId") String userId, @Field("videoId") String videoId);

    /**
     * page is passed unchanged as a query parameter, e.g. page 2 adds page=2 to the request.
     */
    @GET("video/list")
    Observable<BKDModel> videoList(@Query("userId") String userId, @Query("page") int page);

    @GET("video/like")
    Observable<BKDModel> likeList(@Query("userId") String userId, @Query("page") int page);

    /**
     * money is sent as text, in whatever form the caller passes it.
     */
    @FormUrlEncoded
    @POST("pay/order")
    Observable<PayOrderModel> coursePayOrder(@Field("userId") String userId, @Field("course") String course, @Field("money") String money);
}
