// Stand-in for JShare's AccessTokenInfo (cn.jiguang.sdk:jshare, not served): the stand-in never authorises with a token, so nothing creates one.
package cn.jiguang.share.android.model;

public class AccessTokenInfo extends BaseResponseInfo {
    private final String token, openid;

    public AccessTokenInfo(String token, String openid) {
        this.token = token;
        this.openid = openid;
    }

    public String getToken() {
        return token;
    }

    public String getOpenid() {
        return openid;
    }
}
