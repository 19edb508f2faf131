/*
 * Holds one shared default entry for a string-keyed map of Struct values, built once at class
 * initialization and returned by StructMapFieldConverter.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

import com.google.protobuf.MapEntry;
import com.google.protobuf.Struct;
import com.google.protobuf.WireFormat;

public abstract class StructEntryDefaults {
  public static final MapEntry<String, Struct> structDefaultEntry =
      MapEntry.<String, Struct>newDefaultInstance(
          RouteComponentsProto.o,
          WireFormat.FieldType.STRING,
          "",
          WireFormat.FieldType.MESSAGE,
          Struct.getDefaultInstance());
}
