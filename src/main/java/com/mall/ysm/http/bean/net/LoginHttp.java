/*
 * Sends the sign-in related requests: update check, SMS code, code login, password login, password
 * reset, WeChat sign-in, WeChat phone binding and invite-code check. Each one is an RxJava call
 * built from a parameter map, and several methods add the push id and invite code read through
 * SPUtils. Every method follows the same path: build the map, stop if the inherited isHasNetwork
 * check fails, run the call on the IO scheduler, then on the main thread pass the response code
 * and message to the inherited handlerNextResult. Its success branch gives the caller the response
 * data, and a failed request gives the caller a fixed message.
 */
package com.mall.ysm.http.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.http.base.NetRequest;
import com.mall.ysm.http.base.NetworkRequest;
import com.mall.ysm.http.bean.base.BaseCodeResp;
import com.mall.ysm.http.bean.entity.LoginReq;
import com.mall.ysm.http.bean.entity.ResetPwdReq;
import com.mall.ysm.listener.IHttpListener;
import com.mall.ysm.util.base.SPUtils;
import com.mall.ysm.util.base.VersionUtil;
import com.mall.ysm.util.base.lg;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends NetRequest for isHasNetwork and handlerNextResult, which every request method here
 * calls; callers reach the methods through the shared getInstance object.
 */
public class LoginHttp extends NetRequest {
    /**
     * Built from the runtime class name and used only in the onComplete logs; the onNext and
     * onError logs use lg.TAG instead.
     */
    private final String TAG = getClass().getSimpleName();
    private static LoginHttp mInstance = null;

    /**
     * Creates the object on the first call and returns that same object on every later call. The
     * class keeps no request data in its own fields, so one object serves all callers.
     */
    public static LoginHttp getInstance() {
        if (mInstance == null) {
            mInstance = new LoginHttp();
        }
        return mInstance;
    }

