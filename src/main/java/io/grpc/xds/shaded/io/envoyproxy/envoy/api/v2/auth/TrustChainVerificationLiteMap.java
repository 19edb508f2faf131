/*
 * Resolves a wire number to its TrustChainVerification constant by delegating to forNumber. A
 * number with no matching constant gets whatever forNumber returns.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.auth;

public final class TrustChainVerificationLiteMap implements
    com.google.protobuf.Internal.EnumLiteMap<CertificateValidationContext.TrustChainVerification> {
    @java.lang.Override
    public CertificateValidationContext.TrustChainVerification findValueByNumber(int number) {
      return CertificateValidationContext.TrustChainVerification.forNumber(number);
    }
  }
