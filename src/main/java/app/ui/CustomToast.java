/*
 * Builds and shows toasts from a shared custom layout styled by a type code, replacing any toast
 * shown before. Each call creates a new Toast in activeToast, cancels the toast held in
 * displayedToast after detaching its callback, then stores and shows the new one, so the static
 * fields track the latest toast. On Android R and later a ToastCallback is attached to each toast
 * shown and removed when that toast is replaced.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;

public abstract class CustomToast extends Toast {
	public static Toast activeToast;
	public static Toast displayedToast;
	private static ToastCallback displayedCallback;
	
	protected CustomToast() {
		super(null);
	}
	
	// Same toast under the name the intro screen uses.
	public static void show(boolean forceView, final Context context, final String message, final int duration, final int type) {
		showToast(forceView, context, message, duration, type);
	}

	public static void showToast(boolean forceView, final Context context, final String message, final int duration, final int type) {
		CustomToast.activeToast = new Toast(context.getApplicationContext());
		CustomToast.activeToast.setDuration(duration);
		ToastCallback toastCallBack = null;
		try {
			final LayoutInflater layoutInflater = LayoutInflater.from(context.getApplicationContext());
			final View view = layoutInflater.inflate(R.layout.custom_toast, null, false);
			final TextView textView = (TextView) view.findViewById(R.id.toast_text);
			final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.toast_layout);
			final ImageView imageView = (ImageView) view.findViewById(R.id.toast_icon);
			textView.setText(message);
			// Types 1 to 6 pick a background; type 1 hides the icon while 2 to 6 set one, and any
			// other type keeps the layout's own background and icon.
			switch (type) {
				case 1: {
					linearLayout.setBackgroundResource(R.drawable.success_toast_layout);
					imageView.setVisibility(View.GONE);
					break;
				}
				case 2: {
					linearLayout.setBackgroundResource(R.drawable.error_toast_layout);
					imageView.setImageResource(R.drawable.error_toast_icon);
					break;
				}
				case 3: {
					linearLayout.setBackgroundResource(R.drawable.progress_toast_layout);
					imageView.setImageResource(R.drawable.ic_progress);
					break;
				}
				case 4: {
					linearLayout.setBackgroundResource(R.drawable.success2_toast_layout);
					imageView.setImageResource(R.drawable.success_toast_icon);
					break;
				}
				case 5: {
					linearLayout.setBackgroundResource(R.drawable.warning_toast_layout);
					imageView.setImageResource(R.drawable.warning_toast_icon);
					break;
				}
				case 6: {
					linearLayout.setBackgroundResource(R.drawable.failure_toast_layout);
					imageView.setImageResource(R.drawable.failed_toast_icon);
					break;
				}
			}
			// The inflated view is used when forced or when GreenCode.activityInBackground is
			// false; otherwise the toast gets only the message text.
			if (forceView || !GreenCode.activityInBackground) {
				CustomToast.activeToast.setView(view);
			} else {
				CustomToast.activeToast.setText(message);
			}
		} catch (Exception e) {
			// Any failure while inflating or styling drops the custom layout and falls back to a
			// plain text toast from makeText.
			CustomToast.activeToast = Toast.makeText(context.getApplicationContext(), message, duration);
		}
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) toastCallBack = new ToastCallback();
		} catch (Exception e) {
			Log.d("getCurrentToastCallback", "ex " + e.getLocalizedMessage());
		}
		try {
			// The old callback is removed and the old toast cancelled before the static fields are
			// overwritten, because after that the reference to the old toast is gone.
			if (CustomToast.displayedToast != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && CustomToast.displayedCallback != null) {
					CustomToast.displayedToast.removeCallback(CustomToast.displayedCallback);
				}
				CustomToast.displayedToast.cancel();
			}
			CustomToast.displayedToast = CustomToast.activeToast;
			CustomToast.displayedCallback = toastCallBack;
		} catch (Exception e2) {
			Log.d("onToastHidden e2 ", e2.toString());
		}
		try {
			// Each stage catches and logs its own exceptions, so a later stage still runs after an
			// earlier one fails.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && toastCallBack != null) {
				CustomToast.displayedToast.addCallback(toastCallBack);
			}
			CustomToast.displayedToast.show();
		} catch (Exception e3) {
			Log.d("onToastHidden e3 ", e3.toString());
		}
	}
}
