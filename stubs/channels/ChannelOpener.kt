// Stand-in for a library file-channel opener interface merged into app.bridge.TaggedHolder.
package channels

import java.nio.channels.FileChannel

interface ChannelOpener {
    fun openChannel(): FileChannel
}
