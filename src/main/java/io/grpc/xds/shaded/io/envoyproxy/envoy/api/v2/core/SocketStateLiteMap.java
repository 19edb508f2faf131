/*
 * Resolves an enum number to a SocketOption.SocketState constant through forNumber, returning
 * whatever that call gives back.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core;

public final class SocketStateLiteMap implements com.google.protobuf.Internal.EnumLiteMap {

    @Override
    public final com.google.protobuf.Internal.EnumLite findValueByNumber(int number) {
        return io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.SocketOption.SocketState.forNumber(number);
    }
}
