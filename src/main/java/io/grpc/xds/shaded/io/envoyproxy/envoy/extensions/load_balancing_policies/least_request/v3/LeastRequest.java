/*
 * Holds a least-request load-balancing policy setting made of four optional nested messages: a
 * UInt32Value choice count, a RuntimeDouble active-request bias, a slow-start config and a
 * locality config. Presence of each is kept as one bit in bitField0_, and every serializer, size,
 * equality and hash routine checks those bits rather than null fields. The nested Builder collects
 * values through setters, merges or tag-by-tag parsing of protobuf wire bytes, then buildPartial
 * copies the set fields and their bits into a new message. Size and hash results are cached on the
 * message after their first computation.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UInt32Value;
import com.google.protobuf.UInt32ValueOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDoubleOrBuilder;
import io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig;
import io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfigOrBuilder;
import io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig;
import io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfigOrBuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest}
 */
public final class LeastRequest extends
    GeneratedMessageV3 implements
    LeastRequestOrBuilder {
  /**
   * Presence bits: 0x1 choice_count, 0x2 active_request_bias, 0x4 slow_start_config, 0x8
   * locality_lb_config. Getters return a default instance when a bit is clear, so the has methods
   * are the only way to tell an unset field from one set to its default.
   */
  public int bitField0_;
  // Use LeastRequest.newBuilder() to construct.
  public LeastRequest(GeneratedMessageV3.Builder<?> builder) {
    // Called by Builder.buildPartial; field values and presence bits are copied in afterwards by
    // buildPartial0, not by this constructor.
    super(builder);
  }
  /**
   * Leaves every field null and every bit clear; DEFAULT_INSTANCE and newInstance both use it.
   */
  public LeastRequest() {
  }

  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a fresh message with no fields set; the parameter is ignored.
    return new LeastRequest();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequestProto.a;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequestProto.b
        .ensureFieldAccessorsInitialized(
            LeastRequest.class, Builder.class);
  }

  /**
   * On the wire the tag is the field number shifted left three bits ORed with wire type 2 for
   * nested messages, so field 1 is read back as tag 10.
   */
  public static final int CHOICE_COUNT_FIELD_NUMBER = 1;
  /**
   * Null while unset; getChoiceCount and getChoiceCountOrBuilder substitute the UInt32Value
   * default instance, whose value is 0.
   */
  public UInt32Value choiceCount_;
  /**
   * <code>.google.protobuf.UInt32Value choice_count = 1;</code>
   * @return Whether the choiceCount field is set.
   */
  @Override
  public boolean hasChoiceCount() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.google.protobuf.UInt32Value choice_count = 1;</code>
   * @return The choiceCount.
   */
  @Override
  public UInt32Value getChoiceCount() {
    // Never returns null, so callers can chain calls on the result without a presence check; use
    // hasChoiceCount to tell an unset field apart from an explicit zero.
    return choiceCount_ == null ? UInt32Value.getDefaultInstance() : choiceCount_;
  }
  /**
   * <code>.google.protobuf.UInt32Value choice_count = 1;</code>
   */
  @Override
  public UInt32ValueOrBuilder getChoiceCountOrBuilder() {
    return choiceCount_ == null ? UInt32Value.getDefaultInstance() : choiceCount_;
  }

  public static final int ACTIVE_REQUEST_BIAS_FIELD_NUMBER = 2;
  /**
   * Null while unset; bit 0x2 records presence and the getters fall back to the RuntimeDouble
   * default instance.
   */
  public RuntimeDouble activeRequestBias_;
  /**
   * <code>.envoy.config.core.v3.RuntimeDouble active_request_bias = 2;</code>
   * @return Whether the activeRequestBias field is set.
   */
  @Override
  public boolean hasActiveRequestBias() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>.envoy.config.core.v3.RuntimeDouble active_request_bias = 2;</code>
   * @return The activeRequestBias.
   */
  @Override
  public RuntimeDouble getActiveRequestBias() {
    return activeRequestBias_ == null ? RuntimeDouble.getDefaultInstance() : activeRequestBias_;
  }
  /**
   * <code>.envoy.config.core.v3.RuntimeDouble active_request_bias = 2;</code>
   */
  @Override
  public RuntimeDoubleOrBuilder getActiveRequestBiasOrBuilder() {
    return activeRequestBias_ == null ? RuntimeDouble.getDefaultInstance() : activeRequestBias_;
  }

  public static final int SLOW_START_CONFIG_FIELD_NUMBER = 3;
  /**
   * Null while unset; bit 0x4 records presence and the getters fall back to the SlowStartConfig
   * default instance.
   */
  public SlowStartConfig slowStartConfig_;
  /**
   * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 3;</code>
   * @return Whether the slowStartConfig field is set.
   */
  @Override
  public boolean hasSlowStartConfig() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 3;</code>
   * @return The slowStartConfig.
   */
  @Override
  public SlowStartConfig getSlowStartConfig() {
    return slowStartConfig_ == null ? SlowStartConfig.getDefaultInstance() : slowStartConfig_;
  }
  /**
   * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 3;</code>
   */
  @Override
  public SlowStartConfigOrBuilder getSlowStartConfigOrBuilder() {
    return slowStartConfig_ == null ? SlowStartConfig.getDefaultInstance() : slowStartConfig_;
  }

  public static final int LOCALITY_LB_CONFIG_FIELD_NUMBER = 4;
  /**
   * Null while unset; bit 0x8 records presence and the getters fall back to the LocalityLbConfig
   * default instance.
   */
  public LocalityLbConfig localityLbConfig_;
  /**
   * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 4;</code>
   * @return Whether the localityLbConfig field is set.
   */
  @Override
  public boolean hasLocalityLbConfig() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 4;</code>
   * @return The localityLbConfig.
   */
  @Override
  public LocalityLbConfig getLocalityLbConfig() {
    return localityLbConfig_ == null ? LocalityLbConfig.getDefaultInstance() : localityLbConfig_;
  }
  /**
   * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 4;</code>
   */
  @Override
  public LocalityLbConfigOrBuilder getLocalityLbConfigOrBuilder() {
    return localityLbConfig_ == null ? LocalityLbConfig.getDefaultInstance() : localityLbConfig_;
  }

  /**
   * Cache for isInitialized: -1 not yet computed, 1 initialized, 0 not initialized.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field here carries a required check, so the first call records 1 and later calls return
    // true from the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes only fields whose presence bit is set, in ascending field number, then appends unknown
   * fields so bytes read from a newer schema survive a round trip.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getChoiceCount());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(2, getActiveRequestBias());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(3, getSlowStartConfig());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeMessage(4, getLocalityLbConfig());
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize of -1 means not yet computed. Example: with only choice_count set to 5, the
    // inner message is 2 bytes (tag 8, value 5), and computeMessageSize adds 1 tag byte and 1
    // length byte, giving 4.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(1, getChoiceCount());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(2, getActiveRequestBias());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(3, getSlowStartConfig());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(4, getLocalityLbConfig());
    }
    size += getUnknownFields().getSerializedSize();
    // Later calls return this cached total, so the fields must not change after the first call or
    // writeTo and the size would disagree.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity shortcut; also makes comparing DEFAULT_INSTANCE with itself cheap.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof LeastRequest)) {
      // A non-LeastRequest argument is handed to the base class comparison instead of returning
      // false directly.
      return super.equals(obj);
    }
    LeastRequest other = (LeastRequest) obj;

    // Presence must match first, so an unset field and a field explicitly set to its default
    // instance compare unequal.
    if (hasChoiceCount() != other.hasChoiceCount()) return false;
    if (hasChoiceCount()) {
      if (!getChoiceCount()
          .equals(other.getChoiceCount())) return false;
    }
    if (hasActiveRequestBias() != other.hasActiveRequestBias()) return false;
    if (hasActiveRequestBias()) {
      if (!getActiveRequestBias()
          .equals(other.getActiveRequestBias())) return false;
    }
    if (hasSlowStartConfig() != other.hasSlowStartConfig()) return false;
    if (hasSlowStartConfig()) {
      if (!getSlowStartConfig()
          .equals(other.getSlowStartConfig())) return false;
    }
    if (hasLocalityLbConfig() != other.hasLocalityLbConfig()) return false;
    if (hasLocalityLbConfig()) {
      if (!getLocalityLbConfig()
          .equals(other.getLocalityLbConfig())) return false;
    }
    // Unknown fields take part, so two messages with the same known fields but different preserved
    // unknown bytes are unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A stored 0 means not yet computed; a hash that happens to come out as 0 is simply recomputed
    // on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // The descriptor seeds the hash, and each set field mixes in its field number before its
    // value, so the same nested value in two different fields produces different hashes.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasChoiceCount()) {
      hash = (37 * hash) + CHOICE_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getChoiceCount().hashCode();
    }
    if (hasActiveRequestBias()) {
      hash = (37 * hash) + ACTIVE_REQUEST_BIAS_FIELD_NUMBER;
      hash = (53 * hash) + getActiveRequestBias().hashCode();
    }
    if (hasSlowStartConfig()) {
      hash = (37 * hash) + SLOW_START_CONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getSlowStartConfig().hashCode();
    }
    if (hasLocalityLbConfig()) {
      hash = (37 * hash) + LOCALITY_LB_CONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getLocalityLbConfig().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static LeastRequest parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every byte-source overload hands its input to the shared PARSER; the variants with an
    // extension registry pass it straight through.
    return PARSER.parseFrom(data);
  }
  public static LeastRequest parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LeastRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LeastRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LeastRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LeastRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LeastRequest parseFrom(InputStream input)
      throws IOException {
    // Stream and CodedInputStream variants go through the GeneratedMessageV3 helpers so read
    // failures surface as IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LeastRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static LeastRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then exactly that many bytes, which lets several
    // messages share one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static LeastRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static LeastRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LeastRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on DEFAULT_INSTANCE returns a new empty Builder, so this never copies anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(LeastRequest prototype) {
    // Copies only the fields the prototype has set, plus its unknown fields, into a fresh empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so it skips mergeFrom and returns an empty
    // Builder directly.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is passed to the Builder so its onChanged calls also mark the enclosing builder
    // as changed.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      LeastRequestOrBuilder {
    /**
     * Same descriptor as the message class returns, so reflection over a Builder sees the same
     * schema.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequestProto.a;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequestProto.b
          .ensureFieldAccessorsInitialized(
              LeastRequest.class, Builder.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest.newBuilder()
    public Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the library's alwaysUseFieldBuilders flag is on, all four nested field builders are
     * created up front instead of on first access.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getChoiceCountFieldBuilder();
        getActiveRequestBiasFieldBuilder();
        getSlowStartConfigFieldBuilder();
        getLocalityLbConfigFieldBuilder();
      }
    }
    /**
     * Resets the builder to empty: clears all presence bits, drops plain values and releases any
     * nested field builders.
     */
    @Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      choiceCount_ = null;
      if (choiceCountBuilder_ != null) {
        // dispose detaches the nested builder from this one, so later edits made through an old
        // reference no longer mark this builder as changed.
        choiceCountBuilder_.dispose();
        choiceCountBuilder_ = null;
      }
      activeRequestBias_ = null;
      if (activeRequestBiasBuilder_ != null) {
        activeRequestBiasBuilder_.dispose();
        activeRequestBiasBuilder_ = null;
      }
      slowStartConfig_ = null;
      if (slowStartConfigBuilder_ != null) {
        slowStartConfigBuilder_.dispose();
        slowStartConfigBuilder_ = null;
      }
      localityLbConfig_ = null;
      if (localityLbConfigBuilder_ != null) {
        localityLbConfigBuilder_.dispose();
        localityLbConfigBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequestProto.a;
    }

    @Override
    public LeastRequest getDefaultInstanceForType() {
      return LeastRequest.getDefaultInstance();
    }

    @Override
    public LeastRequest build() {
      // Since no field has a required check, the initialization test passes and the exception is
      // not reached for this message.
      LeastRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public LeastRequest buildPartial() {
      // The constructor receives this builder; buildPartial0 runs only when at least one bit is
      // set, so an empty builder produces a message with every field null.
      LeastRequest result = new LeastRequest(this);
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * Copies each field whose bit is set into the new message and gathers the matching bits,
     * leaving unset fields null on the result.
     */
    private void buildPartial0(LeastRequest result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // Once a field builder exists, the plain field has been nulled, so the value must come
        // from the field builder's build.
        result.choiceCount_ = choiceCountBuilder_ == null
            ? choiceCount_
            : choiceCountBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.activeRequestBias_ = activeRequestBiasBuilder_ == null
            ? activeRequestBias_
            : activeRequestBiasBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.slowStartConfig_ = slowStartConfigBuilder_ == null
            ? slowStartConfig_
            : slowStartConfigBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.localityLbConfig_ = localityLbConfigBuilder_ == null
            ? localityLbConfig_
            : localityLbConfigBuilder_.build();
        to_bitField0_ |= 0x00000008;
      }
      // ORs the bits in rather than assigning them, so any bits the result already holds are kept.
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
      // A LeastRequest argument takes the typed, field-by-field merge; any other message goes
      // through the base class's reflective merge.
      if (other instanceof LeastRequest) {
        return mergeFrom((LeastRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(LeastRequest other) {
      // Merging the shared empty instance is a no-op, so it returns early without marking the
      // builder changed.
      if (other == LeastRequest.getDefaultInstance()) return this;
      // Only fields the other message has set are merged; each is combined with the existing value
      // rather than replacing it.
      if (other.hasChoiceCount()) {
        mergeChoiceCount(other.getChoiceCount());
      }
      if (other.hasActiveRequestBias()) {
        mergeActiveRequestBias(other.getActiveRequestBias());
      }
      if (other.hasSlowStartConfig()) {
        mergeSlowStartConfig(other.getSlowStartConfig());
      }
      if (other.hasLocalityLbConfig()) {
        mergeLocalityLbConfig(other.getLocalityLbConfig());
      }
      // The other message's unknown fields are added to this builder's, not substituted for them.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Rejects a null registry before any bytes are consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag combines field number and wire type; for example 26 is field 3 shifted left
          // three bits ORed with wire type 2.
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 means the input is exhausted, which ends the loop normally.
            case 0:
              done = true;
              break;
            case 10: {
              // readMessage merges into the existing nested builder, so a field that appears twice
              // in the input is combined rather than overwritten.
              input.readMessage(
                  getChoiceCountFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              input.readMessage(
                  getActiveRequestBiasFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 26: {
              input.readMessage(
                  getSlowStartConfigFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 34: {
              input.readMessage(
                  getLocalityLbConfigFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            default: {
              // Unrecognized tags are kept as unknown fields; a false result means an end-group
              // tag closed this message, so parsing stops.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the parse error wraps an underlying IOException, that original exception is rethrown
        // instead.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so fields already read stay in the builder with their bits
        // set and the parent is notified.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Same bit layout as the message's bitField0_; buildPartial0 copies it across one field at a
     * time.
     */
    public int bitField0_;

    /**
     * Holds the value only until getChoiceCountFieldBuilder is first called; after that
     * choiceCountBuilder_ owns the value and this stays null.
     */
    public UInt32Value choiceCount_;
    public SingleFieldBuilderV3<
        UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> choiceCountBuilder_;
    /**
     * <code>.google.protobuf.UInt32Value choice_count = 1;</code>
     * @return Whether the choiceCount field is set.
     */
    public boolean hasChoiceCount() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.google.protobuf.UInt32Value choice_count = 1;</code>
     * @return The choiceCount.
     */
    public UInt32Value getChoiceCount() {
      // Reads from whichever holder currently owns the value, falling back to the default instance
      // when neither holds one.
      if (choiceCountBuilder_ == null) {
        return choiceCount_ == null ? UInt32Value.getDefaultInstance() : choiceCount_;
      } else {
        return choiceCountBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.UInt32Value choice_count = 1;</code>
     */
    public Builder setChoiceCount(UInt32Value value) {
      // Replaces any earlier value instead of merging into it; without a field builder a null
      // argument throws NullPointerException.
      if (choiceCountBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        choiceCount_ = value;
      } else {
        choiceCountBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.UInt32Value choice_count = 1;</code>
     */
    public Builder setChoiceCount(
        UInt32Value.Builder builderForValue) {
      if (choiceCountBuilder_ == null) {
        // The argument is built at once, so later edits to builderForValue do not reach this
        // builder.
        choiceCount_ = builderForValue.build();
      } else {
        choiceCountBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.UInt32Value choice_count = 1;</code>
     */
    public Builder mergeChoiceCount(UInt32Value value) {
      // If the field is already set to a non-default value, the new value is merged in through a
      // nested builder; otherwise it is simply stored. Example: existing value 3 merged with 7
      // gives 7, while merging 0 keeps 3, since proto3 scalar merges copy only non-zero values.
      if (choiceCountBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)
          && choiceCount_ != null
          && choiceCount_ != UInt32Value.getDefaultInstance()) {
          // getChoiceCountBuilder sets the presence bit and switches this field to field-builder
          // mode, which nulls choiceCount_.
          getChoiceCountBuilder().mergeFrom(value);
        } else {
          choiceCount_ = value;
        }
      } else {
        choiceCountBuilder_.mergeFrom(value);
      }
      // In the store branch this records presence; in the nested-builder branch choiceCount_ is
      // null here and the bit was already set by getChoiceCountBuilder.
      if (choiceCount_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.UInt32Value choice_count = 1;</code>
     */
    public Builder clearChoiceCount() {
      // Clears the bit and both holders, so hasChoiceCount returns false and getChoiceCount
      // returns the default instance afterwards.
      bitField0_ = (bitField0_ & ~0x00000001);
      choiceCount_ = null;
      if (choiceCountBuilder_ != null) {
        choiceCountBuilder_.dispose();
        choiceCountBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.UInt32Value choice_count = 1;</code>
     */
    public UInt32Value.Builder getChoiceCountBuilder() {
      // Marks the field present even if the caller never edits the returned builder, so a later
      // build includes an empty choice_count.
      bitField0_ |= 0x00000001;
      onChanged();
      return getChoiceCountFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.UInt32Value choice_count = 1;</code>
     */
    public UInt32ValueOrBuilder getChoiceCountOrBuilder() {
      // Returns a live view of the nested builder when one exists, letting callers read
      // in-progress edits without building.
      if (choiceCountBuilder_ != null) {
        return choiceCountBuilder_.getMessageOrBuilder();
      } else {
        return choiceCount_ == null ?
            UInt32Value.getDefaultInstance() : choiceCount_;
      }
    }
    /**
     * <code>.google.protobuf.UInt32Value choice_count = 1;</code>
     */
    public final SingleFieldBuilderV3<
        UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder>
        getChoiceCountFieldBuilder() {
      // Created lazily and seeded with the current value; isClean tells it whether this builder
      // has pending changes to report.
      if (choiceCountBuilder_ == null) {
        choiceCountBuilder_ = new SingleFieldBuilderV3<
            UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder>(
                getChoiceCount(),
                getParentForChildren(),
                isClean());
        // Ownership moves to the field builder, so every later read and write of this field must
        // go through choiceCountBuilder_.
        choiceCount_ = null;
      }
      return choiceCountBuilder_;
    }

    /**
     * Holds the value only until getActiveRequestBiasFieldBuilder runs; after that
     * activeRequestBiasBuilder_ owns it.
     */
    public RuntimeDouble activeRequestBias_;
    public SingleFieldBuilderV3<
        RuntimeDouble, RuntimeDouble.Builder, RuntimeDoubleOrBuilder> activeRequestBiasBuilder_;
    /**
     * <code>.envoy.config.core.v3.RuntimeDouble active_request_bias = 2;</code>
     * @return Whether the activeRequestBias field is set.
     */
    public boolean hasActiveRequestBias() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>.envoy.config.core.v3.RuntimeDouble active_request_bias = 2;</code>
     * @return The activeRequestBias.
     */
    public RuntimeDouble getActiveRequestBias() {
      // Same lookup as getChoiceCount: the field builder if present, else the plain value or the
      // RuntimeDouble default.
      if (activeRequestBiasBuilder_ == null) {
        return activeRequestBias_ == null ? RuntimeDouble.getDefaultInstance() : activeRequestBias_;
      } else {
        return activeRequestBiasBuilder_.getMessage();
      }
    }
    /**
     * <code>.envoy.config.core.v3.RuntimeDouble active_request_bias = 2;</code>
     */
    public Builder setActiveRequestBias(RuntimeDouble value) {
      // Replaces the existing value; a null argument throws NullPointerException while no field
      // builder exists.
      if (activeRequestBiasBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        activeRequestBias_ = value;
      } else {
        activeRequestBiasBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.config.core.v3.RuntimeDouble active_request_bias = 2;</code>
     */
    public Builder setActiveRequestBias(
        RuntimeDouble.Builder builderForValue) {
      if (activeRequestBiasBuilder_ == null) {
        // Built immediately, so later changes to builderForValue are not seen here.
        activeRequestBias_ = builderForValue.build();
      } else {
        activeRequestBiasBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.config.core.v3.RuntimeDouble active_request_bias = 2;</code>
     */
    public Builder mergeActiveRequestBias(RuntimeDouble value) {
      // Merges into an existing non-default value through the nested builder, otherwise stores the
      // argument as is.
      if (activeRequestBiasBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)
          && activeRequestBias_ != null
          && activeRequestBias_ != RuntimeDouble.getDefaultInstance()) {
          getActiveRequestBiasBuilder().mergeFrom(value);
        } else {
          activeRequestBias_ = value;
        }
      } else {
        activeRequestBiasBuilder_.mergeFrom(value);
      }
      // Reached with a non-null value only in the store branch; the nested-builder branch already
      // set bit 0x2 through getActiveRequestBiasBuilder.
      if (activeRequestBias_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.config.core.v3.RuntimeDouble active_request_bias = 2;</code>
     */
    public Builder clearActiveRequestBias() {
      // Clears bit 0x2 and releases the nested builder so it no longer reports changes here.
      bitField0_ = (bitField0_ & ~0x00000002);
      activeRequestBias_ = null;
      if (activeRequestBiasBuilder_ != null) {
        activeRequestBiasBuilder_.dispose();
        activeRequestBiasBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.config.core.v3.RuntimeDouble active_request_bias = 2;</code>
     */
    public RuntimeDouble.Builder getActiveRequestBiasBuilder() {
      // Setting bit 0x2 here means build will include active_request_bias even if the returned
      // builder is left untouched.
      bitField0_ |= 0x00000002;
      onChanged();
      return getActiveRequestBiasFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.config.core.v3.RuntimeDouble active_request_bias = 2;</code>
     */
    public RuntimeDoubleOrBuilder getActiveRequestBiasOrBuilder() {
      if (activeRequestBiasBuilder_ != null) {
        return activeRequestBiasBuilder_.getMessageOrBuilder();
      } else {
        return activeRequestBias_ == null ?
            RuntimeDouble.getDefaultInstance() : activeRequestBias_;
      }
    }
    /**
     * <code>.envoy.config.core.v3.RuntimeDouble active_request_bias = 2;</code>
     */
    public final SingleFieldBuilderV3<
        RuntimeDouble, RuntimeDouble.Builder, RuntimeDoubleOrBuilder>
        getActiveRequestBiasFieldBuilder() {
      if (activeRequestBiasBuilder_ == null) {
        // Seeds the new field builder with the current value, then the plain field is nulled so
        // only one holder stays in use.
        activeRequestBiasBuilder_ = new SingleFieldBuilderV3<
            RuntimeDouble, RuntimeDouble.Builder, RuntimeDoubleOrBuilder>(
                getActiveRequestBias(),
                getParentForChildren(),
                isClean());
        activeRequestBias_ = null;
      }
      return activeRequestBiasBuilder_;
    }

    /**
     * Holds the value only until getSlowStartConfigFieldBuilder runs; after that
     * slowStartConfigBuilder_ owns it.
     */
    public SlowStartConfig slowStartConfig_;
    public SingleFieldBuilderV3<
        SlowStartConfig, SlowStartConfig.Builder, SlowStartConfigOrBuilder> slowStartConfigBuilder_;
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 3;</code>
     * @return Whether the slowStartConfig field is set.
     */
    public boolean hasSlowStartConfig() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 3;</code>
     * @return The slowStartConfig.
     */
    public SlowStartConfig getSlowStartConfig() {
      if (slowStartConfigBuilder_ == null) {
        return slowStartConfig_ == null ? SlowStartConfig.getDefaultInstance() : slowStartConfig_;
      } else {
        return slowStartConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 3;</code>
     */
    public Builder setSlowStartConfig(SlowStartConfig value) {
      // Replaces the existing value; a null argument throws NullPointerException while no field
      // builder exists.
      if (slowStartConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        slowStartConfig_ = value;
      } else {
        slowStartConfigBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 3;</code>
     */
    public Builder setSlowStartConfig(
        SlowStartConfig.Builder builderForValue) {
      if (slowStartConfigBuilder_ == null) {
        // Built immediately, so later changes to builderForValue are not seen here.
        slowStartConfig_ = builderForValue.build();
      } else {
        slowStartConfigBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 3;</code>
     */
    public Builder mergeSlowStartConfig(SlowStartConfig value) {
      // Merges into an existing non-default value through the nested builder, otherwise stores the
      // argument as is.
      if (slowStartConfigBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0)
          && slowStartConfig_ != null
          && slowStartConfig_ != SlowStartConfig.getDefaultInstance()) {
          getSlowStartConfigBuilder().mergeFrom(value);
        } else {
          slowStartConfig_ = value;
        }
      } else {
        slowStartConfigBuilder_.mergeFrom(value);
      }
      // Reached with a non-null value only in the store branch; the nested-builder branch already
      // set bit 0x4 through getSlowStartConfigBuilder.
      if (slowStartConfig_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 3;</code>
     */
    public Builder clearSlowStartConfig() {
      // Clears bit 0x4 and releases the nested builder so it no longer reports changes here.
      bitField0_ = (bitField0_ & ~0x00000004);
      slowStartConfig_ = null;
      if (slowStartConfigBuilder_ != null) {
        slowStartConfigBuilder_.dispose();
        slowStartConfigBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 3;</code>
     */
    public SlowStartConfig.Builder getSlowStartConfigBuilder() {
      // Setting bit 0x4 here means build will include slow_start_config even if the returned
      // builder is left untouched.
      bitField0_ |= 0x00000004;
      onChanged();
      return getSlowStartConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 3;</code>
     */
    public SlowStartConfigOrBuilder getSlowStartConfigOrBuilder() {
      if (slowStartConfigBuilder_ != null) {
        return slowStartConfigBuilder_.getMessageOrBuilder();
      } else {
        return slowStartConfig_ == null ?
            SlowStartConfig.getDefaultInstance() : slowStartConfig_;
      }
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 3;</code>
     */
    public final SingleFieldBuilderV3<
        SlowStartConfig, SlowStartConfig.Builder, SlowStartConfigOrBuilder>
        getSlowStartConfigFieldBuilder() {
      if (slowStartConfigBuilder_ == null) {
        // Seeds the new field builder with the current value, then the plain field is nulled so
        // only one holder stays in use.
        slowStartConfigBuilder_ = new SingleFieldBuilderV3<
            SlowStartConfig, SlowStartConfig.Builder, SlowStartConfigOrBuilder>(
                getSlowStartConfig(),
                getParentForChildren(),
                isClean());
        slowStartConfig_ = null;
      }
      return slowStartConfigBuilder_;
    }

    /**
     * Holds the value only until getLocalityLbConfigFieldBuilder runs; after that
     * localityLbConfigBuilder_ owns it.
     */
    public LocalityLbConfig localityLbConfig_;
    public SingleFieldBuilderV3<
        LocalityLbConfig, LocalityLbConfig.Builder, LocalityLbConfigOrBuilder> localityLbConfigBuilder_;
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 4;</code>
     * @return Whether the localityLbConfig field is set.
     */
    public boolean hasLocalityLbConfig() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 4;</code>
     * @return The localityLbConfig.
     */
    public LocalityLbConfig getLocalityLbConfig() {
      if (localityLbConfigBuilder_ == null) {
        return localityLbConfig_ == null ? LocalityLbConfig.getDefaultInstance() : localityLbConfig_;
      } else {
        return localityLbConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 4;</code>
     */
    public Builder setLocalityLbConfig(LocalityLbConfig value) {
      // Replaces the existing value; a null argument throws NullPointerException while no field
      // builder exists.
      if (localityLbConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        localityLbConfig_ = value;
      } else {
        localityLbConfigBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 4;</code>
     */
    public Builder setLocalityLbConfig(
        LocalityLbConfig.Builder builderForValue) {
      if (localityLbConfigBuilder_ == null) {
        // Built immediately, so later changes to builderForValue are not seen here.
        localityLbConfig_ = builderForValue.build();
      } else {
        localityLbConfigBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 4;</code>
     */
    public Builder mergeLocalityLbConfig(LocalityLbConfig value) {
      // Merges into an existing non-default value through the nested builder, otherwise stores the
      // argument as is.
      if (localityLbConfigBuilder_ == null) {
        if (((bitField0_ & 0x00000008) != 0)
          && localityLbConfig_ != null
          && localityLbConfig_ != LocalityLbConfig.getDefaultInstance()) {
          getLocalityLbConfigBuilder().mergeFrom(value);
        } else {
          localityLbConfig_ = value;
        }
      } else {
        localityLbConfigBuilder_.mergeFrom(value);
      }
      // Reached with a non-null value only in the store branch; the nested-builder branch already
      // set bit 0x8 through getLocalityLbConfigBuilder.
      if (localityLbConfig_ != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 4;</code>
     */
    public Builder clearLocalityLbConfig() {
      // Clears bit 0x8 and releases the nested builder so it no longer reports changes here.
      bitField0_ = (bitField0_ & ~0x00000008);
      localityLbConfig_ = null;
      if (localityLbConfigBuilder_ != null) {
        localityLbConfigBuilder_.dispose();
        localityLbConfigBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 4;</code>
     */
    public LocalityLbConfig.Builder getLocalityLbConfigBuilder() {
      // Setting bit 0x8 here means build will include locality_lb_config even if the returned
      // builder is left untouched.
      bitField0_ |= 0x00000008;
      onChanged();
      return getLocalityLbConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 4;</code>
     */
    public LocalityLbConfigOrBuilder getLocalityLbConfigOrBuilder() {
      if (localityLbConfigBuilder_ != null) {
        return localityLbConfigBuilder_.getMessageOrBuilder();
      } else {
        return localityLbConfig_ == null ?
            LocalityLbConfig.getDefaultInstance() : localityLbConfig_;
      }
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 4;</code>
     */
    public final SingleFieldBuilderV3<
        LocalityLbConfig, LocalityLbConfig.Builder, LocalityLbConfigOrBuilder>
        getLocalityLbConfigFieldBuilder() {
      if (localityLbConfigBuilder_ == null) {
        // Seeds the new field builder with the current value, then the plain field is nulled so
        // only one holder stays in use.
        localityLbConfigBuilder_ = new SingleFieldBuilderV3<
            LocalityLbConfig, LocalityLbConfig.Builder, LocalityLbConfigOrBuilder>(
                getLocalityLbConfig(),
                getParentForChildren(),
                isClean());
        localityLbConfig_ = null;
      }
      return localityLbConfigBuilder_;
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

  }

  /**
   * Shared empty message; mergeFrom and toBuilder compare against it by identity, so it must never
   * be given field values.
   */
  public static final LeastRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LeastRequest();
  }

  public static LeastRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single shared instance used by every parseFrom overload, by parser() and by getParserForType.
   */
  public static final a PARSER = new a();

  public static Parser<LeastRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<LeastRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public LeastRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
