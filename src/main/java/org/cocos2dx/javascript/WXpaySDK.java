/*
 * Wraps the com.tencent.mm open SDK's IWXAPI for payment and login. initWXpay creates and
 * registers the static API object against an activity. payWX then turns a JSON order into a
 * PayReq, and loginWX either sends an authorization request or reports through ChannelSDK that the
 * client app is absent. The api field is static but the activity is per instance, so both calls
 * rely on initWXpay having been called on getInstance().
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.json.JSONObject;

public class WXpaySDK extends FragmentActivity {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";//改成刚才我们申请到的APP_ID;
    private Activity activity;
    private static WXpaySDK mInstance;
    private static IWXAPI api;

    /**
     * Lazily creates the instance with new instead of through the framework, so it serves only as
     * a holder for the activity reference.
     */
    public static WXpaySDK getInstance() {
        if (null == mInstance) {
            mInstance = new WXpaySDK();
        }
        return mInstance;
    }

    public void initWXpay(Activity activity) {
        this.activity = activity;
        // The activity is read back through the singleton, so the API is bound to the activity
        // passed here only when this method is invoked on getInstance().
        api = WXAPIFactory.createWXAPI(getInstance().activity, WXpaySDK.WX_APP_ID);
        api.registerApp(WX_APP_ID);
    }

    //调用支付
    public static void payWX(String info) {
        System.out.println("payWX info:"+info);
        PayReq request = new PayReq();
        try {
            api.registerApp(WX_APP_ID);
            request.appId = WX_APP_ID;
            System.out.println(">>>payWX");
            // Each key, PartnerId, PrepayId, NonceStr, Timestamp, Package and Sign, is read with
            // getString, so a missing key throws JSONException and no request is sent.
            JSONObject json = new JSONObject(info);
            request.partnerId = json.getString("PartnerId");
            request.prepayId = json.getString("PrepayId");
            request.nonceStr = json.getString("NonceStr");
            request.timeStamp = json.getString("Timestamp");
            request.packageValue = json.getString("Package");
            request.sign = json.getString("Sign");
            api.sendReq(request);
        } catch (Exception e) {
            System.out.println("error：" + e.getMessage());
            // Any failure is shown as a short toast on the singleton's activity.
            Toast.makeText(WXpaySDK.getInstance().activity,
                    "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void loginWX(){
        boolean has_wechat = false;
        // Scans every installed package for the client's package name to decide between reporting
        // absence and sending the login request.
        List<PackageInfo> pinfo = activity.getPackageManager().getInstalledPackages(0);
        if(pinfo != null){
            for(int i=0; i<pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                if(pn.equals("com.tencent.mm")){
                    has_wechat= true;
                }
            }
        }
        if(has_wechat == false){
            try {
                JSONObject object = new JSONObject();
                // The missing client is reported to the script side as action 100100 with status
                // -2 through ChannelSDK's common callback.
                object.put("action", 100100);
                object.put("status", -2);
                ChannelSDK.callCommonPlatformCallback(object.toString());
            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            final SendAuth.Req req = new SendAuth.Req();
            api.registerApp(WX_APP_ID);
            // The scope requests user-info authorization, and the state string is echoed back in
            // the SDK's response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

}
