/*
 * Builds the protobuf runtime schema for the string matcher messages when the class loads. It
 * links against RegexProto and the validation schema, and each of their getDescriptor calls
 * initializes that class first. It then publishes descriptors and accessor tables for
 * StringMatcher and ListStringMatcher, both top-level messages. MatcherProto depends on this
 * class, so the regex schema is always built before the matcher schema is linked.
 */
package io.grpc.xds.shaded.com.github.xds.type.matcher.v3;

/**
 * Descriptor and field accessor tables for {@code xds/type/matcher/v3/string.proto}.
 */
public final class StringProto {
  /**
   * Casts to the lite registry and delegates to the overload below.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * The body is empty, so any registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_matcher_v3_StringMatcher_descriptor;
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_matcher_v3_StringMatcher_fieldAccessorTable;
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_matcher_v3_ListStringMatcher_descriptor;
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_matcher_v3_ListStringMatcher_fieldAccessorTable;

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
    // Serialized schema text, joined from literal pieces; the points where it is split carry no
    // meaning.
    String[] descriptorData = {
      "\n xds/type/matcher/v3/string.proto\022\023xds" +
      ".type.matcher.v3\032\037xds/type/matcher/v3/re" +
      "gex.proto\032\027validate/validate.proto\"\341\001\n\rS" +
      "tringMatcher\022\017\n\005exact\030\001 \001(\tH\000\022\031\n\006prefix" +
      "\030\002 \001(\tB\007\372B\004r\002\020\001H\000\022\031\n\006suffix\030\003 \001(\tB\007\372B\004r" +
      "\002\020\001H\000\022A\n\nsafe_regex\030\005 \001(\0132!.xds.type.ma" +
      "tcher.v3.RegexMatcherB\010\372B\005\212\001\002\020\001H\000\022\033\n\010con" +
      "tains\030\007 \001(\tB\007\372B\004r\002\020\001H\000\022\023\n\013ignore_case\030\006" +
      " \001(\010B\024\n\rmatch_pattern\022\003\370B\001\"S\n\021ListStringM" +
      "atcher\022>\n\010patterns\030\001 \003(\0132\".xds.type.matc" +
      "her.v3.StringMatcherB\010\372B\005\222\001\002\010\001B[\n\036com.gi" +
      "thub.xds.type.matcher.v3B\013StringProtoP\001Z" +
      "*github.com/cncf/xds/go/xds/type/matcher" +
      "/v3b\006proto3"
    };
    // Initializing RegexProto here runs its whole static block first, so the regex descriptor is
    // ready for linking.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          io.grpc.xds.shaded.com.github.xds.type.matcher.v3.RegexProto.getDescriptor(),
          io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor(),
        });
    internal_static_xds_type_matcher_v3_StringMatcher_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Seven names: six field names followed by MatchPattern, the oneof name.
    internal_static_xds_type_matcher_v3_StringMatcher_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_type_matcher_v3_StringMatcher_descriptor,
        new String[] { "Exact", "Prefix", "Suffix", "SafeRegex", "Contains", "IgnoreCase", "MatchPattern", });
    // ListStringMatcher is top-level at index 1, so it is taken from the file's message list
    // rather than from StringMatcher's nested types.
    internal_static_xds_type_matcher_v3_ListStringMatcher_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Patterns is ListStringMatcher's single repeated field.
    internal_static_xds_type_matcher_v3_ListStringMatcher_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_type_matcher_v3_ListStringMatcher_descriptor,
        new String[] { "Patterns", });
    // A fresh registry with the two validation option extensions only.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.required);
    registry.add(io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.rules);
    // Re-reads the options so the validation rules become typed extension values.
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Both calls are kept for their initialization side effect; their results are discarded.
    io.grpc.xds.shaded.com.github.xds.type.matcher.v3.RegexProto.getDescriptor();
    io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor();
  }

}
