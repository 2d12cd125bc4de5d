/*
 * Checks the host app's payment environment and then launches the payment screen. checkEnvironment
 * runs its gates in a fixed order: session state, main-thread call, manifest permissions, turning
 * the request into RequestParams, building a device-info JSON, checking that the chosen channel's
 * optional library classes are present, checking the WeChat and QQ clients, and loading a native
 * library. A failing gate logs, usually shows a toast, and returns false. Several gates record
 * success in flags on the shared PaymentSession so later calls skip them. startPayActivity
 * forwards the fields kept by checkEnvironment, so it belongs after a successful check.
 */
package alvavel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import app.ui.DisplayUtils;
import com.bramelio.plugin.conf.code.TRANS_TYPE;
import com.bramelio.plugin.conf.flags.BRAMELIO_ERROR_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.manager.route.dto.RequestParams;
import com.bramelio.plugin.presenter.PayMethodActivity;
import com.bramelio.plugin.utils.StringUtils;
import com.dordenia.common.utils.ChartUtils;
import payment.PaymentSession;
import reporter.PayResultReporter;
import app.bramelio.task.TaskMessageListener;
import app.pay2.ReservedParamKeys;
import s1.PermissionConfig;
import s1.PermissionConfigHolder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付环境检查类
 */
public final class AlvaVelChecker implements TaskMessageListener {
    /**
     * Set by checkEnvironment from a parsed String or from a passed RequestParams; read by
     * startPayActivity and by the WeChat and QQ checks.
     */
    public RequestParams requestParams;
    /**
     * Raw request string, stored only after a String argument parses successfully; forwarded
     * unchanged as the PRE_SIGN_STR extra.
     */
    public String preSignStr;

    /**
     * 启动支付方法Activity实施支付
     */
    public final void startPayActivity() {
        ChartUtils.logInfo("SDK准备启动PayMethodActivity");
        // Both values come from earlier checkEnvironment calls; after a RequestParams argument,
        // preSignStr still holds whatever a previous String call stored, possibly null.
        RequestParams params = requestParams;
        String preSignStr = this.preSignStr;

        // 创建Intent对象以启动特定的支付方法Activity。
        Intent intent = new Intent(ReservedParamKeys.appContext, PayMethodActivity.class);
        // 初始化Bundle对象，用于携带请求参数和预签名字符串。
        Bundle bundle = new Bundle();
        // 将支付请求参数放入Bundle中。
        bundle.putSerializable("REQUEST_PARAMS", params);
        // 将预签名字符串放入Bundle中。
        bundle.putString("PRE_SIGN_STR", preSignStr);
        // 将构造好的Bundle传递给Intent。
        intent.putExtras(bundle);
        // 启动特定的支付方法Activity。
        ReservedParamKeys.appContext.startActivity(intent);
    }

