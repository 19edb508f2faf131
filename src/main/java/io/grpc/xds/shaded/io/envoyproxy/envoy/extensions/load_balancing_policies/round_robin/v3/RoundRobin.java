/*
 * Defines a protobuf message with two optional sub-message fields, slow-start settings (field 1)
 * and locality settings (field 2), along with its mutable Builder and a static PARSER. Presence of
 * each field is tracked by bits in bitField0_ (0x1 for field 1, 0x2 for field 2) rather than by
 * null checks, and the getters fall back to the sub-message's default instance when a field is
 * unset. Parsing runs from a parseFrom overload into PARSER, which fills a fresh Builder through
 * Builder.mergeFrom(CodedInputStream, ...); buildPartial then copies the set fields and their bits
 * into a new message. Serialization, size, equals and hashCode all read the same presence bits,
 * and size and hash are cached on the instance after the first computation.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.round_robin.v3;

import com.google.protobuf.AbstractParser;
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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig;
import io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfigOrBuilder;
import io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig;
import io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfigOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * Configuration for the RoundRobin load balancing policy.
 * </pre>
 *
 * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.round_robin.v3.RoundRobin}
 */
public final class RoundRobin extends
    GeneratedMessageV3 implements
      RoundRobinOrBuilder {
  // Use RoundRobin.newBuilder() to construct.
  public RoundRobin(GeneratedMessageV3.Builder<?> builder) {
    // Called by Builder.buildPartial; the fields and presence bits are copied in afterwards by
    // buildPartial0, so right after this call both fields read as unset.
    super(builder);
  }
  /**
   * Leaves both fields null and bitField0_ at zero, so both has-methods return false;
   * DEFAULT_INSTANCE and newInstance rely on this.
   */
  public RoundRobin() {
  }

  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a fresh empty message; the parameter only selects this overload.
    return new RoundRobin();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // The same descriptor feeds reflection and is mixed into hashCode.
    return RoundRobinProto.internal_static_envoy_extensions_load_balancing_policies_round_robin_v3_RoundRobin_descriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to this class and its Builder on first use; setField
    // and similar calls on the Builder depend on it.
    return RoundRobinProto.internal_static_envoy_extensions_load_balancing_policies_round_robin_v3_RoundRobin_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RoundRobin.class, Builder.class);
  }

  /**
   * Presence bits: 0x1 means slow_start_config is set, 0x2 means locality_lb_config is set, so a
   * message with both set holds 3. Only Builder.buildPartial0 writes it.
   */
  public int bitField0_;
  /**
   * Also mixed into hashCode so that the two fields contribute differently even when their values
   * hash alike.
   */
  public static final int SLOW_START_CONFIG_FIELD_NUMBER = 1;
  /**
   * Null when unset; readers go through getSlowStartConfig, which substitutes the default
   * instance.
   */
  public SlowStartConfig slowStartConfig_;
  /**
   * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 1;</code>
   * @return Whether the slowStartConfig field is set.
   */
  @Override
  public boolean hasSlowStartConfig() {
    // Presence comes from the bit, not from null-ness, so a field explicitly set to an empty
    // message still reports true.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 1;</code>
   * @return The slowStartConfig.
   */
  @Override
  public SlowStartConfig getSlowStartConfig() {
    // Never returns null; an unset field yields the shared default instance, so only
    // hasSlowStartConfig can tell unset from set-but-empty.
    return slowStartConfig_ == null ? SlowStartConfig.getDefaultInstance() : slowStartConfig_;
  }
  /**
   * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 1;</code>
   */
  @Override
  public SlowStartConfigOrBuilder getSlowStartConfigOrBuilder() {
    // The stored message itself serves as the read-only view, with the same default fallback.
    return slowStartConfig_ == null ? SlowStartConfig.getDefaultInstance() : slowStartConfig_;
  }

  public static final int LOCALITY_LB_CONFIG_FIELD_NUMBER = 2;
  /**
   * Null when unset; getLocalityLbConfig substitutes the default instance.
   */
  public LocalityLbConfig localityLbConfig_;
  /**
   * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 2;</code>
   * @return Whether the localityLbConfig field is set.
   */
  @Override
  public boolean hasLocalityLbConfig() {
    // As with field 1, presence is the 0x2 bit alone.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 2;</code>
   * @return The localityLbConfig.
   */
  @Override
  public LocalityLbConfig getLocalityLbConfig() {
    // Never returns null; unset yields LocalityLbConfig's default instance.
    return localityLbConfig_ == null ? LocalityLbConfig.getDefaultInstance() : localityLbConfig_;
  }
  /**
   * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 2;</code>
   */
  @Override
  public LocalityLbConfigOrBuilder getLocalityLbConfigOrBuilder() {
    return localityLbConfig_ == null ? LocalityLbConfig.getDefaultInstance() : localityLbConfig_;
  }

  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields to check, so the first call caches 1 and every call returns
    // true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order, and only when their presence bit is set; an unset
    // field produces no bytes at all.
    if (((bitField0_ & 0x00000001) != 0)) {
      // writeMessage emits the tag for field 1, then the length of the sub-message, then its
      // bytes.
      output.writeMessage(1, getSlowStartConfig());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(2, getLocalityLbConfig());
    }
    // Unknown fields kept from parsing are written back, so a parse-then-serialize round trip does
    // not lose data this class cannot interpret.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // -1 marks a size not yet computed; after the first call the cached value is returned without
    // walking the fields again.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // computeMessageSize counts the tag, the length prefix and the sub-message body, mirroring
      // what writeTo emits.
      size += CodedOutputStream
        .computeMessageSize(1, getSlowStartConfig());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(2, getLocalityLbConfig());
    }
    size += getUnknownFields().getSerializedSize();
    // The cache assumes the fields do not change after the first size request.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RoundRobin)) {
      // A non-RoundRobin argument falls through to the base comparison instead of simply returning
      // false.
      return super.equals(obj);
    }
    RoundRobin other = (RoundRobin) obj;

    // Presence is compared before values, so an unset field and a field set to an empty message
    // make the two messages unequal.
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
    // Unknown fields take part in equality, so two messages parsed from inputs with different
    // unrecognized data are unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed; if the mixed hash happens to come out as 0, it is recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41 and multiplies by 19 before adding the descriptor hash; each present field then
    // adds 37*hash + field number and 53*hash + value hash. With only field 2 set and a descriptor
    // step result h, the hash becomes 53*(37*h+2)+v before unknown fields are mixed in; int
    // overflow simply wraps.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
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

  public static RoundRobin parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // The in-memory overloads all delegate to PARSER and report malformed input as
    // InvalidProtocolBufferException; the registry variants let extensions inside sub-messages be
    // recognized.
    return PARSER.parseFrom(data);
  }
  public static RoundRobin parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoundRobin parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RoundRobin parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoundRobin parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RoundRobin parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoundRobin parseFrom(InputStream input)
      throws IOException {
    // The stream overloads go through parseWithIOException, which rethrows an underlying I/O
    // failure as IOException rather than as a protocol error.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoundRobin parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static RoundRobin parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then only that many bytes, so several messages can be
    // read one after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static RoundRobin parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoundRobin parseFrom(
      CodedInputStream input)
      throws IOException {
    // Reads from the current position of an existing CodedInputStream and leaves it positioned
    // after the consumed input.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoundRobin parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // For the default instance, toBuilder yields a plain empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoundRobin prototype) {
    // Copies only the prototype's present fields and its unknown fields into the new builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is notified through onChanged when this builder is modified, so an enclosing
    // builder can track nested edits.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * Configuration for the RoundRobin load balancing policy.
   * </pre>
   *
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.round_robin.v3.RoundRobin}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoundRobinOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return RoundRobinProto.internal_static_envoy_extensions_load_balancing_policies_round_robin_v3_RoundRobin_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return RoundRobinProto.internal_static_envoy_extensions_load_balancing_policies_round_robin_v3_RoundRobin_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RoundRobin.class, Builder.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.round_robin.v3.RoundRobin.newBuilder()
    public Builder() {
      // Field builders are normally created lazily; see maybeForceBuilderInitialization.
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
        getSlowStartConfigFieldBuilder();
        getLocalityLbConfigFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // Resets presence bits and both value holders; nested field builders are disposed of and
      // dropped, so the next access starts again from the plain fields.
      super.clear();
      bitField0_ = 0;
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
      return RoundRobinProto.internal_static_envoy_extensions_load_balancing_policies_round_robin_v3_RoundRobin_descriptor;
    }

    @Override
    public RoundRobin getDefaultInstanceForType() {
      return RoundRobin.getDefaultInstance();
    }

    @Override
    public RoundRobin build() {
      RoundRobin result = buildPartial();
      // No field is required, so this check passes and build behaves like buildPartial.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoundRobin buildPartial() {
      RoundRobin result = new RoundRobin(this);
      // When no bit is set there is nothing to copy and the result keeps both fields unset.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(RoundRobin result) {
      // Copies each field whose bit is set, taking the nested field builder's built message when
      // one exists and the plain value otherwise. For example, with bitField0_ = 2 only
      // locality_lb_config is copied and the result's bits become 2.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.slowStartConfig_ = slowStartConfigBuilder_ == null
            ? slowStartConfig_
            : slowStartConfigBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.localityLbConfig_ = localityLbConfigBuilder_ == null
            ? localityLbConfig_
            : localityLbConfigBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      // OR-ing is enough because the new result starts with zero bits from its constructor.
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
      // A RoundRobin takes the typed field-by-field merge; any other message type goes through the
      // reflective merge in the base class.
      if (other instanceof RoundRobin) {
        return mergeFrom((RoundRobin)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoundRobin other) {
      // Compares by identity with the shared default, so a distinct but empty RoundRobin still
      // runs the merge and still calls onChanged.
      if (other == RoundRobin.getDefaultInstance()) return this;
      if (other.hasSlowStartConfig()) {
        // Present fields are merged into any existing value rather than replacing it; absent
        // fields leave this builder untouched.
        mergeSlowStartConfig(other.getSlowStartConfig());
      }
      if (other.hasLocalityLbConfig()) {
        mergeLocalityLbConfig(other.getLocalityLbConfig());
      }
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
      // A null registry is rejected before any input is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by 3, OR the wire type; 10 is (1<<3)|2 for
          // field 1 and 18 is (2<<3)|2 for field 2, both length-delimited. A tag of 0 means the
          // input has ended.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Reading into the nested builder merges rather than replaces, so if field 1 appears
              // twice in the input the two occurrences are combined.
              input.readMessage(
                  getSlowStartConfigFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              input.readMessage(
                  getLocalityLbConfigFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            }
            default: {
              // Unrecognized tags are kept as unknown fields; parseUnknownField returns false on
              // an end-group tag, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // If the protocol error wraps an I/O failure, that IOException is rethrown instead.
        throw e.unwrapIOException();
      } finally {
        // Runs in finally so the parent is notified even when parsing fails partway and the
        // builder holds partial data.
        onChanged();
      }
      return this;
    }
    /**
     * Same bit layout as the message: 0x1 for field 1, 0x2 for field 2.
     */
    public int bitField0_;

    /**
     * The field value lives either here or, once created, in slowStartConfigBuilder_, never in
     * both: getSlowStartConfigFieldBuilder moves the value into the field builder and nulls this
     * field.
     */
    public SlowStartConfig slowStartConfig_;
    public SingleFieldBuilderV3<
            SlowStartConfig, SlowStartConfig.Builder, SlowStartConfigOrBuilder> slowStartConfigBuilder_;
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 1;</code>
     * @return Whether the slowStartConfig field is set.
     */
    public boolean hasSlowStartConfig() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 1;</code>
     * @return The slowStartConfig.
     */
    public SlowStartConfig getSlowStartConfig() {
      // Reads from whichever holder is active; the unset case still yields the default instance
      // rather than null.
      if (slowStartConfigBuilder_ == null) {
        return slowStartConfig_ == null ? SlowStartConfig.getDefaultInstance() : slowStartConfig_;
      } else {
        return slowStartConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 1;</code>
     */
    public Builder setSlowStartConfig(SlowStartConfig value) {
      if (slowStartConfigBuilder_ == null) {
        // A null value is rejected on this path before anything is stored.
        if (value == null) {
          throw new NullPointerException();
        }
        slowStartConfig_ = value;
      } else {
        slowStartConfigBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 1;</code>
     */
    public Builder setSlowStartConfig(
        SlowStartConfig.Builder builderForValue) {
      if (slowStartConfigBuilder_ == null) {
        // The given builder is built at call time, so later edits to it do not reach this builder.
        slowStartConfig_ = builderForValue.build();
      } else {
        slowStartConfigBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 1;</code>
     */
    public Builder mergeSlowStartConfig(SlowStartConfig value) {
      if (slowStartConfigBuilder_ == null) {
        // When a non-default value is already present, the incoming message is merged into it
        // field by field through a nested builder; otherwise the incoming message is stored as is.
        // For example, with the field unset, slowStartConfig_ simply becomes value and the bit is
        // set.
        if (((bitField0_ & 0x00000001) != 0) &&
          slowStartConfig_ != null &&
          slowStartConfig_ != SlowStartConfig.getDefaultInstance()) {
          getSlowStartConfigBuilder().mergeFrom(value);
        } else {
          slowStartConfig_ = value;
        }
      } else {
        slowStartConfigBuilder_.mergeFrom(value);
      }
      // On the nested-builder path slowStartConfig_ is null by now, so the bit is not set here; in
      // that branch the bit was already set by getSlowStartConfigBuilder.
      if (slowStartConfig_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 1;</code>
     */
    public Builder clearSlowStartConfig() {
      // Clears the bit and drops both value holders, so getSlowStartConfig returns the default
      // instance again.
      bitField0_ = (bitField0_ & ~0x00000001);
      slowStartConfig_ = null;
      if (slowStartConfigBuilder_ != null) {
        slowStartConfigBuilder_.dispose();
        slowStartConfigBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 1;</code>
     */
    public SlowStartConfig.Builder getSlowStartConfigBuilder() {
      // Marks the field present even if nothing is written through the returned builder, so it
      // will be serialized as an empty message.
      bitField0_ |= 0x00000001;
      onChanged();
      return getSlowStartConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 1;</code>
     */
    public SlowStartConfigOrBuilder getSlowStartConfigOrBuilder() {
      // Returns the live field builder's view when one exists, so the result reflects later edits
      // made through that builder.
      if (slowStartConfigBuilder_ != null) {
        return slowStartConfigBuilder_.getMessageOrBuilder();
      } else {
        return slowStartConfig_ == null ?
            SlowStartConfig.getDefaultInstance() : slowStartConfig_;
      }
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slow_start_config = 1;</code>
     */
    public final SingleFieldBuilderV3<
            SlowStartConfig, SlowStartConfig.Builder, SlowStartConfigOrBuilder>
        getSlowStartConfigFieldBuilder() {
      if (slowStartConfigBuilder_ == null) {
        // The field builder is seeded with the current value and linked to this builder for change
        // notifications; the plain field is then nulled so only one holder carries the value.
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
     * Holds the value until a field builder is created, after which localityLbConfigBuilder_ owns
     * it and this field is null.
     */
    public LocalityLbConfig localityLbConfig_;
    public SingleFieldBuilderV3<
            LocalityLbConfig, LocalityLbConfig.Builder, LocalityLbConfigOrBuilder> localityLbConfigBuilder_;
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 2;</code>
     * @return Whether the localityLbConfig field is set.
     */
    public boolean hasLocalityLbConfig() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 2;</code>
     * @return The localityLbConfig.
     */
    public LocalityLbConfig getLocalityLbConfig() {
      // Picks the active holder, falling back to the default instance when unset.
      if (localityLbConfigBuilder_ == null) {
        return localityLbConfig_ == null ? LocalityLbConfig.getDefaultInstance() : localityLbConfig_;
      } else {
        return localityLbConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 2;</code>
     */
    public Builder setLocalityLbConfig(LocalityLbConfig value) {
      if (localityLbConfigBuilder_ == null) {
        // A null value is rejected on this path before anything is stored.
        if (value == null) {
          throw new NullPointerException();
        }
        localityLbConfig_ = value;
      } else {
        localityLbConfigBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 2;</code>
     */
    public Builder setLocalityLbConfig(
        LocalityLbConfig.Builder builderForValue) {
      if (localityLbConfigBuilder_ == null) {
        // The given builder is built now, and later edits to it are not seen.
        localityLbConfig_ = builderForValue.build();
      } else {
        localityLbConfigBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 2;</code>
     */
    public Builder mergeLocalityLbConfig(LocalityLbConfig value) {
      if (localityLbConfigBuilder_ == null) {
        // Merges into an existing non-default value through a nested builder; otherwise stores the
        // incoming message directly.
        if (((bitField0_ & 0x00000002) != 0) &&
          localityLbConfig_ != null &&
          localityLbConfig_ != LocalityLbConfig.getDefaultInstance()) {
          getLocalityLbConfigBuilder().mergeFrom(value);
        } else {
          localityLbConfig_ = value;
        }
      } else {
        localityLbConfigBuilder_.mergeFrom(value);
      }
      // Sets the bit only when the plain field holds the value; on the nested-builder path
      // getLocalityLbConfigBuilder has already set it.
      if (localityLbConfig_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 2;</code>
     */
    public Builder clearLocalityLbConfig() {
      // Clears bit 0x2 and both value holders for field 2.
      bitField0_ = (bitField0_ & ~0x00000002);
      localityLbConfig_ = null;
      if (localityLbConfigBuilder_ != null) {
        localityLbConfigBuilder_.dispose();
        localityLbConfigBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 2;</code>
     */
    public LocalityLbConfig.Builder getLocalityLbConfigBuilder() {
      // Marks field 2 present as soon as its builder is requested.
      bitField0_ |= 0x00000002;
      onChanged();
      return getLocalityLbConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 2;</code>
     */
    public LocalityLbConfigOrBuilder getLocalityLbConfigOrBuilder() {
      // The live field builder view tracks later edits; otherwise the stored value or the default
      // instance is returned.
      if (localityLbConfigBuilder_ != null) {
        return localityLbConfigBuilder_.getMessageOrBuilder();
      } else {
        return localityLbConfig_ == null ?
            LocalityLbConfig.getDefaultInstance() : localityLbConfig_;
      }
    }
    /**
     * <code>.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig locality_lb_config = 2;</code>
     */
    public final SingleFieldBuilderV3<
            LocalityLbConfig, LocalityLbConfig.Builder, LocalityLbConfigOrBuilder>
        getLocalityLbConfigFieldBuilder() {
      if (localityLbConfigBuilder_ == null) {
        // Seeds the field builder with the current value, links it to this builder's parent chain,
        // then nulls the plain field.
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
      // Replaces any unknown fields gathered so far, for example by mergeFrom.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Adds to any unknown fields already held rather than replacing them.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * A shared empty message; newBuilder, toBuilder and mergeFrom compare against it by identity.
   */
  public static final RoundRobin DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoundRobin();
  }

  public static RoundRobin getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<RoundRobin>
      PARSER = new AbstractParser<RoundRobin>() {
    @Override
    public RoundRobin parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse uses a fresh builder; on any failure the partially filled message is attached
      // to the thrown exception, so callers can inspect what was read before the error.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // An UninitializedMessageException and a plain IOException are both turned into
        // InvalidProtocolBufferException so that every failure surfaces as one exception type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the initialization check; here it could not fail anyway, since no field
      // is required.
      return builder.buildPartial();
    }
  };

  public static Parser<RoundRobin> parser() {
    // The same shared PARSER instance backs every parseFrom overload above.
    return PARSER;
  }

  @Override
  public Parser<RoundRobin> getParserForType() {
    // Lets code that only holds a message instance parse more messages of the same type.
    return PARSER;
  }

  @Override
  public RoundRobin getDefaultInstanceForType() {
    // The same shared empty instance as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
