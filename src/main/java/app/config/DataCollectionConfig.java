/*
 * Works out whether Firebase data collection is on by default for one named app. A stored
 * preference wins first, then the manifest meta-data entry, and otherwise it stays true. The
 * result is computed once in the constructor and kept in enabled.
 */
package app.config;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class DataCollectionConfig {

  public final boolean enabled;

  public DataCollectionConfig(Context context, String firebaseAppName) {
      // Preferences are read through the returned context, or the one passed in where none is returned.
      Context applicationContext = ContextCompat.createDeviceProtectedStorageContext(context);
      if (applicationContext == null) {
        applicationContext = context;
      }

      SharedPreferences preferences =
          applicationContext.getSharedPreferences(
              "com.google.firebase.common.prefs:" + firebaseAppName, Context.MODE_PRIVATE);

      boolean isEnabled = true;
      // The preference file name ends with the app name, so each named app keeps its own setting.
      if (preferences.contains("firebase_data_collection_default_enabled")) {
        isEnabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
      } else {
        try {
          PackageManager pm = applicationContext.getPackageManager();
          if (pm != null) {
            ApplicationInfo applicationInfo =
                pm.getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
              BaseBundle metaData = applicationInfo.metaData;
              if (metaData != null
                  && metaData.containsKey("firebase_data_collection_default_enabled")) {
                // Bundle.getBoolean gives false if the entry is not a boolean.
                isEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
              }
            }
          }
        } catch (PackageManager.NameNotFoundException ignore) {
          // Keeps the default value.
        }
      }
      // Only set here, so later changes to the preference or manifest do not reach this object.
      enabled = isEnabled;
  }
}
