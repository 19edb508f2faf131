/*
 * Converts a RecognitionFeatures.MultiChannelMode wire number into its enum constant by delegating
 * to forNumber, with no lookup logic of its own.
 */
package com.google.cloud.speech.v2;

import com.google.protobuf.Internal;

public final class RecognitionFeaturesChannelModeMap implements Internal.EnumLiteMap {
  @Override
  public final Internal.EnumLite findValueByNumber(int number) {
    RecognitionFeatures.MultiChannelMode res =
        RecognitionFeatures.MultiChannelMode.forNumber(number);
    return res;
  }
}
