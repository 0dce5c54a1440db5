// Stand-in for a Cronet (org.chromium.net, R8 name d) interface implemented by app.bridge.TaggedHolder;
// Cronet is not served.
package org.chromium.net

interface d_2
