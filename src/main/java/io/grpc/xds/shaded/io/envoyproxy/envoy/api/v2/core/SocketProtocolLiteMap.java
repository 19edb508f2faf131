/*
 * Resolves an enum number to a SocketAddress.Protocol constant by handing it to forNumber and
 * returning the result as is.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core;

public final class SocketProtocolLiteMap implements com.google.protobuf.Internal.EnumLiteMap {

    @Override
    public final com.google.protobuf.Internal.EnumLite findValueByNumber(int number) {
        return io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.SocketAddress.Protocol.forNumber(number);
    }
}
