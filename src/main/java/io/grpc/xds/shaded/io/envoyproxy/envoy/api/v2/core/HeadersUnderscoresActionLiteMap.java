/*
 * Resolves an enum number to its HttpProtocolOptions.HeadersWithUnderscoresAction constant by
 * passing it to forNumber and returning that result unchanged.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core;

public final class HeadersUnderscoresActionLiteMap implements com.google.protobuf.Internal.EnumLiteMap {

    @Override
    public final com.google.protobuf.Internal.EnumLite findValueByNumber(int number) {
        return io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.HttpProtocolOptions.HeadersWithUnderscoresAction.forNumber(number);
    }
}
