/*
 * Builds the protobuf runtime schema for the matcher messages once, when the class loads. A
 * serialized file descriptor is linked against four dependency schema classes. Each top-level and
 * nested message descriptor is then picked out by position and paired with a FieldAccessorTable
 * naming its fields and oneofs in camel case. The results are published as static fields for the
 * generated message classes to read. Last, the descriptor is re-resolved against a registry of
 * option extensions so the validation and status options on the schema become typed values.
 */
package io.grpc.xds.shaded.com.github.xds.type.matcher.v3;

/**
 * Descriptor and field accessor tables for {@code xds/type/matcher/v3/matcher.proto}.
 */
public final class MatcherProto {
  /**
   * Widens the full registry to its lite supertype and delegates, so both overloads end in the
   * same body.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * The body is empty, so a call with any registry, populated or not, leaves it unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Descriptor of the top-level Matcher message; like every static field here it is assigned
   * exactly once, inside the static block.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_matcher_v3_Matcher_descriptor;
  /**
   * Maps Matcher's camel-case names MatcherList, MatcherTree, OnNoMatch and MatcherType to
   * accessors on the generated message class.
   */
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_matcher_v3_Matcher_fieldAccessorTable;
  /**
   * Descriptor of OnMatch, found as nested type 0 of Matcher.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_matcher_v3_Matcher_OnMatch_descriptor;
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_matcher_v3_Matcher_OnMatch_fieldAccessorTable;
  /**
   * Descriptor of MatcherList, nested type 1 of Matcher; the Predicate and FieldMatcher
   * descriptors are looked up beneath it.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_descriptor;
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_matcher_v3_Matcher_MatcherList_fieldAccessorTable;
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_descriptor;
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_fieldAccessorTable;
  /**
   * Descriptor of SinglePredicate, two levels down: nested type 0 of Predicate, which is nested
   * type 0 of MatcherList.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_SinglePredicate_descriptor;
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_SinglePredicate_fieldAccessorTable;
  /**
   * Descriptor of PredicateList, a sibling of SinglePredicate at nested index 1 under Predicate.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_PredicateList_descriptor;
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_PredicateList_fieldAccessorTable;
  /**
   * Descriptor of FieldMatcher, which hangs off MatcherList rather than Predicate.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_FieldMatcher_descriptor;
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_matcher_v3_Matcher_MatcherList_FieldMatcher_fieldAccessorTable;
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_matcher_v3_Matcher_MatcherTree_descriptor;
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_matcher_v3_Matcher_MatcherTree_fieldAccessorTable;
  /**
   * Descriptor of MatchMap, nested type 0 of MatcherTree; its single Map field is a map.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_matcher_v3_Matcher_MatcherTree_MatchMap_descriptor;
  public static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_matcher_v3_Matcher_MatcherTree_MatchMap_fieldAccessorTable;
  /**
   * Descriptor of the key/value entry type behind MatchMap's Map field, looked up as MatchMap's
   * nested type 0.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_matcher_v3_Matcher_MatcherTree_MatchMap_MapEntry_descriptor;

  /**
   * Returns the descriptor built in the static block; the first call from anywhere runs that
   * block, which in turn initializes the dependency schema classes.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  public static final com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The literals join into the serialized form of the schema file, each octal escape being one
    // character; the points where the text is split carry no meaning.
    String[] descriptorData = {
      "\n!xds/type/matcher/v3/matcher.proto\022\023x" +
      "ds.type.matcher.v3\032\037xds/annotations/v3/s" +
      "tatus.proto\032\033xds/core/v3/extension.proto" +
      "\032 xds/type/matcher/v3/string.proto\032\027val" +
      "idate/validate.proto\"\211\016\n\007Matcher\022@\n\014mat" +
      "cher_list\030\001 \001(\0132(.xds.type.matcher.v3.Ma" +
      "tcher.MatcherListH\000\022@\n\014matcher_tree\030\002 \001(" +
      "\0132(.xds.type.matcher.v3.Matcher.MatcherT" +
      "reeH\000\0229\n\013on_no_match\030\003 \001(\0132$.xds.type.ma" +
      "tcher.v3.Matcher.OnMatch\032\200\001\n\007OnMatch\022/\n\007" +
      "matcher\030\001 \001(\0132\034.xds.type.matcher.v3.Matc" +
      "herH\000\0223\n\006action\030\002 \001(\0132!.xds.core.v3.Type" +
      "dExtensionConfigH\000B\017\n\010on_match\022\003\370B\001\032\271\007\n\013" +
      "MatcherList\022Q\n\010matchers\030\001 \003(\01325.xds.type" +
      ".matcher.v3.Matcher.MatcherList.FieldMat" +
      "cherB\010\372B\005\222\001\002\010\001\032\262\005\n\tPredicate\022^\n\020single_p" +
      "redicate\030\001 \001(\0132B.xds.type.matcher.v3.Mat" +
      "cher.MatcherList.Predicate.SinglePredica" +
      "teH\000\022V\n\nor_matcher\030\002 \001(\0132@.xds.type.match" +
      "er.v3.Matcher.MatcherList.Predicate.Pred" +
      "icateListH\000\022W\n\013and_matcher\030\003 \001(\0132@.xds.t" +
      "ype.matcher.v3.Matcher.MatcherList.Predic" +
      "ate.PredicateListH\000\022I\n\013not_matcher\030\004 \001(\013" +
      "22.xds.type.matcher.v3.Matcher.MatcherLi" +
      "st.PredicateH\000\032\323\001\n\017SinglePredicate\022:\n\005in" +
      "put\030\001 \001(\0132!.xds.core.v3.TypedExtensionCo" +
      "nfigB\010\372B\005\212\001\002\020\001\0229\n\013value_match\030\002 \001(\0132\".x" +
      "ds.type.matcher.v3.StringMatcherH\000\0229\n\014cu" +
      "stom_match\030\003 \001(\0132!.xds.core.v3.TypedExte" +
      "nsionConfigH\000B\016\n\007matcher\022\003\370B\001\032`\n\rPredica" +
      "teList\022O\n\tpredicate\030\001 \003(\01322.xds.type.mat" +
      "cher.v3.Matcher.MatcherList.PredicateB\010\372" +
      "B\005\222\001\002\010\002B\021\n\nmatch_type\022\003\370B\001\032\241\001\n\014FieldMat" +
      "cher\022O\n\tpredicate\030\001 \001(\01322.xds.type.matche" +
      "r.v3.Matcher.MatcherList.PredicateB\010\372B\005\212" +
      "\001\002\020\001\022@\n\010on_match\030\002 \001(\0132$.xds.type.matche" +
      "r.v3.Matcher.OnMatchB\010\372B\005\212\001\002\020\001\032\345\003\n\013Matc" +
      "herTree\022:\n\005input\030\001 \001(\0132!.xds.core.v3.Typ" +
      "edExtensionConfigB\010\372B\005\212\001\002\020\001\022L\n\017exact_ma" +
      "tch_map\030\002 \001(\01321.xds.type.matcher.v3.Matc" +
      "her.MatcherTree.MatchMapH\000\022M\n\020prefix_mat" +
      "ch_map\030\003 \001(\01321.xds.type.matcher.v3.Match" +
      "er.MatcherTree.MatchMapH\000\0229\n\014custom_matc" +
      "h\030\004 \001(\0132!.xds.core.v3.TypedExtensionConf" +
      "igH\000\032\257\001\n\010MatchMap\022Q\n\003map\030\001 \003(\0132:.xds.typ" +
      "e.matcher.v3.Matcher.MatcherTree.MatchMa" +
      "p.MapEntryB\010\372B\005\232\001\002\010\001\032P\n\010MapEntry\022\013\n\003ke" +
      "y\030\001 \001(\t\0223\n\005value\030\002 \001(\0132$.xds.type.matche" +
      "r.v3.Matcher.OnMatch:\0028\001B\020\n\ttree_type\022\003\370" +
      "B\001:\010\322\306\244\341\006\002\010\001B\016\n\014matcher_typeB\\\n\036com.git" +
      "hub.xds.type.matcher.v3B\014MatcherProtoP\001Z" +
      "*github.com/cncf/xds/go/xds/type/matcher" +
      "/v3b\006proto3"
    };
    // Parses the serialized data and links it against the listed dependencies. Each getDescriptor
    // call forces that class to initialize first. For example, StringProto's own block first pulls
    // in RegexProto, so the string and regex schema is complete before this link happens.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          io.grpc.xds.shaded.xds.annotations.v3.Status.getDescriptor(),
          io.grpc.xds.shaded.com.github.xds.core.v3.ExtensionProto.getDescriptor(),
          io.grpc.xds.shaded.com.github.xds.type.matcher.v3.StringProto.getDescriptor(),
          io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor(),
        });
    // Top-level message types are indexed in declaration order, so Matcher is index 0; reordering
    // messages in the schema would shift every positional lookup below.
    internal_static_xds_type_matcher_v3_Matcher_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are camel-cased; the table resolves them against the generated message's accessor
    // methods when a message first needs them, so each name must match an existing accessor.
    internal_static_xds_type_matcher_v3_Matcher_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_type_matcher_v3_Matcher_descriptor,
        new String[] { "MatcherList", "MatcherTree", "OnNoMatch", "MatcherType", });
    // Nested types are positional as well: OnMatch is 0, MatcherList 1 and MatcherTree 2 under
    // Matcher, as the lookups below use.
    internal_static_xds_type_matcher_v3_Matcher_OnMatch_descriptor =
      internal_static_xds_type_matcher_v3_Matcher_descriptor.getNestedTypes().get(0);
    internal_static_xds_type_matcher_v3_Matcher_OnMatch_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_type_matcher_v3_Matcher_OnMatch_descriptor,
        new String[] { "Matcher", "Action", "OnMatch", });
    // MatcherList's single repeated field, Matchers, is its only entry.
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_descriptor =
      internal_static_xds_type_matcher_v3_Matcher_descriptor.getNestedTypes().get(1);
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_type_matcher_v3_Matcher_MatcherList_descriptor,
        new String[] { "Matchers", });
    // Predicate is nested 0 of MatcherList and parents SinglePredicate and PredicateList, so each
    // parent descriptor must be assigned before its children are looked up, which this order
    // keeps.
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_descriptor =
      internal_static_xds_type_matcher_v3_Matcher_MatcherList_descriptor.getNestedTypes().get(0);
    // Four field names followed by MatchType, the oneof name that groups the predicate variants.
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_descriptor,
        new String[] { "SinglePredicate", "OrMatcher", "AndMatcher", "NotMatcher", "MatchType", });
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_SinglePredicate_descriptor =
      internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_descriptor.getNestedTypes().get(0);
    // Input, ValueMatch and CustomMatch are fields and Matcher is a oneof name, so this name
    // differs from the top-level Matcher message.
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_SinglePredicate_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_SinglePredicate_descriptor,
        new String[] { "Input", "ValueMatch", "CustomMatch", "Matcher", });
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_PredicateList_descriptor =
      internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_descriptor.getNestedTypes().get(1);
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_PredicateList_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_type_matcher_v3_Matcher_MatcherList_Predicate_PredicateList_descriptor,
        new String[] { "Predicate", });
    // Index 1 here is under MatcherList, not Predicate, which is why it is FieldMatcher rather
    // than PredicateList.
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_FieldMatcher_descriptor =
      internal_static_xds_type_matcher_v3_Matcher_MatcherList_descriptor.getNestedTypes().get(1);
    internal_static_xds_type_matcher_v3_Matcher_MatcherList_FieldMatcher_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_type_matcher_v3_Matcher_MatcherList_FieldMatcher_descriptor,
        new String[] { "Predicate", "OnMatch", });
    // MatcherTree is the third nested type of Matcher, index 2.
    internal_static_xds_type_matcher_v3_Matcher_MatcherTree_descriptor =
      internal_static_xds_type_matcher_v3_Matcher_descriptor.getNestedTypes().get(2);
    // TreeType is the oneof name, listed after the four field names.
    internal_static_xds_type_matcher_v3_Matcher_MatcherTree_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_type_matcher_v3_Matcher_MatcherTree_descriptor,
        new String[] { "Input", "ExactMatchMap", "PrefixMatchMap", "CustomMatch", "TreeType", });
    // MatchMap is the only nested type of MatcherTree that is looked up, at index 0.
    internal_static_xds_type_matcher_v3_Matcher_MatcherTree_MatchMap_descriptor =
      internal_static_xds_type_matcher_v3_Matcher_MatcherTree_descriptor.getNestedTypes().get(0);
    internal_static_xds_type_matcher_v3_Matcher_MatcherTree_MatchMap_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_type_matcher_v3_Matcher_MatcherTree_MatchMap_descriptor,
        new String[] { "Map", });
    // The map entry type is generated as MatchMap's nested type 0 and has the two entries Key and
    // Value.
    internal_static_xds_type_matcher_v3_Matcher_MatcherTree_MatchMap_MapEntry_descriptor =
      internal_static_xds_type_matcher_v3_Matcher_MatcherTree_MatchMap_descriptor.getNestedTypes().get(0);
    new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_xds_type_matcher_v3_Matcher_MatcherTree_MatchMap_MapEntry_descriptor,
        new String[] { "Key", "Value", });
    // A fresh registry holds only the option extensions this schema uses: the validation required
    // and rules extensions and the status annotation.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.required);
    registry.add(io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.rules);
    registry.add(io.grpc.xds.shaded.xds.annotations.v3.Status.messageStatus);
    // Re-reads the descriptor's options with this registry so those custom options appear as typed
    // extension values instead of unknown fields.
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Kept for the class-initialization side effect; the returned descriptors are discarded.
    io.grpc.xds.shaded.xds.annotations.v3.Status.getDescriptor();
    io.grpc.xds.shaded.com.github.xds.core.v3.ExtensionProto.getDescriptor();
    io.grpc.xds.shaded.com.github.xds.type.matcher.v3.StringProto.getDescriptor();
    io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor();
  }

}