    /**
     * 更新
     */
    public void doUpdate(Context mContext, final IHttpListener listener) {
        // Checked before the map is built, so with no network the context is never read. The other
        // methods build their map first and check afterwards; there the map is simply discarded.
        if (!isHasNetwork(listener)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("appid", "YOUR_UNI_APP_ID");
        // The version is read through VersionUtil from the passed context, while the login methods
        // take version from the request object filled by the caller.
        params.put("version", VersionUtil.getVersion(mContext));
        params.put("os", "android");

        // The update check uses getUpdateObserve, a different service accessor from the getObserve
        // used by every other request in this class.
        NetworkRequest.getUpdateObserve().getUpdate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseCodeResp>() {
                    // The Disposable is not kept, so nothing in this class can cancel a request
                    // once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // observeOn puts this on the main thread, so listener callbacks may touch
                    // views directly. The whole response is logged as JSON before it is handled.
                    @Override
                    public void onNext(final BaseCodeResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        // handlerNextResult decides from the code and message which branch of this
                        // wrapper runs. The success branch ignores its own message argument and
                        // passes bean.getData() instead, which is why bean is declared final and
                        // captured.
                        handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(bean.getData());
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The real exception goes only to the debug log. The listener always gets
                        // the same fixed message, whatever the exception type.
                        lg.d(lg.TAG, e.toString());
                        listener.onError("\u7f51\u7edc\u4e0d\u5c0f\u5fc3\u8ff7\u8def\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                    }


                    @Override
                    public void onComplete() {
                        // Only logs. The caller's result was already delivered in onNext, so it
                        // gets no separate completion signal.
                        lg.d(TAG, "onCompleted");
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void doGetCode(String phone, final IHttpListener listener) {
        if (!isHasNetwork(listener)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The token entry is a fixed literal and is not read from SPUtils, unlike the MineHttp
        // requests.
        params.put("token", "");
        // The phone number is sent as given, so any format check has to happen before this method
        // is called.
        params.put("mobile", phone);
        NetworkRequest.getObserve().getLoginCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseCodeResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final BaseCodeResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        // Same wrapper as the other requests: on success the caller receives
                        // bean.getData(), not the message.
                        handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(bean.getData());
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        lg.d(lg.TAG, e.toString());
                        // Same fixed message on every failure; the caller cannot tell a timeout
                        // from other exceptions through this callback.
                        listener.onError("\u7f51\u7edc\u4e0d\u5c0f\u5fc3\u8ff7\u8def\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                    }


                    @Override
                    public void onComplete() {
                        lg.d(TAG, "onCompleted");
                    }
                });
    }

    /**
     * 登录
     */
    public void doLogin(LoginReq req, final IHttpListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", req.getMobile());
        params.put("captcha", req.getCaptcha());
        // The push id is read from SPUtils under "JPUSH_ID" and sent as stored, without the empty
        // check applied to the invite code on the next line.
        params.put("jpush_id", SPUtils.get(BaseApps.getInstance(), "JPUSH_ID"));
        // Reads SPUtils twice. If the stored invite code is null or empty (TextUtils.isEmpty
        // covers both), an empty string is sent; otherwise the stored value is sent. Either way
        // the map never holds null for this key.
        params.put("inviteCode", TextUtils.isEmpty(SPUtils.get(BaseApps.getInstance(), "INVITE_CODE")) ? "" : SPUtils.get(BaseApps.getInstance(), "INVITE_CODE"));
        // The device fields come from the LoginReq the caller filled, so the caller must set
        // app_uuid, device, os and version; unset fields go into the map as whatever their getters
        // return.
        params.put("app_uuid", req.getApp_uuid());
        params.put("device", req.getDevice());
        params.put("os", req.getOs());
        params.put("version", req.getVersion());
        // Checked only after the map is built; with no network the map is discarded and no request
        // is made.
        if (!isHasNetwork(listener)) {
            return;
        }
        NetworkRequest.getObserve().getLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseCodeResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final BaseCodeResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                // This method stores nothing from the response, and no token is
                                // written here, so the caller must save whatever it needs from the
                                // data it receives.
                                listener.onSuccess(bean.getData());
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        lg.d(lg.TAG, e.toString());

                        // The failure text is repeated in every observer of these classes;
                        // changing it means editing each copy.
                        listener.onError("\u7f51\u7edc\u4e0d\u5c0f\u5fc3\u8ff7\u8def\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                    }

                    @Override
                    public void onComplete() {
                        lg.d(TAG, "onCompleted");

                    }
                });
    }

    /**
     * 密码登录
     */
    public void doPwdLogin(LoginReq req, final IHttpListener listener) {
        Map<String, Object> params = new HashMap<>();
        // Account and password replace the mobile and captcha that doLogin sends; the remaining
        // keys match doLogin exactly.
        params.put("account", req.getAccount());
        params.put("password", req.getPassword());
        params.put("jpush_id", SPUtils.get(BaseApps.getInstance(), "JPUSH_ID"));
        params.put("inviteCode", TextUtils.isEmpty(SPUtils.get(BaseApps.getInstance(), "INVITE_CODE")) ? "" : SPUtils.get(BaseApps.getInstance(), "INVITE_CODE"));
        params.put("app_uuid", req.getApp_uuid());
        params.put("device", req.getDevice());
        params.put("os", req.getOs());
        params.put("version", req.getVersion());
        if (!isHasNetwork(listener)) {
            return;
        }
        // Each method holds its own copy of this observer, so a change to logging or error
        // handling has to be repeated in every method.
        NetworkRequest.getObserve().getPwdLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseCodeResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final BaseCodeResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                // As in doLogin, nothing from the response is saved here; the
                                // caller receives only the data.
                                listener.onSuccess(bean.getData());
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        lg.d(lg.TAG, e.toString());

                        listener.onError("\u7f51\u7edc\u4e0d\u5c0f\u5fc3\u8ff7\u8def\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                    }

                    @Override
                    public void onComplete() {
                        lg.d(TAG, "onCompleted");

                    }
                });
    }

    /**
     * 重置密码
     */
    public void doResetPwd(ResetPwdReq req, final IHttpListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", req.getMobile());
        params.put("captcha", req.getCaptcha());
        // The new password and its repeat are both sent as given; this method does not check that
        // they are equal.
        params.put("newpassword", req.getNewpassword());
        params.put("repassword", req.getRepassword());
        if (!isHasNetwork(listener)) {
            return;
        }
        // Uses the getObserve service with resetPwd. No push id, invite code or device fields are
        // sent, unlike the login methods.
        NetworkRequest.getObserve().resetPwd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseCodeResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final BaseCodeResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                // The caller gets the response data on success, the same way as in
                                // the other requests.
                                listener.onSuccess(bean.getData());
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        lg.d(lg.TAG, e.toString());

                        listener.onError("\u7f51\u7edc\u4e0d\u5c0f\u5fc3\u8ff7\u8def\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                    }

                    @Override
                    public void onComplete() {
                        lg.d(TAG, "onCompleted");
                    }
                });
    }

    /**
     * 微信授权登录
     */
    public void doWxIndex(LoginReq req, final IHttpListener listener) {
        Map<String, Object> params = new HashMap<>();
        // The request carries the authorization code from LoginReq in place of mobile and captcha;
        // push id, invite code and device fields are added as in doLogin.
        params.put("code", req.getCode());
        params.put("jpush_id", SPUtils.get(BaseApps.getInstance(), "JPUSH_ID"));
        params.put("inviteCode", TextUtils.isEmpty(SPUtils.get(BaseApps.getInstance(), "INVITE_CODE")) ? "" : SPUtils.get(BaseApps.getInstance(), "INVITE_CODE"));
        params.put("app_uuid", req.getApp_uuid());
        params.put("device", req.getDevice());
        params.put("os", req.getOs());
        params.put("version", req.getVersion());
        if (!isHasNetwork(listener)) {
            return;
        }
        // Sent through wxIndex; the response handling is the same as in the other login methods.
        NetworkRequest.getObserve().wxIndex(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseCodeResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final BaseCodeResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                // The data is passed to the caller unchanged; any choice about
                                // what to do next is left to the caller.
                                listener.onSuccess(bean.getData());
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        lg.d(lg.TAG, e.toString());

                        listener.onError("\u7f51\u7edc\u4e0d\u5c0f\u5fc3\u8ff7\u8def\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                    }

                    @Override
                    public void onComplete() {
                        lg.d(TAG, "onCompleted");
                    }
                });
    }

    /**
     * 微信授权后绑定手机号登录
     */
    public void doWxLogin(LoginReq req, final IHttpListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", req.getMobile());
        params.put("captcha", req.getCaptcha());
        // Adds vid from the request to the same mobile and captcha pair that doLogin sends; the
        // remaining keys match doLogin.
        params.put("vid", req.getVid());
        params.put("jpush_id", SPUtils.get(BaseApps.getInstance(), "JPUSH_ID"));
        params.put("inviteCode", TextUtils.isEmpty(SPUtils.get(BaseApps.getInstance(), "INVITE_CODE")) ? "" : SPUtils.get(BaseApps.getInstance(), "INVITE_CODE"));
        params.put("app_uuid", req.getApp_uuid());
        params.put("device", req.getDevice());
        params.put("os", req.getOs());
        params.put("version", req.getVersion());
        if (!isHasNetwork(listener)) {
            return;
        }
        // Goes to wechatLogin rather than getLogin, although the map differs from doLogin only by
        // the vid entry.
        NetworkRequest.getObserve().wechatLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseCodeResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final BaseCodeResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(bean.getData());
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        lg.d(lg.TAG, e.toString());

                        listener.onError("\u7f51\u7edc\u4e0d\u5c0f\u5fc3\u8ff7\u8def\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                    }

                    @Override
                    public void onComplete() {
                        lg.d(TAG, "onCompleted");
                    }
                });
    }

    /**
     * 邀请码校验
     */
    public void doInviteUser(String code, final IHttpListener listener) {
        Map<String, Object> params = new HashMap<>();
        // The code is sent exactly as passed. A null or empty code is still sent once the network
        // check passes.
        params.put("inviteCode", code);
        if (!isHasNetwork(listener)) {
            return;
        }
        NetworkRequest.getObserve().getInviteUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseCodeResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final BaseCodeResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        handlerNextResult(bean.getCode(), bean.getMsg(), new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                // The check result reaches the caller only as the response data;
                                // this method stores nothing.
                                listener.onSuccess(bean.getData());
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        lg.d(lg.TAG, e.toString());

                        listener.onError("\u7f51\u7edc\u4e0d\u5c0f\u5fc3\u8ff7\u8def\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                    }

                    @Override
                    public void onComplete() {
                        lg.d(TAG, "onCompleted");
                    }
                });
    }

}
