/*
 * Holds six optional wrapper-typed settings: a BoolValue enable_oob_load_report, four Duration
 * periods and a FloatValue error_utilization_penalty. The immutable message and its mutable
 * Builder track whether each field is present with one bit in a bitField0 int, not with null.
 * writeTo, getSerializedSize, equals and hashCode each check those bits field by field in
 * field-number order. Values are collected in the Builder, either read from the wire by its
 * mergeFrom(CodedInputStream, ...) loop or set directly. buildPartial0 then copies only the fields
 * whose bits are set into a new message. PARSER wraps that Builder path for each static parseFrom
 * overload, and DEFAULT_INSTANCE serves as the shared empty value.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.client_side_weighted_round_robin.v3;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.BoolValue;
import com.google.protobuf.BoolValueOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Duration;
import com.google.protobuf.DurationOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.FloatValue;
import com.google.protobuf.FloatValueOrBuilder;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.ui.lambda.HashCombiner;

/**
 * On the message side the six value fields and bitField0 are filled in by Builder.buildPartial0;
 * the accessors below only read them and never write.
 */
public final class ClientSideWeightedRoundRobin extends GeneratedMessageV3 implements
    ClientSideWeightedRoundRobinOrBuilder {
  /**
   * The base constructor takes state such as unknown fields from the builder; field values and
   * presence bits are copied afterwards by buildPartial0, so a message fresh from this constructor
   * has every bit clear.
   */
  public ClientSideWeightedRoundRobin(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Yields an all-unset message with bitField0 at zero and every field reference null;
   * DEFAULT_INSTANCE is made this way.
   */
  public ClientSideWeightedRoundRobin() {
  }

  /**
   * Reflection hook the runtime uses to make a fresh empty instance; the parameter only selects
   * this overload and is ignored.
   */
  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      UnusedPrivateParameter unused) {
    return new ClientSideWeightedRoundRobin();
  }

  /**
   * Descriptor held by the companion ClientSideWeightedRoundRobinProto class; hashCode mixes its
   * hash in, and reflective access relies on it to identify the message type.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return ClientSideWeightedRoundRobinProto.

        internal_static_envoy_extensions_load_balancing_policies_client_side_weighted_round_robin_v3_ClientSideWeightedRoundRobin_descriptor;
  }

  /**
   * Returns the accessor table bound to this class and its Builder;
   * ensureFieldAccessorsInitialized fills it on first use so reflective get and set calls can
   * reach the fields.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ClientSideWeightedRoundRobinProto.

        internal_static_envoy_extensions_load_balancing_policies_client_side_weighted_round_robin_v3_ClientSideWeightedRoundRobin_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ClientSideWeightedRoundRobin.class, Builder.class);
  }

  /**
   * Presence bits: 0x01 enable_oob_load_report, 0x02 oob_reporting_period, 0x04 blackout_period,
   * 0x08 weight_expiration_period, 0x10 weight_update_period, 0x20 error_utilization_penalty. A
   * set bit, not a non-null reference, is what makes a field count as present.
   */
  public int bitField0;
  public static final int ENABLE_OOB_LOAD_REPORT_FIELD_NUMBER = 1;
  /**
   * Stays null until buildPartial0 copies a value in; readers go through the getters, which
   * substitute the default instance.
   */
  public BoolValue enableOobLoadReport;
  /**
   * <code>.google.protobuf.BoolValue enable_oob_load_report = 1;</code>
   * @return Whether the enableOobLoadReport field is set.
   */
  @Override
  public boolean hasEnableOobLoadReport() {
    // Reads bit 0x01 only; for example bitField0 = 0x05 makes this and hasBlackoutPeriod true and
    // the other four false.
    return ((bitField0 & 0x00000001) != 0);
  }
  /**
   * <code>.google.protobuf.BoolValue enable_oob_load_report = 1;</code>
   * @return The enableOobLoadReport.
   */
  @Override
  public BoolValue getEnableOobLoadReport() {
    // Never returns null: an unset field yields BoolValue's default instance, so only
    // hasEnableOobLoadReport tells unset apart from an explicit false.
    return enableOobLoadReport == null ? BoolValue.getDefaultInstance() : enableOobLoadReport;
  }
  /**
   * <code>.google.protobuf.BoolValue enable_oob_load_report = 1;</code>
   */
  @Override
  public BoolValueOrBuilder getEnableOobLoadReportOrBuilder() {
    // The message side keeps no nested builder, so this read-only view is the same object
    // getEnableOobLoadReport returns.
    return enableOobLoadReport == null ? BoolValue.getDefaultInstance() : enableOobLoadReport;
  }

  public static final int OOB_REPORTING_PERIOD_FIELD_NUMBER = 2;
  /**
   * Held only when bit 0x02 is set; left null otherwise.
   */
  public Duration oobReportingPeriod;
  /**
   * <code>.google.protobuf.Duration oob_reporting_period = 2;</code>
   * @return Whether the oobReportingPeriod field is set.
   */
  @Override
  public boolean hasOobReportingPeriod() {
    // Tests bit 0x02, independent of whether oobReportingPeriod happens to be null.
    return ((bitField0 & 0x00000002) != 0);
  }
  /**
   * <code>.google.protobuf.Duration oob_reporting_period = 2;</code>
   * @return The oobReportingPeriod.
   */
  @Override
  public Duration getOobReportingPeriod() {
    // An unset period reads as Duration's default instance of zero seconds and zero nanos, so zero
    // and unset look alike unless hasOobReportingPeriod is checked.
    return oobReportingPeriod == null ? Duration.getDefaultInstance() : oobReportingPeriod;
  }
  /**
   * <code>.google.protobuf.Duration oob_reporting_period = 2;</code>
   */
  @Override
  public DurationOrBuilder getOobReportingPeriodOrBuilder() {
    // Same object as getOobReportingPeriod gives; there is no live builder on this side.
    return oobReportingPeriod == null ? Duration.getDefaultInstance() : oobReportingPeriod;
  }

  public static final int BLACKOUT_PERIOD_FIELD_NUMBER = 3;
  /**
   * Field 3; null unless buildPartial0 found bit 0x04 set in the Builder.
   */
  public Duration blackoutPeriod;
  /**
   * <code>.google.protobuf.Duration blackout_period = 3;</code>
   * @return Whether the blackoutPeriod field is set.
   */
  @Override
  public boolean hasBlackoutPeriod() {
    // Bit 0x04 decides presence for writeTo, getSerializedSize, equals and hashCode alike.
    return ((bitField0 & 0x00000004) != 0);
  }
  /**
   * <code>.google.protobuf.Duration blackout_period = 3;</code>
   * @return The blackoutPeriod.
   */
  @Override
  public Duration getBlackoutPeriod() {
    // Falls back to Duration's default instance when the reference is null.
    return blackoutPeriod == null ? Duration.getDefaultInstance() : blackoutPeriod;
  }
  /**
   * <code>.google.protobuf.Duration blackout_period = 3;</code>
   */
  @Override
  public DurationOrBuilder getBlackoutPeriodOrBuilder() {
    return blackoutPeriod == null ? Duration.getDefaultInstance() : blackoutPeriod;
  }

  public static final int WEIGHT_EXPIRATION_PERIOD_FIELD_NUMBER = 4;
  /**
   * Field 4; the Builder keeps its copy in weightExpirationPeriod_ with a trailing underscore,
   * while this side uses the plain name.
   */
  public Duration weightExpirationPeriod;
  /**
   * <code>.google.protobuf.Duration weight_expiration_period = 4;</code>
   * @return Whether the weightExpirationPeriod field is set.
   */
  @Override
  public boolean hasWeightExpirationPeriod() {
    // Tests bit 0x08; with bitField0 = 0x08 this is the only present field.
    return ((bitField0 & 0x00000008) != 0);
  }
  /**
   * <code>.google.protobuf.Duration weight_expiration_period = 4;</code>
   * @return The weightExpirationPeriod.
   */
  @Override
  public Duration getWeightExpirationPeriod() {
    // Substitutes the default Duration when unset, so callers never receive null.
    return weightExpirationPeriod == null ? Duration.getDefaultInstance() : weightExpirationPeriod;
  }
  /**
   * <code>.google.protobuf.Duration weight_expiration_period = 4;</code>
   */
  @Override
  public DurationOrBuilder getWeightExpirationPeriodOrBuilder() {
    return weightExpirationPeriod == null ? Duration.getDefaultInstance() : weightExpirationPeriod;
  }

  public static final int WEIGHT_UPDATE_PERIOD_FIELD_NUMBER = 5;
  /**
   * Field 5, guarded by bit 0x10.
   */
  public Duration weightUpdatePeriod;
  /**
   * <code>.google.protobuf.Duration weight_update_period = 5;</code>
   * @return Whether the weightUpdatePeriod field is set.
   */
  @Override
  public boolean hasWeightUpdatePeriod() {
    // Tests bit 0x10; bitField0 = 0x18 makes both this and hasWeightExpirationPeriod true.
    return ((bitField0 & 0x00000010) != 0);
  }
  /**
   * <code>.google.protobuf.Duration weight_update_period = 5;</code>
   * @return The weightUpdatePeriod.
   */
  @Override
  public Duration getWeightUpdatePeriod() {
    // Returns the default Duration when the field was never copied in.
    return weightUpdatePeriod == null ? Duration.getDefaultInstance() : weightUpdatePeriod;
  }
  /**
   * <code>.google.protobuf.Duration weight_update_period = 5;</code>
   */
  @Override
  public DurationOrBuilder getWeightUpdatePeriodOrBuilder() {
    return weightUpdatePeriod == null ? Duration.getDefaultInstance() : weightUpdatePeriod;
  }

  public static final int ERROR_UTILIZATION_PENALTY_FIELD_NUMBER = 6;
  /**
   * Field 6, the only FloatValue field, guarded by bit 0x20.
   */
  public FloatValue errorUtilizationPenalty;
  /**
   * <code>.google.protobuf.FloatValue error_utilization_penalty = 6;</code>
   * @return Whether the errorUtilizationPenalty field is set.
   */
  @Override
  public boolean hasErrorUtilizationPenalty() {
    // Tests bit 0x20, the highest of the six presence bits; bitField0 = 0x3F means all six fields
    // are present.
    return ((bitField0 & 0x00000020) != 0);
  }
  /**
   * <code>.google.protobuf.FloatValue error_utilization_penalty = 6;</code>
   * @return The errorUtilizationPenalty.
   */
  @Override
  public FloatValue getErrorUtilizationPenalty() {
    // An unset penalty reads as FloatValue's default instance, whose value is 0.0f, so
    // hasErrorUtilizationPenalty is needed to tell it from an explicit zero.
    return errorUtilizationPenalty == null ? FloatValue.getDefaultInstance() : errorUtilizationPenalty;
  }
  /**
   * <code>.google.protobuf.FloatValue error_utilization_penalty = 6;</code>
   */
  @Override
  public FloatValueOrBuilder getErrorUtilizationPenaltyOrBuilder() {
    return errorUtilizationPenalty == null ? FloatValue.getDefaultInstance() : errorUtilizationPenalty;
  }

  /**
   * Cached isInitialized result: -1 not yet checked, 1 true, 0 false.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // Returns the cached answer when one exists, skipping the check.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required and no nested check runs, so the first call caches 1 and later calls
    // return at the first test.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes each present field in field-number order as a length-delimited sub-message; an absent
   * field writes no bytes at all, even if its value would equal the default.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0 & 0x00000001) != 0)) {
      output.writeMessage(1, getEnableOobLoadReport());
    }
    if (((bitField0 & 0x00000002) != 0)) {
      output.writeMessage(2, getOobReportingPeriod());
    }
    if (((bitField0 & 0x00000004) != 0)) {
      output.writeMessage(3, getBlackoutPeriod());
    }
    if (((bitField0 & 0x00000008) != 0)) {
      output.writeMessage(4, getWeightExpirationPeriod());
    }
    if (((bitField0 & 0x00000010) != 0)) {
      output.writeMessage(5, getWeightUpdatePeriod());
    }
    if (((bitField0 & 0x00000020) != 0)) {
      output.writeMessage(6, getErrorUtilizationPenalty());
    }
    // Unknown fields kept from parsing are written after the known ones so they survive a parse
    // and write round trip.
    getUnknownFields().writeTo(output);
  }

  /**
   * Must count exactly the bytes writeTo emits, since length-prefixed output such as delimited
   * writing relies on this size.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // memoizedSize of -1 means not yet computed; the message does not change after construction,
    // so a cached size stays valid.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) != 0)) {
      // Each present field adds its tag, a length prefix and its body; a BoolValue holding true
      // has a 2-byte body, so with a 1-byte tag and 1-byte length this adds 4.
      size += CodedOutputStream.computeMessageSize(1, getEnableOobLoadReport());
    }
    if (((bitField0 & 0x00000002) != 0)) {
      size += CodedOutputStream.computeMessageSize(2, getOobReportingPeriod());
    }
    if (((bitField0 & 0x00000004) != 0)) {
      size += CodedOutputStream.computeMessageSize(3, getBlackoutPeriod());
    }
    if (((bitField0 & 0x00000008) != 0)) {
      size += CodedOutputStream.computeMessageSize(4, getWeightExpirationPeriod());
    }
    if (((bitField0 & 0x00000010) != 0)) {
      size += CodedOutputStream.computeMessageSize(5, getWeightUpdatePeriod());
    }
    if (((bitField0 & 0x00000020) != 0)) {
      size += CodedOutputStream.computeMessageSize(6, getErrorUtilizationPenalty());
    }
    // Unknown fields count too, matching the last step of writeTo.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field using presence bits: a field must be present in both or neither, and
   * only present fields have their values compared.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ClientSideWeightedRoundRobin)) {
      // Objects of other types go to the base class's reflective comparison instead of getting an
      // immediate false.
      return super.equals(obj);
    }
    ClientSideWeightedRoundRobin other = (ClientSideWeightedRoundRobin) obj;

    // Presence is compared before value, so an unset enable_oob_load_report and one set to a false
    // BoolValue are unequal even though both getters return equal values.
    if (hasEnableOobLoadReport() != other.hasEnableOobLoadReport()) return false;
    if (hasEnableOobLoadReport()) {
      if (!getEnableOobLoadReport()
          .equals(other.getEnableOobLoadReport())) return false;
    }
    if (hasOobReportingPeriod() != other.hasOobReportingPeriod()) return false;
    if (hasOobReportingPeriod()) {
      if (!getOobReportingPeriod()
          .equals(other.getOobReportingPeriod())) return false;
    }
    if (hasBlackoutPeriod() != other.hasBlackoutPeriod()) return false;
    if (hasBlackoutPeriod()) {
      if (!getBlackoutPeriod()
          .equals(other.getBlackoutPeriod())) return false;
    }
    if (hasWeightExpirationPeriod() != other.hasWeightExpirationPeriod()) return false;
    if (hasWeightExpirationPeriod()) {
      if (!getWeightExpirationPeriod()
          .equals(other.getWeightExpirationPeriod())) return false;
    }
    if (hasWeightUpdatePeriod() != other.hasWeightUpdatePeriod()) return false;
    if (hasWeightUpdatePeriod()) {
      if (!getWeightUpdatePeriod()
          .equals(other.getWeightUpdatePeriod())) return false;
    }
    if (hasErrorUtilizationPenalty() != other.hasErrorUtilizationPenalty()) return false;
    if (hasErrorUtilizationPenalty()) {
      if (!getErrorUtilizationPenalty()
          .equals(other.getErrorUtilizationPenalty())) return false;
    }
    // Unknown fields must match too, so two messages parsed from bytes that differ only in
    // unrecognized fields are unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  /**
   * Follows the same presence rules as equals, so equal messages hash alike.
   */
  @Override
  public int hashCode() {
    // A cached nonzero value is reused; a computed hash of exactly 0 is recomputed on each call
    // because 0 also marks not cached.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Starts from 41, then takes 19 times that plus the descriptor's hash.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasEnableOobLoadReport()) {
      // For each present field, HashCombiner.combine receives the running hash, 37, the field
      // number and 53, and the field value's hash is added to its result; absent fields contribute
      // nothing.
      hash = HashCombiner.combine(hash, 37, ENABLE_OOB_LOAD_REPORT_FIELD_NUMBER, 53) + getEnableOobLoadReport().hashCode();
    }
    if (hasOobReportingPeriod()) {
      hash = HashCombiner.combine(hash, 37, OOB_REPORTING_PERIOD_FIELD_NUMBER, 53) + getOobReportingPeriod().hashCode();
    }
    if (hasBlackoutPeriod()) {
      hash = HashCombiner.combine(hash, 37, BLACKOUT_PERIOD_FIELD_NUMBER, 53) + getBlackoutPeriod().hashCode();
    }
    if (hasWeightExpirationPeriod()) {
      hash = HashCombiner.combine(hash, 37, WEIGHT_EXPIRATION_PERIOD_FIELD_NUMBER, 53) + getWeightExpirationPeriod().hashCode();
    }
    if (hasWeightUpdatePeriod()) {
      hash = HashCombiner.combine(hash, 37, WEIGHT_UPDATE_PERIOD_FIELD_NUMBER, 53) + getWeightUpdatePeriod().hashCode();
    }
    if (hasErrorUtilizationPenalty()) {
      hash = HashCombiner.combine(hash, 37, ERROR_UTILIZATION_PENALTY_FIELD_NUMBER, 53) + getErrorUtilizationPenalty().hashCode();
    }
    // Unknown fields enter last with multiplier 29, and the total is stored in memoizedHashCode.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Parses one whole buffer; malformed input raises InvalidProtocolBufferException.
   */
  public static ClientSideWeightedRoundRobin parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * Same as above, with the extension registry passed down to nested parsing.
   */
  public static ClientSideWeightedRoundRobin parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * ByteString input, otherwise identical to the buffer overloads.
   */
  public static ClientSideWeightedRoundRobin parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ClientSideWeightedRoundRobin parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Byte-array input, through the same PARSER.
   */
  public static ClientSideWeightedRoundRobin parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ClientSideWeightedRoundRobin parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants read to end of input; parseWithIOException lets I/O errors from the stream
   * surface as IOException instead of being wrapped.
   */
  public static ClientSideWeightedRoundRobin parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ClientSideWeightedRoundRobin parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages written one
   * after another can be read from one stream.
   */
  public static ClientSideWeightedRoundRobin parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ClientSideWeightedRoundRobin parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * For a caller already holding a CodedInputStream; parsing continues until tag 0 or an end-group
   * tag.
   */
  public static ClientSideWeightedRoundRobin parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ClientSideWeightedRoundRobin parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Each new builder is made from the shared empty instance.
   */
  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ClientSideWeightedRoundRobin prototype) {
    // Copies the prototype's present fields into a fresh builder through mergeFrom, leaving the
    // prototype unchanged.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging DEFAULT_INSTANCE would add nothing, so that case goes straight to an empty Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * The parent gets change notifications from the new builder when it is nested inside another
   * builder.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart with its own bitField0; each field lives either in a plain reference or in
   * a SingleFieldBuilderV3, and once the field builder exists the plain reference is nulled and
   * all reads go through the field builder.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ClientSideWeightedRoundRobinOrBuilder {
    /**
     * Same descriptor the message class exposes, so both sides describe one type.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ClientSideWeightedRoundRobinProto.

          internal_static_envoy_extensions_load_balancing_policies_client_side_weighted_round_robin_v3_ClientSideWeightedRoundRobin_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ClientSideWeightedRoundRobinProto.

          internal_static_envoy_extensions_load_balancing_policies_client_side_weighted_round_robin_v3_ClientSideWeightedRoundRobin_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ClientSideWeightedRoundRobin.class, Builder.class);
    }

    /**
     * Top-level builder with no parent to notify.
     */
    public Builder() {
      maybeForceBuilderInitialization();
    }

    /**
     * The parent is notified through onChanged when this builder is edited while nested.
     */
    public Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the runtime's alwaysUseFieldBuilders flag is on, all six field builders are created up
     * front instead of on first access; otherwise this does nothing.
     */
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getEnableOobLoadReportFieldBuilder();
        getOobReportingPeriodFieldBuilder();
        getBlackoutPeriodFieldBuilder();
        getWeightExpirationPeriodFieldBuilder();
        getWeightUpdatePeriodFieldBuilder();
        getErrorUtilizationPenaltyFieldBuilder();
      }
    }
    /**
     * Returns to the all-unset state: presence bits cleared, plain values nulled and each field
     * builder disposed and dropped so it no longer reports changes here.
     */
    @Override
    public Builder clear() {
      super.clear();
      bitField0 = 0;
      enableOobLoadReport = null;
      if (enableOobLoadReportBuilder_ != null) {
        enableOobLoadReportBuilder_.dispose();
        enableOobLoadReportBuilder_ = null;
      }
      oobReportingPeriod = null;
      if (oobReportingPeriodBuilder_ != null) {
        oobReportingPeriodBuilder_.dispose();
        oobReportingPeriodBuilder_ = null;
      }
      blackoutPeriod = null;
      if (blackoutPeriodBuilder_ != null) {
        blackoutPeriodBuilder_.dispose();
        blackoutPeriodBuilder_ = null;
      }
      // The Builder's field-4 storage is weightExpirationPeriod_, with the underscore.
      weightExpirationPeriod_ = null;
      if (weightExpirationPeriodBuilder_ != null) {
        weightExpirationPeriodBuilder_.dispose();
        weightExpirationPeriodBuilder_ = null;
      }
      weightUpdatePeriod = null;
      if (weightUpdatePeriodBuilder_ != null) {
        weightUpdatePeriodBuilder_.dispose();
        weightUpdatePeriodBuilder_ = null;
      }
      errorUtilizationPenalty = null;
      if (errorUtilizationPenaltyBuilder_ != null) {
        errorUtilizationPenaltyBuilder_.dispose();
        errorUtilizationPenaltyBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ClientSideWeightedRoundRobinProto.

          internal_static_envoy_extensions_load_balancing_policies_client_side_weighted_round_robin_v3_ClientSideWeightedRoundRobin_descriptor;
    }

    /**
     * Used by the base class as the starting point for reflective operations.
     */
    @Override
    public ClientSideWeightedRoundRobin getDefaultInstanceForType() {
      return ClientSideWeightedRoundRobin.getDefaultInstance();
    }

    /**
     * The message's isInitialized never returns false, so the exception branch is not reached and
     * build yields the same message as buildPartial.
     */
    @Override
    public ClientSideWeightedRoundRobin build() {
      ClientSideWeightedRoundRobin result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Creates the message from this builder, copies the present fields, then calls onBuilt before
     * returning.
     */
    @Override
    public ClientSideWeightedRoundRobin buildPartial() {
      ClientSideWeightedRoundRobin result = new ClientSideWeightedRoundRobin(this);
      // When no bit is set the copy is skipped and the message keeps every field unset.
      if (bitField0 != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * Copies only fields whose bits are set, each taking the field builder's built message when
     * one exists and the plain value otherwise; for bitField0 = 0x06, oobReportingPeriod and
     * blackoutPeriod are copied and to_bitField0 ends as 0x06.
     */
    private void buildPartial0(ClientSideWeightedRoundRobin result) {
      int from_bitField0 = bitField0;
      int to_bitField0 = 0;
      if (((from_bitField0 & 0x00000001) != 0)) {
        result.enableOobLoadReport = enableOobLoadReportBuilder_ == null
            ? enableOobLoadReport
            : enableOobLoadReportBuilder_.build();
        to_bitField0 |= 0x00000001;
      }
      if (((from_bitField0 & 0x00000002) != 0)) {
        result.oobReportingPeriod = oobReportingPeriodBuilder_ == null
            ? oobReportingPeriod
            : oobReportingPeriodBuilder_.build();
        to_bitField0 |= 0x00000002;
      }
      if (((from_bitField0 & 0x00000004) != 0)) {
        result.blackoutPeriod = blackoutPeriodBuilder_ == null
            ? blackoutPeriod
            : blackoutPeriodBuilder_.build();
        to_bitField0 |= 0x00000004;
      }
      if (((from_bitField0 & 0x00000008) != 0)) {
        // Reads the underscored Builder field into the message's plain-named field.
        result.weightExpirationPeriod = weightExpirationPeriodBuilder_ == null
            ? weightExpirationPeriod_
            : weightExpirationPeriodBuilder_.build();
        to_bitField0 |= 0x00000008;
      }
      if (((from_bitField0 & 0x00000010) != 0)) {
        result.weightUpdatePeriod = weightUpdatePeriodBuilder_ == null
            ? weightUpdatePeriod
            : weightUpdatePeriodBuilder_.build();
        to_bitField0 |= 0x00000010;
      }
      if (((from_bitField0 & 0x00000020) != 0)) {
        result.errorUtilizationPenalty = errorUtilizationPenaltyBuilder_ == null
            ? errorUtilizationPenalty
            : errorUtilizationPenaltyBuilder_.build();
        to_bitField0 |= 0x00000020;
      }
      // OR rather than assignment keeps any bits the message already had; a fresh message starts
      // at 0, so the result equals the copied bits.
      result.bitField0 |= to_bitField0;
    }

    /**
     * This and the four overrides after it call straight through to the reflective base
     * implementations and only narrow the return type to Builder.
     */
    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * Takes the typed merge for this class; any other Message type goes through the base class's
     * reflective merge.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof ClientSideWeightedRoundRobin) {
        return mergeFrom((ClientSideWeightedRoundRobin)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges the present fields of other into this builder: a sub-message already set here is
     * combined subfield by subfield, an unset one is replaced.
     */
    public Builder mergeFrom(ClientSideWeightedRoundRobin other) {
      // Merging the default instance changes nothing, so it returns early without calling
      // onChanged.
      if (other == ClientSideWeightedRoundRobin.getDefaultInstance()) return this;
      if (other.hasEnableOobLoadReport()) {
        mergeEnableOobLoadReport(other.getEnableOobLoadReport());
      }
      if (other.hasOobReportingPeriod()) {
        mergeOobReportingPeriod(other.getOobReportingPeriod());
      }
      if (other.hasBlackoutPeriod()) {
        mergeBlackoutPeriod(other.getBlackoutPeriod());
      }
      if (other.hasWeightExpirationPeriod()) {
        mergeWeightExpirationPeriod(other.getWeightExpirationPeriod());
      }
      if (other.hasWeightUpdatePeriod()) {
        mergeWeightUpdatePeriod(other.getWeightUpdatePeriod());
      }
      if (other.hasErrorUtilizationPenalty()) {
        mergeErrorUtilizationPenalty(other.getErrorUtilizationPenalty());
      }
      // Unrecognized fields from other are carried across alongside the known ones.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * No field is required, so a builder is always complete.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Reads tags until end of input, merging each known field into its nested builder; a field
     * that appears twice on the wire merges into the earlier value instead of replacing it.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // The registry must not be null; callers without extensions pass
      // ExtensionRegistryLite.getEmptyRegistry().
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which case 0 below turns into loop exit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Each tag is the field number shifted left by 3 with wire type 2 for length-delimited
            // data: field 1 gives 10, 2 gives 18, 3 gives 26, 4 gives 34, 5 gives 42, 6 gives 50.
            case 10: {
              // The bit is set only after the sub-message is read without error, so a read that
              // throws here leaves enable_oob_load_report marked unset.
              input.readMessage(getEnableOobLoadReportFieldBuilder().getBuilder(), extensionRegistry);
              bitField0 |= 0x00000001;
              break;
            } // case 10
            case 18: {
              input.readMessage(getOobReportingPeriodFieldBuilder().getBuilder(), extensionRegistry);
              bitField0 |= 0x00000002;
              break;
            } // case 18
            case 26: {
              input.readMessage(getBlackoutPeriodFieldBuilder().getBuilder(), extensionRegistry);
              bitField0 |= 0x00000004;
              break;
            } // case 26
            case 34: {
              input.readMessage(getWeightExpirationPeriodFieldBuilder().getBuilder(), extensionRegistry);
              bitField0 |= 0x00000008;
              break;
            } // case 34
            case 42: {
              input.readMessage(getWeightUpdatePeriodFieldBuilder().getBuilder(), extensionRegistry);
              bitField0 |= 0x00000010;
              break;
            } // case 42
            case 50: {
              input.readMessage(getErrorUtilizationPenaltyFieldBuilder().getBuilder(), extensionRegistry);
              bitField0 |= 0x00000020;
              break;
            } // case 50
            // Any other tag, including known field numbers with an unexpected wire type, is kept
            // as an unknown field; parseUnknownField returns false for an end-group tag, which
            // stops the loop.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // unwrapIOException rethrows the underlying IOException when the parse error only wrapped
        // one.
        throw e.unwrapIOException();
      } finally {
        // onChanged runs even when parsing fails, so a parent builder still learns of the partial
        // merge.
        onChanged();
      } // finally
      return this;
    }
    /**
     * The Builder's own presence bits, with the same layout as the message's bitField0.
     */
    public int bitField0;

    public BoolValue enableOobLoadReport;
    /**
     * Created lazily by getEnableOobLoadReportFieldBuilder; while it is non-null,
     * enableOobLoadReport is null and this holds the value.
     */
    public SingleFieldBuilderV3<
        BoolValue, BoolValue.Builder, BoolValueOrBuilder> enableOobLoadReportBuilder_;
    /**
     * <code>.google.protobuf.BoolValue enable_oob_load_report = 1;</code>
     * @return Whether the enableOobLoadReport field is set.
     */
    public boolean hasEnableOobLoadReport() {
      return ((bitField0 & 0x00000001) != 0);
    }
    /**
     * <code>.google.protobuf.BoolValue enable_oob_load_report = 1;</code>
     * @return The enableOobLoadReport.
     */
    public BoolValue getEnableOobLoadReport() {
      // Reads from whichever storage form is active, falling back to BoolValue's default instance.
      if (enableOobLoadReportBuilder_ == null) {
        return enableOobLoadReport == null ? BoolValue.getDefaultInstance() : enableOobLoadReport;
      } else {
        return enableOobLoadReportBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.BoolValue enable_oob_load_report = 1;</code>
     */
    public Builder setEnableOobLoadReport(BoolValue value) {
      // Without a field builder a null value is rejected here; with one, the value is handed to
      // setMessage.
      if (enableOobLoadReportBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        enableOobLoadReport = value;
      } else {
        enableOobLoadReportBuilder_.setMessage(value);
      }
      bitField0 |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue enable_oob_load_report = 1;</code>
     */
    public Builder setEnableOobLoadReport(
        BoolValue.Builder builderForValue) {
      // The given builder is built right away, so later edits to builderForValue do not reach this
      // field.
      if (enableOobLoadReportBuilder_ == null) {
        enableOobLoadReport = builderForValue.build();
      } else {
        enableOobLoadReportBuilder_.setMessage(builderForValue.build());
      }
      bitField0 |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue enable_oob_load_report = 1;</code>
     */
    public Builder mergeEnableOobLoadReport(BoolValue value) {
      // Merging into an already set, non-default value goes through a nested builder so subfields
      // combine; otherwise the value simply replaces the field.
      if (enableOobLoadReportBuilder_ == null) {
        if (((bitField0 & 0x00000001) != 0) &&
          enableOobLoadReport != null &&
          enableOobLoadReport != BoolValue.getDefaultInstance()) {
          getEnableOobLoadReportBuilder().mergeFrom(value);
        } else {
          enableOobLoadReport = value;
        }
      } else {
        enableOobLoadReportBuilder_.mergeFrom(value);
      }
      // In the nested-builder branch getEnableOobLoadReportBuilder already set the bit and nulled
      // enableOobLoadReport, so this test marks presence after the plain assignment; merging null
      // into an unset field leaves it unset.
      if (enableOobLoadReport != null) {
        bitField0 |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue enable_oob_load_report = 1;</code>
     */
    public Builder clearEnableOobLoadReport() {
      // Clears the bit and drops both storage forms, disposing the field builder so it no longer
      // reports to this builder.
      bitField0 = (bitField0 & ~0x00000001);
      enableOobLoadReport = null;
      if (enableOobLoadReportBuilder_ != null) {
        enableOobLoadReportBuilder_.dispose();
        enableOobLoadReportBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue enable_oob_load_report = 1;</code>
     */
    public BoolValue.Builder getEnableOobLoadReportBuilder() {
      // Marks the field present before handing out the nested builder, so calling this alone makes
      // hasEnableOobLoadReport true; building then yields a present but default BoolValue.
      bitField0 |= 0x00000001;
      onChanged();
      return getEnableOobLoadReportFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.BoolValue enable_oob_load_report = 1;</code>
     */
    public BoolValueOrBuilder getEnableOobLoadReportOrBuilder() {
      // Returns the field builder's view when one exists, so the result can change as that builder
      // is edited.
      if (enableOobLoadReportBuilder_ != null) {
        return enableOobLoadReportBuilder_.getMessageOrBuilder();
      } else {
        return enableOobLoadReport == null ?
            BoolValue.getDefaultInstance() : enableOobLoadReport;
      }
    }
    /**
     * <code>.google.protobuf.BoolValue enable_oob_load_report = 1;</code>
     */
    public final SingleFieldBuilderV3<
        BoolValue, BoolValue.Builder, BoolValueOrBuilder>
        getEnableOobLoadReportFieldBuilder() {
      // The first call moves the current value, or the default when unset, into a new
      // SingleFieldBuilderV3 tied to this builder's parent chain, then nulls the plain field so
      // only one storage form is active.
      if (enableOobLoadReportBuilder_ == null) {
        enableOobLoadReportBuilder_ = new SingleFieldBuilderV3<
            BoolValue, BoolValue.Builder, BoolValueOrBuilder>(
                getEnableOobLoadReport(),
                getParentForChildren(),
                isClean());
        enableOobLoadReport = null;
      }
      return enableOobLoadReportBuilder_;
    }

    /**
     * Plain storage for field 2 while oobReportingPeriodBuilder_ is null.
     */
    public Duration oobReportingPeriod;
    public SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder> oobReportingPeriodBuilder_;
    /**
     * <code>.google.protobuf.Duration oob_reporting_period = 2;</code>
     * @return Whether the oobReportingPeriod field is set.
     */
    public boolean hasOobReportingPeriod() {
      return ((bitField0 & 0x00000002) != 0);
    }
    /**
     * <code>.google.protobuf.Duration oob_reporting_period = 2;</code>
     * @return The oobReportingPeriod.
     */
    public Duration getOobReportingPeriod() {
      // Reads the field builder's message when one exists, else the plain value or the default
      // Duration.
      if (oobReportingPeriodBuilder_ == null) {
        return oobReportingPeriod == null ? Duration.getDefaultInstance() : oobReportingPeriod;
      } else {
        return oobReportingPeriodBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Duration oob_reporting_period = 2;</code>
     */
    public Builder setOobReportingPeriod(Duration value) {
      // Null is rejected when no field builder is in use; the bit is then set on either path.
      if (oobReportingPeriodBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        oobReportingPeriod = value;
      } else {
        oobReportingPeriodBuilder_.setMessage(value);
      }
      bitField0 |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Duration oob_reporting_period = 2;</code>
     */
    public Builder setOobReportingPeriod(
        Duration.Builder builderForValue) {
      // Builds the passed builder immediately and stores the result, marking field 2 present.
      if (oobReportingPeriodBuilder_ == null) {
        oobReportingPeriod = builderForValue.build();
      } else {
        oobReportingPeriodBuilder_.setMessage(builderForValue.build());
      }
      bitField0 |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Duration oob_reporting_period = 2;</code>
     */
    public Builder mergeOobReportingPeriod(Duration value) {
      // With oob_reporting_period already set to 5 seconds, merging a Duration of 0 seconds and
      // 300 nanos yields 5 seconds 300 nanos, because merge copies only nonzero scalar subfields;
      // with the field unset the merged value simply replaces it.
      if (oobReportingPeriodBuilder_ == null) {
        if (((bitField0 & 0x00000002) != 0) &&
          oobReportingPeriod != null &&
          oobReportingPeriod != Duration.getDefaultInstance()) {
          getOobReportingPeriodBuilder().mergeFrom(value);
        } else {
          oobReportingPeriod = value;
        }
      } else {
        oobReportingPeriodBuilder_.mergeFrom(value);
      }
      if (oobReportingPeriod != null) {
        bitField0 |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.Duration oob_reporting_period = 2;</code>
     */
    public Builder clearOobReportingPeriod() {
      // Clears bit 0x02 and discards both the plain value and any field builder.
      bitField0 = (bitField0 & ~0x00000002);
      oobReportingPeriod = null;
      if (oobReportingPeriodBuilder_ != null) {
        oobReportingPeriodBuilder_.dispose();
        oobReportingPeriodBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Duration oob_reporting_period = 2;</code>
     */
    public Duration.Builder getOobReportingPeriodBuilder() {
      // Marks the field present and signals a change before any edit is made through the returned
      // builder.
      bitField0 |= 0x00000002;
      onChanged();
      return getOobReportingPeriodFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Duration oob_reporting_period = 2;</code>
     */
    public DurationOrBuilder getOobReportingPeriodOrBuilder() {
      // Read-only view that tracks the field builder when one is active.
      if (oobReportingPeriodBuilder_ != null) {
        return oobReportingPeriodBuilder_.getMessageOrBuilder();
      } else {
        return oobReportingPeriod == null ?
            Duration.getDefaultInstance() : oobReportingPeriod;
      }
    }
    /**
     * <code>.google.protobuf.Duration oob_reporting_period = 2;</code>
     */
    public final SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder>
        getOobReportingPeriodFieldBuilder() {
      // Seeds the new field builder with the current period, or the default Duration when unset,
      // then nulls the plain field.
      if (oobReportingPeriodBuilder_ == null) {
        oobReportingPeriodBuilder_ = new SingleFieldBuilderV3<
            Duration, Duration.Builder, DurationOrBuilder>(
                getOobReportingPeriod(),
                getParentForChildren(),
                isClean());
        oobReportingPeriod = null;
      }
      return oobReportingPeriodBuilder_;
    }

    /**
     * Field 3 plain storage; null whenever blackoutPeriodBuilder_ is in use or the field is unset.
     */
    public Duration blackoutPeriod;
    public SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder> blackoutPeriodBuilder_;
    /**
     * <code>.google.protobuf.Duration blackout_period = 3;</code>
     * @return Whether the blackoutPeriod field is set.
     */
    public boolean hasBlackoutPeriod() {
      return ((bitField0 & 0x00000004) != 0);
    }
    /**
     * <code>.google.protobuf.Duration blackout_period = 3;</code>
     * @return The blackoutPeriod.
     */
    public Duration getBlackoutPeriod() {
      // Reads from whichever storage form is active; the default Duration stands in when neither
      // holds a value.
      if (blackoutPeriodBuilder_ == null) {
        return blackoutPeriod == null ? Duration.getDefaultInstance() : blackoutPeriod;
      } else {
        return blackoutPeriodBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Duration blackout_period = 3;</code>
     */
    public Builder setBlackoutPeriod(Duration value) {
      // Rejects null only on the plain-storage path, then sets bit 0x04.
      if (blackoutPeriodBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        blackoutPeriod = value;
      } else {
        blackoutPeriodBuilder_.setMessage(value);
      }
      bitField0 |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Duration blackout_period = 3;</code>
     */
    public Builder setBlackoutPeriod(
        Duration.Builder builderForValue) {
      if (blackoutPeriodBuilder_ == null) {
        blackoutPeriod = builderForValue.build();
      } else {
        blackoutPeriodBuilder_.setMessage(builderForValue.build());
      }
      bitField0 |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Duration blackout_period = 3;</code>
     */
    public Builder mergeBlackoutPeriod(Duration value) {
      // A set, non-default value is combined subfield by subfield through
      // getBlackoutPeriodBuilder; an unset or default one is replaced outright.
      if (blackoutPeriodBuilder_ == null) {
        if (((bitField0 & 0x00000004) != 0) &&
          blackoutPeriod != null &&
          blackoutPeriod != Duration.getDefaultInstance()) {
          getBlackoutPeriodBuilder().mergeFrom(value);
        } else {
          blackoutPeriod = value;
        }
      } else {
        blackoutPeriodBuilder_.mergeFrom(value);
      }
      if (blackoutPeriod != null) {
        bitField0 |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.Duration blackout_period = 3;</code>
     */
    public Builder clearBlackoutPeriod() {
      // Drops the field builder reference as well, so a later builder access starts a fresh one
      // from the default Duration.
      bitField0 = (bitField0 & ~0x00000004);
      blackoutPeriod = null;
      if (blackoutPeriodBuilder_ != null) {
        blackoutPeriodBuilder_.dispose();
        blackoutPeriodBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Duration blackout_period = 3;</code>
     */
    public Duration.Builder getBlackoutPeriodBuilder() {
      // Calling this alone makes blackout_period present with a zero Duration once built.
      bitField0 |= 0x00000004;
      onChanged();
      return getBlackoutPeriodFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Duration blackout_period = 3;</code>
     */
    public DurationOrBuilder getBlackoutPeriodOrBuilder() {
      if (blackoutPeriodBuilder_ != null) {
        return blackoutPeriodBuilder_.getMessageOrBuilder();
      } else {
        return blackoutPeriod == null ?
            Duration.getDefaultInstance() : blackoutPeriod;
      }
    }
    /**
     * <code>.google.protobuf.Duration blackout_period = 3;</code>
     */
    public final SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder>
        getBlackoutPeriodFieldBuilder() {
      // Moves any plain value into the field builder on first use and nulls blackoutPeriod.
      if (blackoutPeriodBuilder_ == null) {
        blackoutPeriodBuilder_ = new SingleFieldBuilderV3<
            Duration, Duration.Builder, DurationOrBuilder>(
                getBlackoutPeriod(),
                getParentForChildren(),
                isClean());
        blackoutPeriod = null;
      }
      return blackoutPeriodBuilder_;
    }

    /**
     * Field 4 storage; the trailing underscore sets it apart from the message's
     * weightExpirationPeriod, and clear, buildPartial0 and the accessors below all use this name.
     */
    public Duration weightExpirationPeriod_;
    public SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder> weightExpirationPeriodBuilder_;
    /**
     * <code>.google.protobuf.Duration weight_expiration_period = 4;</code>
     * @return Whether the weightExpirationPeriod field is set.
     */
    public boolean hasWeightExpirationPeriod() {
      return ((bitField0 & 0x00000008) != 0);
    }
    /**
     * <code>.google.protobuf.Duration weight_expiration_period = 4;</code>
     * @return The weightExpirationPeriod.
     */
    public Duration getWeightExpirationPeriod() {
      // Takes the field builder's message when present, else weightExpirationPeriod_ or the
      // default Duration.
      if (weightExpirationPeriodBuilder_ == null) {
        return weightExpirationPeriod_ == null ? Duration.getDefaultInstance() : weightExpirationPeriod_;
      } else {
        return weightExpirationPeriodBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Duration weight_expiration_period = 4;</code>
     */
    public Builder setWeightExpirationPeriod(Duration value) {
      // Null is rejected only when no field builder is active; bit 0x08 is set afterwards.
      if (weightExpirationPeriodBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        weightExpirationPeriod_ = value;
      } else {
        weightExpirationPeriodBuilder_.setMessage(value);
      }
      bitField0 |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Duration weight_expiration_period = 4;</code>
     */
    public Builder setWeightExpirationPeriod(
        Duration.Builder builderForValue) {
      if (weightExpirationPeriodBuilder_ == null) {
        weightExpirationPeriod_ = builderForValue.build();
      } else {
        weightExpirationPeriodBuilder_.setMessage(builderForValue.build());
      }
      bitField0 |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Duration weight_expiration_period = 4;</code>
     */
    public Builder mergeWeightExpirationPeriod(Duration value) {
      // Merges subfields into a set, non-default value through a nested builder; an unset field
      // takes the value as given.
      if (weightExpirationPeriodBuilder_ == null) {
        if (((bitField0 & 0x00000008) != 0) &&
          weightExpirationPeriod_ != null &&
          weightExpirationPeriod_ != Duration.getDefaultInstance()) {
          getWeightExpirationPeriodBuilder().mergeFrom(value);
        } else {
          weightExpirationPeriod_ = value;
        }
      } else {
        weightExpirationPeriodBuilder_.mergeFrom(value);
      }
      if (weightExpirationPeriod_ != null) {
        bitField0 |= 0x00000008;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.Duration weight_expiration_period = 4;</code>
     */
    public Builder clearWeightExpirationPeriod() {
      // Clears bit 0x08 and both storage forms for field 4.
      bitField0 = (bitField0 & ~0x00000008);
      weightExpirationPeriod_ = null;
      if (weightExpirationPeriodBuilder_ != null) {
        weightExpirationPeriodBuilder_.dispose();
        weightExpirationPeriodBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Duration weight_expiration_period = 4;</code>
     */
    public Duration.Builder getWeightExpirationPeriodBuilder() {
      bitField0 |= 0x00000008;
      onChanged();
      return getWeightExpirationPeriodFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Duration weight_expiration_period = 4;</code>
     */
    public DurationOrBuilder getWeightExpirationPeriodOrBuilder() {
      if (weightExpirationPeriodBuilder_ != null) {
        return weightExpirationPeriodBuilder_.getMessageOrBuilder();
      } else {
        return weightExpirationPeriod_ == null ?
            Duration.getDefaultInstance() : weightExpirationPeriod_;
      }
    }
    /**
     * <code>.google.protobuf.Duration weight_expiration_period = 4;</code>
     */
    public final SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder>
        getWeightExpirationPeriodFieldBuilder() {
      // Seeds the field builder from the current value and nulls weightExpirationPeriod_, keeping
      // a single storage form active.
      if (weightExpirationPeriodBuilder_ == null) {
        weightExpirationPeriodBuilder_ = new SingleFieldBuilderV3<
            Duration, Duration.Builder, DurationOrBuilder>(
                getWeightExpirationPeriod(),
                getParentForChildren(),
                isClean());
        weightExpirationPeriod_ = null;
      }
      return weightExpirationPeriodBuilder_;
    }

    /**
     * Plain storage for field 5 while weightUpdatePeriodBuilder_ is null.
     */
    public Duration weightUpdatePeriod;
    public SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder> weightUpdatePeriodBuilder_;
    /**
     * <code>.google.protobuf.Duration weight_update_period = 5;</code>
     * @return Whether the weightUpdatePeriod field is set.
     */
    public boolean hasWeightUpdatePeriod() {
      return ((bitField0 & 0x00000010) != 0);
    }
    /**
     * <code>.google.protobuf.Duration weight_update_period = 5;</code>
     * @return The weightUpdatePeriod.
     */
    public Duration getWeightUpdatePeriod() {
      // Returns the default Duration rather than null when the field is unset.
      if (weightUpdatePeriodBuilder_ == null) {
        return weightUpdatePeriod == null ? Duration.getDefaultInstance() : weightUpdatePeriod;
      } else {
        return weightUpdatePeriodBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Duration weight_update_period = 5;</code>
     */
    public Builder setWeightUpdatePeriod(Duration value) {
      if (weightUpdatePeriodBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        weightUpdatePeriod = value;
      } else {
        weightUpdatePeriodBuilder_.setMessage(value);
      }
      bitField0 |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Duration weight_update_period = 5;</code>
     */
    public Builder setWeightUpdatePeriod(
        Duration.Builder builderForValue) {
      if (weightUpdatePeriodBuilder_ == null) {
        weightUpdatePeriod = builderForValue.build();
      } else {
        weightUpdatePeriodBuilder_.setMessage(builderForValue.build());
      }
      bitField0 |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Duration weight_update_period = 5;</code>
     */
    public Builder mergeWeightUpdatePeriod(Duration value) {
      // Same merge rule as the other periods: subfields combine into a set, non-default value,
      // while an unset one is replaced.
      if (weightUpdatePeriodBuilder_ == null) {
        if (((bitField0 & 0x00000010) != 0) &&
          weightUpdatePeriod != null &&
          weightUpdatePeriod != Duration.getDefaultInstance()) {
          getWeightUpdatePeriodBuilder().mergeFrom(value);
        } else {
          weightUpdatePeriod = value;
        }
      } else {
        weightUpdatePeriodBuilder_.mergeFrom(value);
      }
      if (weightUpdatePeriod != null) {
        bitField0 |= 0x00000010;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.Duration weight_update_period = 5;</code>
     */
    public Builder clearWeightUpdatePeriod() {
      // Clears bit 0x10 and disposes any field builder so it stops reporting here.
      bitField0 = (bitField0 & ~0x00000010);
      weightUpdatePeriod = null;
      if (weightUpdatePeriodBuilder_ != null) {
        weightUpdatePeriodBuilder_.dispose();
        weightUpdatePeriodBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Duration weight_update_period = 5;</code>
     */
    public Duration.Builder getWeightUpdatePeriodBuilder() {
      // Marks field 5 present before any edit is made through the returned builder.
      bitField0 |= 0x00000010;
      onChanged();
      return getWeightUpdatePeriodFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Duration weight_update_period = 5;</code>
     */
    public DurationOrBuilder getWeightUpdatePeriodOrBuilder() {
      if (weightUpdatePeriodBuilder_ != null) {
        return weightUpdatePeriodBuilder_.getMessageOrBuilder();
      } else {
        return weightUpdatePeriod == null ?
            Duration.getDefaultInstance() : weightUpdatePeriod;
      }
    }
    /**
     * <code>.google.protobuf.Duration weight_update_period = 5;</code>
     */
    public final SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder>
        getWeightUpdatePeriodFieldBuilder() {
      // On first use the current period moves into the field builder and weightUpdatePeriod is
      // nulled.
      if (weightUpdatePeriodBuilder_ == null) {
        weightUpdatePeriodBuilder_ = new SingleFieldBuilderV3<
            Duration, Duration.Builder, DurationOrBuilder>(
                getWeightUpdatePeriod(),
                getParentForChildren(),
                isClean());
        weightUpdatePeriod = null;
      }
      return weightUpdatePeriodBuilder_;
    }

    /**
     * Plain storage for field 6 while errorUtilizationPenaltyBuilder_ is null.
     */
    public FloatValue errorUtilizationPenalty;
    public SingleFieldBuilderV3<
        FloatValue, FloatValue.Builder, FloatValueOrBuilder> errorUtilizationPenaltyBuilder_;
    /**
     * <code>.google.protobuf.FloatValue error_utilization_penalty = 6;</code>
     * @return Whether the errorUtilizationPenalty field is set.
     */
    public boolean hasErrorUtilizationPenalty() {
      return ((bitField0 & 0x00000020) != 0);
    }
    /**
     * <code>.google.protobuf.FloatValue error_utilization_penalty = 6;</code>
     * @return The errorUtilizationPenalty.
     */
    public FloatValue getErrorUtilizationPenalty() {
      // An unset field reads as FloatValue's default, whose value is 0.0f.
      if (errorUtilizationPenaltyBuilder_ == null) {
        return errorUtilizationPenalty == null ? FloatValue.getDefaultInstance() : errorUtilizationPenalty;
      } else {
        return errorUtilizationPenaltyBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.FloatValue error_utilization_penalty = 6;</code>
     */
    public Builder setErrorUtilizationPenalty(FloatValue value) {
      // Null is rejected on the plain-storage path; bit 0x20 is set on either path.
      if (errorUtilizationPenaltyBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        errorUtilizationPenalty = value;
      } else {
        errorUtilizationPenaltyBuilder_.setMessage(value);
      }
      bitField0 |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.FloatValue error_utilization_penalty = 6;</code>
     */
    public Builder setErrorUtilizationPenalty(
        FloatValue.Builder builderForValue) {
      if (errorUtilizationPenaltyBuilder_ == null) {
        errorUtilizationPenalty = builderForValue.build();
      } else {
        errorUtilizationPenaltyBuilder_.setMessage(builderForValue.build());
      }
      bitField0 |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.FloatValue error_utilization_penalty = 6;</code>
     */
    public Builder mergeErrorUtilizationPenalty(FloatValue value) {
      if (errorUtilizationPenaltyBuilder_ == null) {
        // Merging a FloatValue of 0.0f into a set, non-default value leaves that value unchanged,
        // because merge skips a zero scalar; into an unset field the value becomes present as
        // 0.0f.
        if (((bitField0 & 0x00000020) != 0) &&
          errorUtilizationPenalty != null &&
          errorUtilizationPenalty != FloatValue.getDefaultInstance()) {
          getErrorUtilizationPenaltyBuilder().mergeFrom(value);
        } else {
          errorUtilizationPenalty = value;
        }
      } else {
        errorUtilizationPenaltyBuilder_.mergeFrom(value);
      }
      if (errorUtilizationPenalty != null) {
        bitField0 |= 0x00000020;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.FloatValue error_utilization_penalty = 6;</code>
     */
    public Builder clearErrorUtilizationPenalty() {
      // Clears bit 0x20 and both storage forms for field 6.
      bitField0 = (bitField0 & ~0x00000020);
      errorUtilizationPenalty = null;
      if (errorUtilizationPenaltyBuilder_ != null) {
        errorUtilizationPenaltyBuilder_.dispose();
        errorUtilizationPenaltyBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.FloatValue error_utilization_penalty = 6;</code>
     */
    public FloatValue.Builder getErrorUtilizationPenaltyBuilder() {
      // Marks field 6 present and signals a change, then hands out the nested FloatValue builder.
      bitField0 |= 0x00000020;
      onChanged();
      return getErrorUtilizationPenaltyFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.FloatValue error_utilization_penalty = 6;</code>
     */
    public FloatValueOrBuilder getErrorUtilizationPenaltyOrBuilder() {
      if (errorUtilizationPenaltyBuilder_ != null) {
        return errorUtilizationPenaltyBuilder_.getMessageOrBuilder();
      } else {
        return errorUtilizationPenalty == null ?
            FloatValue.getDefaultInstance() : errorUtilizationPenalty;
      }
    }
    /**
     * <code>.google.protobuf.FloatValue error_utilization_penalty = 6;</code>
     */
    public final SingleFieldBuilderV3<
        FloatValue, FloatValue.Builder, FloatValueOrBuilder>
        getErrorUtilizationPenaltyFieldBuilder() {
      // Seeds the field builder from the current penalty, or the default FloatValue, and nulls the
      // plain field.
      if (errorUtilizationPenaltyBuilder_ == null) {
        errorUtilizationPenaltyBuilder_ = new SingleFieldBuilderV3<
            FloatValue, FloatValue.Builder, FloatValueOrBuilder>(
                getErrorUtilizationPenalty(),
                getParentForChildren(),
                isClean());
        errorUtilizationPenalty = null;
      }
      return errorUtilizationPenaltyBuilder_;
    }
    /**
     * This and mergeUnknownFields below are declared final and pass straight to the base class;
     * typed mergeFrom relies on mergeUnknownFields to carry other's unrecognized fields across.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Shared all-unset instance built once when the class loads; newBuilder, toBuilder and typed
   * mergeFrom compare against it by identity.
   */
  public static final ClientSideWeightedRoundRobin DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ClientSideWeightedRoundRobin();
  }

  /**
   * Returns the shared instance rather than a new one, so identity checks against it work.
   */
  public static ClientSideWeightedRoundRobin getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parser behind each static parseFrom; every call makes its own Builder, so PARSER keeps no
   * state between parses.
   */
  public static final Parser<ClientSideWeightedRoundRobin>
      PARSER = new AbstractParser<ClientSideWeightedRoundRobin>() {
    @Override
    public ClientSideWeightedRoundRobin parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On failure the partly read message is attached to the exception, so callers can inspect
        // the fields read before the error.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // An UninitializedMessageException is converted to InvalidProtocolBufferException, so
        // callers handle one exception type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Other I/O failures are wrapped the same way, with the partial message attached.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // Uses buildPartial, not build, so no initialization check runs; with no required fields the
      // two would give the same message.
      return builder.buildPartial();
    }
  };

  /**
   * Static access to the same PARSER the instance method returns.
   */
  public static Parser<ClientSideWeightedRoundRobin> parser() {
    return PARSER;
  }

  /**
   * Lets code holding only a message instance parse more messages of this type.
   */
  @Override
  public Parser<ClientSideWeightedRoundRobin> getParserForType() {
    return PARSER;
  }

  /**
   * Instance-side route to the shared empty message, matching the Builder's
   * getDefaultInstanceForType.
   */
  @Override
  public ClientSideWeightedRoundRobin getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
