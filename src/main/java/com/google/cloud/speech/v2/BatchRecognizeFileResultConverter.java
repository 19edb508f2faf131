/*
 * Adapts BatchRecognizeFileResult map values for protobuf's MapFieldBuilder. build turns a stored
 * value, either a finished message or a builder, into an immutable message, and defaultEntry
 * supplies the prototype entry for this map field.
 */
package com.google.cloud.speech.v2;

import com.google.protobuf.MapEntry;
import com.google.protobuf.MapFieldBuilder;
import com.google.protobuf.MessageOrBuilder;

public final class BatchRecognizeFileResultConverter implements MapFieldBuilder.Converter {

  @Override
  public final MessageOrBuilder build(MessageOrBuilder builder) {
    com.google.cloud.speech.v2.BatchRecognizeFileResultOrBuilder val =
        (com.google.cloud.speech.v2.BatchRecognizeFileResultOrBuilder) builder;
    // A value that is already a message is returned unchanged. Any other value is cast to Builder
    // and built, so a different OrBuilder type would fail with ClassCastException.
    return (val instanceof com.google.cloud.speech.v2.BatchRecognizeFileResult)
        ? (com.google.cloud.speech.v2.BatchRecognizeFileResult) val
        : ((com.google.cloud.speech.v2.BatchRecognizeFileResult.Builder) val).build();
  }
  ;

  @Override
  public final MapEntry defaultEntry() {
    return DefaultEntryHolders.FileResult.defaultEntry;
  }
}
