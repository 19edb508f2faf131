/*
 * Adapts BatchRecognizeTranscriptionMetadata map values for protobuf's MapFieldBuilder. build
 * yields an immutable message from either a message or a builder, and defaultEntry returns the
 * prototype entry that the map field uses.
 */
package com.google.cloud.speech.v2;

import com.google.protobuf.MapEntry;
import com.google.protobuf.MapFieldBuilder;
import com.google.protobuf.MessageOrBuilder;

public final class BatchRecognizeTranscriptionMetadataConverter
    implements MapFieldBuilder.Converter {

  @Override
  public final MessageOrBuilder build(MessageOrBuilder builder) {
    com.google.cloud.speech.v2.BatchRecognizeTranscriptionMetadataOrBuilder val =
        (com.google.cloud.speech.v2.BatchRecognizeTranscriptionMetadataOrBuilder) builder;
    // Built messages pass through without copying. Otherwise the value must be a
    // BatchRecognizeTranscriptionMetadata.Builder, and build() produces a new message from it.
    return (val instanceof com.google.cloud.speech.v2.BatchRecognizeTranscriptionMetadata)
        ? (com.google.cloud.speech.v2.BatchRecognizeTranscriptionMetadata) val
        : ((com.google.cloud.speech.v2.BatchRecognizeTranscriptionMetadata.Builder) val).build();
  }
  ;

  @Override
  public final MapEntry defaultEntry() {
    return DefaultEntryHolders.TranscriptionMetadata.defaultEntry;
  }
}
