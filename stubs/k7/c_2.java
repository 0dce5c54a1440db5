// Stand-in for Unity Ads SCAR adapter internals (R8 k7.c: the ad request, a = its placement id), used by
// app.bridge.CallbackBridge.onAdLoaded; the Unity SDK is not served here.
package k7;

public class c_2 {
    public Object a;
}
