/*
 * Immutable protobuf message with two optional sub-message fields, an address (field 1) and socket
 * option overrides (field 2), together with its mutable Builder. One bit in bitField0_ tracks
 * whether each field is present: 0x1 for address and 0x2 for socket options. Serialization, size,
 * equals and hashCode all test those bits rather than null checks. The Builder keeps each field
 * either as a plain value or, once a nested builder is requested, inside a SingleFieldBuilderV3
 * that becomes the only copy; buildPartial copies whichever one is live into a new message.
 * Parsing goes through the shared PARSER or Builder.mergeFrom, and unknown fields are kept and
 * written back out.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * The descriptor and accessor table come from AddressProto's static fields, so that class must
 * load before any reflective access to this type.
 */
public final class ExtraSourceAddress extends
    GeneratedMessageV3 implements
    ExtraSourceAddressOrBuilder {
  // Use ExtraSourceAddress.newBuilder() to construct.
  public ExtraSourceAddress(GeneratedMessageV3.Builder<?> builder) {
    // Only superclass state is set here; buildPartial assigns the fields and presence bits
    // afterwards.
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and by newInstance: both fields are null and no bits are set, so the
   * getters return the sub-messages' default instances.
   */
  public ExtraSourceAddress() {
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  public java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    return new ExtraSourceAddress();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.AddressProto.internal_static_envoy_config_core_v3_ExtraSourceAddress_descriptor;
  }

  @java.lang.Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds reflective accessors to this class and its Builder on
    // the first call, and later calls reuse them.
    return io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.AddressProto.internal_static_envoy_config_core_v3_ExtraSourceAddress_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ExtraSourceAddress.class, Builder.class);
  }

  /**
   * A set bit counts as present even when the stored sub-message is its default instance.
   */
  public int bitField0_;
  public static final int ADDRESS_FIELD_NUMBER = 1;
  public SocketAddress address_;
  /**
   * @return Whether the address field is set.
   */
  @java.lang.Override
  public boolean hasAddress() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The address.
   */
  @java.lang.Override
  public SocketAddress getAddress() {
    // Never returns null. An unset field yields SocketAddress's default instance, so only
    // hasAddress tells an unset field apart from an empty one.
    return address_ == null ? SocketAddress.getDefaultInstance() : address_;
  }
  @java.lang.Override
  public SocketAddressOrBuilder getAddressOrBuilder() {
    return address_ == null ? SocketAddress.getDefaultInstance() : address_;
  }

  public static final int SOCKET_OPTIONS_FIELD_NUMBER = 2;
  public SocketOptionsOverride socketOptions_;
  /**
   * @return Whether the socketOptions field is set.
   */
  @java.lang.Override
  public boolean hasSocketOptions() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * @return The socketOptions.
   */
  @java.lang.Override
  public SocketOptionsOverride getSocketOptions() {
    // Same fallback as getAddress: an unset field yields the default instance, never null.
    return socketOptions_ == null ? SocketOptionsOverride.getDefaultInstance() : socketOptions_;
  }
  @java.lang.Override
  public SocketOptionsOverrideOrBuilder getSocketOptionsOrBuilder() {
    return socketOptions_ == null ? SocketOptionsOverride.getDefaultInstance() : socketOptions_;
  }

  /**
   * Tri-state cache: -1 means not yet computed, 1 means initialized and 0 means not initialized.
   */
  public byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required, so the answer is true and is cached on the first call.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order and only when their bit is set, so an unset field
    // adds no bytes.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getAddress());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(2, getSocketOptions());
    }
    // Unknown fields kept from parsing are written back, so a round trip preserves them.
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 means not yet computed; because the message is immutable, the first computed size is
    // reused.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // computeMessageSize counts the tag, the length prefix and the nested message's bytes.
      size += CodedOutputStream
        .computeMessageSize(1, getAddress());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(2, getSocketOptions());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    // An object of another type falls back to the superclass comparison instead of returning false
    // at once.
    if (!(obj instanceof ExtraSourceAddress)) {
      return super.equals(obj);
    }
    ExtraSourceAddress other = (ExtraSourceAddress) obj;

    // Presence is compared before value, so an unset field and a field set to the default instance
    // are unequal.
    if (hasAddress() != other.hasAddress()) return false;
    if (hasAddress()) {
      if (!getAddress()
          .equals(other.getAddress())) return false;
    }
    if (hasSocketOptions() != other.hasSocketOptions()) return false;
    if (hasSocketOptions()) {
      if (!getSocketOptions()
          .equals(other.getSocketOptions())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // 0 marks "not computed", so a hash that happens to come out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present field mixes in its field number (times 37) and its value's hash (times 53), so
    // the same sub-message under field 1 or field 2 hashes differently. For example, with only
    // address set the value goes 41, then 19*41 plus the descriptor hash, then times 37 plus 1,
    // then times 53 plus the address hash, then times 29 plus the unknown-fields hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasAddress()) {
      hash = (37 * hash) + ADDRESS_FIELD_NUMBER;
      hash = (53 * hash) + getAddress().hashCode();
    }
    if (hasSocketOptions()) {
      hash = (37 * hash) + SOCKET_OPTIONS_FIELD_NUMBER;
      hash = (53 * hash) + getSocketOptions().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER. The stream forms go through
   * parseWithIOException, so they declare IOException rather than only
   * InvalidProtocolBufferException.
   */
  public static ExtraSourceAddress parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExtraSourceAddress parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExtraSourceAddress parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExtraSourceAddress parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExtraSourceAddress parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExtraSourceAddress parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExtraSourceAddress parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ExtraSourceAddress parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * one another in one stream.
   */
  public static ExtraSourceAddress parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ExtraSourceAddress parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ExtraSourceAddress parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ExtraSourceAddress parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, whose toBuilder returns an empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ExtraSourceAddress prototype) {
    // The prototype's present fields are merged into an empty builder, which amounts to copying
    // it.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // The parent passed in here is notified through onChanged whenever this nested builder is
    // modified.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Keeps each sub-message in either a plain field (address_, socketOptions_) or a lazily created
   * SingleFieldBuilderV3. The two never hold a value at the same time, because creating the field
   * builder nulls the plain field.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ExtraSourceAddressOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.AddressProto.internal_static_envoy_config_core_v3_ExtraSourceAddress_descriptor;
    }

    @java.lang.Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.AddressProto.internal_static_envoy_config_core_v3_ExtraSourceAddress_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ExtraSourceAddress.class, Builder.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.ExtraSourceAddress.newBuilder()
    public Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the library-wide alwaysUseFieldBuilders flag is on, both field builders are created
      // immediately instead of on first use.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getAddressFieldBuilder();
        getSocketOptionsFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      // dispose detaches each field builder from this parent before it is dropped, and the
      // presence bits are reset to 0.
      super.clear();
      bitField0_ = 0;
      address_ = null;
      if (addressBuilder_ != null) {
        addressBuilder_.dispose();
        addressBuilder_ = null;
      }
      socketOptions_ = null;
      if (socketOptionsBuilder_ != null) {
        socketOptionsBuilder_.dispose();
        socketOptionsBuilder_ = null;
      }
      return this;
    }

    @java.lang.Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.AddressProto.internal_static_envoy_config_core_v3_ExtraSourceAddress_descriptor;
    }

    @java.lang.Override
    public ExtraSourceAddress getDefaultInstanceForType() {
      return ExtraSourceAddress.getDefaultInstance();
    }

    @java.lang.Override
    public ExtraSourceAddress build() {
      // result.isInitialized() always returns true for this type, so build never throws here and
      // behaves like buildPartial.
      ExtraSourceAddress result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public ExtraSourceAddress buildPartial() {
      // Only fields whose bit is set in the builder are copied, and the same bits are ORed into
      // the result. A live field builder is built; otherwise the plain value reference is assigned
      // as is.
      ExtraSourceAddress result = new ExtraSourceAddress(this);
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.address_ = addressBuilder_ == null
            ? address_
            : addressBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.socketOptions_ = socketOptionsBuilder_ == null
            ? socketOptions_
            : socketOptionsBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      result.bitField0_ |= to_bitField0_;
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(Message other) {
      // A message of any other type is merged reflectively by the superclass.
      if (other instanceof ExtraSourceAddress) {
        return mergeFrom((ExtraSourceAddress)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ExtraSourceAddress other) {
      // Merging the default instance changes nothing, so the method returns without calling
      // onChanged.
      if (other == ExtraSourceAddress.getDefaultInstance()) return this;
      // Only present fields are merged, and each goes through its merge method, so a sub-message
      // already set here is combined field by field rather than replaced.
      if (other.hasAddress()) {
        mergeAddress(other.getAddress());
      }
      if (other.hasSocketOptions()) {
        mergeSocketOptions(other.getSocketOptions());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected up front, before any bytes are consumed.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number and wire type as number*8 + type. Tag 10 is field 1
          // with length-delimited type 2 (1*8+2), tag 18 is field 2 (2*8+2), and tag 0 means end
          // of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognized tags are kept as unknown fields. parseUnknownField returns false on
              // an end-group tag, which also ends the loop.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // Reading into the field builder's nested builder merges with any value already
              // present, so a repeated field 1 in the input is merged, not replaced.
              input.readMessage(
                  getAddressFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              input.readMessage(
                  getSocketOptionsFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // unwrapIOException rethrows the underlying IOException when the parse error wraps one,
        // and otherwise the exception itself.
        throw e.unwrapIOException();
      } finally {
        // Runs even on failure, so fields read before the error still notify the parent.
        onChanged();
      }
      return this;
    }
    /**
     * Uses the same bit layout as the message's bitField0_; buildPartial copies the set bits
     * across.
     */
    public int bitField0_;

    /**
     * Holds the value only while addressBuilder_ is null. Once the field builder exists it owns
     * the value and this field stays null.
     */
    public SocketAddress address_;
    public SingleFieldBuilderV3<
        SocketAddress, SocketAddress.Builder, SocketAddressOrBuilder> addressBuilder_;
    /**
     * @return Whether the address field is set.
     */
    public boolean hasAddress() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The address.
     */
    public SocketAddress getAddress() {
      if (addressBuilder_ == null) {
        return address_ == null ? SocketAddress.getDefaultInstance() : address_;
      } else {
        return addressBuilder_.getMessage();
      }
    }
    public Builder setAddress(SocketAddress value) {
      // The explicit null check applies only on the plain-field path; with a field builder,
      // setMessage receives the value directly.
      if (addressBuilder_ == null) {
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
    public Builder setAddress(
        SocketAddress.Builder builderForValue) {
      if (addressBuilder_ == null) {
        // The given builder is built right away, so later changes to it are not seen here.
        address_ = builderForValue.build();
      } else {
        addressBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    public Builder mergeAddress(SocketAddress value) {
      if (addressBuilder_ == null) {
        // Merges field by field only when a present, non-default address is already held.
        // Otherwise the incoming value simply replaces the field, so no nested builder is created
        // just to merge into an empty value.
        if (((bitField0_ & 0x00000001) != 0) &&
          address_ != null &&
          address_ != SocketAddress.getDefaultInstance()) {
          // getAddressBuilder sets the presence bit and moves the current value into a field
          // builder before the merge.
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
    public Builder clearAddress() {
      // Clearing the bit makes hasAddress false, and the field builder handed out earlier is
      // disposed below.
      bitField0_ = (bitField0_ & ~0x00000001);
      address_ = null;
      if (addressBuilder_ != null) {
        addressBuilder_.dispose();
        addressBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public SocketAddress.Builder getAddressBuilder() {
      // Requesting a nested builder marks the field present at once, even if the caller never
      // changes it.
      bitField0_ |= 0x00000001;
      onChanged();
      return getAddressFieldBuilder().getBuilder();
    }
    public SocketAddressOrBuilder getAddressOrBuilder() {
      if (addressBuilder_ != null) {
        return addressBuilder_.getMessageOrBuilder();
      } else {
        return address_ == null ?
            SocketAddress.getDefaultInstance() : address_;
      }
    }
    public final SingleFieldBuilderV3<
        SocketAddress, SocketAddress.Builder, SocketAddressOrBuilder>
        getAddressFieldBuilder() {
      if (addressBuilder_ == null) {
        // The field builder is seeded with the current value, or with the default instance when
        // unset, and is given this builder's clean state.
        addressBuilder_ = new SingleFieldBuilderV3<
            SocketAddress, SocketAddress.Builder, SocketAddressOrBuilder>(
                getAddress(),
                getParentForChildren(),
                isClean());
        // Nulled so the field builder holds the only copy; the getters check addressBuilder_
        // first.
        address_ = null;
      }
      return addressBuilder_;
    }

    /**
     * Same ownership rule as address_: this stays null whenever socketOptionsBuilder_ exists.
     */
    public SocketOptionsOverride socketOptions_;
    public SingleFieldBuilderV3<
        SocketOptionsOverride, SocketOptionsOverride.Builder, SocketOptionsOverrideOrBuilder> socketOptionsBuilder_;
    /**
     * @return Whether the socketOptions field is set.
     */
    public boolean hasSocketOptions() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The socketOptions.
     */
    public SocketOptionsOverride getSocketOptions() {
      if (socketOptionsBuilder_ == null) {
        return socketOptions_ == null ? SocketOptionsOverride.getDefaultInstance() : socketOptions_;
      } else {
        return socketOptionsBuilder_.getMessage();
      }
    }
    public Builder setSocketOptions(SocketOptionsOverride value) {
      if (socketOptionsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        socketOptions_ = value;
      } else {
        socketOptionsBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    public Builder setSocketOptions(
        SocketOptionsOverride.Builder builderForValue) {
      if (socketOptionsBuilder_ == null) {
        socketOptions_ = builderForValue.build();
      } else {
        socketOptionsBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    public Builder mergeSocketOptions(SocketOptionsOverride value) {
      if (socketOptionsBuilder_ == null) {
        // Same merge-or-replace choice as mergeAddress: only a present, non-default value is
        // merged into; anything else is replaced.
        if (((bitField0_ & 0x00000002) != 0) &&
          socketOptions_ != null &&
          socketOptions_ != SocketOptionsOverride.getDefaultInstance()) {
          getSocketOptionsBuilder().mergeFrom(value);
        } else {
          socketOptions_ = value;
        }
      } else {
        socketOptionsBuilder_.mergeFrom(value);
      }
      if (socketOptions_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    public Builder clearSocketOptions() {
      bitField0_ = (bitField0_ & ~0x00000002);
      socketOptions_ = null;
      if (socketOptionsBuilder_ != null) {
        socketOptionsBuilder_.dispose();
        socketOptionsBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public SocketOptionsOverride.Builder getSocketOptionsBuilder() {
      // Marks socketOptions present immediately, as getAddressBuilder does for address.
      bitField0_ |= 0x00000002;
      onChanged();
      return getSocketOptionsFieldBuilder().getBuilder();
    }
    public SocketOptionsOverrideOrBuilder getSocketOptionsOrBuilder() {
      if (socketOptionsBuilder_ != null) {
        return socketOptionsBuilder_.getMessageOrBuilder();
      } else {
        return socketOptions_ == null ?
            SocketOptionsOverride.getDefaultInstance() : socketOptions_;
      }
    }
    public final SingleFieldBuilderV3<
        SocketOptionsOverride, SocketOptionsOverride.Builder, SocketOptionsOverrideOrBuilder>
        getSocketOptionsFieldBuilder() {
      if (socketOptionsBuilder_ == null) {
        socketOptionsBuilder_ = new SingleFieldBuilderV3<
            SocketOptionsOverride, SocketOptionsOverride.Builder, SocketOptionsOverrideOrBuilder>(
                getSocketOptions(),
                getParentForChildren(),
                isClean());
        // As with address_, nulled so the field builder holds the only copy.
        socketOptions_ = null;
      }
      return socketOptionsBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * A shared empty message with no fields set. toBuilder and mergeFrom compare against it by
   * identity to skip work.
   */
  public static final ExtraSourceAddress DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ExtraSourceAddress();
  }

  public static ExtraSourceAddress getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single shared parser behind every static parseFrom and parseDelimitedFrom overload,
   * parser() and getParserForType.
   */
  public static final ExtraSourceAddressParser
      PARSER = new ExtraSourceAddressParser();

  public static Parser<ExtraSourceAddress> parser() {
    return PARSER;
  }

  @java.lang.Override
  public Parser<ExtraSourceAddress> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public ExtraSourceAddress getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