    /**
     * 检查环境是否合法
     */
    public final boolean checkEnvironment(final Context context, final Object paramsObj) {
        // 申明QQ支付渠道类型
        TRANS_TYPE type = TRANS_TYPE.QQ_PAY;

        // 获取插件会话
        PaymentSession session = DisplayUtils.paymentSession;
        // Runs on every call, before the context is saved and before any gate, so it also happens
        // on calls that then fail.
        session.release();
        // 保存上下文
        ReservedParamKeys.appContext = context;

        // 判断插件初始化是否成功
        if (!session.cancelled) {
            // Every later gate depends on passing here; the method stops when session.cancelled is
            // false.
            Log.e("bramelio", "未进行插件初始化");
            return false;
        }

        // 日志打印：开始环境检查
        ChartUtils.logInfo("SDK开始进行环境检查");

        // One-shot gate: paying becomes true on the first pass, so later calls skip the thread
        // test, while a failure leaves it false so the test runs again next time.
        if (!session.paying) {
            boolean main = Looper.myLooper() == Looper.getMainLooper();
            if (!main) {
                if (ReservedParamKeys.appContext == null) {
                    ChartUtils.logError("Context为空");
                }
                // The toast is only attempted when the current thread has a Looper, because
                // Toast.makeText throws on a thread without one.
                if (Looper.myLooper() != null) {
                    Toast.makeText(ReservedParamKeys.appContext, "请传入请在主线程调用插件", Toast.LENGTH_LONG).show();
                }
                ChartUtils.logError("主线程调用验证失败");
                session.paying = false;
                return false;
            }
            ChartUtils.logInfo("主线程调用验证成功");
            session.paying = true;
        }

        // Same one-shot pattern as the thread gate, tracked by querying.
        if (!session.querying) {
            PermissionConfig config = PermissionConfigHolder.config;
            boolean permissionPass = false;

            // If the manifest requests no permissions, requestedPermissions is null, the loop
            // throws, and the catch leaves permissionPass false.
            try {
                // 获取应用的包信息
                PackageInfo pi = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_PERMISSIONS);
                // 分配和初始化权限计数器
                int count = 0;
                // Each configured permission counts once if any manifest entry matches it,
                // ignoring case; the gate passes only when the count equals the configured size.
                // Example: config {INTERNET, CAMERA} with a manifest listing only INTERNET gives
                // count 1 against size 2, so it fails.
                Iterator iterator = config.permissions.iterator();
                while (iterator.hasNext()) {
                  String permission = (String) iterator.next();
                  // 检查每个权限是否在应用的权限声明中
                  for (String rp : pi.requestedPermissions) {
                    if (rp.equalsIgnoreCase(permission)) {
                      count++;
                      break;  // 找到匹配权限后跳出循环
                    }
                  }
                }
                // 验证应用是否具有所有必需的权限
                permissionPass = (count == config.permissions.size());
              } catch (Exception e) {
                // 记录警告日志并捕获异常
                ChartUtils.logWarn(e.getMessage());
                PayResultReporter.instance.logException(e);
              }

            if (!permissionPass) {
                if (ReservedParamKeys.appContext == null) {
                    ChartUtils.logError("Context为空");
                }
                Toast.makeText(ReservedParamKeys.appContext, "请传入请在AndroidManifest中添加所需权限", Toast.LENGTH_LONG).show();
                ChartUtils.logError("权限验证校验失败");
                session.querying = false;
                return false;
            }

            ChartUtils.logInfo("权限验证校验成功");
            session.querying = true;
        }


        // A String argument is parsed into a key/value map, and each declared RequestParams field
        // whose name equals a key is set to that value by reflection; keys with no matching field
        // are ignored. Example: a key mhtOrderAmt with value 100 fills field mhtOrderAmt. Any
        // Throwable while parsing or setting, such as a value whose type the field cannot hold,
        // discards the whole object.
        if (paramsObj instanceof String) {
            String preSignStr = (String) paramsObj;
            RequestParams requestParams = new RequestParams();
            try {
                HashMap map = com.bramelio.plugin.utils.StringUtils.parseFormString(preSignStr, true);
                Field[] fields = RequestParams.class.getDeclaredFields();

                // 按字段名将请求串中的值反射写入请求参数
                for (Field field : fields) {
                    String field_name = field.getName();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (com.bramelio.plugin.utils.StringUtils.isEquals(field_name, (String) entry.getKey())) {
                            field.set(requestParams, entry.getValue());
                        }
                    }
                }
            } catch (Throwable t) {
                requestParams = null;
            }
            // Assigned even when null, so a failed parse also clears the value left by an earlier
            // call.
            this.requestParams = requestParams;

