/*
 * Builds two ordinal-to-case-number tables during class initialization, one for
 * OperationMetadata.MetadataCase (values 1 to 2) and one for OperationMetadata.RequestCase (values
 * 1 to 15). A switch looks up the constant's ordinal and branches on the stored number. For
 * example, CREATE_RECOGNIZER_REQUEST reads the slot at its own ordinal, gets 2, and takes case 2.
 * The tables share no state, and both are complete before any other class can read them.
 */
package com.google.cloud.speech.v2;

/**
 * Ordinal lookup tables for switches over {@link OperationMetadata.MetadataCase} and {@link
 * OperationMetadata.RequestCase}.
 */
public abstract class OperationMetadataCaseMap {
  /**
   * Has one slot per MetadataCase constant. A slot that is never assigned keeps 0, which none of
   * the assignments below uses.
   */
  public static final int[] $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$MetadataCase =
      new int[OperationMetadata.MetadataCase.values().length];
  /**
   * This blank final is assigned only inside the static block, after the MetadataCase table has
   * been filled, and it must be assigned exactly once there.
   */
  public static final int[] $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase;

  static {
    // A NoSuchFieldError from a constant missing at run time is caught, so that slot stays 0 and
    // class initialization still succeeds.
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$MetadataCase[
              OperationMetadata.MetadataCase.BATCH_RECOGNIZE_METADATA.ordinal()] =
          1;
    } catch (NoSuchFieldError e) {
    }
    // The not-set case gets a number of its own, so a switch can tell an empty oneof apart from a
    // lookup that returned the default 0.
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$MetadataCase[
              OperationMetadata.MetadataCase.METADATA_NOT_SET.ordinal()] =
          2;
    } catch (NoSuchFieldError e) {
    }
    // The length comes from values() at run time, so every current constant has a slot even if the
    // enum has gained constants. Constants not listed below stay at 0.
    $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase =
        new int[OperationMetadata.RequestCase.values().length];
    // The RequestCase numbers run 1 to 15 in listing order, and each guarded store is independent
    // of the others, so one missing constant leaves every other mapping in place.
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.BATCH_RECOGNIZE_REQUEST.ordinal()] =
          1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.CREATE_RECOGNIZER_REQUEST.ordinal()] =
          2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.UPDATE_RECOGNIZER_REQUEST.ordinal()] =
          3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.DELETE_RECOGNIZER_REQUEST.ordinal()] =
          4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.UNDELETE_RECOGNIZER_REQUEST.ordinal()] =
          5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.CREATE_CUSTOM_CLASS_REQUEST.ordinal()] =
          6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.UPDATE_CUSTOM_CLASS_REQUEST.ordinal()] =
          7;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.DELETE_CUSTOM_CLASS_REQUEST.ordinal()] =
          8;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.UNDELETE_CUSTOM_CLASS_REQUEST.ordinal()] =
          9;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.CREATE_PHRASE_SET_REQUEST.ordinal()] =
          10;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.UPDATE_PHRASE_SET_REQUEST.ordinal()] =
          11;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.DELETE_PHRASE_SET_REQUEST.ordinal()] =
          12;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.UNDELETE_PHRASE_SET_REQUEST.ordinal()] =
          13;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.UPDATE_CONFIG_REQUEST.ordinal()] =
          14;
    } catch (NoSuchFieldError e) {
    }
    // REQUEST_NOT_SET takes the last number, 15, and stays separate from the 0 that unassigned
    // slots hold.
    try {
      $SwitchMap$com$google$cloud$speech$v2$OperationMetadata$RequestCase[
              OperationMetadata.RequestCase.REQUEST_NOT_SET.ordinal()] =
          15;
    } catch (NoSuchFieldError e) {
    }
  }
}
