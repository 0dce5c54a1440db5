// Stand-in for a library file-channel opener interface merged into app.bridge.TaggedHolder (opens a
// ParcelFileDescriptor, "Not a file: " otherwise); no served library has this interface or message.
package channels

import java.nio.channels.FileChannel

interface ChannelOpener {
    fun openChannel(): FileChannel
}
