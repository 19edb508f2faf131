/*
 * Holds one shared default entry for a string-keyed map of Any values, built once at class
 * initialization and returned by AnyMapFieldConverter.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

import com.google.protobuf.Any;
import com.google.protobuf.MapEntry;
import com.google.protobuf.WireFormat;

public abstract class AnyEntryDefaults {
  public static final MapEntry<String, Any> anyDefaultEntry =
      MapEntry.<String, Any>newDefaultInstance(
          RouteComponentsProto.p,
          WireFormat.FieldType.STRING,
          "",
          WireFormat.FieldType.MESSAGE,
          Any.getDefaultInstance());
}
