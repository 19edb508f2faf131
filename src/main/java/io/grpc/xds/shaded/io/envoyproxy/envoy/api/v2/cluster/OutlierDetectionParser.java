/*
 * Parses wire bytes into an OutlierDetection by merging them into a fresh builder and returning
 * buildPartial's result, so absent fields do not fail the parse.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.cluster;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class OutlierDetectionParser extends AbstractParser<OutlierDetection> {
  /**
   * On failure, the partly filled message is attached to the thrown
   * InvalidProtocolBufferException; UninitializedMessageException and plain IOException are first
   * converted into that type.
   */
  public final OutlierDetection parsePartialFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
    OutlierDetection.Builder builder = OutlierDetection.newBuilder();
    try {
      builder.mergeFrom(paramCodedInputStream, paramExtensionRegistryLite);
    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
      throw invalidProtocolBufferException.setUnfinishedMessage(builder.buildPartial());
    } catch (UninitializedMessageException uninitializedMessageException) {
      throw uninitializedMessageException.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
    } catch (IOException iOException) {
      throw (new InvalidProtocolBufferException(iOException))
              .setUnfinishedMessage(builder.buildPartial());
    }
    return builder.buildPartial();
  }
}
