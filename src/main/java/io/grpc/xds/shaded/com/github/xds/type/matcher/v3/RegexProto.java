/*
 * Builds the protobuf runtime schema for the regex matcher messages when the class loads. It
 * depends only on the validation schema. It publishes descriptors and accessor tables for
 * RegexMatcher and its nested GoogleRE2 message. StringProto reaches this class through
 * getDescriptor, so it is initialized before the string schema is linked.
 */
package io.grpc.xds.shaded.com.github.xds.type.matcher.v3;

/**
 * Descriptor and field accessor tables for {@code xds/type/matcher/v3/regex.proto}.
 */
public final class RegexProto {
  /**
   * Casts to the lite registry and delegates to the overload below.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * The body is empty, so the registry is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_matcher_v3_RegexMatcher_descriptor;
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_matcher_v3_RegexMatcher_fieldAccessorTable;
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_matcher_v3_RegexMatcher_GoogleRE2_descriptor;
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_matcher_v3_RegexMatcher_GoogleRE2_fieldAccessorTable;

  /**
   * Returns the descriptor built in the static block; the first call triggers that block.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  public static final com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema text, joined from literal pieces whose split points carry no meaning.
    String[] descriptorData = {
      "\n\037xds/type/matcher/v3/regex.proto\022\023xds." +
      "type.matcher.v3\032\027validate/validate.proto" +
      "\"\224\001\n\014RegexMatcher\022K\n\ngoogle_re2\030\001 \001(\0132+" +
      ".xds.type.matcher.v3.RegexMatcher.GoogleR" +
      "E2B\010\372B\005\212\001\002\020\001H\000\022\026\n\005regex\030\002 \001(\tB\007\372B\004r\002\020\001\032\013" +
      "\n\tGoogleRE2B\022\n\013engine_type\022\003\370B\001BZ\n\036com.g" +
      "ithub.xds.type.matcher.v3B\nRegexProtoP\001Z" +
      "*github.com/cncf/xds/go/xds/type/matcher" +
      "/v3b\006proto3"
    };
    // Links the parsed schema to the validation schema, initializing that class first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor(),
        });
    // RegexMatcher is the first top-level message, index 0.
    internal_static_xds_type_matcher_v3_RegexMatcher_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Two field names followed by EngineType, the oneof name.
    internal_static_xds_type_matcher_v3_RegexMatcher_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_type_matcher_v3_RegexMatcher_descriptor,
        new String[] { "GoogleRe2", "Regex", "EngineType", });
    internal_static_xds_type_matcher_v3_RegexMatcher_GoogleRE2_descriptor =
      internal_static_xds_type_matcher_v3_RegexMatcher_descriptor.getNestedTypes().get(0);
    // The name list is empty, so the table maps no fields for GoogleRE2.
    internal_static_xds_type_matcher_v3_RegexMatcher_GoogleRE2_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_type_matcher_v3_RegexMatcher_GoogleRE2_descriptor,
        new String[] { });
    // Only the two validation option extensions are registered here; this schema uses no status
    // annotation.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.required);
    registry.add(io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.rules);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Called for its initialization side effect; the result is discarded.
    io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor();
  }

}
