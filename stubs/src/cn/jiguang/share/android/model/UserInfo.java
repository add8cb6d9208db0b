// Stand-in for JShare's UserInfo (cn.jiguang.sdk:jshare, not served): the signed-in third-party account.
package cn.jiguang.share.android.model;

public class UserInfo extends BaseResponseInfo {
    private final String openid;

    public UserInfo(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }
}
