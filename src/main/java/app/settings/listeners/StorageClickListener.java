/*
 * Handles the two action icons of the ringtone screen. Kind 0 shows the Info snackbar. Any other
 * kind opens the system audio picker when read permission for audio is granted, and otherwise
 * shows a snackbar asking for it. The snackbars are anchored on the view given at construction,
 * not on the tapped view.
 */
package app.settings.listeners;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.torrenex.batterychargealarm.util.GreenCode;

import app.ui.CustomToast;

public final class StorageClickListener implements View.OnClickListener {
    public final RingtoneFragment fragment;
    public final View anchor;
    public final int kind;

    public StorageClickListener(RingtoneFragment fragment, View anchor, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.showPermissionSnackbar(anchor, "Info");
                break;
            default: {
                Context context = fragment.context;
                // SDK 33 and above read audio with READ_MEDIA_AUDIO instead of READ_EXTERNAL_STORAGE
                if (androidx.core.content.ContextCompat.checkSelfPermission(context,
                        (Build.VERSION.SDK_INT >= 33)
                                ? Manifest.permission.READ_MEDIA_AUDIO
                                : Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // delayedAdPending is cleared before the picker launches, and set back to
                        // true if the launch throws.
                        GreenCode.delayedAdPending = false;
                        // ACTION_PICK on the external audio collection; the picked result goes to
                        // the callback registered with pickMediaLauncher in the fragment.
                        fragment.pickMediaLauncher.launch(new Intent(Intent.ACTION_PICK,
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), null);
                    } catch (Exception e) {
                        GreenCode.delayedAdPending = true;
                        e.getLocalizedMessage();
                        CustomToast.showToast(true, fragment.context,
                                "No Intent found, Send Error bug in details",
                                Toast.LENGTH_LONG, 3);
                    }
                } else {
                    // shouldShowRequestPermissionRationale returns false both before the first
                    // request and after the user chose not to be asked again. In those cases the
                    // StorageManual text sends the user to the app's settings screen; when it
                    // returns true, the Storage text is shown.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(fragment.activity,
                                Manifest.permission.READ_MEDIA_AUDIO))
                            fragment.showPermissionSnackbar(anchor, "StorageManual");
                        else fragment.showPermissionSnackbar(anchor, "Storage");
                    } else {
                        if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(fragment.activity,
                                Manifest.permission.READ_EXTERNAL_STORAGE))
                            fragment.showPermissionSnackbar(anchor, "StorageManual");
                        else fragment.showPermissionSnackbar(anchor, "Storage");
                    }
                }
            }
            break;
        }
    }
}
