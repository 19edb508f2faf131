/*
 * Builds, during class initialization, a table from StreamingRecognizeRequest.StreamingRequestCase
 * ordinals to case numbers: 1 for the streaming config, 2 for audio and 3 when neither is set. A
 * switch reads the slot at the current case's ordinal, so AUDIO yields 2.
 */
package com.google.cloud.speech.v2;

/** Ordinal lookup table for switches over {@link StreamingRecognizeRequest.StreamingRequestCase}. */
public abstract class StreamingRecognizeRequestCaseMap {
  public static final int[]
      $SwitchMap$com$google$cloud$speech$v2$StreamingRecognizeRequest$StreamingRequestCase =
          new int[StreamingRecognizeRequest.StreamingRequestCase.values().length];

  static {
    // A constant missing at run time raises NoSuchFieldError, which is swallowed here. The slot
    // stays 0 and the remaining mappings are still stored.
    try {
      $SwitchMap$com$google$cloud$speech$v2$StreamingRecognizeRequest$StreamingRequestCase[
              StreamingRecognizeRequest.StreamingRequestCase.STREAMING_CONFIG.ordinal()] =
          1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$StreamingRecognizeRequest$StreamingRequestCase[
              StreamingRecognizeRequest.StreamingRequestCase.AUDIO.ordinal()] =
          2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$StreamingRecognizeRequest$StreamingRequestCase[
              StreamingRecognizeRequest.StreamingRequestCase.STREAMINGREQUEST_NOT_SET.ordinal()] =
          3;
    } catch (NoSuchFieldError e) {
    }
  }
}
