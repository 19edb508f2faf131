/*
 * Holds the protobuf file descriptor for one schema, plus the descriptor and reflective
 * field-accessor table of that schema's first message type. A static initializer builds all of it
 * once, when the class loads. It parses the embedded serialized descriptor against three
 * dependency descriptors, picks out the message type, and then re-reads custom options through an
 * extension registry. Other classes read the public static fields only after that initializer has
 * run.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.cluster.aggregate.v2alpha;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate;
import io.grpc.xds.shaded.udpa.annotations.Migrate;
import io.grpc.xds.shaded.udpa.annotations.Status;

public final class ClusterProto {

  /**
   * Registers nothing: the body is empty, so calling it with any registry leaves that registry
   * unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The full-registry overload forwards to the lite one, so both overloads behave the same.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  public static final Descriptors.Descriptor
    internal_static_envoy_config_cluster_aggregate_v2alpha_ClusterConfig_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_envoy_config_cluster_aggregate_v2alpha_ClusterConfig_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  public static final Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n4envoy/config/cluster/aggregate/v2alpha" +
      "/cluster.proto\022&envoy.config.cluster.agg" +
      "regate.v2alpha\032\036udpa/annotations/migrate" +
      ".proto\032\035udpa/annotations/status.proto\032\027v" +
      "alidate/validate.proto\"+\n\rClusterConfig\022" +
      "\032\n\010clusters\030\001 \003(\tB\010\372B\005\222\001\002\010\001B\313\001\n4io.envo" +
      "yproxy.envoy.config.cluster.aggregate.v2a" +
      "lphaB\014ClusterProtoP\001ZMgithub.com/envoypr" +
      "oxy/go-control-plane/envoy/config/cluster" +
      "/aggregate/v2alpha\362\230\376\217\005(\022&envoy.extensio" +
      "ns.clusters.aggregate.v3\272\200\310\321\006\002\020\001b\006proto3"
    };
    // Each dependency's getDescriptor() call loads that class first, so its descriptor exists
    // before this file's descriptor is cross-linked against it.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          Migrate.getDescriptor(),
          Status.getDescriptor(),
          Validate.getDescriptor(),
        });
    // Index 0 is the first message type declared in the file, and the accessor table below is
    // bound to it.
    internal_static_envoy_config_cluster_aggregate_v2alpha_ClusterConfig_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // "Clusters" is the camel-case field name the table uses to find the message class's accessor
    // methods by reflection; the binding happens lazily, on the first
    // ensureFieldAccessorsInitialized call.
    internal_static_envoy_config_cluster_aggregate_v2alpha_ClusterConfig_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_envoy_config_cluster_aggregate_v2alpha_ClusterConfig_descriptor,
        new java.lang.String[] { "Clusters", });
    // Custom options stay unresolved until the extensions that define them are known; this
    // registry lists them, and internalUpdateFileDescriptor re-reads the options with it.
    ExtensionRegistry registry =
        ExtensionRegistry.newInstance();
    registry.add(Migrate.fileMigrate);
    registry.add(Status.fileStatus);
    registry.add(Validate.rules);
    Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // These calls only make sure the dependency classes finish static initialization; their
    // results are discarded.
    Migrate.getDescriptor();
    Status.getDescriptor();
    Validate.getDescriptor();
  }
}
