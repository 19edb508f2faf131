/*
 * Builds, once when the class initializes, a table that sends the ordinal of each of seven
 * GeneratedMessageLite.MethodToInvoke constants to a case number from 1 to 7, following the order
 * of the stores below. The class is abstract and keeps no per-instance state, and the public array
 * is read by ordinal. Entries never assigned stay 0.
 */
package app.protobuf.switchmap;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/**
 * Maps {@link GeneratedMessageLite.MethodToInvoke} ordinals to switch case numbers.
 */
public abstract class LiteMethodSwitchMapBeta {
  /**
   * The length comes from values().length, so indexing with any constant's ordinal from the loaded
   * enum stays in bounds. Unassigned slots keep Java's default of 0.
   */
  public static final int[] $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke = new int[GeneratedMessageLite.MethodToInvoke.values().length];

  static {
    // Each store is wrapped separately: if the loaded enum lacks a constant, the NoSuchFieldError
    // skips only that slot. The other constants keep their numbers, for example NEW_BUILDER maps
    // to 2.
    try {
      $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
