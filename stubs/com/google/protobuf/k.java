// Stand-in for protobuf-lite's ByteString (R8 com.google.protobuf.k), a Firestore stream token.
package com.google.protobuf;

public class k {
}
