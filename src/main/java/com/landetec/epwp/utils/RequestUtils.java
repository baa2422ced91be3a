/*
 * Wraps each server call the app makes as a static method that checks connectivity, fills a map of
 * string parameters and sends it with OkHttpUtils to an address that mostly comes from HttpUrls.
 * Every method first builds a library callback that forwards the outcome to a listener supplied by
 * the caller. onSuccess receives the raw result, which is text, a Bitmap or a written File, and
 * onFailed receives the exception's toString(). When NetWorkUtils reports no network, the method
 * calls onNotNetwork at once and sends nothing; requestAvatarLogo is the only method that skips
 * this check. No state is kept between calls, so the methods can be called in any order.
 */
package com.landetec.epwp.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.UserBean;
import com.umeng.socialize.utils.DeviceConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Holds only static request methods and nested listener interfaces. It has no fields, so nothing
 * needs to be set up or initialised before the first request.
 */
public class RequestUtils {


	/**
	 * 请求点赞
	 */
	public static void requestDigg(Context context,String feed_id,UserBean user,final OnDiggCallbackListener callbackListener) {

		// The anonymous callback adapts the library's two outcomes to the listener's methods. It
		// is created even when the network check below fails, but in that case it is never
		// executed.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				// e.toString() gives the exception class name followed by its message, for example
				// "java.net.SocketTimeoutException: timeout". Listeners therefore receive text,
				// not the exception object.
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		// The connectivity check decides the whole path. If it returns true, the request is sent
		// and the listener later hears onSuccess or onFailed. If it returns false, onNotNetwork
		// runs synchronously before this method returns.
		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// These values become query parameters of a GET. user must be non-null because getUid
			// and getToken are called on it directly, with no null guard.
			params.put("feed_id",feed_id);
			params.put("uid",user.getUid());
			params.put("token",user.getToken());

			// execute hands the built request to the library, which runs it asynchronously and
			// later invokes the callback. This method returns without waiting for the response.
			OkHttpUtils
					.get()
					.url(HttpUrls.FEED_DIGG_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求点赞列表
	 */
	public static void requestDiggList(Context context,String feed_set,UserBean user,final OnDiggListCallbackListener callbackListener) {

		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				// As in every method here, the listener gets the exception's text rather than the
				// exception, so callers cannot branch on the exception type.
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("uid",user.getUid());
			// feed_set is optional. When it is null the key is left out entirely and the server
			// sees only uid and token. When it is present, the value is sent and also written to
			// the log.
			if(feed_set!=null) {
				params.put("feed_set", feed_set);
				LogUtils.eLog("feed_set:"+feed_set);
			}
			params.put("token",user.getToken());

			OkHttpUtils
					.get()
					.url(HttpUrls.FEED_DIGGLIST)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求修改密码
	 */
	public static void requestEditPwd(Context context,String oldpaw,String newpaw,UserBean user,final OnEditPasswordCallbackListener callbackListener) {

		// Same callback adapter as the other methods. Only the endpoint, the parameters and the
		// use of POST below differ.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// The old and new passwords travel with uid and token exactly as given, with no
			// trimming or hashing in this method.
			params.put("uid",user.getUid());
			params.put("token",user.getToken());
			params.put("oldpaw",oldpaw);
			params.put("newpaw",newpaw);

			// This is one of four POST calls in the class, together with requestBindPhone,
			// requestSeetingFindPwd and requestInsType. params() on a post builder places the map
			// in a form body instead of the URL.
			OkHttpUtils
					.post()
					.url(HttpUrls.USER_UPPASS_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求头像图片
	 */
	public static void requestAvatarLogo(Context context,UserBean user,final OnAvatarCallbackListener callbackListener) {

		// BitmapCallback decodes the response body into a Bitmap before onResponse runs. That is
		// why this listener's onSuccess takes a Bitmap rather than an Object.
		BitmapCallback bitmapCallback = new BitmapCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(Bitmap response) {
				callbackListener.onSuccess(response);
			}
		};


			// No connectivity check guards this request, and the listener has no onNotNetwork.
			// When the device is offline, the failure reaches the caller only through onFailed.
			// The request address is the user's avatar value itself, and user must be non-null.
			OkHttpUtils
					.get()
					.url(user.getAvatar())
					.build()
					.execute(bitmapCallback);

	}

	/**
	 * 请求第三方登录
	 */
	public static void requestOpenLogin(Context context,String open_id,String open_type,String nickname,String avatar,String sex,UserBean user,long time,final OnOpenLoginCallbackListener callbackListener) {

		// The callback shape is the same here, but this request sends no uid or token. Only the
		// third-party profile fields and the k value identify the call.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();


			// openid, open_type, nickname, avatar and sex are copied straight from the arguments.
			// A null argument is put into the map as a null value.
			params.put("openid",open_id);
			params.put("open_type",open_type);
			params.put("nickname",nickname);
			params.put("avatar",avatar);
			params.put("sex",sex);

			// 时间戳加后缀后用RSA公钥加密作为校验参数，失败时使用明文
			String str = time+"@SALT_PLACEHOLDER";
			try {
				str = RsaUtils.encryptByPublic(str);
			} catch (Exception e) {

			}
			// Whatever str holds after the try is sent as k. For time 1500000000, the text before
			// encryption is those ten digits followed by the fixed suffix, because a long is
			// concatenated as plain decimal with no padding.
			params.put("k", str);

			// This request is still a GET, so the profile fields and k end up in the query string.
			OkHttpUtils
					.get()
					.url(HttpUrls.OPEN_LOGIN)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}


	/**
	 * 请求个人数据
	 */
	public static void requestUserData(Context context,UserBean user,final OnUserDataCallbackListener callbackListener) {

		// Same adapter pattern as the other methods. The listener receives the body unparsed.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// Only the session pair is sent. The server identifies the user from uid and token
			// alone.
			params.put("uid",user.getUid());
			params.put("token",user.getToken());

			OkHttpUtils
					.get()
					.url(HttpUrls.USER_DATA_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求个人列表
	 */
	public static void requestUserListData(Context context,String uid,final OnUserListCallbackListener callbackListener) {

		// The adapter is the same, but this method takes a bare uid instead of a UserBean.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// Because there is no UserBean, no token is sent. The type parameter is always the
			// literal "home" and cannot be changed by the caller.
			params.put("uid",uid);
			params.put("type", "home");

			OkHttpUtils
					.get()
					.url(HttpUrls.USER_GETLIST_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求关注
	 */
	public static void requestUserFollow(Context context,String fuid,UserBean user,final OnUserFollowCallbackListener callbackListener) {

		// Follow and unfollow share the listener type OnUserFollowCallbackListener.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("uid",user.getUid());
			params.put("token",user.getToken());
			// The target user's id from fuid is sent under the key fid.
			params.put("fid",fuid);

			OkHttpUtils
					.get()
					.url(HttpUrls.FOLLOW_FOLLOW_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求取消关注
	 */
	public static void requestUserUnFollow(Context context,String fuid,UserBean user,final OnUserFollowCallbackListener callbackListener) {

		// The unfollow adapter is identical to the follow adapter.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// The parameters match requestUserFollow exactly. Only the HttpUrls address below
			// changes, so the two calls differ in nothing but the endpoint.
			params.put("uid",user.getUid());
			params.put("token",user.getToken());
			params.put("fid",fuid);

			OkHttpUtils
					.get()
					.url(HttpUrls.FOLLOW_UNFOLLOW_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}
	/**
	 * 请求举报内容
	 */
	public static void requestReportContent(Context context,String feed_id,String reason,UserBean user,final OnUserFollowCallbackListener callbackListener) {

		// Reporting reports its result through OnUserFollowCallbackListener, the same listener
		// type as follow and unfollow.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("uid",user.getUid());
			params.put("token",user.getToken());
			// feed_id and reason are passed on as given. Like every value here, reason goes into
			// the query string of a GET.
			params.put("feed_id",feed_id);
			params.put("reason",reason);

			OkHttpUtils
					.get()
					.url(HttpUrls.WEIBA_PEPORT_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}


	/**
	 * 请求关注的公益列表
	 */
	public static void requestFollowUserList(Context context,UserBean user,final OnFollowListCallbackListener callbackListener) {

		// Another session-only request.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// Only uid and token are sent. The list returned depends solely on the logged-in user.
			params.put("uid",user.getUid());
			params.put("token",user.getToken());

			OkHttpUtils
					.get()
					.url(HttpUrls.FOLLOW_USER_LIST)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求公益详情
	 */
	public static void requestPublicWelfareDetail(Context context,String feed_id,final OnWelfareDetailCallbackListener callbackListener) {

		// This method needs no UserBean, so it works for a caller who is not logged in.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// feed_id is the only parameter, and no session fields are attached.
			params.put("feed_id",feed_id);

			OkHttpUtils
					.get()
					.url(HttpUrls.FEED_DETAIL_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求公益详情评论列表
	 */
	public static void requestPublicWelfareCommentsList(Context context,String feed_id,String table,String page,String reply_uid,final OnWelfareDetailCommentCallbackListener callbackListener) {

		// Listing and adding comments both report through OnWelfareDetailCommentCallbackListener.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// The feed_id argument is sent under the key row_id.
			params.put("row_id",feed_id);

			// Only whether table is null matters. Any non-null value, whatever its text, sends
			// table=weiba, and null leaves the key out.
			if(table !=null){
				params.put("table", "weiba");
			}
			// reply_uid is optional. When it is given, it is sent under the key uid.
			if(reply_uid != null){
				params.put("uid", reply_uid);
			}
			// page is a String and is sent unchanged. A null page is stored as a null map value.
			params.put("page", page);

			OkHttpUtils
					.get()
					.url(HttpUrls.COMMENT_INDEX_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求公益详情评论
	 */
	public static void requestPublicWelfareCommentsAdd(Context context,String row_id,String to_uid,String content,String table,UserBean user,boolean isReply,String to_comment_id,final OnWelfareDetailCommentCallbackListener callbackListener) {

		// This is the write side of the comment pair, using the same listener type as the comment
		// lists.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// Unlike the comment list, this request includes the session pair, so user must be
			// non-null.
			params.put("uid",user.getUid());
			params.put("token",user.getToken());
			params.put("row_id",row_id);
			params.put("content",content);
			// The reply target is added only when isReply is true. If isReply is false, to_uid and
			// to_comment_id are ignored even when they are non-null.
			if(isReply){
				params.put("to_uid", to_uid);
				params.put("to_comment_id", to_comment_id);
				LogUtils.eLog("to_uid="+params.get("to_uid"));
				LogUtils.eLog("to_comment_id="+params.get("to_comment_id"));
			}

			// This uses the same rule as the comment list: any non-null table sends the literal
			// "weiba".
			if(table !=null){
				params.put("table", "weiba");
			}

			// The log lines read values back from the map, so a key that was never put prints as
			// null. For example, with table null the log shows "table=null".
			LogUtils.eLog("uid="+params.get("uid"));
			LogUtils.eLog("row_id="+params.get("row_id"));
			LogUtils.eLog("content="+params.get("content"));
			LogUtils.eLog("table="+params.get("table"));

			// Posting a comment still uses GET, so the comment content travels in the query
			// string.
			OkHttpUtils
					.get()
					.url(HttpUrls.COMMENT_ADD_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 *  转发信息
	 */
	public static void requestFeedRepeat(Context context,String feed_id,String feed_content,UserBean user,final OnFeedForwardCallbackListener callbackListener) {

		// Forwarding uses its own listener type, OnFeedForwardCallbackListener.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("uid",user.getUid());
			params.put("token",user.getToken());
			// The id of the item being forwarded is sent with the caller's added text,
			// feed_content, alongside the session pair.
			params.put("feed_id",feed_id);
			params.put("feed_content",feed_content);

			OkHttpUtils
					.get()
					.url(HttpUrls.WEIBA_TRANSPOND_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 *  请求公益类型
	 */
	public static void requestFeedCategory(Context context,final OnFeedCategoryListener callbackListener) {

		// A parameterless lookup request.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			// The map is empty, so the request carries no query parameters. Passing it keeps the
			// builder chain identical to the other methods.
			Map<String, String> params = new HashMap<>();

			OkHttpUtils
					.get()
					.url(HttpUrls.FEED_LIST)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 *  请求绑定手机号
	 */
	public static void requestBindPhone(Context context,String phone,String scode,UserBean userBean,final OnBindPhoneListener callbackListener) {

		// The adapter is the same. The listener type is OnBindPhoneListener.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("uid",userBean.getUid());
			params.put("token",userBean.getToken());
			// phone and scode are posted as form fields together with uid and token. Nothing here
			// validates the format of either value.
			params.put("phone",phone);
			params.put("scode",scode);

			OkHttpUtils
					.post()
					.url(HttpUrls.BIND_PHONE_SCODE_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 *  请求消息中心数据
	 */
	public static void loadMsgCenterRequest(Context context,UserBean userBean,String type,String page,final OnMessageLoaderListener onMessageLoaderListener) {

		// The listener parameter has a different name, but the adapter works the same way as
		// elsewhere.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				onMessageLoaderListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				onMessageLoaderListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("uid",userBean.getUid());
			params.put("token",userBean.getToken());
			// type and page are Strings and are sent unchanged. Paging is driven entirely by the
			// caller.
			params.put("type",type);
			params.put("page",page);

			// get() is a static method, so calling it on the instance returned by getInstance()
			// reaches the same builder as the static calls in the other methods.
			OkHttpUtils.getInstance()
					.get()
					.url(HttpUrls.NOTIY_MESSAGE_LIST_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			onMessageLoaderListener.onNotNetwork();
		}
	}

	/**
	 *  请求验证码
	 */
	public static void requestSmsCode(Context context,String phone,int type,long timestamp,final OnSmsCodeCallbackListener callbackListener) {

		// This request needs no session. It is keyed by phone number and device.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("phone",phone);
			// type arrives as an int and is sent as its decimal text. For example, 2 becomes "2".
			params.put("type",String.valueOf(type));
			// smi carries the device identifier that the Umeng DeviceConfig helper reads from the
			// context.
			params.put("smi", DeviceConfig.getDeviceId(context));

			// 时间戳加后缀后用RSA公钥加密作为校验参数，失败时使用明文
			String str = timestamp+"@SALT_PLACEHOLDER";
			try {
				str = RsaUtils.encryptByPublic(str);
			} catch (Exception e) {

			}
			// k is built the same way as in requestOpenLogin. It comes from the timestamp the
			// caller passes in, not from one fetched here.
			params.put("k", str);

			OkHttpUtils
					.get()
					.url(HttpUrls.SEND_SMS_CODE_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求助力详情
	 */
	public static void requestOfferHelpDetails(Context context,String weiba_id,String url,final OnWelfareDetailCallbackListener callbackListener) {

		// This request reports through OnWelfareDetailCallbackListener, the same listener type as
		// requestPublicWelfareDetail.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("weiba_id",weiba_id);

			// The address is supplied by the caller. The same single weiba_id parameter can
			// therefore be sent to different endpoints.
			OkHttpUtils
					.get()
					.url(url)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求助力任务详情评论列表
	 */
	public static void requestHelpDetailsCommentsList(Context context,String weiba_id,String page,final OnWelfareDetailCommentCallbackListener callbackListener) {

		// This request shares its listener type with the other comment requests.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// It uses the same comment endpoint as requestPublicWelfareCommentsList. The
			// difference is that the id goes under the key weiba instead of row_id, with no table
			// or uid keys.
			params.put("weiba",weiba_id);
			params.put("page", page);

			OkHttpUtils
					.get()
					.url(HttpUrls.COMMENT_INDEX_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 *  请求求助发布
	 */
	public static void requestSendHelp(Context context,String weiba_name,String intro,String logo,UserBean user,final OnSendHelpCallbackListener callbackListener) {

		// Publishing a request for help.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("uid",user.getUid());
			params.put("token",user.getToken());
			params.put("weiba_name",weiba_name);
			params.put("intro",intro);
			// logo is sent as a plain string value in the query, not as an uploaded file. Together
			// with weiba_name and intro, it is passed on exactly as given.
			params.put("logo",logo);

			OkHttpUtils
					.get()
					.url(HttpUrls.FEED_POST_SENG_HELP_MSG)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 *  请求用户头像
	 */
	public static void requestAvatar(Context context,String uid,final OnGetAvatarCallbackListener callbackListener) {

		// Unlike requestAvatarLogo, this request goes through the connectivity check. Its listener
		// receives the endpoint's text, not decoded image data.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// Only the uid argument is sent, so any user's avatar can be requested without a
			// session.
			params.put("uid",uid);

			OkHttpUtils
					.get()
					.url(HttpUrls.GET_AVATAR_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 *  请求粉丝关注我的 与类型
	 */
	public static void requestFans(Context context,String uid,String type,int page,final OnFansIndexCallbackListener callbackListener) {

		// The page arrives as an int, unlike most other paged calls here, which take a String.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("uid",uid);
			params.put("type",type);
			// String.valueOf turns the int page into text. For example, page 3 is sent as "3", and
			// a negative page is sent with its minus sign.
			params.put("page",String.valueOf(page));

			OkHttpUtils
					.get()
					.url(HttpUrls.FOLLOW_INDEX_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 *  请求数据
	 */
	public static void requestUnionList(Context context,String page,String category_id,final OnUnionListCallbackListener callbackListener) {

		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
				// The body is logged only after the listener has run. If onSuccess throws, this
				// log line is skipped.
				LogUtils.eLog("RequestUtils UnionData:" + response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// category_id and page are both Strings and are sent unchanged.
			params.put("category_id",category_id);
			params.put("page",page);

			OkHttpUtils
					.get()
					.url(HttpUrls.UNION_LIST_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求贴吧详情
	 */
	public static void requestWeiBaDetail(Context context,String weiba_id,final OnWeiBaDetailCallbackListener callbackListener) {

		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {

				callbackListener.onSuccess(response);

			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// Only weiba_id is sent, and no session fields are attached.
			params.put("weiba_id",weiba_id);

			OkHttpUtils
					.get()
					.url(HttpUrls.WEIBA_DETAIL_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求贴吧申请详情
	 */
	public static void requestWeiBaApply(Context context,String weiba_id,UserBean user,final OnWeiBaDetailApplyCallbackListener callbackListener) {

		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);

				// The response is logged after it has been delivered to the listener.
				LogUtils.eLog(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("weiba_id",weiba_id);
			// This request sends token without uid, unlike most of the session calls in this
			// class.
			params.put("token",user.getToken());

			OkHttpUtils
					.get()
					.url(HttpUrls.WEIBA_MYAPPLY_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求服务器时间戳
	 */
	public static void requestGetTimestamp(Context context,final OnTimestampCallbackListener callbackListener) {

		// The timestamp adapter hands the body over unchanged. Any conversion to a number is left
		// to the listener.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			// There is no parameter map at all. The request consists of the bare address only.
			OkHttpUtils
					.get()
					.url(HttpUrls.TIMESTAMP_URL)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求贴吧点赞列表
	 */
	public static void requestWeibaDiggList(Context context,String weiba_id,UserBean user,final OnWeibaDiggListCallbackListener callbackListener) {

		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("uid",user.getUid());
			// weiba_id is optional. When present, it is sent under the key weiba_set, and null
			// leaves the key out.
			if(weiba_id!=null) {
				params.put("weiba_set", weiba_id);
				LogUtils.eLog("weiba_set:"+weiba_id);
			}
			params.put("token",user.getToken());

			OkHttpUtils
					.get()
					.url(HttpUrls.WEIBA_DIG_LIST_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求贴吧点赞
	 */
	public static void requestWeiBaDigg(Context context,String weiba_id,UserBean user,final OnDiggCallbackListener callbackListener) {

		// This request shares OnDiggCallbackListener with requestDigg.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);

			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// The map differs from requestDigg only in the id key, weiba_id instead of feed_id,
			// and in the address below.
			params.put("weiba_id",weiba_id);
			params.put("uid",user.getUid());
			params.put("token",user.getToken());

			OkHttpUtils
					.get()
					.url(HttpUrls.WEIBA_DIG_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}


	/**
	 * 请求通过验证码重设密码
	 */
	public static void requestSeetingFindPwd(Context context,String phone,String code,String password,final OnPasswordInitCallbackListener callbackListener) {

		// This request needs no session. The account is identified by phone plus scode.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("phone",phone);
			params.put("scode",code);
			// The new password is posted in a form body together with phone and scode.
			params.put("password",password);

			OkHttpUtils
					.post()
					.url(HttpUrls.INIT_PASSWORD_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}



	/**
	 * 请求检查更新
	 */
	public static void requestCheckUpdateApp(Context context,final OnCheckUpdateCallbackListener callbackListener) {

		// The update check needs only the context, which it uses for connectivity and for reading
		// the version.
		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// system and app are fixed strings. The version value is whatever Utils.getVersion
			// returns, converted to text.
			params.put("system", "android");
			params.put("app", "ztgy");
			params.put("version", String.valueOf(Utils.getVersion(context)));

			OkHttpUtils
					.get()
					.url(HttpUrls.CHECK_UPDATE_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求机构类型
	 */
	public static void requestInsType(Context context,final OnInsTypeCallbackListener callbackListener) {

		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// This is a POST with an empty form body.
			OkHttpUtils
					.post()
					.url(HttpUrls.INSTI_TYPE_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求发起人列表
	 */
	public static void requestInitiator(Context context,final OnInitiatorCallbackListener initiatorCallbackListener) {

		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				initiatorCallbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				initiatorCallbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			// The map is empty, so the GET carries no query parameters.
			Map<String, String> params = new HashMap<>();

			OkHttpUtils
					.get()
					.url(HttpUrls.INITIATOR_LIST_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			initiatorCallbackListener.onNotNetwork();
		}
	}

	/**
	 * 请求意见反馈
	 */
	public static void requestFeedBack(Context context,String feed_content,UserBean user,final OnFeedBackCallbackListener callbackListener) {

		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// app_id is always "1", and version_id comes from Utils.getVersion exactly as in
			// requestCheckUpdateApp.
			params.put("app_id","1");
			params.put("version_id",String.valueOf(Utils.getVersion(context)));
			// A null user is allowed here. The uid then falls back to the string "0" instead of
			// throwing.
			params.put("uid",user!=null?user.getUid():"0");
			params.put("content",feed_content);

			// The address is a fixed absolute string rather than an HttpUrls constant.
			OkHttpUtils
					.get()
					.url("http://api.example/v1/download/feedback")
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 启动页动画
	 */
	public static void requestStartPage(Context context,final OnStartPageCallbackListener callbackListener) {

		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {

				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// These are the same two fixed parameters as requestFeedBack, with no user
			// information.
			params.put("app_id","1");
			params.put("version_id",String.valueOf(Utils.getVersion(context)));

			OkHttpUtils
					.get()
					.url("http://api.example/v1/download/startup")
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}



	/**
	 * 贴吧申请详情
	 */
	public static void requestHelpCenterApply(Context context,String feed_id,UserBean user,final OnHelpCenterDetailApplyCallbackListener callbackListener) {

		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);

				// As in requestWeiBaApply, the body is logged after it has been delivered.
				LogUtils.eLog(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("feed_id",feed_id);
			// This request sends token without uid, mirroring requestWeiBaApply but keyed by
			// feed_id.
			params.put("token",user.getToken());

			OkHttpUtils
					.get()
					.url(HttpUrls.FEED_MYAPPLY_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 贴吧申请列表
	 */
	public static void requestApplyList(Context context,String feed_id,int page,final OnApplyListCallbackListener callbackListener) {

		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			params.put("feed_id",feed_id);
			// page is an int converted to text, and no session fields are sent.
			params.put("page",String.valueOf(page));

			OkHttpUtils
					.get()
					.url(HttpUrls.FEED_MYAPPLY_LIST)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 贴吧申请列表
	 */
	public static void requestEventApplyList(Context context,String weiba_id,int page,final OnEventApplyListCallbackListener callbackListener) {

		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// This mirrors requestApplyList but is keyed by weiba_id and uses a different address.
			params.put("weiba_id",weiba_id);
			params.put("page",String.valueOf(page));

			OkHttpUtils
					.get()
					.url(HttpUrls.WEIBA_FOLLOW_LIST)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 删除信息
	 */
	public static void requestDeleteFeed(Context context,String feed_id,UserBean user,final OnFeedDelCallbackListener callbackListener) {

		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// Only the token accompanies feed_id, so user must be non-null.
			params.put("feed_id",feed_id);
			params.put("token",user.getToken());

			OkHttpUtils
					.get()
					.url(HttpUrls.FEED_DELETE_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 圈组信息
	 */
	public static void requestGroupDetail(Context context,String uid,final OnGroupDetailCallbackListener callbackListener) {

		StringCallback stringCallback = new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(String response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			Map<String, String> params = new HashMap<>();

			// A single uid is sent, with no token.
			params.put("uid",uid);

			OkHttpUtils
					.get()
					.url(HttpUrls.GROUP_DETAIL_URL)
					.params(params)
					.build()
					.execute(stringCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}

	/**
	 * 下载文件
	 */
	public static void requestDownloadFile(Context context,String destFileDir,String destFileName,String url,final OnDownloadFileCallback callbackListener) {

		// FileCallBack writes the response body to destFileName inside destFileDir. It then passes
		// the resulting File to onResponse.
		FileCallBack fileCallback = new FileCallBack(destFileDir, destFileName) {
			// Progress reports arrive here but are ignored. Callers therefore see only the final
			// success or failure.
			@Override
			public void inProgress(float progress, long total) {

			}

			@Override
			public void onError(Call call, Exception e) {
				callbackListener.onFailed(e.toString());
			}

			@Override
			public void onResponse(File response) {
				callbackListener.onSuccess(response);
			}
		};

		if (NetWorkUtils.getNetWorkEnable(context)) {

			// The map is empty, so any query parameters must already be part of url.
			Map<String, String> params = new HashMap<>();

			OkHttpUtils
					.get()
					.url(url)
					.params(params)
					.build()
					.execute(fileCallback);

		} else {
			callbackListener.onNotNetwork();
		}
	}



	/**
	 * Most listener interfaces below share this three-method shape. Where this class calls an
	 * onSuccess typed Object, it passes the String response body.
	 */
	public interface OnFeedBackCallbackListener
	{
		/**
		 * Listeners can cast mResult to String when it comes from the request methods above.
		 */
		void onSuccess(Object mResult);
		/**
		 * Wherever this class calls onFailed, the argument is the String produced by
		 * Exception.toString().
		 */
		void onFailed(Object errorMessage);
		/**
		 * This is called synchronously from the request method when the connectivity check fails.
		 * No request is sent in that case.
		 */
		void onNotNetwork();
	}

	public interface OnStartPageCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	/**
	 * requestWeibaDiggList reports through this listener.
	 */
	public interface OnWeibaDiggListCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	/**
	 * The server timestamp arrives as unparsed text.
	 */
	public interface OnTimestampCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnEventApplyListCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnApplyListCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnInitiatorCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnInsTypeCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	/**
	 * The update information arrives as raw text for the caller to interpret.
	 */
	public interface OnCheckUpdateCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnHelpCenterDetailApplyCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnWeiBaDetailApplyCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}
	public interface OnWeiBaDetailCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnUnionListCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnPasswordInitCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	/**
	 * Shared by requestDigg and requestWeiBaDigg.
	 */
	public interface OnDiggCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnFansIndexCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnGetAvatarCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnSendHelpCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	/**
	 * Shared by requestPublicWelfareDetail and requestOfferHelpDetails.
	 */
	public interface OnWelfareDetailCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnFeedCategoryListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnSmsCodeCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnFollowListCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	/**
	 * Shared by both comment list requests and by requestPublicWelfareCommentsAdd.
	 */
	public interface OnWelfareDetailCommentCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnFeedForwardCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public  interface OnOpenLoginCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	/**
	 * Used by requestUserFollow, requestUserUnFollow and requestReportContent.
	 */
	public interface OnUserFollowCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}
	public interface OnReportCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnUserListCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnBindPhoneListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnUserDataCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnMessageLoaderListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnEditPasswordCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnDiggListCallbackListener
	{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	/**
	 * This is the only listener without onNotNetwork, because requestAvatarLogo never checks
	 * connectivity. onSuccess receives an already decoded Bitmap.
	 */
	public interface OnAvatarCallbackListener
	{
		void onSuccess(Bitmap mResult);
		void onFailed(Object errorMessage);
	}

	public interface OnFeedDelCallbackListener{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	public interface OnGroupDetailCallbackListener{
		void onSuccess(Object mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}

	/**
	 * onSuccess receives the File that FileCallBack wrote to disk, not text.
	 */
	public interface OnDownloadFileCallback{
		void onSuccess(File mResult);
		void onFailed(Object errorMessage);
		void onNotNetwork();
	}
}
