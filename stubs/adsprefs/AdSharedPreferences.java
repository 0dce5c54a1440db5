// Stand-in for AdMob's AdSharedPreferenceManagerImpl: the fields that ActionRunnable kind 12 loads.
package adsprefs;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzbyy;

import org.json.JSONObject;

import java.util.Set;

public class AdSharedPreferences {
    public final Object lock = new Object();
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public boolean useHttps;
    public boolean contentUrlOptedOut;
    public String contentUrlHashes;
    public boolean gadIdless;
    public boolean contentVerticalOptedOut;
    public String contentVerticalHashes;
    public int versionCode;
    public zzbyy appSettings = new zzbyy("", 0L);
    public long appLastBackgroundTimeMs;
    public int requestInSessionCount;
    public long firstAdRequestTimeMs;
    public Set neverPoolSlots;
    public String displayCutout;
    public int appMeasurementNpa;
    public int sdAppMeasureNpa;
    public long sdAppMeasureNpaTs;
    public String inspectorInfo;
    public boolean linkedDevice;
    public String linkedAdUnit;
    public String inspectorUiStorage;
    public String iabTcfString;
    public int hasConsentForCookies;
    public JSONObject nativeAdvancedSettings;

    public void onPreferencesLoaded() {
    }
}
