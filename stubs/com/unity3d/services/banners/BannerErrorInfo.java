// Stand-in for Unity Ads' com.unity3d.services.banners.BannerErrorInfo (the SDK is not served here).
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public enum BannerErrorCode { UNKNOWN, NATIVE_ERROR, WEBVIEW_ERROR, NO_FILL }

    public BannerErrorCode errorCode;
    public String errorMessage;

    public BannerErrorInfo(String errorMessage, BannerErrorCode errorCode) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
