/*
 * Maps an ExplicitDecodingConfig.AudioEncoding wire number to its enum constant by delegating to
 * forNumber, with no lookup logic of its own.
 */
package com.google.cloud.speech.v2;

import com.google.protobuf.Internal;

public final class ExplicitDecodingAudioEncodingMap implements Internal.EnumLiteMap {
  @Override
  public final Internal.EnumLite findValueByNumber(int number) {
    ExplicitDecodingConfig.AudioEncoding res =
        ExplicitDecodingConfig.AudioEncoding.forNumber(number);
    return res;
  }
}
