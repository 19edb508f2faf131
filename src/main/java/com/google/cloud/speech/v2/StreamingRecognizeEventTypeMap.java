/*
 * Turns a StreamingRecognizeResponse.SpeechEventType wire number into its enum constant by
 * delegating entirely to forNumber.
 */
package com.google.cloud.speech.v2;

import com.google.protobuf.Internal;

public final class StreamingRecognizeEventTypeMap implements Internal.EnumLiteMap {
  @Override
  public final Internal.EnumLite findValueByNumber(int number) {
    StreamingRecognizeResponse.SpeechEventType res =
        StreamingRecognizeResponse.SpeechEventType.forNumber(number);
    return res;
  }
}
