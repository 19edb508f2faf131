/*
 * Builds, once when the class initializes, a table that maps the ordinal of each
 * BatchRecognizeFileResult.ResultCase constant to a fixed case number from 1 to 3. Switch code can
 * then branch on these numbers, which stay the same even if the enum's declaration order changes.
 */
package com.google.cloud.speech.v2;

/** Ordinal lookup table for switches over {@link BatchRecognizeFileResult.ResultCase}. */
public abstract class BatchRecognizeFileResultCaseMap {
  public static final int[] $SwitchMap$com$google$cloud$speech$v2$BatchRecognizeFileResult$ResultCase =
      new int[BatchRecognizeFileResult.ResultCase.values().length];

  static {
    // Each store has its own guard. If the constant is missing at run time, NoSuchFieldError
    // leaves that slot at 0 while the other slots still get filled.
    try {
      $SwitchMap$com$google$cloud$speech$v2$BatchRecognizeFileResult$ResultCase[
              BatchRecognizeFileResult.ResultCase.CLOUD_STORAGE_RESULT.ordinal()] =
          1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$BatchRecognizeFileResult$ResultCase[
              BatchRecognizeFileResult.ResultCase.INLINE_RESULT.ordinal()] =
          2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$BatchRecognizeFileResult$ResultCase[
              BatchRecognizeFileResult.ResultCase.RESULT_NOT_SET.ordinal()] =
          3;
    } catch (NoSuchFieldError e) {
    }
  }
}
