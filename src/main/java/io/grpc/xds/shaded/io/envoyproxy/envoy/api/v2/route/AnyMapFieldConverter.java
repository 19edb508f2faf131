/*
 * Turns a map value that is either a built Any or an Any.Builder into a built Any, and hands out
 * AnyEntryDefaults.anyDefaultEntry as the map's default entry.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapFieldBuilder;

// Standard converter class.
public final class AnyMapFieldConverter implements MapFieldBuilder.Converter<String, AnyOrBuilder, Any> {
    @Override
    public Any build(AnyOrBuilder val) {
      if (val instanceof Any) { return (Any) val; }
      // Any other AnyOrBuilder type fails this cast.
      return ((Any.Builder) val).build();
    }

    @Override
    public MapEntry<String, Any> defaultEntry() {
      return AnyEntryDefaults.anyDefaultEntry;
    }
  }
