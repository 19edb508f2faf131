/*
 * Parses a CombinedCertificateValidationContext from a protobuf stream by merging it into a fresh
 * builder. On any read failure, the partly built message is attached to the thrown exception.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.auth;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class CombinedCertificateValidationContextParser extends AbstractParser<CommonTlsContext.CombinedCertificateValidationContext> {
    @java.lang.Override
    public CommonTlsContext.CombinedCertificateValidationContext parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      CommonTlsContext.CombinedCertificateValidationContext.Builder builder = CommonTlsContext.CombinedCertificateValidationContext.newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw (e).setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // Missing required fields are rethrown as an InvalidProtocolBufferException, so callers
        // only handle one exception type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
      }
      // Uses buildPartial, so this method does not check that required fields are set.
      return builder.buildPartial();
    }
  }
