package app.protobuf.switchmap;

/**
 * Accepts only numbers that belong to a known {@code HpkeKem} value.
 */
public  final class HpkeKemEnumVerifier implements com.google.crypto.tink.shaded.protobuf.Internal.EnumVerifier {
  public static final HpkeKemEnumVerifier INSTANCE = new HpkeKemEnumVerifier();
  @Override
  public final boolean isInRange(int number) {
    // forNumber returns null for a number with no matching HpkeKem constant, so unknown numbers
    // are rejected.
    return  com.google.crypto.tink.proto.HpkeKem.forNumber(number) != null;
  }
}
