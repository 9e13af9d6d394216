/*
 * Retrofit endpoint declarations for the profile area: user info and invitees, group info,
 * withdrawal records and accounts, binding an operator, and submitting withdrawals. It also has
 * the same version check as LoginService. Each returns an Observable of BaseResponse, which
 * callers pass to Api.request.
 */
package com.soltefen.user.mvp.model.api.service;

import com.soltefen.user.mvp.model.entity.WithdrawalAccount;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.entity.UserEntity;
import me.jessyan.armscomponent.commonsdk.entity.VersionInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {

    @GET("user/info")
    Observable<BaseResponse<UserEntity>> getUserInfo();

    @GET("user/invitees")
    Observable<BaseResponse<List<UserEntity>>> getInvitees();

    /**
     * A single string that UserFragment hands to its group dialog unchanged.
     */
    @GET("app/qqGroups")
    Observable<BaseResponse<String>> getQqGroups();

    /**
     * Each record is a loose string map. UserFragment reads its time, mode, username and amount
     * keys, and a missing key prints as null.
     */
    @GET("user/withdrawals")
    Observable<BaseResponse<List<Map<String, String>>>> getWithdrawals();

    @FormUrlEncoded
    @POST("user/bindOperator")
    Observable<BaseResponse<Object>> bindOperator(@Field("inviteCode") String inviteCode);

    @GET("user/accounts")
    Observable<BaseResponse<List<WithdrawalAccount>>> getAccounts();

    /**
     * mode is one of the two fixed strings AccountWithdrawalActivity picks from its radio button.
     */
    @FormUrlEncoded
    @POST("user/addAccount")
    Observable<BaseResponse<WithdrawalAccount>> addAccount(@Field("mode") String mode, @Field("username") String username, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/deleteAccount")
    Observable<BaseResponse<Object>> deleteAccount(@Field("id") int id);

    /**
     * amount is the raw typed text, not parsed or checked as a number on the client.
     */
    @FormUrlEncoded
    @POST("user/withdraw")
    Observable<BaseResponse<Object>> withdraw(@Field("accountId") int accountId, @Field("amount") String amount, @Field("payPassword") String payPassword);

    @GET("app/version")
    Observable<BaseResponse<VersionInfo>> checkVersion(@Query("versionCode") int versionCode);
}
