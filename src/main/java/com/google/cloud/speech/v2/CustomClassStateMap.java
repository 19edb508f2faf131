/*
 * Maps a CustomClass.State wire number to its constant through forNumber, with no lookup logic of
 * its own.
 */
package com.google.cloud.speech.v2;

import com.google.protobuf.Internal;

public final class CustomClassStateMap implements Internal.EnumLiteMap {
  @Override
  public final Internal.EnumLite findValueByNumber(int number) {
    CustomClass.State res = CustomClass.State.forNumber(number);
    return res;
  }
}
