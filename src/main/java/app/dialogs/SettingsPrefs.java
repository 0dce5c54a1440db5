/*
 * Exposes the app's stored settings as typed getters and setters over one SharedPreferences that
 * the constructor picks once. Mode 1 gets the plain "simzBCPrefs" file. Any other mode gets an
 * encrypted store built from a keyset, and falls back to the plain "simzBCFlowPrefs" file if that
 * fails. Each base getter reads one string key and returns a fixed default while the key is
 * absent. Each setter passes that key, plus either prefs.edit() or prefs itself, to a writer
 * helper. The later methods are extra names that delegate to the base ones, so both names share
 * one key and one default.
 */
package app.dialogs;

import keystore.KeysetManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

import secureprefs.EncryptedPrefsFactory;
import integers.IntPrefsWriter;
import app.concurrent.PrefsHelper;
import booleans.BooleanPrefsWriter;

public final class SettingsPrefs {

    /**
     * Every accessor below goes through this field; it is final and assigned once per constructor
     * path, together with its two aliases.
     */
    public final SharedPreferences prefs;

    /** The same store as prefs, under the names some callers use. */
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;

    // Mode 1 opens the plain preferences; any other mode opens the encrypted ones,
    // falling back to a plain file if encryption cannot be set up.
    public SettingsPrefs(final Context ctx, int mode) {
        // The early return is required because the fields are final: falling through would assign
        // them a second time, which Java rejects at compile time.
        if (mode == 1) {
            prefs = ctx.getSharedPreferences("simzBCPrefs", Context.MODE_PRIVATE);
            preferences = prefs;
            sharedPreferences = prefs;
            return;
        }
        // Local holder so that the encrypted store or the fallback reaches the final fields
        // through one assignment after the try.
        SharedPreferences sp;
        try {
            // ensureKeyset is called before the handle is read; a GeneralSecurityException or
            // IOException from any of these three steps sends control to the fallback below.
            final KeysetManager keysetManager = new KeysetManager(ctx);
            keysetManager.ensureKeyset();
            sp = EncryptedPrefsFactory.create(ctx, keysetManager.getKeysetHandle());
        } catch (GeneralSecurityException | IOException e) {
            Log.e("SharedFlowPrefs", "Error creating shared preferences " + e.getLocalizedMessage());
            // The fallback file name differs from the mode-1 file, so values saved under mode 1
            // are not seen on this path, and neither are values held in the encrypted store.
            sp = ctx.getSharedPreferences("simzBCFlowPrefs", Context.MODE_PRIVATE);
        }
        prefs = sp;
        preferences = sp;
        sharedPreferences = sp;
    }

    /**
     * Getters box the primitive that getInt or getBoolean returns, so they never yield null; the
     * literal is what a fresh store reports.
     */
    public Integer getLevelFull() {
        return prefs.getInt("LevelFull", 100);
    }

    public void setAppProSub2(Boolean value) {
        // Setters hand a new editor from prefs.edit() to the writer helper. The key literal, not
        // the method name, is what ends up on disk, so renaming a method keeps the stored data but
        // changing the literal strands it.
        BooleanPrefsWriter.write(value, prefs.edit(), "AppProSub2");
    }

    public String getIconUIColor() {
        return prefs.getString("IconUIColor", "#FFFFFF");
    }

    public void setAppRateShow(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AppRateShow");
    }

    public String getInCirColor() {
        return prefs.getString("InCirColor", "#ffea00");
    }

    public Boolean getAppRotation() {
        return prefs.getBoolean("AppRotation", false);
    }

    public void setAppRotation(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AppRotation");
    }

    public Boolean getIsAnnoBattery() {
        return prefs.getBoolean("IsAnnoBattery", true);
    }

    public void setAppStoreShow(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AppStoreShow");
    }

    public Boolean getIsAnnoCharger() {
        return prefs.getBoolean("IsAnnoCharger", true);
    }

