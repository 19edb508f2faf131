/*
 * Builds the protobuf file descriptor for the Authority message once, when the class loads, from
 * serialized bytes and the descriptors of the two files it depends on. It then exposes that file
 * descriptor, the message descriptor and the message's reflection accessor table as static fields.
 * The static block needs its steps in order: build the file, register the extensions it uses,
 * reparse its options, then look up the message. Both registerAllExtensions overloads do nothing,
 * as this class adds no extensions.
 */
package io.grpc.xds.shaded.com.github.xds.core.v3;

public final class AuthorityProto {
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Forwards to the lite overload, so a full registry gets the same empty registration.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_core_v3_Authority_descriptor;
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_core_v3_Authority_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  public static final com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes, split over several literals only for length; the builder parses
    // them and this code never reads them.
    String[] descriptorData = {
      "\n\033xds/core/v3/authority.proto\022\013xds.core.v" +
      "3\032\037xds/annotations/v3/status.proto\032\027vali" +
      "date/validate.proto\"\"\n\tAuthority\022\025\n\004name" +
      "\030\001 \001(\tB\007\372B\004r\002\020\001BV\n\026com.github.xds.core." +
      "v3B\016AuthorityProtoP\001Z\"github.com/cncf/xd" +
      "s/go/xds/core/v3\322\306\244\341\006\002\010\001b\006proto3"
    };
    // Calling getDescriptor on each dependency loads that class first, so types this file refers
    // to can be resolved while building.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          io.grpc.xds.shaded.xds.annotations.v3.Status.getDescriptor(),
          io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor(),
        });
    // Custom options stay unknown fields until internalUpdateFileDescriptor reparses them against
    // a registry holding the rules and fileStatus extensions.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.rules);
    registry.add(io.grpc.xds.shaded.xds.annotations.v3.Status.fileStatus);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    io.grpc.xds.shaded.xds.annotations.v3.Status.getDescriptor();
    io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor();
    // Index 0 is the first message type declared in the file; the accessor table finds the field's
    // reflective accessors from the camel-case name "Name".
    internal_static_xds_core_v3_Authority_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_xds_core_v3_Authority_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_core_v3_Authority_descriptor,
        new String[] { "Name", });
  }
}
