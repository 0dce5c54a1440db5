/*
 * Handles the keyboard Done action on the PIN field and runs the PIN activity's flow, a state
 * machine keyed by the string in its mode field. Nothing happens until the text reaches the
 * PinView's pinLength and a complete listener is set; that listener is cast to an adapter whose
 * target is the PinActivity. Setting or changing a PIN takes an entry step and a matching
 * confirmation step, and only then is the encoded value written to shared preferences under
 * SecurePIN. Every path returns false, so the event is never reported as consumed.
 */
package pin.ui;

import app.ui.CustomToast;
import app.ui.misc.AppComponentAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torrenex.batterychargealarm.activity.PinActivity;
import com.torrenex.batterychargealarm.library.pinview.PinView;

import crypto.PinEncoder;

import java.nio.charset.StandardCharsets;

public final class PinEditorActionListener implements TextView.OnEditorActionListener {
    public final PinView pinView;

    public PinEditorActionListener(PinView pinView) {
        this.pinView = pinView;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both checks are needed: Done on a partly filled field is ignored, and so is a full field
        // submitted with any other IME action.
        if (actionId == EditorInfo.IME_ACTION_DONE && this.pinView.editText.length() == this.pinView.pinLength) {
            PinHolder drawableOwner = this.pinView.completeListener;
            if (drawableOwner != null) {
                String code = this.pinView.editText.getText().toString();
                // The cast requires the complete listener to be an AppComponentAdapter whose
                // target is a PinActivity; any other listener throws ClassCastException here.
                PinActivity activity = (PinActivity) ((AppComponentAdapter) drawableOwner).target;
                // enteredPin is set before the switch so each branch can compare it with storedPin
                // or confirmPin.
                activity.enteredPin = code;
                switch (activity.mode) {
                    case "SET":
                        // a new PIN must not repeat any digit
                        int num = 0;
                        // Each character is compared with every later one: 1231 fails when index 0
                        // meets index 3, while 1234 passes after six comparisons.
                        while (num < code.length()) {
                            int count = num + 1;
                            for (int i = count; i < code.length(); i++) {
                                if (code.charAt(num) == code.charAt(i)) {
                                    activity.pinView.startAnimation(PinActivity.createShakeAnimation());
                                    CustomToast.showToast(false, activity.getApplicationContext(), "PIN can't be of same digit twice", 0, 3);
                                    activity.pinView.requestEditFocus();
                                    // Returning here leaves mode at SET and does not clear the
                                    // field, so the user can edit the digits and press Done again.
                                    return false;
                                }
                            }
                            num = count;
                        }
                        // The accepted first entry is held in confirmPin for the SET_CONFIRM step
                        // to compare against.
                        activity.confirmPin = activity.enteredPin;
                        activity.mode = "SET_CONFIRM";
                        activity.hintText.setText("Confirm New PIN");
                        activity.pinView.clearValue();
                        activity.instructionText.setText("Re-enter your new PIN to confirm");
                        activity.enteredPin = "";
                        activity.pinView.requestEditFocus();
                        break;
                    case "VERIFY":
                        // A match sets an activity result with code 2021 and an empty Intent, then
                        // finishes the activity.
                        if (activity.enteredPin.equals(activity.storedPin)) {
                            activity.setResult(2021, new Intent());
                            activity.finish();
                            activity.instructionText.setText("PIN verified successfully");
                        } else {
                            activity.enteredPin = "";
                            activity.pinView.startAnimation(PinActivity.createShakeAnimation());
                            activity.pinView.clearValue();
                            activity.instructionText.setText("PIN mismatch, Enter 4 digit PIN to verify");
                            CustomToast.showToast(false, activity.getApplicationContext(), "Wrong PIN, enter 4 digit PIN to verify", 0, 4);
                            activity.pinView.requestEditFocus();
                            // setPackage limits the alarmVolInc broadcast to the service's receiver in
                            // this app. It is sent only when the "incVol" preference is true.
                            if (activity.preferences.sharedPreferences.getBoolean("incVol", false)) {
                                Intent intent = new Intent("ACTION_BATTERY_SERVICE_RECEIVER").putExtra("ACTION_ID", "alarmVolInc");
                                intent.setPackage(activity.getPackageName());
                                activity.sendBroadcast(intent);
                            }
                        }
                        break;
                    case "CHANGE":
                        // The old PIN must match storedPin before a new one may be typed; on a
                        // mismatch mode stays CHANGE and the user tries again.
                        if (activity.enteredPin.equals(activity.storedPin)) {
                            // confirmPin briefly holds the old PIN here; the next CHANGE_CONFIRM
                            // step overwrites it with the new PIN.
                            activity.confirmPin = activity.enteredPin;
                            activity.mode = "CHANGE_CONFIRM";
                            activity.hintText.setText("Enter New PIN");
                            activity.pinView.clearValue();
                            activity.instructionText.setText("Enter a new 4 digit PIN to set");
                            activity.enteredPin = "";
                        } else {
                            activity.enteredPin = "";
                            activity.hintText.setText("Enter Old PIN to Validate");
                            activity.instructionText.setText("PIN mismatch, Enter 4 digit PIN to verify");
                            CustomToast.showToast(false, activity.getApplicationContext(), "Wrong PIN, Enter 4 digit Old PIN to validate", 0, 4);
                            activity.pinView.clearValue();
                        }
                        activity.pinView.requestEditFocus();
                        break;
                    case "CHANGE_CONFIRM":
                        // The first new-PIN entry becomes the reference that CHANGE_CONFIRM_FINAL
                        // checks the repeated entry against.
                        activity.confirmPin = activity.enteredPin;
                        activity.mode = "CHANGE_CONFIRM_FINAL";
                        activity.hintText.setText("Enter PIN to Validate");
                        activity.pinView.clearValue();
                        activity.instructionText.setText("Enter 4 digit PIN again to confirm");
                        activity.enteredPin = "";
                        activity.pinView.requestEditFocus();
                        break;
                    case "CHANGE_CONFIRM_FINAL":
                        // Only matching entries are saved; on a mismatch mode stays
                        // CHANGE_CONFIRM_FINAL, so just the confirmation is retyped, not the new
                        // PIN.
                        if (activity.confirmPin.equals(activity.enteredPin)) {
                            try {
                                // The PIN is turned into UTF-16 bytes, then Base64 text, then
                                // passed through PinEncoder; the stored value is the encoder
                                // output, not the digits.
                                String encodedHash =
                                        new PinEncoder(26).encode(
                                                Base64.encodeToString(activity.enteredPin.getBytes(StandardCharsets.UTF_16), Base64.DEFAULT));
                                SharedPreferences.Editor editor = activity.preferences.sharedPreferences.edit();
                                editor.putString("SecurePIN", encodedHash);
                                // apply() updates the in-memory preferences at once and writes to
                                // disk in the background.
                                editor.apply();
                                activity.hintText.setText("PIN changed successfully");
                                // After success the flow returns to CHANGE, so any further change
                                // starts by entering the current PIN; resultOk is true here and
                                // false on failure.
                                activity.mode = "CHANGE";
                                activity.resultOk = true;
                                activity.enteredPin = "";
                                activity.pinView.clearValue();
                                activity.instructionText.setText("If you wish to change your PIN enter the current PIN");
                                PinActivity.showSnackbar(activity, "Your PIN has been changed successfully.", "Go Back", 2, 5000);
                                activity.loadStoredPin();
                            } catch (Exception e) {
                                e.getLocalizedMessage();
                                activity.hintText.setText("Error PIN not Changed");
                                activity.mode = "CHANGE";
                                activity.resultOk = false;
                                activity.enteredPin = "";
                                activity.pinView.clearValue();
                                PinActivity.showSnackbar(activity, "Unknown exception error occurred while setting PIN.", "Retry", 0, 5000);
                            }
                        } else {
                            activity.enteredPin = "";
                            activity.hintText.setText("Enter PIN to Validate");
                            activity.instructionText.setText("PIN mismatch, Enter 4 digit PIN to validate");
                            CustomToast.showToast(false, activity.getApplicationContext(), "Wrong PIN, enter 4 digit PIN to validate", 0, 4);
                            activity.pinView.clearValue();
                            activity.pinView.requestEditFocus();
                        }
                        break;
                    case "SET_CONFIRM":
                        // Works like CHANGE_CONFIRM_FINAL, but on success it also retitles the
                        // screen for changing, and on failure it drops back to SET instead of
                        // CHANGE.
                        if (activity.confirmPin.equals(activity.enteredPin)) {
                            try {
                                String encodedHash =
                                        new PinEncoder(26).encode(
                                                Base64.encodeToString(activity.enteredPin.getBytes(StandardCharsets.UTF_16), Base64.DEFAULT));
                                SharedPreferences.Editor editor = activity.preferences.sharedPreferences.edit();
                                editor.putString("SecurePIN", encodedHash);
                                editor.apply();
                                activity.hintText.setText("PIN set successfully");
                                activity.mode = "CHANGE";
                                activity.titleText.setText("change pin");
                                activity.resultOk = true;
                                activity.enteredPin = "";
                                activity.pinView.clearValue();
                                activity.instructionText.setText("If you wish to change your PIN enter the current PIN");
                                PinActivity.showSnackbar(activity, "You have set a New PIN successfully.", "Go Back", 2, 5000);
                                activity.loadStoredPin();
                            } catch (Exception e) {
                                e.getLocalizedMessage();
                                activity.hintText.setText("Error PIN not SET");
                                activity.mode = "SET";
                                activity.resultOk = false;
                                activity.enteredPin = "";
                                activity.pinView.clearValue();
                                PinActivity.showSnackbar(activity, "Unknown exception error occurred while setting PIN.", "Retry", 0, 5000);
                            }
                        } else {
                            // mode stays SET_CONFIRM and confirmPin is kept, so only the
                            // confirmation entry has to be typed again.
                            activity.pinView.startAnimation(PinActivity.createShakeAnimation());
                            activity.instructionText.setText("PIN mismatch, re-enter 4 digit PIN to validate");
                            activity.enteredPin = "";
                            activity.hintText.setText("Re-enter PIN");
                            CustomToast.showToast(false, activity.getApplicationContext(), "Wrong PIN, enter 4 digit New PIN to validate", 0, 4);
                            activity.pinView.clearValue();
                            activity.pinView.requestEditFocus();
                        }
                        break;
                }
            }
        }
        return false;
    }
}