    public void setAppTheme(Integer x) {
        IntPrefsWriter.write(x, prefs.edit(), "AppTheme");
    }

    public Boolean getIsAnnoEnableDnd() {
        return prefs.getBoolean("IsAnnoEnableDnd", false);
    }

    public long getAppTimeUse() {
        return prefs.getLong("AppTimeUse", 0L);
    }

    public void setAppTimeUse(long value) {
        // This helper takes the store itself rather than an editor, with arguments in the order
        // store, key, value; writeString below takes key, store, value.
        PrefsHelper.writeLong(prefs, "AppTimeUse", value);
    }

    public Boolean getIsAnnoEnableRing() {
        return prefs.getBoolean("IsAnnoEnableRing", true);
    }

    public Boolean getAutoTheft() {
        return prefs.getBoolean("AutoTheft", false);
    }

    public void setAutoTheft(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AutoTheft");
    }

    public Boolean getIsAnnoEnableSilent() {
        return prefs.getBoolean("IsAnnoEnableSilent", false);
    }

    public void setBatteryType(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "BatteryType");
    }

    public Boolean getIsAnnoEnableVib() {
        return prefs.getBoolean("IsAnnoEnableVib", false);
    }

    public void setCheckFinger(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "CheckFinger");
    }

    public Boolean getIsAnnoRepeatBatLevel() {
        return prefs.getBoolean("IsAnnoRepeatBatLevel", false);
    }

    public void setPinVib(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "PinVib");
    }

    public Boolean getIsAnnoRepeatBatLow() {
        return prefs.getBoolean("IsAnnoRepeatBatLow", false);
    }

    public void setCheckPrivacy() {
        // Takes no argument, so it can only ever store true under "CheckPrivacy".
        PrefsHelper.putBoolean(prefs, "CheckPrivacy", true);
    }

    public Boolean getIsAnnoRepeatChaCon() {
        return prefs.getBoolean("IsAnnoRepeatChaCon", false);
    }

    public void setConsentStatus(Integer value) {
        IntPrefsWriter.write(value, prefs.edit(), "ConsentStatus");
    }

    public Boolean getIsAnnoRepeatChaDis() {
        return prefs.getBoolean("IsAnnoRepeatChaDis", true);
    }

    public void setFatPos(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "FatPos");
    }

    public Boolean getIsAnnoRepeatChaLevel() {
        return prefs.getBoolean("IsAnnoRepeatChaLevel", false);
    }

    public void setFlipDetect(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "FlipDetect");
    }

    public Boolean getIsAnnoRepeatTemp() {
        return prefs.getBoolean("IsAnnoRepeatTemp", false);
    }

    public void setIsAnnoEnableDnd(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "IsAnnoEnableDnd");
    }

    public Boolean getIsAnnoStopFlip() {
        return prefs.getBoolean("IsAnnoStopFlip", false);
    }

    public void setIsAnnoStopRepeat(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "IsAnnoStopRepeat");
    }

    public Boolean getIsAnnoStopMotion() {
        return prefs.getBoolean("IsAnnoStopMotion", false);
    }

    public void setLuckyCoin(Integer value) {
        IntPrefsWriter.write(value, prefs.edit(), "LuckyCoin");
    }

    public Boolean getIsAnnoStopRepeat() {
        return prefs.getBoolean("IsAnnoStopRepeat", false);
    }

    public void setLuckySpin(Integer value) {
        IntPrefsWriter.write(value, prefs.edit(), "LuckySpin");
    }

    public Boolean getIsAnnoStopVol() {
        return prefs.getBoolean("IsAnnoStopVol", true);
    }

    public void setMotionDetect(Boolean value) {
        // This key starts with a lowercase letter, unlike most keys here. getMotionDetect reads
        // the same "motionDetect" spelling, and because SharedPreferences keys are case-sensitive
        // the two literals must stay identical.
        BooleanPrefsWriter.write(value, prefs.edit(), "motionDetect");
    }

    public Boolean getIsAnnoTemperature() {
        return prefs.getBoolean("IsAnnoTemperature", false);
    }

    public void setOpenAdTimeLimit(Integer value) {
        IntPrefsWriter.write(value, prefs.edit(), "OpenAdTimeLimit");
    }

    public Integer getLevelLow() {
        return prefs.getInt("LevelLow", 15);
    }

    public void setReqPin(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "ReqPin");
    }

    public String getLowBatteryColor() {
        return prefs.getString("LowBatteryColor", "#ed5564");
    }

    public void setRingtoneInt(Integer value) {
        IntPrefsWriter.write(value, prefs.edit(), "RingtoneInt");
    }

    public Boolean getLuckyAds() {
        return prefs.getBoolean("LuckyAds", false);
    }

    public void setRingtoneTitle(String value) {
        PrefsHelper.writeString("RingtoneTitle", prefs, value);
    }

    public Integer getLuckyCoin() {
        return prefs.getInt("LuckyCoin", 100);
    }

    public void setRingtoneType() {
        // Always stores 2 under "RingtoneType"; the caller cannot choose the value.
        PrefsHelper.putInt(prefs, "RingtoneType", 2);
    }

    public Boolean getLuckyPersonalization() {
        return prefs.getBoolean("LuckyPersonalization", false);
    }

    public void setUnClick(Integer value) {
        IntPrefsWriter.write(value, prefs.edit(), "UnClick");
    }

    public Integer getLuckySpin() {
        return prefs.getInt("LuckySpin", 1);
    }

    public void setUnMaxClick(Integer value) {
        IntPrefsWriter.write(value, prefs.edit(), "UnMaxClick");
    }

    public Boolean getAdsFree() {
        return prefs.getBoolean("AdsFree", false);
    }

    public Boolean getMotionDetect() {
        return prefs.getBoolean("motionDetect", false);
    }

    public void setUnRewError(String value) {
        PrefsHelper.writeString("UnRewError", prefs, value);
    }

    public Boolean getAdsPersonalization() {
        return prefs.getBoolean("AdsPersonalization", false);
    }

    public String getOutCirColor() {
        return prefs.getString("OutCirColor", "#F44336");
    }

    public Boolean getAdsProduct() {
        return prefs.getBoolean("AdsProduct", false);
    }

    public Integer getRingtoneInt() {
        return prefs.getInt("RingtoneInt", 0);
    }

    // Ad settings screen radio groups: the interval ("AdsTime") and the timer view ("AdsTimerView").
    public Integer getLimitOption() {
        return getAdsTime();
    }

    public Integer getViewOption() {
        return getAdsTimerView();
    }

    public Integer getAdsTime() {
        return prefs.getInt("AdsTime", 0);
    }

    public String getSecurePin() {
        // Returned while "SecurePIN" has never been written. getDefaultPin reads a different key,
        // "DefaultPIN", with the same literal default, so the two agree until either key is
        // written.
        return prefs.getString("SecurePIN", "E98E435C56D196E97C54D04D470E05266CF4B854F905F22232CC192AFB438E60");
    }

    public Integer getAdsTimerView() {
        return prefs.getInt("AdsTimerView", 1);
    }

    public Integer getSenseMotion() {
        return prefs.getInt("senseMotion", 4);
    }

    public Boolean getAdsVip() {
        // The key is spelled "AdsVIP" in capitals, and setAdsVip writes the same spelling.
        return prefs.getBoolean("AdsVIP", false);
    }

    public Integer getLevelTemp() {
        return prefs.getInt("LevelTemp", 40);
    }

    public Integer getAlarmVolumeLevel() {
        return prefs.getInt("AlarmVolumeLevel", 12);
    }

    public String getTextUiColor() {
        return prefs.getString("TextUIColor", "#FFFFFF");
    }

    public Integer getAnnoPitch() {
        return prefs.getInt("AnnoPitch", 2);
    }

    public Integer getTimerCirSize() {
        return prefs.getInt("TimerCirSize", 50);
    }

    public Integer getAnnoRepeatDelay() {
        return prefs.getInt("AnnoRepeatDelay", 0);
    }

    public Integer getTransBgBat() {
        return prefs.getInt("TransBgBat", 1);
    }

    public Integer getAnnoRepeatTime() {
        return prefs.getInt("AnnoRepeatTime", 0);
    }

    public void setAdmobClick(Integer value) {
        IntPrefsWriter.write(value, prefs.edit(), "AdmobClick");
    }

    public Integer getAnnoSpeed() {
        return prefs.getInt("AnnoSpeed", 2);
    }

    public void setAdmobMaxClick(Integer value) {
        IntPrefsWriter.write(value, prefs.edit(), "AdmobMaxClick");
    }

    public Integer getAnnoVolume() {
        return prefs.getInt("AnnoVolume", 10);
    }

    public void setAdsFree(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AdsFree");
    }

    public Boolean getAppAdsSub0() {
        return prefs.getBoolean("AppAdsSub0", false);
    }

    public void setAdsPersonalization(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AdsPersonalization");
    }

    public Integer getAppColor() {
        return prefs.getInt("AppColor", 0);
    }

    public void setAdsProduct(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AdsProduct");
    }

    public Boolean getAppRippleSame() {
        return prefs.getBoolean("AppRippleSame", true);
    }

    public void setAdsTimerView(Integer value) {
        IntPrefsWriter.write(value, prefs.edit(), "AdsTimerView");
    }

    public void setAdsVip(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AdsVIP");
    }

    public void setAnnoRepeatDelay(Integer value) {
        IntPrefsWriter.write(value, prefs.edit(), "AnnoRepeatDelay");
    }

    public Boolean getAssAct() {
        return prefs.getBoolean("AssAct", true);
    }

    public void setAppAdsSub0(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AppAdsSub0");
    }

    public void setAppAdsSub1(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AppAdsSub1");
    }

    public String getChargeBatteryColor() {
        return prefs.getString("ChargeBatteryColor", "#00c853");
    }

    public void setAppAdsSub2(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AppAdsSub2");
    }

    public Boolean getChargerDetect() {
        return prefs.getBoolean("ChargerDetect", true);
    }

    public void setAppAdsSub3(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AppAdsSub3");
    }

    public String getDefaultPin() {
        return prefs.getString("DefaultPIN", "E98E435C56D196E97C54D04D470E05266CF4B854F905F22232CC192AFB438E60");
    }

    public void setAppColor(Integer value) {
        IntPrefsWriter.write(value, prefs.edit(), "AppColor");
    }

    public String getDischargeBatteryColor() {
        return prefs.getString("DischargeBatteryColor", "#0096FF");
    }

    public void setAppDemoPro1(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AppDemoPro1");
    }

    public Boolean getFatPosStart() {
        return prefs.getBoolean("FatPosStart", true);
    }

    public void setAppDemoPro2(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AppDemoPro2");
    }

    public Integer getFatTransparency() {
        return prefs.getInt("FatTransparency", 9);
    }

    // The floating timer's look under the names FloatingTimerRunnable reads: its alpha level is
    // FatTransparency, the ring colour while an ad is ready is OutCirColor, otherwise InCirColor.
    public Integer getAlphaLevel() {
        return getFatTransparency();
    }

    public String getActiveRingColor() {
        return getOutCirColor();
    }

    public String getRingColor() {
        return getInCirColor();
    }

    public void setAppNotyShow(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AppNotyShow");
    }

    public Boolean getFlipDetect() {
        return prefs.getBoolean("FlipDetect", false);
    }

    public void setAppProSub(Boolean value) {
        BooleanPrefsWriter.write(value, prefs.edit(), "AppProSub");
    }

    // Stored purchase and trial state. Each getter reads one purchase flag written by the billing
    // check and defaults to false, so none passes while nothing was bought.

    /** Pro subscription flag (battery_pro_6_month), as written by the purchase check. */
    public Boolean getSubscribed() {
        // Reads the same "AppAdsSub0" key as getAppAdsSub0, which setAppAdsSub0 writes, so the two
        // getters always return the same value.
        return prefs.getBoolean("AppAdsSub0", false);
    }

    public boolean isSubscribed() {
        // Unboxing here cannot meet null, because getSubscribed boxes a primitive from getBoolean.
        return getSubscribed();
    }

    /** Subscription sub_id_3, as written by the purchase check. */
    public boolean isSubscribedPersonal() {
        // Written by setAppAdsSub3.
        return prefs.getBoolean("AppAdsSub3", false);
    }

    /** One-time pro purchase (product_id_1), as written by the purchase check. */
    public boolean isPremium() {
        // Written by setAppProSub, not by setAppProSub2, which stores under the separate
        // "AppProSub2" key.
        return prefs.getBoolean("AppProSub", false);
    }

    /** Demo (trial) pro flag, cleared by the purchase check. */
    public boolean isTrial() {
        // Written by setAppDemoPro1.
        return prefs.getBoolean("AppDemoPro1", false);
    }

    /** Privileged Pro flag "AdsProSub". */
    public Boolean getAdsPremium() {
        // Reads "AdsProSub", a key distinct from the "AppProSub" that isPremium reads.
        return prefs.getBoolean("AdsProSub", false);
    }

    // Other names callers use for the getters and setters above.

    /** The battery assistant ("AssAct"): tapping a stat opens its detail sheet. */
    public boolean isDetailSheetEnabled() {
        // Both this method and isStatusDetailEnabled read "AssAct", which defaults to true, so a
        // fresh store reports the feature as on.
        return getAssAct();
    }

    public boolean isStatusDetailEnabled() {
        return getAssAct();
    }

    public boolean isTheftLinked() {
        // Shares "AutoTheft" with isAutoDisableEnabled, so setAutoTheft changes what both return.
        return getAutoTheft();
    }

    public boolean isMotionMode() {
        return getMotionDetect();
    }

    public boolean isFlipMode() {
        return getFlipDetect();
    }

    public boolean isChargerMode() {
        // Shares "ChargerDetect" (default true) with isUnplugAlarmEnabled.
        return getChargerDetect();
    }

    public Integer getSpins() {
        return getLuckySpin();
    }

    public void setSpins(Integer value) {
        // Writes "LuckySpin"; getSpins then returns that value, or 1 on a fresh store.
        setLuckySpin(value);
    }

    public Integer getPoints() {
        return getLuckyCoin();
    }

    public void setPoints(Integer value) {
        // Points are the "LuckyCoin" value, which reads 100 before any write. For example,
        // setPoints(80) followed by getPoints() returns 80.
        setLuckyCoin(value);
    }

    public boolean isLuckyAdsActive() {
        return getLuckyAds();
    }

    public boolean isLuckyPersonalizationActive() {
        return getLuckyPersonalization();
    }

    public String getPin() {
        // Returns the stored "SecurePIN" value or its fixed default, and never reads "DefaultPIN".
        return getSecurePin();
    }

    public Integer getAlarmVolume() {
        return getAlarmVolumeLevel();
    }

    public Integer getFullBatteryLevel() {
        return getLevelFull();
    }

    public Integer getLowBatteryLevel() {
        // On a fresh store this returns 15, getFullBatteryLevel returns 100 and getHighTemperature
        // returns 40, taken from the defaults in the base getters.
        return getLevelLow();
    }

    public Integer getHighTemperature() {
        return getLevelTemp();
    }

    public Integer getMotionSensitivity() {
        return getSenseMotion();
    }

    public Boolean isShakeDetectionEnabled() {
        // isShakeDetectionEnabled and isShakeGesture are two names for "IsAnnoStopMotion", so
        // changing its default in getIsAnnoStopMotion changes both.
        return getIsAnnoStopMotion();
    }

    public Boolean isShakeGesture() {
        return getIsAnnoStopMotion();
    }

    public Boolean isFlipDetectionEnabled() {
        return getIsAnnoStopFlip();
    }

    public Boolean isFlipGesture() {
        return getIsAnnoStopFlip();
    }

    public Boolean isVolumeKeyDetectionEnabled() {
        // Both names report true until "IsAnnoStopVol" is written, and this class has no setter
        // for that key.
        return getIsAnnoStopVol();
    }

    public Boolean isVolumeGesture() {
        return getIsAnnoStopVol();
    }

    public Integer getSpeechVolume() {
        // Both getSpeechVolume and getVolumeLevel read "AnnoVolume", which defaults to 10.
        return getAnnoVolume();
    }

    public Integer getVolumeLevel() {
        return getAnnoVolume();
    }

    public Boolean isUnplugAlarmEnabled() {
        return getChargerDetect();
    }

    public Boolean isAnnouncementEnabled() {
        // Shares "IsAnnoCharger" (default true) with isChargeAlertEnabled.
        return getIsAnnoCharger();
    }

    public Boolean isChargeAlertEnabled() {
        return getIsAnnoCharger();
    }

    public Boolean isAutoDisableEnabled() {
        return getAutoTheft();
    }

    public Boolean isBatteryAlertEnabled() {
        return getIsAnnoBattery();
    }

    public Boolean isTempAlertEnabled() {
        return getIsAnnoTemperature();
    }

    public Boolean isEventChargerConnected() {
        // Each event getter maps onto one IsAnnoRepeat key; of the six, only the
        // charger-disconnected one defaults to true.
        return getIsAnnoRepeatChaCon();
    }

    public Boolean isEventChargerDisconnected() {
        return getIsAnnoRepeatChaDis();
    }

    public Boolean isEventBatteryLevel() {
        return getIsAnnoRepeatBatLevel();
    }

    public Boolean isEventBatteryLow() {
        return getIsAnnoRepeatBatLow();
    }

    public Boolean isEventChargeLevel() {
        return getIsAnnoRepeatChaLevel();
    }

    public Boolean isEventTemperature() {
        return getIsAnnoRepeatTemp();
    }

    public Boolean isRingModeRing() {
        // Ring defaults to true, while vibrate, silent and DND default to false.
        return getIsAnnoEnableRing();
    }

    public Boolean isRingModeVibrate() {
        return getIsAnnoEnableVib();
    }

    public Boolean isRingModeSilent() {
        return getIsAnnoEnableSilent();
    }

    public Boolean isRingModeDnd() {
        return getIsAnnoEnableDnd();
    }

    public Integer getNotifyTimesIndex() {
        // The notify-times and notify-interval indexes read AnnoRepeatTime and AnnoRepeatDelay,
        // both defaulting to 0. The shake volume and shake repeat indexes read AnnoSpeed and
        // AnnoPitch, both defaulting to 2.
        return getAnnoRepeatTime();
    }

    public Integer getNotifyIntervalIndex() {
        return getAnnoRepeatDelay();
    }

    public Integer getShakeVolumeIndex() {
        return getAnnoSpeed();
    }

    public Integer getShakeRepeatIndex() {
        return getAnnoPitch();
    }

    public Boolean getIsAnnoStopAlarm() {
        // Reads "IsAnnoStopRepeat", the key that setIsAnnoStopRepeat writes.
        return getIsAnnoStopRepeat();
    }

    public void setNotificationPolicyAccess(boolean value) {
        // The primitive argument is boxed before reaching setIsAnnoEnableDnd; it writes
        // "IsAnnoEnableDnd", which isRingModeDnd reads back.
        setIsAnnoEnableDnd(value);
    }

    public void setRequirePin(Boolean value) {
        // Stores under the "ReqPin" key.
        setReqPin(value);
    }

    public void setSoundEnabled(Boolean value) {
        // Stores under the "CheckFinger" key, the same one setCheckFinger writes.
        setCheckFinger(value);
    }
}
