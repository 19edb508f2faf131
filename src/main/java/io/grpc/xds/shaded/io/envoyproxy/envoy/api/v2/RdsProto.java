/*
 * Builds, once at class load, the protobuf file descriptor for a route-discovery schema, and
 * exposes it along with the descriptor and accessor table for its first message type. The static
 * block parses the embedded serialized descriptor against the descriptors of six dependency files.
 * It then re-resolves the descriptor with a registry of four annotation extensions so their
 * options can be read. registerAllExtensions adds nothing.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2;

import com.google.api.AnnotationsProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.xds.shaded.envoy.annotations.Resource;
import io.grpc.xds.shaded.udpa.annotations.Migrate;
import io.grpc.xds.shaded.udpa.annotations.Status;


public final class RdsProto {
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast sends the full registry to the Lite overload, so both entry points share one body.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Left empty because this file declares no extensions of its own, so registering is a no-op.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Set in the static block to the file's message type at index 0.
   */
  public static final Descriptors.Descriptor
    rdsDummyDescriptor;
  /**
   * Built with an empty field-name array, so no field accessors are created.
   */
  public static final 
    GeneratedMessageV3.FieldAccessorTable rdsDummyFieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  public static final Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes written as string literals; escapes stand for raw byte values
    // and must not be edited by hand.
    String[] descriptorData = {
      "\n\026envoy/api/v2/rds.proto\022\014envoy.api.v2\032\034e" +
      "nvoy/api/v2/discovery.proto\032\034google/api/" +
      "annotations.proto\032 envoy/annotations/res" +
      "ource.proto\032\036udpa/annotations/migrate.pr" +
      "oto\032\035udpa/annotations/status.proto\032\030envo" +
      "y/api/v2/route.proto\"\n\n\010RdsDummy2\350\002\n\025Rout" +
      "eDiscoveryService\022U\n\014StreamRoutes\022\036.envo" +
      "y.api.v2.DiscoveryRequest\032\037.envoy.api.v2" +
      ".DiscoveryResponse\"\000(\0010\001\022^\n\013DeltaRoutes\022" +
      "#.envoy.api.v2.DeltaDiscoveryRequest\032$.e" +
      "nvoy.api.v2.DeltaDiscoveryResponse\"\000(\0010\001" +
      "\022o\n\013FetchRoutes\022\036.envoy.api.v2.Discovery" +
      "Request\032\037.envoy.api.v2.DiscoveryResponse" +
      "\"\037\202\323\344\223\002\031\"\024/v2/discovery:routes:\001*\032\'\212\244\226\363" +
      "\007!\n\037envoy.api.v2.RouteConfiguration2\253\001\n\033" +
      "VirtualHostDiscoveryService\022d\n\021DeltaVirt" +
      "ualHosts\022#.envoy.api.v2.DeltaDiscoveryRe" +
      "quest\032$.envoy.api.v2.DeltaDiscoveryRespo" +
      "nse\"\000(\0010\001\032&\212\244\226\363\007 \n\036envoy.api.v2.route." +
      "VirtualHostB\211\001\n\032io.envoyproxy.envoy.api" +
      ".v2B\010RdsProtoP\001Z9github.com/envoyproxy/g" +
      "o-control-plane/envoy/api/v2;apiv2\362\230\376\217\005\030" +
      "\022\026envoy.service.route.v3\272\200\310\321\006\002\020\001P\005b\006prot" +
      "o3"
    };
    // Dependency descriptors are passed in so that type names in the serialized data can resolve
    // to their definitions.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          DiscoveryProto.getDescriptor(),
          AnnotationsProto.getDescriptor(),
          Resource.getDescriptor(),
          Migrate.getDescriptor(),
          Status.getDescriptor(),
          RouteProto.getDescriptor(),
        });
    // getDescriptor() returns the descriptor assigned just above, so this must run after that
    // assignment.
    rdsDummyDescriptor =
      getDescriptor().getMessageTypes().get(0);
    rdsDummyFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        rdsDummyDescriptor,
        new String[] { });
    // Re-resolving with these extensions lets the annotation options be read as typed values
    // rather than left as unknown fields.
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    registry.add(Resource.resource);
    registry.add(AnnotationsProto.http);
    registry.add(Migrate.fileMigrate);
    registry.add(Status.fileStatus);
    Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Each result is discarded; the calls only touch every dependency class again.
    DiscoveryProto.getDescriptor();
    AnnotationsProto.getDescriptor();
    Resource.getDescriptor();
    Migrate.getDescriptor();
    Status.getDescriptor();
    RouteProto.getDescriptor();
  }
}
