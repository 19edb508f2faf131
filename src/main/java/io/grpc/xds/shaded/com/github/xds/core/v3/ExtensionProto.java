/*
 * Builds the protobuf file descriptor for the TypedExtensionConfig message once, at class load,
 * from serialized bytes plus the descriptors of its validation and Any dependencies. It then
 * publishes the message descriptor and its accessor table for reflective field access. The static
 * block must build the file first, then reparse custom options with the rules extension
 * registered, and only then resolve the message and its two accessors. registerAllExtensions adds
 * nothing, as this file declares no extensions.
 */
package io.grpc.xds.shaded.com.github.xds.core.v3;

public final class ExtensionProto {
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Casts down and delegates, so both registry kinds receive the same empty registration.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_core_v3_TypedExtensionConfig_descriptor;
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_core_v3_TypedExtensionConfig_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  public static final com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes; they go to the builder unread and are split only to keep each
    // literal short.
    String[] descriptorData = {
      "\n\033xds/core/v3/extension.proto\022\013xds.core." +
      "v3\032\027validate/validate.proto\032\031google/prot" +
      "obuf/any.proto\"c\n\024TypedExtensionConfig\022\025" +
      "\n\004name\030\001 \001(\tB\007\372B\004r\002\020\001\0224\n\014typed_config\030" +
      "\002 \001(\0132\024.google.protobuf.AnyB\010\372B\005\242\001\002\010\001BN" +
      "\n\026com.github.xds.core.v3B\016ExtensionProto" +
      "P\001Z\"github.com/cncf/xds/go/xds/core/v3b\006" +
      "proto3"
    };
    // Referencing AnyProto and Validate descriptors initializes those classes first, so field
    // types naming them resolve during the build.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor(),
          com.google.protobuf.AnyProto.getDescriptor(),
        });
    // Only the rules extension is registered here, so only options of that extension are reparsed
    // into typed values; any others stay unknown fields.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.rules);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor();
    com.google.protobuf.AnyProto.getDescriptor();
    // The accessor names must match field order and camel case: "Name" then "TypedConfig" map to
    // the first and second fields' getters and setters.
    internal_static_xds_core_v3_TypedExtensionConfig_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_xds_core_v3_TypedExtensionConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_core_v3_TypedExtensionConfig_descriptor,
        new String[] { "Name", "TypedConfig", });
  }
}
