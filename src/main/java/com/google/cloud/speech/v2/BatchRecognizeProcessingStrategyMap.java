/*
 * Resolves a ProcessingStrategy wire number to its enum constant by delegating wholly to
 * forNumber, including for numbers that have no constant.
 */
package com.google.cloud.speech.v2;

import com.google.protobuf.Internal;

public final class BatchRecognizeProcessingStrategyMap implements Internal.EnumLiteMap {
  @Override
  public final Internal.EnumLite findValueByNumber(int number) {
    BatchRecognizeRequest.ProcessingStrategy res =
        BatchRecognizeRequest.ProcessingStrategy.forNumber(number);
    return res;
  }
}
