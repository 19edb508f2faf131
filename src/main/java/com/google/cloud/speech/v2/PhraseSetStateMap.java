/*
 * Returns the PhraseSet.State constant for a wire number, relying entirely on forNumber.
 */
package com.google.cloud.speech.v2;

import com.google.protobuf.Internal;

public final class PhraseSetStateMap implements Internal.EnumLiteMap {
  @Override
  public final Internal.EnumLite findValueByNumber(int number) {
    PhraseSet.State res = PhraseSet.State.forNumber(number);
    return res;
  }
}
