/*
 * Turns a map value that is either a built Any or an Any.Builder into a built Any, and hands out
 * the default entry kept in AnyMapEntries.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapFieldBuilder;

import protomaps.AnyMapEntries;

// Standard converter class.
public final class AnyFieldConverter implements MapFieldBuilder.Converter<String, AnyOrBuilder, Any> {
    @Override
    public Any build(AnyOrBuilder val) {
      // A value of any other AnyOrBuilder type fails the cast below with ClassCastException.
      if (val instanceof Any) { return (Any) val; }
      return ((Any.Builder) val).build();
    }

    @Override
    public MapEntry<String, Any> defaultEntry() {
      return AnyMapEntries.defaultEntry;
    }
  }
