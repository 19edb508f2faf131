/*
 * Turns a map value that is either a built Struct or a Struct.Builder into a built Struct, and
 * hands out StructEntryDefaults.structDefaultEntry as the map's default entry.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

import com.google.protobuf.MapEntry;
import com.google.protobuf.MapFieldBuilder;
import com.google.protobuf.Struct;
import com.google.protobuf.StructOrBuilder;

// Standard converter class.
public final class StructMapFieldConverter implements MapFieldBuilder.Converter<String, StructOrBuilder, Struct> {
    @Override
    public Struct build(StructOrBuilder val) {
      if (val instanceof Struct) { return (Struct) val; }
      // Any other StructOrBuilder type fails this cast with ClassCastException.
      return ((Struct.Builder) val).build();
    }

    @Override
    public MapEntry<String, Struct> defaultEntry() {
      return StructEntryDefaults.structDefaultEntry;
    }
  }
