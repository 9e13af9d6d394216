/*
 * Retrofit endpoint declarations for sign-in, SMS codes, registration, password reset and version
 * checks. Each call returns an RxJava Observable of a BaseResponse wrapper, which the presenters
 * pass to Api.request.
 */
package com.soltefen.login.mvp.model.api.service;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.entity.UserEntity;
import me.jessyan.armscomponent.commonsdk.entity.VersionInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<UserEntity>> login(@Field("account") String account, @Field("password") String password,
                                               @Field("openId") String openId, @Field("unionId") String unionId);

    @FormUrlEncoded
    @POST("user/wxLogin")
    Observable<BaseResponse<UserEntity>> authLogin(@Field("code") String code);

    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseResponse<Object>> getVerifyCode(@Field("phone") String phone, @Field("type") String type);

    /**
     * inviteCode is null from NewRegisterFragment and so is left out of the form. An empty
     * refereePhone is still sent as an empty string.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResponse<UserEntity>> register(@Field("phone") String phone, @Field("code") String code, @Field("password") String password,
                                                  @Field("refereePhone") String refereePhone, @Field("inviteCode") String inviteCode);

    /**
     * type is the same value the reset screen sent with sms/send, either pay or password.
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<BaseResponse<Object>> resetPassword(@Field("phone") String phone, @Field("code") String code,
                                                   @Field("password") String password, @Field("type") String type);

    /**
     * versionCode travels as a query parameter; every shown caller passes the installed app's
     * version code.
     */
    @GET("app/version")
    Observable<BaseResponse<VersionInfo>> checkVersion(@Query("versionCode") int versionCode);
}
