/*
 * Resolves a wire number to its TlsProtocol constant through forNumber, for the protobuf runtime's
 * enum lookups.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.auth;

public final class TlsProtocolLiteMap implements
    com.google.protobuf.Internal.EnumLiteMap<TlsParameters.TlsProtocol> {
    @java.lang.Override
    public TlsParameters.TlsProtocol findValueByNumber(int number) {
      return TlsParameters.TlsProtocol.forNumber(number);
    }
  }
