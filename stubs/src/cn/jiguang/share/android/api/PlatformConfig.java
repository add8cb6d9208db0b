// Stand-in for JShare's PlatformConfig (cn.jiguang.sdk:jshare, not served): the app keys, which the stand-in does not need.
package cn.jiguang.share.android.api;

public class PlatformConfig {
    public PlatformConfig setWechat(String appId, String appSecret) { return this; }
    public PlatformConfig setQQ(String appId, String appKey) { return this; }
    public PlatformConfig setSinaWeibo(String appKey, String appSecret, String redirectUrl) { return this; }
}
