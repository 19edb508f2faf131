/*
 * Builds, during class initialization, a table that maps each RecognitionConfig.DecodingConfigCase
 * ordinal to a case number: 1 for automatic decoding, 2 for explicit decoding and 3 for not set. A
 * switch indexes the table by ordinal, so EXPLICIT_DECODING_CONFIG reads 2.
 */
package com.google.cloud.speech.v2;

/** Ordinal lookup table for switches over {@link RecognitionConfig.DecodingConfigCase}. */
public abstract class RecognitionDecodingConfigCaseMap {
  public static final int[] $SwitchMap$com$google$cloud$speech$v2$RecognitionConfig$DecodingConfigCase =
      new int[RecognitionConfig.DecodingConfigCase.values().length];

  static {
    // If a constant cannot be resolved at run time, the caught NoSuchFieldError leaves that slot
    // at 0 and lets the remaining stores run.
    try {
      $SwitchMap$com$google$cloud$speech$v2$RecognitionConfig$DecodingConfigCase[
              RecognitionConfig.DecodingConfigCase.AUTO_DECODING_CONFIG.ordinal()] =
          1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$RecognitionConfig$DecodingConfigCase[
              RecognitionConfig.DecodingConfigCase.EXPLICIT_DECODING_CONFIG.ordinal()] =
          2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$RecognitionConfig$DecodingConfigCase[
              RecognitionConfig.DecodingConfigCase.DECODINGCONFIG_NOT_SET.ordinal()] =
          3;
    } catch (NoSuchFieldError e) {
    }
  }
}
