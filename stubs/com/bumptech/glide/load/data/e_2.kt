// Stand-in for Glide's DataFetcher (R8 name e) and the local-URI stream fetcher (R8 name n), as used by the
// Glide factory code merged into app.ui.misc.AppComponentAdapter.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

interface e_2

class n_2(val kind: Int, val uri: Uri, val resolver: ContentResolver) : e_2
