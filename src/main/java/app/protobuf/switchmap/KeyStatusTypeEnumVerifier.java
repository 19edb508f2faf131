package app.protobuf.switchmap;

/**
 * Accepts only numbers that belong to a known {@code KeyStatusType} value.
 */
public  final class KeyStatusTypeEnumVerifier implements com.google.crypto.tink.shaded.protobuf.Internal.EnumVerifier {
  public static final KeyStatusTypeEnumVerifier INSTANCE = new KeyStatusTypeEnumVerifier();
  @Override
  public final boolean isInRange(int number) {
    // forNumber returns null for a number with no matching KeyStatusType constant, so unknown
    // numbers are rejected.
    return  com.google.crypto.tink.proto.KeyStatusType.forNumber(number) != null;
  }
}
