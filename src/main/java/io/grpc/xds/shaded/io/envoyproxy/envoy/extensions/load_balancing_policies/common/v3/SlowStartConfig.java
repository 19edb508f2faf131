/*
 * Holds three optional message-valued settings (a slow start window duration, an aggression value
 * and a minimum weight percent) as a protobuf message with a nested Builder. Presence of each
 * setting is one bit in bitField0_: 0x1 for field 1, 0x2 for field 2 and 0x4 for field 3. writeTo,
 * getSerializedSize, equals and hashCode look only at set fields plus unknown fields. Messages
 * come from the static parse methods, which delegate to PARSER, or from a Builder whose
 * buildPartial0 copies present values and bits into a new message. Inside the Builder each field
 * lives either in a plain field or, once its lazy SingleFieldBuilderV3 exists, only in that field
 * builder, so the Builder's accessors check the field builder first.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Duration;
import com.google.protobuf.DurationOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDoubleOrBuilder;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.v3.Percent;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.v3.PercentOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.ui.lambda.HashCombiner;

/**
 * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig}
 */
public final class SlowStartConfig extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig)
        SlowStartConfigOrBuilder {

    // Use SlowStartConfig.newBuilder() to construct.
    public SlowStartConfig(GeneratedMessageV3.Builder<?> builder) {
        // Only unknown fields and base state come from the builder here; the three field values
        // and their presence bits are filled in afterwards by Builder.buildPartial0.
        super(builder);
    }

    /**
     * Leaves all three fields null and bitField0_ at 0, so every has method returns false and
     * every getter returns a default instance.
     */
    public SlowStartConfig() {
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
            UnusedPrivateParameter unused) {
        // Returns a fresh empty message on each call; the parameter is not read.
        return new SlowStartConfig();
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The same descriptor object is returned by Builder.getDescriptor and
        // Builder.getDescriptorForType, so message and builder describe one type.
        return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_SlowStartConfig_descriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The table is initialized on demand with both the message and Builder classes, which
        // reflective get/set through descriptors rely on.
        return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_SlowStartConfig_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        SlowStartConfig.class, SlowStartConfig.Builder.class);
    }

    /**
     * Presence bits: 0x1 marks slowStartWindow_, 0x2 aggression_, 0x4 minWeightPercent_. A field
     * can be non-null only when its bit is set, since buildPartial0 assigns a value and its bit
     * together.
     */
    public int bitField0_;
    public static final int SLOW_START_WINDOW_FIELD_NUMBER = 1;
    /**
     * Null until a builder copies a value in; readers should use getSlowStartWindow, which
     * substitutes the default instance.
     */
    public Duration slowStartWindow_;

    /**
     * <code>.google.protobuf.Duration slow_start_window = 1;</code>
     *
     * @return Whether the slowStartWindow field is set.
     */
    @Override
    public boolean hasSlowStartWindow() {
        // Presence comes from the bit, not from a null check, so a field explicitly set to an
        // empty Duration still counts as present and is serialized.
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>.google.protobuf.Duration slow_start_window = 1;</code>
     *
     * @return The slowStartWindow.
     */
    @Override
    public Duration getSlowStartWindow() {
        // Never returns null: an unset field yields the shared default Duration, so callers must
        // use hasSlowStartWindow to tell unset from empty.
        return slowStartWindow_ == null ? Duration.getDefaultInstance() : slowStartWindow_;
    }

    /**
     * <code>.google.protobuf.Duration slow_start_window = 1;</code>
     */
    @Override
    public DurationOrBuilder getSlowStartWindowOrBuilder() {
        // Returns the same object as getSlowStartWindow; a built message has no nested builder to
        // expose.
        return slowStartWindow_ == null ? Duration.getDefaultInstance() : slowStartWindow_;
    }

    public static final int AGGRESSION_FIELD_NUMBER = 2;
    /**
     * Null until set through a builder; read it through getAggression to get a non-null value.
     */
    public RuntimeDouble aggression_;

    /**
     * <code>.envoy.config.core.v3.RuntimeDouble aggression = 2;</code>
     *
     * @return Whether the aggression field is set.
     */
    @Override
    public boolean hasAggression() {
        // Bit 0x2 marks field 2; see hasSlowStartWindow for why presence is bit-based.
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <code>.envoy.config.core.v3.RuntimeDouble aggression = 2;</code>
     *
     * @return The aggression.
     */
    @Override
    public RuntimeDouble getAggression() {
        // Falls back to the default RuntimeDouble when unset, so the result is never null.
        return aggression_ == null ? RuntimeDouble.getDefaultInstance() : aggression_;
    }

    /**
     * <code>.envoy.config.core.v3.RuntimeDouble aggression = 2;</code>
     */
    @Override
    public RuntimeDoubleOrBuilder getAggressionOrBuilder() {
        return aggression_ == null ? RuntimeDouble.getDefaultInstance() : aggression_;
    }

    public static final int MIN_WEIGHT_PERCENT_FIELD_NUMBER = 3;
    /**
     * Null until set through a builder; getMinWeightPercent replaces null with the default
     * Percent.
     */
    public Percent minWeightPercent_;

    /**
     * <code>.envoy.type.v3.Percent min_weight_percent = 3;</code>
     *
     * @return Whether the minWeightPercent field is set.
     */
    @Override
    public boolean hasMinWeightPercent() {
        // Bit 0x4 marks field 3.
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * <code>.envoy.type.v3.Percent min_weight_percent = 3;</code>
     *
     * @return The minWeightPercent.
     */
    @Override
    public Percent getMinWeightPercent() {
        // Never null; an unset field reads as the default Percent.
        return minWeightPercent_ == null ? Percent.getDefaultInstance() : minWeightPercent_;
    }

    /**
     * <code>.envoy.type.v3.Percent min_weight_percent = 3;</code>
     */
    @Override
    public PercentOrBuilder getMinWeightPercentOrBuilder() {
        return minWeightPercent_ == null ? Percent.getDefaultInstance() : minWeightPercent_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // Reads the cache into a local once, so a concurrent write cannot change the value between
        // the two checks.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // The message has no required fields and checks no nested ones, so the first call caches 1
        // and every later call returns true from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order, each only if its bit is set; an
        // unset field adds no bytes.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeMessage(1, getSlowStartWindow());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            output.writeMessage(2, getAggression());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            output.writeMessage(3, getMinWeightPercent());
        }
        // Unknown fields kept from parsing are written last, so a round trip keeps data this type
        // does not declare.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first computation; afterwards the cached value is returned
        // without walking the fields.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Must mirror writeTo exactly: the same fields under the same presence checks, or
        // length-delimited framing would disagree with the bytes written.
        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(1, getSlowStartWindow());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(2, getAggression());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(3, getMinWeightPercent());
        }
        // Unknown fields count toward the size because writeTo emits them too.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity short-cut; it also makes a message equal to itself without comparing fields.
        if (obj == this) {
            return true;
        }
        // A different message type is handed to the superclass comparison instead of returning
        // false directly.
        if (!(obj instanceof SlowStartConfig)) {
            return super.equals(obj);
        }
        SlowStartConfig other = (SlowStartConfig) obj;

        // Presence must match before values: an unset field and a field set to an empty message
        // read the same through the getter but are unequal here.
        if (hasSlowStartWindow() != other.hasSlowStartWindow()) {
            return false;
        }
        if (hasSlowStartWindow()) {
            if (!getSlowStartWindow()
                    .equals(other.getSlowStartWindow())) {
                return false;
            }
        }
        if (hasAggression() != other.hasAggression()) {
            return false;
        }
        if (hasAggression()) {
            if (!getAggression()
                    .equals(other.getAggression())) {
                return false;
            }
        }
        if (hasMinWeightPercent() != other.hasMinWeightPercent()) {
            return false;
        }
        if (hasMinWeightPercent()) {
            if (!getMinWeightPercent()
                    .equals(other.getMinWeightPercent())) {
                return false;
            }
        }
        // Two messages with equal declared fields still differ if they carry different unknown
        // fields.
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode is 0 until computed. A hash that happens to come out as 0 is recomputed
        // on every call, but it gives the same result each time.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Seeds with 41 and mixes in the descriptor hash, so messages of different types with the
        // same field contents tend to hash apart.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasSlowStartWindow()) {
            // Only present fields contribute, each combined with its field number, which keeps the
            // result consistent with equals, where unset fields are ignored.
            hash = HashCombiner.combine(hash, 37, SLOW_START_WINDOW_FIELD_NUMBER, 53) + getSlowStartWindow().hashCode();
        }
        if (hasAggression()) {
            hash = HashCombiner.combine(hash, 37, AGGRESSION_FIELD_NUMBER, 53) + getAggression().hashCode();
        }
        if (hasMinWeightPercent()) {
            hash = HashCombiner.combine(hash, 37, MIN_WEIGHT_PERCENT_FIELD_NUMBER, 53) + getMinWeightPercent().hashCode();
        }
        // Unknown fields are mixed in last, matching their comparison in equals.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload delegates to PARSER; the overloads differ only in input form and in
     * whether an extension registry is passed.
     */
    public static SlowStartConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SlowStartConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SlowStartConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SlowStartConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SlowStartConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SlowStartConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream variants go through parseWithIOException so that stream read failures surface as
     * IOException; the whole remaining stream is read as one message.
     */
    public static SlowStartConfig parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static SlowStartConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from the same stream.
     */
    public static SlowStartConfig parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static SlowStartConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static SlowStartConfig parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static SlowStartConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starts from the default instance, which toBuilder turns into a plain empty Builder
        // without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(SlowStartConfig prototype) {
        // The prototype's set fields are merged into an empty builder, so the result starts as a
        // copy of the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Skips mergeFrom for the shared default instance, because it has no fields or unknown
        // fields to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified of changes made through this builder, which lets a nested builder
        // mark an enclosing builder dirty.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig)
            SlowStartConfigOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_SlowStartConfig_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_SlowStartConfig_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SlowStartConfig.class, SlowStartConfig.Builder.class);
        }

        public Builder() {
            // Both constructors call this, so the field builders are created eagerly when the
            // global flag asks for it, whichever constructor is used.
            maybeForceBuilderInitialization();
        }

        public Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // When alwaysUseFieldBuilders is set, all three field builders exist from the start
            // and the plain fields are never used; otherwise they are made lazily on first need.
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getSlowStartWindowFieldBuilder();
                getAggressionFieldBuilder();
                getMinWeightPercentFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            super.clear();
            // Clearing the bits first marks all three fields absent, whatever happens to the
            // stored values.
            bitField0_ = 0;
            slowStartWindow_ = null;
            // A live field builder is disposed and dropped; if it were kept, the Builder's getters
            // would keep returning its old content.
            if (slowStartWindowBuilder_ != null) {
                slowStartWindowBuilder_.dispose();
                slowStartWindowBuilder_ = null;
            }
            aggression_ = null;
            if (aggressionBuilder_ != null) {
                aggressionBuilder_.dispose();
                aggressionBuilder_ = null;
            }
            minWeightPercent_ = null;
            if (minWeightPercentBuilder_ != null) {
                minWeightPercentBuilder_.dispose();
                minWeightPercentBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_SlowStartConfig_descriptor;
        }

        @Override
        public SlowStartConfig getDefaultInstanceForType() {
            return SlowStartConfig.getDefaultInstance();
        }

        @Override
        public SlowStartConfig build() {
            // build differs from buildPartial only by the initialization check, and that check
            // always passes for this type, so no exception is thrown in practice.
            SlowStartConfig result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SlowStartConfig buildPartial() {
            SlowStartConfig result = new SlowStartConfig(this);
            // With no bits set there is nothing to copy, and the new message keeps its null fields
            // and zero bits.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            // Called after the copy so the builder knows its current values have been handed to a
            // message.
            onBuilt();
            return result;
        }

        private void buildPartial0(SlowStartConfig result) {
            // Collects the bits to transfer in a local so the result's bitField0_ is written once,
            // after all present fields are copied.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                // A value held in a field builder is built into a message; otherwise the plain
                // field is shared with the result as it is.
                result.slowStartWindow_ = slowStartWindowBuilder_ == null
                        ? slowStartWindow_
                        : slowStartWindowBuilder_.build();
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.aggression_ = aggressionBuilder_ == null
                        ? aggression_
                        : aggressionBuilder_.build();
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.minWeightPercent_ = minWeightPercentBuilder_ == null
                        ? minWeightPercent_
                        : minWeightPercentBuilder_.build();
                to_bitField0_ |= 0x00000004;
            }
            // Ored in rather than assigned, keeping any bits the result already had; for a new
            // result that starts at 0, this equals the builder's own bits.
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
            // This and the following overrides only narrow the return type to Builder and pass the
            // call to the superclass unchanged.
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
        public final Builder setUnknownFields(
                UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A SlowStartConfig takes the field-by-field path below; any other message type goes
            // through the superclass's generic descriptor-based merge.
            if (other instanceof SlowStartConfig) {
                return mergeFrom((SlowStartConfig) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(SlowStartConfig other) {
            // Merging the shared default changes nothing, so it returns early without calling
            // onChanged.
            if (other == SlowStartConfig.getDefaultInstance()) {
                return this;
            }
            // Only fields set in other are merged, so fields set here but not there keep their
            // values.
            if (other.hasSlowStartWindow()) {
                mergeSlowStartWindow(other.getSlowStartWindow());
            }
            if (other.hasAggression()) {
                mergeAggression(other.getAggression());
            }
            if (other.hasMinWeightPercent()) {
                mergeMinWeightPercent(other.getMinWeightPercent());
            }
            // Unknown fields are merged together with the declared ones, so data from other is
            // kept even when this type does not declare it.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Always true because the message has no required fields, matching the message's own
            // isInitialized.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is the field number shifted left by 3, ored with the wire type. A
                    // tag of 0 means the end of the input.
                    int tag = input.readTag();
                    switch (tag) {
                        // End of input stops the loop normally.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The nested message is
                        // read into the field builder, so a repeated occurrence merges into the
                        // earlier value instead of replacing it.
                        case 10: {
                            input.readMessage(
                                    getSlowStartWindowFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2); it is read into the
                        // aggression field builder and marked present.
                        case 18: {
                            input.readMessage(
                                    getAggressionFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        // Tag 26 is field 3 with wire type 2 (3 << 3 | 2); it is read into the min
                        // weight percent field builder and marked present.
                        case 26: {
                            input.readMessage(
                                    getMinWeightPercentFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        default: {
                            // Any other tag, including one of the known field numbers with a
                            // different wire type, is stored as an unknown field; a false return
                            // ends parsing.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // An IOException wrapped inside a parse exception is rethrown as the underlying
                // IOException.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so fields already merged before the error still
                // notify the parent.
                onChanged();
            } // finally
            return this;
        }

        /**
         * Same bit layout as the message's bitField0_; buildPartial0 copies these bits across.
         */
        public int bitField0_;

        /**
         * Holds the value only while slowStartWindowBuilder_ is null; once the field builder
         * exists, this is set to null and the field builder holds the value.
         */
        public Duration slowStartWindow_;
        /**
         * Created lazily by getSlowStartWindowFieldBuilder, or in advance when
         * alwaysUseFieldBuilders is set; disposed by clear and clearSlowStartWindow.
         */
        public SingleFieldBuilderV3<
                Duration, Duration.Builder, DurationOrBuilder> slowStartWindowBuilder_;

        /**
         * <code>.google.protobuf.Duration slow_start_window = 1;</code>
         *
         * @return Whether the slowStartWindow field is set.
         */
        public boolean hasSlowStartWindow() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>.google.protobuf.Duration slow_start_window = 1;</code>
         *
         * @return The slowStartWindow.
         */
        public Duration getSlowStartWindow() {
            // The field builder takes priority because it holds the current value once it exists;
            // otherwise null reads as the default Duration.
            if (slowStartWindowBuilder_ == null) {
                return slowStartWindow_ == null ? Duration.getDefaultInstance() : slowStartWindow_;
            } else {
                return slowStartWindowBuilder_.getMessage();
            }
        }

        /**
         * <code>.google.protobuf.Duration slow_start_window = 1;</code>
         */
        public Builder setSlowStartWindow(Duration value) {
            // A null value is rejected with NullPointerException on this path before anything
            // changes, so the presence bit is not set.
            if (slowStartWindowBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                slowStartWindow_ = value;
            } else {
                slowStartWindowBuilder_.setMessage(value);
            }
            // Setting always marks the field present, even when the value equals the default
            // Duration.
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <code>.google.protobuf.Duration slow_start_window = 1;</code>
         */
        public Builder setSlowStartWindow(
                Duration.Builder builderForValue) {
            if (slowStartWindowBuilder_ == null) {
                // The passed builder is built now, so later edits to that builder do not change
                // this field.
                slowStartWindow_ = builderForValue.build();
            } else {
                slowStartWindowBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <code>.google.protobuf.Duration slow_start_window = 1;</code>
         */
        public Builder mergeSlowStartWindow(Duration value) {
            // With no field builder, a present non-default value is merged field by field through
            // a new field builder; if the field is unset or default, the incoming value simply
            // replaces it.
            if (slowStartWindowBuilder_ == null) {
                if (((bitField0_ & 0x00000001) != 0)
                        && slowStartWindow_ != null
                        && slowStartWindow_ != Duration.getDefaultInstance()) {
                    // getSlowStartWindowBuilder creates the field builder seeded with the current
                    // value, nulls slowStartWindow_ and sets the presence bit.
                    getSlowStartWindowBuilder().mergeFrom(value);
                } else {
                    // Replacing is enough here because merging into an unset or default value
                    // gives the same content as the incoming value.
                    slowStartWindow_ = value;
                }
            } else {
                slowStartWindowBuilder_.mergeFrom(value);
            }
            // Sets the bit only while the value is still kept in the plain field; the path through
            // the field builder already set it in getSlowStartWindowBuilder.
            if (slowStartWindow_ != null) {
                bitField0_ |= 0x00000001;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.google.protobuf.Duration slow_start_window = 1;</code>
         */
        public Builder clearSlowStartWindow() {
            // The bit is cleared and the value dropped, so hasSlowStartWindow turns false and
            // getters return the default.
            bitField0_ = (bitField0_ & ~0x00000001);
            slowStartWindow_ = null;
            // The field builder is disposed so it can no longer forward changes to this builder.
            if (slowStartWindowBuilder_ != null) {
                slowStartWindowBuilder_.dispose();
                slowStartWindowBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.google.protobuf.Duration slow_start_window = 1;</code>
         */
        public Duration.Builder getSlowStartWindowBuilder() {
            // Marks the field present before handing out the nested builder, because the caller is
            // expected to edit it in place.
            bitField0_ |= 0x00000001;
            onChanged();
            return getSlowStartWindowFieldBuilder().getBuilder();
        }

        /**
         * <code>.google.protobuf.Duration slow_start_window = 1;</code>
         */
        public DurationOrBuilder getSlowStartWindowOrBuilder() {
            // Returns the live nested builder's view when one exists, so the caller sees edits not
            // yet built into a message.
            if (slowStartWindowBuilder_ != null) {
                return slowStartWindowBuilder_.getMessageOrBuilder();
            } else {
                return slowStartWindow_ == null
                        ? Duration.getDefaultInstance()
                        : slowStartWindow_;
            }
        }

        /**
         * <code>.google.protobuf.Duration slow_start_window = 1;</code>
         */
        public final SingleFieldBuilderV3<
                Duration, Duration.Builder, DurationOrBuilder>
        getSlowStartWindowFieldBuilder() {
            // Seeds the new field builder with the current value (the default if unset) and passes
            // isClean so it knows whether the parent still needs a change notice.
            if (slowStartWindowBuilder_ == null) {
                slowStartWindowBuilder_ = new SingleFieldBuilderV3<>(
                        getSlowStartWindow(), getParentForChildren(), isClean());
                // After this, the field builder owns the value; leaving the old reference here
                // would give two sources for one field.
                slowStartWindow_ = null;
            }
            return slowStartWindowBuilder_;
        }

        public RuntimeDouble aggression_;
        public SingleFieldBuilderV3<
                RuntimeDouble, RuntimeDouble.Builder, RuntimeDoubleOrBuilder> aggressionBuilder_;

        /**
         * <code>.envoy.config.core.v3.RuntimeDouble aggression = 2;</code>
         *
         * @return Whether the aggression field is set.
         */
        public boolean hasAggression() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>.envoy.config.core.v3.RuntimeDouble aggression = 2;</code>
         *
         * @return The aggression.
         */
        public RuntimeDouble getAggression() {
            // As with the slow start window, the field builder takes priority, and an unset plain
            // field reads as the default RuntimeDouble.
            if (aggressionBuilder_ == null) {
                return aggression_ == null ? RuntimeDouble.getDefaultInstance() : aggression_;
            } else {
                return aggressionBuilder_.getMessage();
            }
        }

        /**
         * <code>.envoy.config.core.v3.RuntimeDouble aggression = 2;</code>
         */
        public Builder setAggression(RuntimeDouble value) {
            // A null value throws before the field or its bit changes.
            if (aggressionBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                aggression_ = value;
            } else {
                aggressionBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <code>.envoy.config.core.v3.RuntimeDouble aggression = 2;</code>
         */
        public Builder setAggression(
                RuntimeDouble.Builder builderForValue) {
            if (aggressionBuilder_ == null) {
                aggression_ = builderForValue.build();
            } else {
                aggressionBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <code>.envoy.config.core.v3.RuntimeDouble aggression = 2;</code>
         */
        public Builder mergeAggression(RuntimeDouble value) {
            // Merges into a present non-default value through a field builder and otherwise
            // replaces, with the same rules as mergeSlowStartWindow.
            if (aggressionBuilder_ == null) {
                if (((bitField0_ & 0x00000002) != 0)
                        && aggression_ != null
                        && aggression_ != RuntimeDouble.getDefaultInstance()) {
                    getAggressionBuilder().mergeFrom(value);
                } else {
                    aggression_ = value;
                }
            } else {
                aggressionBuilder_.mergeFrom(value);
            }
            if (aggression_ != null) {
                bitField0_ |= 0x00000002;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.envoy.config.core.v3.RuntimeDouble aggression = 2;</code>
         */
        public Builder clearAggression() {
            // Clears bit 0x2, drops the value and disposes any field builder.
            bitField0_ = (bitField0_ & ~0x00000002);
            aggression_ = null;
            if (aggressionBuilder_ != null) {
                aggressionBuilder_.dispose();
                aggressionBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.envoy.config.core.v3.RuntimeDouble aggression = 2;</code>
         */
        public RuntimeDouble.Builder getAggressionBuilder() {
            // Marks aggression present, since the returned builder is meant to be edited in place.
            bitField0_ |= 0x00000002;
            onChanged();
            return getAggressionFieldBuilder().getBuilder();
        }

        /**
         * <code>.envoy.config.core.v3.RuntimeDouble aggression = 2;</code>
         */
        public RuntimeDoubleOrBuilder getAggressionOrBuilder() {
            if (aggressionBuilder_ != null) {
                return aggressionBuilder_.getMessageOrBuilder();
            } else {
                return aggression_ == null
                        ? RuntimeDouble.getDefaultInstance()
                        : aggression_;
            }
        }

        /**
         * <code>.envoy.config.core.v3.RuntimeDouble aggression = 2;</code>
         */
        public final SingleFieldBuilderV3<
                RuntimeDouble, RuntimeDouble.Builder, RuntimeDoubleOrBuilder>
        getAggressionFieldBuilder() {
            // Creates the field builder from the current aggression value the first time it is
            // needed.
            if (aggressionBuilder_ == null) {
                aggressionBuilder_ = new SingleFieldBuilderV3<>(
                        getAggression(),
                        getParentForChildren(),
                        isClean());
                // The field builder is now the only holder of the aggression value.
                aggression_ = null;
            }
            return aggressionBuilder_;
        }

        public Percent minWeightPercent_;
        public SingleFieldBuilderV3<
                Percent, Percent.Builder, PercentOrBuilder> minWeightPercentBuilder_;

        /**
         * <code>.envoy.type.v3.Percent min_weight_percent = 3;</code>
         *
         * @return Whether the minWeightPercent field is set.
         */
        public boolean hasMinWeightPercent() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <code>.envoy.type.v3.Percent min_weight_percent = 3;</code>
         *
         * @return The minWeightPercent.
         */
        public Percent getMinWeightPercent() {
            // Reads from the field builder when present; otherwise returns the plain field, or the
            // default Percent when it is null.
            if (minWeightPercentBuilder_ == null) {
                return minWeightPercent_ == null
                        ? Percent.getDefaultInstance()
                        : minWeightPercent_;
            } else {
                return minWeightPercentBuilder_.getMessage();
            }
        }

        /**
         * <code>.envoy.type.v3.Percent min_weight_percent = 3;</code>
         */
        public Builder setMinWeightPercent(Percent value) {
            // Null is rejected on the direct path; on success bit 0x4 is set and the parent is
            // notified.
            if (minWeightPercentBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                minWeightPercent_ = value;
            } else {
                minWeightPercentBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <code>.envoy.type.v3.Percent min_weight_percent = 3;</code>
         */
        public Builder setMinWeightPercent(
                Percent.Builder builderForValue) {
            // The builder argument is built at once, so its later edits are not seen here.
            if (minWeightPercentBuilder_ == null) {
                minWeightPercent_ = builderForValue.build();
            } else {
                minWeightPercentBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <code>.envoy.type.v3.Percent min_weight_percent = 3;</code>
         */
        public Builder mergeMinWeightPercent(Percent value) {
            // A present non-default Percent is merged through a field builder; otherwise the
            // incoming value replaces it.
            if (minWeightPercentBuilder_ == null) {
                if (((bitField0_ & 0x00000004) != 0)
                        && minWeightPercent_ != null
                        && minWeightPercent_ != Percent.getDefaultInstance()) {
                    getMinWeightPercentBuilder().mergeFrom(value);
                } else {
                    minWeightPercent_ = value;
                }
            } else {
                minWeightPercentBuilder_.mergeFrom(value);
            }
            if (minWeightPercent_ != null) {
                bitField0_ |= 0x00000004;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.envoy.type.v3.Percent min_weight_percent = 3;</code>
         */
        public Builder clearMinWeightPercent() {
            // Clears bit 0x4 and disposes any field builder, so the field reads as the default
            // afterwards.
            bitField0_ = (bitField0_ & ~0x00000004);
            minWeightPercent_ = null;
            if (minWeightPercentBuilder_ != null) {
                minWeightPercentBuilder_.dispose();
                minWeightPercentBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.envoy.type.v3.Percent min_weight_percent = 3;</code>
         */
        public Percent.Builder getMinWeightPercentBuilder() {
            // Marks the field present before returning its nested builder.
            bitField0_ |= 0x00000004;
            onChanged();
            return getMinWeightPercentFieldBuilder().getBuilder();
        }

        /**
         * <code>.envoy.type.v3.Percent min_weight_percent = 3;</code>
         */
        public PercentOrBuilder getMinWeightPercentOrBuilder() {
            // Prefers the field builder's live view; otherwise returns the stored value or the
            // default.
            if (minWeightPercentBuilder_ != null) {
                return minWeightPercentBuilder_.getMessageOrBuilder();
            } else {
                return minWeightPercent_ == null
                        ? Percent.getDefaultInstance()
                        : minWeightPercent_;
            }
        }

        /**
         * <code>.envoy.type.v3.Percent min_weight_percent = 3;</code>
         */
        public final SingleFieldBuilderV3<
                Percent, Percent.Builder, PercentOrBuilder>
        getMinWeightPercentFieldBuilder() {
            // Lazily creates the field builder seeded with the current Percent value.
            if (minWeightPercentBuilder_ == null) {
                minWeightPercentBuilder_ = new SingleFieldBuilderV3<>(
                        getMinWeightPercent(), getParentForChildren(), isClean());
                // Nulls the plain field so the field builder is the only holder of the value.
                minWeightPercent_ = null;
            }
            return minWeightPercentBuilder_;
        }
    }

    // @@protoc_insertion_point(class_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig)
    public static final SlowStartConfig DEFAULT_INSTANCE;

    static {
        // The shared empty message, with no fields set; builders compare against it by identity in
        // toBuilder and mergeFrom.
        DEFAULT_INSTANCE = new SlowStartConfig();
    }

    /**
     * Always returns the same instance, so identity checks against it are reliable.
     */
    public static SlowStartConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single shared parser, used by every static parse method and returned by parser and
     * getParserForType.
     */
    public static final SlowStartConfigParser PARSER = new SlowStartConfigParser();

    /**
     * Static access to the same PARSER instance, for callers that have no message in hand.
     */
    public static Parser<SlowStartConfig> parser() {
        return PARSER;
    }

    @Override
    public Parser<SlowStartConfig> getParserForType() {
        // Instance-level access to PARSER, so code holding any message of this type can parse more
        // of the same type.
        return PARSER;
    }

    @Override
    public SlowStartConfig getDefaultInstanceForType() {
        // Returns the shared empty instance, as the Builder's getDefaultInstanceForType also does.
        return DEFAULT_INSTANCE;
    }

}
