/*
 * Fills, once during class initialization, a table that maps each
 * RecognitionOutputConfig.OutputCase ordinal to a case number. Cloud Storage output gets 1, inline
 * response gets 2 and not set gets 3, so a switch on INLINE_RESPONSE_CONFIG reads 2 at its
 * ordinal.
 */
package com.google.cloud.speech.v2;

/** Ordinal lookup table for switches over {@link RecognitionOutputConfig.OutputCase}. */
public abstract class RecognitionOutputConfigCaseMap {
  public static final int[] $SwitchMap$com$google$cloud$speech$v2$RecognitionOutputConfig$OutputCase =
      new int[RecognitionOutputConfig.OutputCase.values().length];

  static {
    // The guard around each store keeps a missing constant from breaking class initialization, and
    // its slot keeps the default 0.
    try {
      $SwitchMap$com$google$cloud$speech$v2$RecognitionOutputConfig$OutputCase[
              RecognitionOutputConfig.OutputCase.GCS_OUTPUT_CONFIG.ordinal()] =
          1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$RecognitionOutputConfig$OutputCase[
              RecognitionOutputConfig.OutputCase.INLINE_RESPONSE_CONFIG.ordinal()] =
          2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$RecognitionOutputConfig$OutputCase[
              RecognitionOutputConfig.OutputCase.OUTPUT_NOT_SET.ordinal()] =
          3;
    } catch (NoSuchFieldError e) {
    }
  }
}
