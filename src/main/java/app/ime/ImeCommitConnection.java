/*
 * Wraps an InputConnection so that rich content committed by an input method is repackaged as
 * ClipData and passed, with the target's view, to U.X_2.g. The content goes on to the wrapped
 * connection instead in two cases: the read-permission request fails, or that call returns
 * non-null. Otherwise the commit counts as handled.
 */
package app.ime;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ImeCommitConnection extends InputConnectionWrapper {

    public final O6.c_2 target;

    public ImeCommitConnection(InputConnection inputConnection, O6.c_2 listener) {
        // Passing false makes the wrapper non-mutable, so setTarget cannot swap out the wrapped
        // connection later.
        super(inputConnection, false);
        this.target = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        S3.d_2 contentHolder;
        if (inputContentInfo == null) {
            contentHolder = null;
        } else {
            contentHolder = new S3.d_2(new R5.w_2(inputContentInfo), 6);
        }
        O6.c_2 listener = this.target;
        // Throws NullPointerException here when no target was given, before any content is
        // touched.
        listener.getClass();
        Bundle extras;
        // Flag 1 asks for read permission on the content URI before passing it on
        if ((flags & 1) != 0) {
            try {
                ((R5.w_2) contentHolder.b).B();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(inputContentInfo, flags, opts);
            }
            InputContentInfo info = (InputContentInfo) ((R5.w_2) contentHolder.b).b;
            // Copies opts instead of adding to it, so the caller's bundle keeps only its original
            // entries; a null opts starts from an empty bundle.
            extras = opts == null ? new Bundle() : new Bundle(opts);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        } else {
            extras = opts;
        }
        R5.w_2 contentInfo;
        ClipData clipData = new ClipData(((InputContentInfo) ((R5.w_2) contentHolder.b).b).getDescription(),
                new ClipData.Item(((InputContentInfo) (contentInfo = (R5.w_2) contentHolder.b).b).getContentUri()));
        U.c_2 builder;
        // Both builder branches get the same clip and the same value 2; only the builder class
        // depends on whether the SDK level is at least 31.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new R5.w_2(clipData, 2);
        } else {
            U.d_2 compatBuilder = new U.d_2();
            builder = compatBuilder;
            compatBuilder.b = clipData;
            compatBuilder.c = 2;
        }
        builder.h(((InputContentInfo) contentInfo.b).getLinkUri());
        builder.e(extras);
        U.f_2 build = builder.build();
        // A null result means the view took the content, so returning true reports the commit as
        // done and nothing reaches the wrapped connection.
        if (U.X_2.g((View) listener.b, build) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