            // A parsed request without an order amount is treated the same as a parse failure.
            if (this.requestParams == null
                    || com.bramelio.plugin.utils.StringUtils.isBlank(
                    this.requestParams.mhtOrderAmt)) {
                if (ReservedParamKeys.appContext == null) {
                    ChartUtils.logError("Context为空");
                }
                Toast.makeText(ReservedParamKeys.appContext, "支付信息解析失败", Toast.LENGTH_LONG).show();
                ChartUtils.logError("请求串转换失败");
                return false;
            }
            this.preSignStr = preSignStr;
            ChartUtils.logInfo("请求串转换成功");
        }

        // Any argument that is neither a String nor a RequestParams leaves this.requestParams as
        // the previous call left it.
        if (paramsObj instanceof RequestParams) {
            this.requestParams = (RequestParams) paramsObj;
        }
        session.requestParams = requestParams;

        // Same session object as above, reached again through DisplayUtils; message takes the
        // request's version.
        DisplayUtils.paymentSession.message = session.requestParams.version;

        // 查询微信的启动Intent（结果未使用）
        if ("13".equals(session.requestParams.payChannelType)) {
            context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        }

        // 日志订单数据的初始化
        if (session.orderNo == null) {
            // Built only while orderNo is null, so it runs once per session. org.json removes a
            // key when put is given null, so the resulting string holds only phoneSystem,
            // pluginType, pluginVersion, and appId or channelType when they are non-null.
            RequestParams requestParams = this.requestParams;
            final String appId = requestParams.appId;
            final String channelType = requestParams.payChannelType;
            final String phoneSystem = com.bramelio.plugin.b.a.a_2.ANDROID.a();
            JSONObject jsonObject = new JSONObject();
            String tempStr = "";

            try {
                jsonObject.put("appId", appId);//应用标识
                jsonObject.put("appIp", null);//应用IP
                jsonObject.put("appName", null);//应用名称
                jsonObject.put("appPackage", null);//应用包名
                jsonObject.put("appSignature", null);//应用签名
                jsonObject.put("appVersion", null);//应用版本
                jsonObject.put("channelType", channelType);//外部渠道标识
                jsonObject.put("mobileType", null);//手机型号
                jsonObject.put("networkType", null);//使用网络类型
                jsonObject.put("phoneDeviceinfo", null);//手机串号
                jsonObject.put("phoneMacaddr", null);//手机mac地址
                jsonObject.put("phoneOsVersion", null);//系统版本
                jsonObject.put("phoneSystem", phoneSystem);//系统类型
                jsonObject.put("phoneUniquekey", null);//手机机身码
                jsonObject.put("pluginType", channelType);//插件类型
                jsonObject.put("pluginVersion", "2.0.0");//插件版本
                jsonObject.put("rootFlag", null);//Root标识
                jsonObject.put("screenDensity", null);//屏幕密度
                jsonObject.put("screenResolution", null);//屏幕分辨率
                tempStr = jsonObject.toString();
            } catch (JSONException e) {
                PayResultReporter.instance.logException(e);
            }

            // Stored even after a JSONException; the value is then the initial string, still
            // non-null, so this block does not run again.
            session.orderNo = tempStr;
        }

        // 判断所选支付渠道的子包是否已集成
        String payType = this.requestParams.payChannelType;
        // A blank channel type never fails the sub-package gate below.
        boolean payTypeBlank = StringUtils.isBlank(payType);
        boolean channelAvailable = true;

        // Each optional channel is probed by loading one marker class; channelAvailable turns
        // false only when the missing class belongs to the requested channel. Example: with the
        // UPMP code requested and com.unionpay.UPPayAssistEx absent the gate fails, while the same
        // absence with the Baidu code requested passes.
        boolean baiduPayExists = false;
        try {
            Class.forName("com.baidu.paysdk.api.BaiduPay");
            baiduPayExists = true;
        } catch (ClassNotFoundException e) {
            // 未集成百度支付子包
        }
        if (!baiduPayExists && StringUtils.isEquals(TRANS_TYPE.BAIDU_PAY.a(), payType)) {
            channelAvailable = false;
        }

        boolean qqWapPayExists = false;
        try {
            Class.forName("com.bramelio.plugin.inner_plugin.qqwp.activity.QQWapPayActivity");
            qqWapPayExists = true;
        } catch (ClassNotFoundException e) {
            // 未集成QQ支付子包
        }
        if (!qqWapPayExists && StringUtils.isEquals(type.a(), payType)) {
            channelAvailable = false;
        }

        boolean unionPayExists = false;
        try {
            Class.forName("com.unionpay.UPPayAssistEx");
            unionPayExists = true;
        } catch (ClassNotFoundException e) {
            // 未集成银联支付子包
        }
        if (!unionPayExists && StringUtils.isEquals(TRANS_TYPE.UPMP.a(), payType)) {
            channelAvailable = false;
        }

        // Reports PE012 to the result reporter before returning.
        if (!payTypeBlank && !channelAvailable) {
            if (ReservedParamKeys.appContext == null) {
                ChartUtils.logError("Context为空");
            }
            Toast.makeText(ReservedParamKeys.appContext, "未添加该支付渠道子包",
                    Toast.LENGTH_LONG).show();
            PayResultReporter.instance.report(
                    "PE012",
                    BRAMELIO_ERROR_CODE.PE012.a());
            ChartUtils.logInfo("未添" + "加" + this.requestParams.payChannelType + "渠道子包");
            return false;
        }

        // WeChat is checked before QQ; either one stops the method only for a request aimed at its
        // own client.
        final boolean weChatAlvaVel = checkWeChatAppEnv(session);

        if (!weChatAlvaVel) {
            return false;
        }

        final boolean qqAlvaVel = checkQQAppEnv(session, context);

        if (!qqAlvaVel) {
            return false;
        }

        if (!session.closed) {
            boolean libraryLoaded;
            try {
                System.loadLibrary("plugin_phone");
                libraryLoaded = true;
            } catch (Throwable t) {
                PayResultReporter.instance.logException(t);
                Log.e("so_error", t.getMessage());
                libraryLoaded = false;
            }
            if (!libraryLoaded) {
                if (ReservedParamKeys.appContext == null) {
                    ChartUtils.logError("Context为空");
                }
                Toast.makeText(ReservedParamKeys.appContext, "加载动态库失败",
                        Toast.LENGTH_LONG).show();
                session.closed = false;
                ChartUtils.logInfo("SDK加载动态库失败");
                return false;
            }
        }

        // Reached only when every gate passed; session.requestParams is set again from the field.
        session.closed = true;
        session.requestParams = this.requestParams;
        ChartUtils.logInfo("SDK环境检查完毕");

        return true;
    }

    /**
     * Returns false only when flag is false, session.active is true, and the channel code matches
     * one of the two WeChat types; it then reports PE007 without a toast. Every other path returns
     * true, including a blank channel type, which enters an empty branch.
     */
    private boolean checkWeChatAppEnv(PaymentSession session) {
        // 申明插件初始化异常错误码
        BRAMELIO_ERROR_CODE error = BRAMELIO_ERROR_CODE.PE007;
        boolean flag = true;// 微信客户端校验结果
        try {
            PackageInfo pi = ReservedParamKeys.appContext.getPackageManager().getPackageInfo(
                    "com.tencent.mm", PackageManager.GET_SIGNATURES);
            if (pi == null) {
                flag = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            flag = true;
        }
        if (!flag && session.active) {
            if (TRANS_TYPE.WECHAT_WAPORBANK_PAY.a().equals(
                    this.requestParams.payChannelType)
                    || TRANS_TYPE.WECHAT_PLUGIN_PAY.a()
                    .equals(this.requestParams.payChannelType)) {
                // 报错PE007
                PayResultReporter.instance
                        .report("PE007",
                                error.a());
                ChartUtils.logInfo("微信客户端未安装");
                return false;
            } else if (com.bramelio.plugin.utils.StringUtils
                    .isBlank(this.requestParams.payChannelType)) {

            }
        } else {
            ChartUtils.logInfo("微信客户端已安装");
        }
        return true;
    }

    /**
     * Scans every installed package for com.tencent.mobileqq, ignoring case and stopping at the
     * first match. Returns false only when the client is absent, session.active is true, and the
     * channel code equals QQ_PAY; that path shows a toast and reports PE007. A blank channel type
     * enters an empty branch and returns true.
     */
    private boolean checkQQAppEnv(PaymentSession session,
                                  Context context) {

        // 申明插件初始化异常错误码
        BRAMELIO_ERROR_CODE error = BRAMELIO_ERROR_CODE.PE007;
        // 申明QQ支付渠道类型
        TRANS_TYPE type = TRANS_TYPE.QQ_PAY;
        boolean qqClientExist = false;// qq客户端校验结果

        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(
                0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
                qqClientExist = true;
                String qqInfo = "已安装QQ客户端";
                ChartUtils.logError(qqInfo);
                break;
            }
        }
        if (!qqClientExist && session.active) {
            if (type.a().equals(this.requestParams.payChannelType)) {
                if (ReservedParamKeys.appContext == null) {
                    ChartUtils.logError("Context为空");
                }
                Toast.makeText(ReservedParamKeys.appContext, "QQ客户端未安装",
                        Toast.LENGTH_LONG).show();
                PayResultReporter.instance.report(
                        "PE007", error.a());
                ChartUtils.logInfo("QQ客户端未安装");
                return false;
            } else if (com.bramelio.plugin.utils.StringUtils
                    .isBlank(this.requestParams.payChannelType)) {

            }
        }
        return true;
    }

    /**
     * Task messages are ignored; the listener interface is satisfied with an empty handler.
     */
    @Override
    public final void onTaskMessage(TaskMessage message) {
    }

}
