// Stand-in for gRPC OkHttp's HTTP/2 ErrorCode, printed by app.bridge2.Dispatcher's frame logger.
package app.errors;

public enum ErrorCode {
    NO_ERROR,
    PROTOCOL_ERROR
}
