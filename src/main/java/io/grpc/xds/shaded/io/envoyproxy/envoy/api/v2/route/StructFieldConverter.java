/*
 * Turns a map value that is either a built Struct or a Struct.Builder into a built Struct, and
 * hands out the default entry kept in StructMapEntries.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

import com.google.protobuf.MapEntry;
import com.google.protobuf.MapFieldBuilder;
import com.google.protobuf.Struct;
import com.google.protobuf.StructOrBuilder;

import protomaps.StructMapEntries;

// Standard converter class.
public final class StructFieldConverter implements MapFieldBuilder.Converter<String, StructOrBuilder, Struct> {
    @Override
    public Struct build(StructOrBuilder val) {
      // A built Struct is returned as it is; a value of any other StructOrBuilder type fails the
      // cast below with ClassCastException.
      if (val instanceof Struct) { return (Struct) val; }
      return ((Struct.Builder) val).build();
    }

    @Override
    public MapEntry<String, Struct> defaultEntry() {
      return StructMapEntries.defaultEntry;
    }
  }
