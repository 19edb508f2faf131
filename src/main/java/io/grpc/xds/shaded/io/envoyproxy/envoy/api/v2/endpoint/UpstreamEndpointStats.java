/*
 * Holds one upstream endpoint's load figures as an immutable protobuf message: an address, four
 * uint64 request counters, a repeated list of per-metric stats and a Struct of metadata, plus a
 * mutable Builder that assembles them. Data enters either through the Builder's setters or through
 * Builder.mergeFrom(CodedInputStream), which PARSER and every static parseFrom overload route
 * through. buildPartial then copies the builder's fields into a new message. The message
 * serializes with writeTo and getSerializedSize and caches its size and hash code after the first
 * computation. Presence of the two sub-messages is tracked in bitField0_, while counters count as
 * absent when zero.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.endpoint;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Struct;
import com.google.protobuf.StructOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.Address;
import io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.AddressOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.endpoint.UpstreamEndpointStats}
 */
public final class UpstreamEndpointStats extends GeneratedMessageV3
    implements
    // @@protoc_insertion_point(message_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.endpoint.UpstreamEndpointStats)
    UpstreamEndpointStatsOrBuilder {
  // Use UpstreamEndpointStats.newBuilder() to construct.
  public UpstreamEndpointStats(GeneratedMessageV3.Builder<?> builder) {
    // Used by buildPartial, which assigns the list and the present fields right after this call
    // returns.
    super(builder);
  }
  public UpstreamEndpointStats() {
    // Every counter starts at zero, which writeTo treats as unset. The list starts as the shared
    // immutable empty list, so an instance made here, such as DEFAULT_INSTANCE, writes no bytes
    // for its own fields.
    totalSuccessfulRequests_ = 0L;
    totalRequestsInProgress_ = 0L;
    totalErrorRequests_ = 0L;
    totalIssuedRequests_ = 0L;
    loadMetricStats_ = Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      UnusedPrivateParameter unused) {
    // The argument is ignored; the result is an empty message with all default fields.
    return new UpstreamEndpointStats();
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // Returns the descriptor held by LoadReportProto; the Builder returns the same object, so
    // messages and builders share one schema.
    return LoadReportProto.internal_static_envoy_api_v2_endpoint_UpstreamEndpointStats_descriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the table to this class and its Builder, so reflective
    // get and set calls resolve to the accessors below.
    return LoadReportProto.internal_static_envoy_api_v2_endpoint_UpstreamEndpointStats_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            UpstreamEndpointStats.class, Builder.class);
  }

  /**
   * Message-side presence bits: 0x01 marks address as set and 0x02 marks metadata as set.
   * buildPartial0 only ever sets these two bits here; the scalar counters carry no bit on the
   * message side.
   */
  public int bitField0_;
  public static final int ADDRESS_FIELD_NUMBER = 1;
  public Address address_;
  /**
   * <code>.envoy.api.v2.core.Address address = 1;</code>
   * @return Whether the address field is set.
   */
  @Override
  public boolean hasAddress() {
    // Presence comes from the bit, not from address_ being non-null, so an address set to the
    // default instance still reports true and is still written by writeTo.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.envoy.api.v2.core.Address address = 1;</code>
   * @return The address.
   */
  @Override
  public Address getAddress() {
    // Never returns null: an unset field yields Address.getDefaultInstance(), so callers must use
    // hasAddress to tell unset from set-to-default.
    return address_ == null ? Address.getDefaultInstance() : address_;
  }
  /**
   * <code>.envoy.api.v2.core.Address address = 1;</code>
   */
  @Override
  public AddressOrBuilder getAddressOrBuilder() {
    return address_ == null ? Address.getDefaultInstance() : address_;
  }

  public static final int TOTAL_SUCCESSFUL_REQUESTS_FIELD_NUMBER = 2;
  /**
   * Holds a uint64 in a signed long; values at or above 2^63 read back negative in Java, for
   * example 2^64-1 reads as -1.
   */
  public long totalSuccessfulRequests_;
  /**
   * <code>uint64 total_successful_requests = 2;</code>
   * @return The totalSuccessfulRequests.
   */
  @Override
  public long getTotalSuccessfulRequests() {
    return totalSuccessfulRequests_;
  }

  public static final int TOTAL_REQUESTS_IN_PROGRESS_FIELD_NUMBER = 3;
  public long totalRequestsInProgress_;
  /**
   * <code>uint64 total_requests_in_progress = 3;</code>
   * @return The totalRequestsInProgress.
   */
  @Override
  public long getTotalRequestsInProgress() {
    return totalRequestsInProgress_;
  }

  public static final int TOTAL_ERROR_REQUESTS_FIELD_NUMBER = 4;
  public long totalErrorRequests_;
  /**
   * <code>uint64 total_error_requests = 4;</code>
   * @return The totalErrorRequests.
   */
  @Override
  public long getTotalErrorRequests() {
    return totalErrorRequests_;
  }

  /**
   * Field number 7 is declared here, after field 4, but writeTo emits it last, after field 6,
   * because output follows field number order.
   */
  public static final int TOTAL_ISSUED_REQUESTS_FIELD_NUMBER = 7;
  public long totalIssuedRequests_;
  /**
   * <code>uint64 total_issued_requests = 7;</code>
   * @return The totalIssuedRequests.
   */
  @Override
  public long getTotalIssuedRequests() {
    return totalIssuedRequests_;
  }

  public static final int LOAD_METRIC_STATS_FIELD_NUMBER = 5;
  /**
   * On a built message this list comes from buildPartialRepeatedFields, either as an unmodifiable
   * wrap, the unowned list the builder held, or the repeated builder's built list.
   */
  public List<EndpointLoadMetricStats> loadMetricStats_;
  /**
   * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
   */
  @Override
  public List<EndpointLoadMetricStats> getLoadMetricStatsList() {
    // Returns the stored list itself without copying it.
    return loadMetricStats_;
  }
  /**
   * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
   */
  @Override
  public List<? extends EndpointLoadMetricStatsOrBuilder> 
      getLoadMetricStatsOrBuilderList() {
    return loadMetricStats_;
  }
  /**
   * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
   */
  @Override
  public int getLoadMetricStatsCount() {
    // Counts every entry, duplicates included; entries keep insertion order and are never merged
    // with each other.
    return loadMetricStats_.size();
  }
  /**
   * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
   */
  @Override
  public EndpointLoadMetricStats getLoadMetricStats(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0..count-1.
    return loadMetricStats_.get(index);
  }
  /**
   * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
   */
  @Override
  public EndpointLoadMetricStatsOrBuilder getLoadMetricStatsOrBuilder(
      int index) {
    return loadMetricStats_.get(index);
  }

  public static final int METADATA_FIELD_NUMBER = 6;
  public Struct metadata_;
  /**
   * <code>.google.protobuf.Struct metadata = 6;</code>
   * @return Whether the metadata field is set.
   */
  @Override
  public boolean hasMetadata() {
    // Bit 0x02 tracks metadata presence independently of the address bit.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>.google.protobuf.Struct metadata = 6;</code>
   * @return The metadata.
   */
  @Override
  public Struct getMetadata() {
    return metadata_ == null ? Struct.getDefaultInstance() : metadata_;
  }
  /**
   * <code>.google.protobuf.Struct metadata = 6;</code>
   */
  @Override
  public StructOrBuilder getMetadataOrBuilder() {
    return metadata_ == null ? Struct.getDefaultInstance() : metadata_;
  }

  /**
   * Tri-state cache: -1 means not yet computed, 0 means false and 1 means true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is checked here, so the first call caches 1 and every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Sub-messages are written only when their presence bit is set. The tag for field 1 with the
    // length-delimited wire type is (1<<3)|2 = 10, which matches case 10 in the builder's parser.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getAddress());
    }
    // Counters follow proto3 rules: zero is the default and is skipped entirely, so a counter
    // holding 0 produces no bytes and a reader sees it as unset.
    if (totalSuccessfulRequests_ != 0L) {
      output.writeUInt64(2, totalSuccessfulRequests_);
    }
    if (totalRequestsInProgress_ != 0L) {
      output.writeUInt64(3, totalRequestsInProgress_);
    }
    if (totalErrorRequests_ != 0L) {
      output.writeUInt64(4, totalErrorRequests_);
    }
    // Each list entry is written as its own field 5 record with tag (5<<3)|2 = 42; an empty list
    // writes nothing.
    for (int i = 0; i < loadMetricStats_.size(); i++) {
      output.writeMessage(5, loadMetricStats_.get(i));
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(6, getMetadata());
    }
    // Field 7 comes after field 6 so that fields leave in ascending number order; its varint tag
    // is (7<<3)|0 = 56.
    if (totalIssuedRequests_ != 0L) {
      output.writeUInt64(7, totalIssuedRequests_);
    }
    // Unknown fields kept from parsing are written last, so data from fields this schema lacks
    // survives a parse and write round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // A value other than -1 is the result cached by an earlier call and is returned without
    // recomputing.
    int size = memoizedSize;
    if (size != -1) return size;

    // Mirrors writeTo branch for branch, and the two must stay in step or length prefixes will not
    // match the bytes written. For example, totalSuccessfulRequests_ = 300 adds
    // computeUInt64Size(2, 300) = 1 tag byte + 2 varint bytes = 3.
    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(1, getAddress());
    }
    if (totalSuccessfulRequests_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(2, totalSuccessfulRequests_);
    }
    if (totalRequestsInProgress_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(3, totalRequestsInProgress_);
    }
    if (totalErrorRequests_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(4, totalErrorRequests_);
    }
    for (int i = 0; i < loadMetricStats_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(5, loadMetricStats_.get(i));
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(6, getMetadata());
    }
    if (totalIssuedRequests_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(7, totalIssuedRequests_);
    }
    // Unknown fields count toward the size too, and the total is cached in memoizedSize before
    // returning.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity shortcut before any field comparison.
    if (obj == this) {
     return true;
    }
    // Objects of other types fall back to the superclass comparison rather than returning false
    // outright.
    if (!(obj instanceof UpstreamEndpointStats)) {
      return super.equals(obj);
    }
    UpstreamEndpointStats other = (UpstreamEndpointStats) obj;

    // Presence must match first. One side holding an address set to the default instance and the
    // other side unset compare unequal, even though getAddress returns equal values for both.
    if (hasAddress() != other.hasAddress()) return false;
    if (hasAddress()) {
      if (!getAddress()
          .equals(other.getAddress())) return false;
    }
    if (hasMetadata() != other.hasMetadata()) return false;
    if (hasMetadata()) {
      if (!getMetadata()
          .equals(other.getMetadata())) return false;
    }
    // Counters compare by value only, since they carry no presence; an unset counter and one set
    // to 0 are equal.
    if (getTotalSuccessfulRequests()
        != other.getTotalSuccessfulRequests()) return false;
    if (getTotalRequestsInProgress()
        != other.getTotalRequestsInProgress()) return false;
    if (getTotalErrorRequests()
        != other.getTotalErrorRequests()) return false;
    if (getTotalIssuedRequests()
        != other.getTotalIssuedRequests()) return false;
    // List equality is order-sensitive and compares element by element.
    if (!getLoadMetricStatsList()
        .equals(other.getLoadMetricStatsList())) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero doubles as the not-computed marker, so a message whose hash works out to exactly 0 is
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The descriptor is mixed in first. Each present field then contributes 37*hash + field
    // number, followed by 53*hash + value hash, so both the field's identity and its value shape
    // the result.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasAddress()) {
      hash = (37 * hash) + ADDRESS_FIELD_NUMBER;
      hash = (53 * hash) + getAddress().hashCode();
    }
    if (hasMetadata()) {
      hash = (37 * hash) + METADATA_FIELD_NUMBER;
      hash = (53 * hash) + getMetadata().hashCode();
    }
    // Counters are mixed in even when zero, whereas sub-messages and the list are skipped when
    // absent or empty. Equal counters always add the same amount, so this stays consistent with
    // equals.
    hash = (37 * hash) + TOTAL_SUCCESSFUL_REQUESTS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTotalSuccessfulRequests());
    hash = (37 * hash) + TOTAL_REQUESTS_IN_PROGRESS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTotalRequestsInProgress());
    hash = (37 * hash) + TOTAL_ERROR_REQUESTS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTotalErrorRequests());
    hash = (37 * hash) + TOTAL_ISSUED_REQUESTS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTotalIssuedRequests());
    // An empty list adds nothing, matching equals, where two empty lists compare equal.
    if (getLoadMetricStatsCount() > 0) {
      hash = (37 * hash) + LOAD_METRIC_STATS_FIELD_NUMBER;
      hash = (53 * hash) + getLoadMetricStatsList().hashCode();
    }
    // Unknown fields are folded in with multiplier 29, consistent with equals also comparing them.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static UpstreamEndpointStats parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // The ByteBuffer, ByteString and byte[] overloads all delegate to PARSER, which throws
    // InvalidProtocolBufferException on malformed input.
    return PARSER.parseFrom(data);
  }
  public static UpstreamEndpointStats parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UpstreamEndpointStats parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UpstreamEndpointStats parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UpstreamEndpointStats parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UpstreamEndpointStats parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UpstreamEndpointStats parseFrom(InputStream input)
      throws IOException {
    // Stream overloads go through parseWithIOException, so an IOException raised by the stream
    // reaches the caller as an IOException.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static UpstreamEndpointStats parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static UpstreamEndpointStats parseDelimitedFrom(InputStream input)
      throws IOException {
    // The delimited form reads a varint length prefix and then exactly that many bytes, so several
    // messages can be read back to back from one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static UpstreamEndpointStats parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static UpstreamEndpointStats parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static UpstreamEndpointStats parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, which toBuilder turns into a fresh empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(UpstreamEndpointStats prototype) {
    // The copy comes from mergeFrom: set sub-messages and non-zero counters are copied, and the
    // prototype's list entries are appended.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so an empty Builder is returned directly.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // A builder made with a parent reports its changes to that parent through onChanged; this is
    // used when it is nested inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.endpoint.UpstreamEndpointStats}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.endpoint.UpstreamEndpointStats)
      UpstreamEndpointStatsOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LoadReportProto.internal_static_envoy_api_v2_endpoint_UpstreamEndpointStats_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LoadReportProto.internal_static_envoy_api_v2_endpoint_UpstreamEndpointStats_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              UpstreamEndpointStats.class, Builder.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.endpoint.UpstreamEndpointStats.newBuilder()
    public Builder() {
      // Under alwaysUseFieldBuilders the nested field builders are created eagerly; otherwise they
      // stay null until a nested builder is first requested.
      maybeForceBuilderInitialization();
    }

    public Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getAddressFieldBuilder();
        getMetadataFieldBuilder();
        getLoadMetricStatsFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // Resets every field and disposes any nested single-field builders so they stop reporting
      // changes to this builder.
      super.clear();
      bitField0_ = 0;
      address_ = null;
      if (addressBuilder_ != null) {
        addressBuilder_.dispose();
        addressBuilder_ = null;
      }
      metadata_ = null;
      if (metadataBuilder_ != null) {
        metadataBuilder_.dispose();
        metadataBuilder_ = null;
      }
      totalSuccessfulRequests_ = 0L;
      totalRequestsInProgress_ = 0L;
      totalErrorRequests_ = 0L;
      totalIssuedRequests_ = 0L;
      // If a repeated builder exists it owns the entries, so the plain list is nulled and the
      // repeated builder is cleared in place while staying attached.
      if (loadMetricStatsBuilder_ == null) {
        loadMetricStats_ = Collections.emptyList();
      } else {
        loadMetricStats_ = null;
        loadMetricStatsBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000040);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return LoadReportProto.internal_static_envoy_api_v2_endpoint_UpstreamEndpointStats_descriptor;
    }

    @Override
    public UpstreamEndpointStats getDefaultInstanceForType() {
      return UpstreamEndpointStats.getDefaultInstance();
    }

    @Override
    public UpstreamEndpointStats build() {
      // Differs from buildPartial only by the isInitialized check, which always passes here.
      UpstreamEndpointStats result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public UpstreamEndpointStats buildPartial() {
      // The repeated field is handed over unconditionally. The other fields are copied only when
      // some bit is set, because a zero bitField0_ means every field still holds its default,
      // which the new message already has.
      UpstreamEndpointStats result = new UpstreamEndpointStats(this);
      buildPartialRepeatedFields(result);
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartialRepeatedFields(UpstreamEndpointStats result) {
      // Without a repeated builder, an owned list (bit 0x40) is wrapped as unmodifiable and
      // ownership is released by clearing the bit. A later add on this builder therefore copies
      // into a fresh ArrayList instead of changing the built message.
      if (loadMetricStatsBuilder_ == null) {
        if (((bitField0_ & 0x00000040) != 0)) {
          loadMetricStats_ = Collections.unmodifiableList(loadMetricStats_);
          bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.loadMetricStats_ = loadMetricStats_;
      } else {
        // With a repeated builder present, its build() supplies the message's list.
        result.loadMetricStats_ = loadMetricStatsBuilder_.build();
      }
    }

    private void buildPartial0(UpstreamEndpointStats result) {
      // Takes a snapshot of the builder bits and collects only the presence bits the message
      // tracks, 0x01 and 0x02. The counter bits 0x04 to 0x20 decide whether a value is copied but
      // are not carried over.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // When a field builder exists it holds the current value, because getAddressFieldBuilder
        // nulls address_ after handing the value over.
        result.address_ = addressBuilder_ == null
            ? address_
            : addressBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.metadata_ = metadataBuilder_ == null
            ? metadata_
            : metadataBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      // A counter whose bit is clear keeps the message's default of 0. For example, after only
      // setTotalErrorRequests(5), bitField0_ is 0x10, so only the third of these counter branches
      // copies and the other three counters stay 0.
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.totalSuccessfulRequests_ = totalSuccessfulRequests_;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.totalRequestsInProgress_ = totalRequestsInProgress_;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.totalErrorRequests_ = totalErrorRequests_;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.totalIssuedRequests_ = totalIssuedRequests_;
      }
      // ORs rather than assigns, so bits already present on result are kept.
      result.bitField0_ |= to_bitField0_;
    }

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
    @Override
    public Builder mergeFrom(Message other) {
      // Uses the typed merge when the other message has this type; any other message type goes
      // through the superclass's reflective merge.
      if (other instanceof UpstreamEndpointStats) {
        return mergeFrom((UpstreamEndpointStats)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(UpstreamEndpointStats other) {
      // Merging the default instance changes nothing, so the method returns early without calling
      // onChanged.
      if (other == UpstreamEndpointStats.getDefaultInstance()) return this;
      // Sub-messages merge field by field into any existing value rather than replacing it.
      if (other.hasAddress()) {
        mergeAddress(other.getAddress());
      }
      if (other.hasMetadata()) {
        mergeMetadata(other.getMetadata());
      }
      // Non-zero counters overwrite, while a zero counter in other leaves this builder's value
      // untouched, so a merge never resets a counter to 0. For example, if this builder has 7 and
      // other has 0, the value stays 7; if other has 3, it becomes 3, not 10.
      if (other.getTotalSuccessfulRequests() != 0L) {
        setTotalSuccessfulRequests(other.getTotalSuccessfulRequests());
      }
      if (other.getTotalRequestsInProgress() != 0L) {
        setTotalRequestsInProgress(other.getTotalRequestsInProgress());
      }
      if (other.getTotalErrorRequests() != 0L) {
        setTotalErrorRequests(other.getTotalErrorRequests());
      }
      if (other.getTotalIssuedRequests() != 0L) {
        setTotalIssuedRequests(other.getTotalIssuedRequests());
      }
      // Appends other's entries after the existing ones.
      if (loadMetricStatsBuilder_ == null) {
        if (!other.loadMetricStats_.isEmpty()) {
          // When this side is empty, it adopts other's list by reference without copying and
          // clears bit 0x40 to mark it as not owned. ensureLoadMetricStatsIsMutable then copies it
          // before any later mutation.
          if (loadMetricStats_.isEmpty()) {
            loadMetricStats_ = other.loadMetricStats_;
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            ensureLoadMetricStatsIsMutable();
            loadMetricStats_.addAll(other.loadMetricStats_);
          }
          onChanged();
        }
      } else {
        if (!other.loadMetricStats_.isEmpty()) {
          // An empty repeated builder is disposed so that other's list can be adopted by reference
          // in the same way. The repeated builder is recreated only when alwaysUseFieldBuilders
          // requires eager builders.
          if (loadMetricStatsBuilder_.isEmpty()) {
            loadMetricStatsBuilder_.dispose();
            loadMetricStatsBuilder_ = null;
            loadMetricStats_ = other.loadMetricStats_;
            bitField0_ = (bitField0_ & ~0x00000040);
            loadMetricStatsBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ? getLoadMetricStatsFieldBuilder() : null;
          } else {
            loadMetricStatsBuilder_.addAllMessages(other.loadMetricStats_);
          }
        }
      }
      // Unknown fields accumulate rather than replace, and onChanged runs once at the end.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // With no required fields, a builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is refused before any bytes are read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        // Reads tags until tag 0, which marks the end of input, or an end-group tag. Each tag is
        // (field number << 3) | wire type, so 16 is field 2 as a varint and 50 is field 6
        // length-delimited.
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Reads into the address field builder, so a second field 1 record merges into the
              // first rather than replacing it.
              input.readMessage(
                  getAddressFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 16: {
              // A later field 2 record overwrites an earlier one. The bit is set even when the
              // value read is 0, so buildPartial0 still copies it.
              totalSuccessfulRequests_ = input.readUInt64();
              bitField0_ |= 0x00000004;
              break;
            } // case 16
            case 24: {
              totalRequestsInProgress_ = input.readUInt64();
              bitField0_ |= 0x00000008;
              break;
            } // case 24
            case 32: {
              totalErrorRequests_ = input.readUInt64();
              bitField0_ |= 0x00000010;
              break;
            } // case 32
            case 42: {
              // Each field 5 record is parsed as a whole message and appended, so entries keep
              // their wire order.
              EndpointLoadMetricStats m =
                  input.readMessage(
                      EndpointLoadMetricStats.parser(),
                      extensionRegistry);
              if (loadMetricStatsBuilder_ == null) {
                ensureLoadMetricStatsIsMutable();
                loadMetricStats_.add(m);
              } else {
                loadMetricStatsBuilder_.addMessage(m);
              }
              break;
            } // case 42
            case 50: {
              input.readMessage(
                  getMetadataFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            } // case 50
            case 56: {
              totalIssuedRequests_ = input.readUInt64();
              bitField0_ |= 0x00000020;
              break;
            } // case 56
            default: {
              // Unrecognized tags are stored as unknown fields; parseUnknownField returns false
              // only for an end-group tag, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // unwrapIOException turns a wrapped stream failure back into the underlying IOException
        // before rethrowing.
        throw e.unwrapIOException();
      } finally {
        // Runs on success and failure alike, so a parent builder is told about fields that were
        // merged before an error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder bits: 0x01 and 0x02 mark address and metadata presence; 0x04, 0x08, 0x10 and 0x20
     * mark the counters of fields 2, 3, 4 and 7; 0x40 means loadMetricStats_ is an ArrayList this
     * builder owns and may mutate.
     */
    public int bitField0_;

    /**
     * Only one of address_ and addressBuilder_ holds the value at a time: once the field builder
     * exists, address_ is null and all reads go through the field builder.
     */
    public Address address_;
    public SingleFieldBuilderV3<
        Address, Address.Builder, AddressOrBuilder> addressBuilder_;
    /**
     * <code>.envoy.api.v2.core.Address address = 1;</code>
     * @return Whether the address field is set.
     */
    public boolean hasAddress() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.envoy.api.v2.core.Address address = 1;</code>
     * @return The address.
     */
    public Address getAddress() {
      // Reads come from whichever holder is active; a null address_ with no field builder means
      // unset and yields the default instance.
      if (addressBuilder_ == null) {
        return address_ == null ? Address.getDefaultInstance() : address_;
      } else {
        return addressBuilder_.getMessage();
      }
    }
    /**
     * <code>.envoy.api.v2.core.Address address = 1;</code>
     */
    public Builder setAddress(Address value) {
      if (addressBuilder_ == null) {
        // Null is rejected on this path before any state changes, so a failed call leaves the
        // builder as it was.
        if (value == null) {
          throw new NullPointerException();
        }
        address_ = value;
      } else {
        addressBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.api.v2.core.Address address = 1;</code>
     */
    public Builder setAddress(
        Address.Builder builderForValue) {
      if (addressBuilder_ == null) {
        // The given builder is built immediately, so later changes to it do not affect this field.
        address_ = builderForValue.build();
      } else {
        addressBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.api.v2.core.Address address = 1;</code>
     */
    public Builder mergeAddress(Address value) {
      if (addressBuilder_ == null) {
        // Merges into an existing non-default value through a nested builder. If the field is
        // unset or holds the default instance, the incoming value is simply stored, which gives
        // the same result without copying.
        if (((bitField0_ & 0x00000001) != 0) &&
          address_ != null &&
          address_ != Address.getDefaultInstance()) {
          getAddressBuilder().mergeFrom(value);
        } else {
          address_ = value;
        }
      } else {
        addressBuilder_.mergeFrom(value);
      }
      if (address_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.api.v2.core.Address address = 1;</code>
     */
    public Builder clearAddress() {
      // Clears the bit and both holders, and disposes the field builder so it stops reporting
      // changes here.
      bitField0_ = (bitField0_ & ~0x00000001);
      address_ = null;
      if (addressBuilder_ != null) {
        addressBuilder_.dispose();
        addressBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.api.v2.core.Address address = 1;</code>
     */
    public Address.Builder getAddressBuilder() {
      // Requesting the nested builder marks the field as present at once, even if nothing is then
      // set on it; the built message will then write an empty address record.
      bitField0_ |= 0x00000001;
      onChanged();
      return getAddressFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.api.v2.core.Address address = 1;</code>
     */
    public AddressOrBuilder getAddressOrBuilder() {
      if (addressBuilder_ != null) {
        return addressBuilder_.getMessageOrBuilder();
      } else {
        return address_ == null ?
            Address.getDefaultInstance() : address_;
      }
    }
    public final SingleFieldBuilderV3<
        Address, Address.Builder, AddressOrBuilder> 
        getAddressFieldBuilder() {
      // Created lazily from the current value. The value moves into the field builder, which is
      // why address_ is nulled right afterwards.
      if (addressBuilder_ == null) {
        addressBuilder_ = new SingleFieldBuilderV3<
            Address, Address.Builder, AddressOrBuilder>(
                getAddress(),
                getParentForChildren(),
                isClean());
        address_ = null;
      }
      return addressBuilder_;
    }

    public long totalSuccessfulRequests_ ;
    /**
     * <code>uint64 total_successful_requests = 2;</code>
     * @return The totalSuccessfulRequests.
     */
    @Override
    public long getTotalSuccessfulRequests() {
      return totalSuccessfulRequests_;
    }
    /**
     * <code>uint64 total_successful_requests = 2;</code>
     * @param value The totalSuccessfulRequests to set.
     * @return This builder for chaining.
     */
    public Builder setTotalSuccessfulRequests(long value) {

      // No range check: any long is accepted and stored as the uint64 bit pattern.
      totalSuccessfulRequests_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 total_successful_requests = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearTotalSuccessfulRequests() {
      // Clearing drops the bit and restores 0, so buildPartial0 skips the copy and the message
      // holds 0.
      bitField0_ = (bitField0_ & ~0x00000004);
      totalSuccessfulRequests_ = 0L;
      onChanged();
      return this;
    }

    public long totalRequestsInProgress_ ;
    /**
     * <code>uint64 total_requests_in_progress = 3;</code>
     * @return The totalRequestsInProgress.
     */
    @Override
    public long getTotalRequestsInProgress() {
      return totalRequestsInProgress_;
    }
    /**
     * <code>uint64 total_requests_in_progress = 3;</code>
     * @param value The totalRequestsInProgress to set.
     * @return This builder for chaining.
     */
    public Builder setTotalRequestsInProgress(long value) {

      totalRequestsInProgress_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 total_requests_in_progress = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearTotalRequestsInProgress() {
      bitField0_ = (bitField0_ & ~0x00000008);
      totalRequestsInProgress_ = 0L;
      onChanged();
      return this;
    }

    public long totalErrorRequests_ ;
    /**
     * <code>uint64 total_error_requests = 4;</code>
     * @return The totalErrorRequests.
     */
    @Override
    public long getTotalErrorRequests() {
      return totalErrorRequests_;
    }
    /**
     * <code>uint64 total_error_requests = 4;</code>
     * @param value The totalErrorRequests to set.
     * @return This builder for chaining.
     */
    public Builder setTotalErrorRequests(long value) {

      totalErrorRequests_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 total_error_requests = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearTotalErrorRequests() {
      bitField0_ = (bitField0_ & ~0x00000010);
      totalErrorRequests_ = 0L;
      onChanged();
      return this;
    }

    public long totalIssuedRequests_ ;
    /**
     * <code>uint64 total_issued_requests = 7;</code>
     * @return The totalIssuedRequests.
     */
    @Override
    public long getTotalIssuedRequests() {
      return totalIssuedRequests_;
    }
    /**
     * <code>uint64 total_issued_requests = 7;</code>
     * @param value The totalIssuedRequests to set.
     * @return This builder for chaining.
     */
    public Builder setTotalIssuedRequests(long value) {

      totalIssuedRequests_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 total_issued_requests = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearTotalIssuedRequests() {
      bitField0_ = (bitField0_ & ~0x00000020);
      totalIssuedRequests_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list with bit 0x40 clear, so no ArrayList is allocated
     * until the first mutation.
     */
    public List<EndpointLoadMetricStats> loadMetricStats_ =
      Collections.emptyList();
    public final void ensureLoadMetricStatsIsMutable() {
      // Copy-on-write: a list that is not owned (bit 0x40 clear), whether the empty list or one
      // adopted from another message, is copied into a new ArrayList before its first mutation,
      // and the bit records the new ownership.
      if (!((bitField0_ & 0x00000040) != 0)) {
        loadMetricStats_ = new ArrayList<EndpointLoadMetricStats>(loadMetricStats_);
        bitField0_ |= 0x00000040;
      }
    }

    /**
     * Once created, this repeated builder replaces loadMetricStats_ as the holder of the entries;
     * every list method below checks it first and uses it when it is non-null.
     */
    public RepeatedFieldBuilderV3<
        EndpointLoadMetricStats, EndpointLoadMetricStats.Builder, EndpointLoadMetricStatsOrBuilder> loadMetricStatsBuilder_;

    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public List<EndpointLoadMetricStats> getLoadMetricStatsList() {
      if (loadMetricStatsBuilder_ == null) {
        // Returns a read-only view, so callers cannot change the entries through it.
        return Collections.unmodifiableList(loadMetricStats_);
      } else {
        return loadMetricStatsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public int getLoadMetricStatsCount() {
      if (loadMetricStatsBuilder_ == null) {
        return loadMetricStats_.size();
      } else {
        return loadMetricStatsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public EndpointLoadMetricStats getLoadMetricStats(int index) {
      if (loadMetricStatsBuilder_ == null) {
        return loadMetricStats_.get(index);
      } else {
        return loadMetricStatsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public Builder setLoadMetricStats(
        int index, EndpointLoadMetricStats value) {
      if (loadMetricStatsBuilder_ == null) {
        // Null is rejected before the list is touched, so a failed call leaves the list unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLoadMetricStatsIsMutable();
        loadMetricStats_.set(index, value);
        onChanged();
      } else {
        loadMetricStatsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public Builder setLoadMetricStats(
        int index, EndpointLoadMetricStats.Builder builderForValue) {
      if (loadMetricStatsBuilder_ == null) {
        ensureLoadMetricStatsIsMutable();
        // Builds the given builder now, so the stored entry is a snapshot of it.
        loadMetricStats_.set(index, builderForValue.build());
        onChanged();
      } else {
        loadMetricStatsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public Builder addLoadMetricStats(EndpointLoadMetricStats value) {
      if (loadMetricStatsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLoadMetricStatsIsMutable();
        loadMetricStats_.add(value);
        onChanged();
      } else {
        loadMetricStatsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public Builder addLoadMetricStats(
        int index, EndpointLoadMetricStats value) {
      if (loadMetricStatsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLoadMetricStatsIsMutable();
        loadMetricStats_.add(index, value);
        onChanged();
      } else {
        loadMetricStatsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public Builder addLoadMetricStats(
        EndpointLoadMetricStats.Builder builderForValue) {
      if (loadMetricStatsBuilder_ == null) {
        ensureLoadMetricStatsIsMutable();
        loadMetricStats_.add(builderForValue.build());
        onChanged();
      } else {
        loadMetricStatsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public Builder addLoadMetricStats(
        int index, EndpointLoadMetricStats.Builder builderForValue) {
      if (loadMetricStatsBuilder_ == null) {
        ensureLoadMetricStatsIsMutable();
        loadMetricStats_.add(index, builderForValue.build());
        onChanged();
      } else {
        loadMetricStatsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public Builder addAllLoadMetricStats(
        Iterable<? extends EndpointLoadMetricStats> values) {
      if (loadMetricStatsBuilder_ == null) {
        ensureLoadMetricStatsIsMutable();
        // Appends every element of values, in iteration order, after the existing entries.
        AbstractMessageLite.Builder.addAll(
            values, loadMetricStats_);
        onChanged();
      } else {
        loadMetricStatsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public Builder clearLoadMetricStats() {
      if (loadMetricStatsBuilder_ == null) {
        // Returns to the shared empty list and releases ownership, so the next add allocates a
        // fresh list.
        loadMetricStats_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
        onChanged();
      } else {
        loadMetricStatsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public Builder removeLoadMetricStats(int index) {
      if (loadMetricStatsBuilder_ == null) {
        ensureLoadMetricStatsIsMutable();
        // Removal shifts later entries down by one; an index outside 0..count-1 throws.
        loadMetricStats_.remove(index);
        onChanged();
      } else {
        loadMetricStatsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public EndpointLoadMetricStats.Builder getLoadMetricStatsBuilder(
        int index) {
      // Asking for a nested builder by index forces creation of the repeated field builder, after
      // which the plain list is no longer used.
      return getLoadMetricStatsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public EndpointLoadMetricStatsOrBuilder getLoadMetricStatsOrBuilder(
        int index) {
      if (loadMetricStatsBuilder_ == null) {
        return loadMetricStats_.get(index);  } else {
        return loadMetricStatsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public List<? extends EndpointLoadMetricStatsOrBuilder> 
         getLoadMetricStatsOrBuilderList() {
      if (loadMetricStatsBuilder_ != null) {
        return loadMetricStatsBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(loadMetricStats_);
      }
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public EndpointLoadMetricStats.Builder addLoadMetricStatsBuilder() {
      // Appends a new entry that starts from the default instance and returns its builder; edits
      // to that builder show up in this list.
      return getLoadMetricStatsFieldBuilder().addBuilder(
          EndpointLoadMetricStats.getDefaultInstance());
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public EndpointLoadMetricStats.Builder addLoadMetricStatsBuilder(
        int index) {
      return getLoadMetricStatsFieldBuilder().addBuilder(
          index, EndpointLoadMetricStats.getDefaultInstance());
    }
    /**
     * <code>repeated .envoy.api.v2.endpoint.EndpointLoadMetricStats load_metric_stats = 5;</code>
     */
    public List<EndpointLoadMetricStats.Builder> 
         getLoadMetricStatsBuilderList() {
      return getLoadMetricStatsFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        EndpointLoadMetricStats, EndpointLoadMetricStats.Builder, EndpointLoadMetricStatsOrBuilder> 
        getLoadMetricStatsFieldBuilder() {
      if (loadMetricStatsBuilder_ == null) {
        // Hands the current list and its ownership flag to the new repeated builder, which then
        // holds the entries. loadMetricStats_ is nulled so that no method reads the stale list.
        loadMetricStatsBuilder_ = new RepeatedFieldBuilderV3<
            EndpointLoadMetricStats, EndpointLoadMetricStats.Builder, EndpointLoadMetricStatsOrBuilder>(
                loadMetricStats_,
                ((bitField0_ & 0x00000040) != 0),
                getParentForChildren(),
                isClean());
        loadMetricStats_ = null;
      }
      return loadMetricStatsBuilder_;
    }

    /**
     * Uses the same single-holder scheme as address_: either metadata_ or metadataBuilder_ carries
     * the value.
     */
    public Struct metadata_;
    public SingleFieldBuilderV3<
        Struct, Struct.Builder, StructOrBuilder> metadataBuilder_;
    /**
     * <code>.google.protobuf.Struct metadata = 6;</code>
     * @return Whether the metadata field is set.
     */
    public boolean hasMetadata() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>.google.protobuf.Struct metadata = 6;</code>
     * @return The metadata.
     */
    public Struct getMetadata() {
      if (metadataBuilder_ == null) {
        return metadata_ == null ? Struct.getDefaultInstance() : metadata_;
      } else {
        return metadataBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Struct metadata = 6;</code>
     */
    public Builder setMetadata(Struct value) {
      if (metadataBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        metadata_ = value;
      } else {
        metadataBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Struct metadata = 6;</code>
     */
    public Builder setMetadata(
        Struct.Builder builderForValue) {
      if (metadataBuilder_ == null) {
        metadata_ = builderForValue.build();
      } else {
        metadataBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Struct metadata = 6;</code>
     */
    public Builder mergeMetadata(Struct value) {
      // Follows the same rule as mergeAddress: a nested merge only into a present non-default
      // value, otherwise a plain store.
      if (metadataBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0) &&
          metadata_ != null &&
          metadata_ != Struct.getDefaultInstance()) {
          getMetadataBuilder().mergeFrom(value);
        } else {
          metadata_ = value;
        }
      } else {
        metadataBuilder_.mergeFrom(value);
      }
      if (metadata_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.Struct metadata = 6;</code>
     */
    public Builder clearMetadata() {
      bitField0_ = (bitField0_ & ~0x00000002);
      metadata_ = null;
      if (metadataBuilder_ != null) {
        metadataBuilder_.dispose();
        metadataBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Struct metadata = 6;</code>
     */
    public Struct.Builder getMetadataBuilder() {
      // Marks metadata as present before handing out the nested builder.
      bitField0_ |= 0x00000002;
      onChanged();
      return getMetadataFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Struct metadata = 6;</code>
     */
    public StructOrBuilder getMetadataOrBuilder() {
      if (metadataBuilder_ != null) {
        return metadataBuilder_.getMessageOrBuilder();
      } else {
        return metadata_ == null ?
            Struct.getDefaultInstance() : metadata_;
      }
    }
    public final SingleFieldBuilderV3<
        Struct, Struct.Builder, StructOrBuilder> 
        getMetadataFieldBuilder() {
      // Lazily moves the current metadata into a field builder and nulls metadata_.
      if (metadataBuilder_ == null) {
        metadataBuilder_ = new SingleFieldBuilderV3<
            Struct, Struct.Builder, StructOrBuilder>(
                getMetadata(),
                getParentForChildren(),
                isClean());
        metadata_ = null;
      }
      return metadataBuilder_;
    }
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


    // @@protoc_insertion_point(builder_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.endpoint.UpstreamEndpointStats)
  }

  // @@protoc_insertion_point(class_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.endpoint.UpstreamEndpointStats)
  public static final UpstreamEndpointStats DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor: zero counters, no sub-messages and an empty list.
    // newBuilder, toBuilder and mergeFrom compare against this instance by identity.
    DEFAULT_INSTANCE = new UpstreamEndpointStats();
  }

  public static UpstreamEndpointStats getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<UpstreamEndpointStats>
      PARSER = new AbstractParser<UpstreamEndpointStats>() {
    @Override
    public UpstreamEndpointStats parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parses through a builder; a partial message is attached on failure.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // A stream IOException is wrapped into InvalidProtocolBufferException, the only checked
        // type parsePartialFrom declares, and carries the partial message as well.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the isInitialized check; with no required fields the result is the same
      // as build.
      return builder.buildPartial();
    }
  };

  /**
   * Returns the single shared parser, the same instance getParserForType returns.
   */
  public static Parser<UpstreamEndpointStats> parser() {
    return PARSER;
  }

  @Override
  public Parser<UpstreamEndpointStats> getParserForType() {
    return PARSER;
  }

  @Override
  public UpstreamEndpointStats getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
