/*
 * Retrofit service interface in which each method maps to one backend path and returns an RxJava
 * Observable that runs the request when subscribed. Form-encoded methods send every map entry as a
 * form field, and multipart methods send each RequestBody as a part. The host comes from whichever
 * NetworkRequest getter built the instance. Every path starts with a slash, so Retrofit resolves
 * it against the host root and drops any path in the base URL.
 */
package com.mall.ysm.http.base;

import com.mall.ysm.http.bean.base.BaseCodeCartResp;
import com.mall.ysm.http.bean.base.BaseCodeResp;
import com.mall.ysm.http.bean.base.BaseStatusResp;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface BaseHttpApi {

    @POST("/app/normal/config/getAppConfig")
    @FormUrlEncoded
    Observable<BaseCodeResp> getUpdate(@FieldMap Map<String, Object> objectMap);

    @POST("/app/normal/login/wechatLogin")
    @FormUrlEncoded
    Observable<BaseCodeResp> wechatLogin(@FieldMap Map<String, Object> objectMap);

    @POST("/app/normal/login/mobilelogin")
    @FormUrlEncoded
    Observable<BaseCodeResp> getLogin(@FieldMap Map<String, Object> objectMap);

    @POST("/app/normal/login/getInviteUser")
    @FormUrlEncoded
    Observable<BaseCodeResp> getInviteUser(@FieldMap Map<String, Object> objectMap);

    @POST("/api/Smssend/sendMsg")
    @FormUrlEncoded
    Observable<BaseCodeResp> getLoginCode(@FieldMap Map<String, Object> objectMap);

    @POST("/app/normal/login/login")
    @FormUrlEncoded
    Observable<BaseCodeResp> getPwdLogin(@FieldMap Map<String, Object> objectMap);

    @POST("/api/user/resetpwd")
    @FormUrlEncoded
    Observable<BaseCodeResp> resetPwd(@FieldMap Map<String, Object> objectMap);

    /**
     * No body is sent; the token travels only as a request header.
     */
    @POST("/api/user/logout")
    Observable<BaseCodeResp> logout(@Header("token") String token);

    /**
     * Here the token is a query parameter, not a header.
     */
    @GET("/app/user/user/info")
    Observable<BaseCodeResp> getUserInfo(@Query("token") String token);

    @POST("/addons/xshop/Wechatsapp/indexbd")
    @FormUrlEncoded
    Observable<BaseCodeResp> wxIndex(@FieldMap Map<String, Object> objectMap);

    /**
     * Paging values are passed as strings and sent as the page and limit query parameters.
     */
    @GET("/addons/xshop/product/getListlike")
    Observable<BaseCodeResp> getRecommendList(@Header("token") String token,
                                              @Query("page") String page,
                                              @Query("limit") String limit);

    @POST("/app/order/order/list")
    @FormUrlEncoded
    Observable<BaseCodeResp> getOrderList(@Header("token") String token, @FieldMap Map<String, Object> objectMap);

    /**
     * Each PartMap key becomes a part name. The response is parsed as BaseStatusResp, not
     * BaseCodeResp.
     */
    @Multipart
    @POST("/addons/epay/order/pay_shop_app")
    Observable<BaseStatusResp> getH5PayOrder(@PartMap Map<String, RequestBody> objectMap);

    @Multipart
    @POST("/addons/epay/Payment/pay_shop_app")
    Observable<BaseStatusResp> getH5PayMember(@PartMap Map<String, RequestBody> objectMap);

    /**
     * Uses its own response type, BaseCodeCartResp.
     */
    @GET("/addons/xshop/cart/list")
    Observable<BaseCodeCartResp> getCartList(@Query("token") String token);

    @FormUrlEncoded
    @POST("/addons/xshop/cart/edit")
    Observable<BaseCodeResp> editCartCount(@Header("token") String token, @FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded
    @POST("/addons/xshop/cart/delete")
    Observable<BaseCodeResp> deleteCart(@Header("token") String token, @FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded
    @POST("/addons/xshop/cart/updateStatus")
    Observable<BaseCodeResp> updateCartStatus(@Header("token") String token, @FieldMap Map<String, Object> objectMap);

    /**
     * Takes no parameters and no token.
     */
    @GET("/app/normal/config/getDomain")
    Observable<BaseCodeResp> getDomain();

    @GET("/api/OutTask/getMyTaskList")
    Observable<BaseCodeResp> getTaskList(@Header("token") String token);


}
