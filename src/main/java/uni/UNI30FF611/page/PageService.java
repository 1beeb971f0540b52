/*
 * Declares Retrofit endpoints under /api/user, /api/app and /api/address-style fixed paths, plus
 * generic calls whose URL the caller chooses. Each method returns an RxJava Observable, so no
 * request is sent until something subscribes. Form-encoded methods send each argument as a named
 * form field. Fixed paths begin with a slash, so Retrofit resolves them against the root of the
 * base URL's host and not against its path. Typed results are parsed into beans, while the others
 * return the raw ResponseBody.
 */
package uni.UNI30FF611.page;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import uni.UNI30FF611.bean.LoginBean;
import uni.UNI30FF611.bean.RegistBean;
import uni.UNI30FF611.bean.SendVerBean;

/**
 * Retrofit implements this interface at runtime, so callers never implement it and only hold the
 * proxy.
 */
public interface PageService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<LoginBean> login(@Field("name") String name,
                                          @Field("mima") String mima
    );

    /**
     * 获取信息
     */
    @POST("/api/user/info")
    Observable<ResponseBody> info();


    /**
     * 下载更新
     */
    @GET("/api/app/updates")
    Observable<ResponseBody> updates();


    /**
     * 上传图片
     */
    @Multipart
    @POST
    Observable<ResponseBody> upload(@Url String url, @PartMap Map<String, RequestBody> maps, @Part MultipartBody.Part body);


    /**
     * 上传个人信息
     */
    @FormUrlEncoded
    @POST("/api/user/headerurl")
    Observable<ResponseBody> headurl(@Field("nick") String nick,
                                            @Field("pic") String pic
    );


    /**
     * A plain GET to a URL chosen by the caller; the body is streamed, so a large file can be read
     * as it arrives.
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/api/user/code")
    Observable<SendVerBean> code(@Field("mobile") String mobile
    );


    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/api/user/reg")
    Observable<RegistBean> reg(@Field("mima") String mima,
                               @Field("mima1") String mima1,
                               @Field("mobile_code") String mobile_code,
                               @Field("mobile") String mobile,
                               @Field("phone") String phone
    );


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/api/user/editMima")
    Observable<RegistBean> editmima(@Field("mobile") String mobile,
                                    @Field("mobile_code") String mobile_code,
                                    @Field("mima") String mima,
                                    @Field("mima1") String mima1
    );



    /**
     * Form-encoded POST to a URL the caller supplies, with every map entry sent as one field. A
     * full URL overrides the base URL, while a relative one is resolved against it. The body comes
     * back unparsed for the caller to decode.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> openOneUrl(@Url String url, @FieldMap Map<String, String> maps);



    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("/api/user/retrieve")
    Observable<RegistBean> retrieve(@Field("mobile") String mobile,
                                    @Field("mobile_code") String mobile_code,
                                    @Field("mima") String mima,
                                    @Field("mima1") String mima1
    );


}
