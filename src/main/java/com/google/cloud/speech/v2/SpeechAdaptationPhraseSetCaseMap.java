/*
 * Builds, once during class initialization, a table from
 * SpeechAdaptation.AdaptationPhraseSet.ValueCase ordinals to case numbers. A referenced phrase set
 * gets 1, an inline phrase set gets 2 and an unset value gets 3, so a switch indexes by ordinal
 * and branches on the stored number.
 */
package com.google.cloud.speech.v2;

/** Ordinal lookup table for switches over {@link SpeechAdaptation.AdaptationPhraseSet.ValueCase}. */
public abstract class SpeechAdaptationPhraseSetCaseMap {
  public static final int[]
      $SwitchMap$com$google$cloud$speech$v2$SpeechAdaptation$AdaptationPhraseSet$ValueCase =
          new int[SpeechAdaptation.AdaptationPhraseSet.ValueCase.values().length];

  static {
    // Each assignment is wrapped on its own, so a NoSuchFieldError for one constant leaves only
    // that slot at 0 and the other mappings still apply.
    try {
      $SwitchMap$com$google$cloud$speech$v2$SpeechAdaptation$AdaptationPhraseSet$ValueCase[
              SpeechAdaptation.AdaptationPhraseSet.ValueCase.PHRASE_SET.ordinal()] =
          1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$SpeechAdaptation$AdaptationPhraseSet$ValueCase[
              SpeechAdaptation.AdaptationPhraseSet.ValueCase.INLINE_PHRASE_SET.ordinal()] =
          2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$SpeechAdaptation$AdaptationPhraseSet$ValueCase[
              SpeechAdaptation.AdaptationPhraseSet.ValueCase.VALUE_NOT_SET.ordinal()] =
          3;
    } catch (NoSuchFieldError e) {
    }
  }
}
