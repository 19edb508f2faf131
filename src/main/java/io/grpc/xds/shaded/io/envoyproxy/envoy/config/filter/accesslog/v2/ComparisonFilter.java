/*
 * Holds a filter message made of an enum comparison operator and an optional nested RuntimeUInt32
 * value, and converts it to and from the protobuf wire format. Values are gathered in the nested
 * Builder, which tracks which fields were set in its own bit mask, and buildPartial copies those
 * fields into a new message. Parsing goes through PARSER, which runs the Builder's tag-reading
 * loop and hands back whatever was built, even on failure. The message tracks presence only for
 * the value field, so an operator of EQ (number 0) looks the same as an unset one and is left out
 * when writing. Serialized size and hash code are cached after their first computation.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2;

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
 * &lt;pre&gt;
 * Filters on the result of a comparison against a runtime value.
 * &lt;/pre&gt;
 */
public final class ComparisonFilter extends
        GeneratedMessageV3 implements
        ComparisonFilterOrBuilder {

    // Use ComparisonFilter.newBuilder() to construct.
    public ComparisonFilter(GeneratedMessageV3.Builder<?> builder) {
        // Field values are not taken here; buildPartial0 copies them into the new instance after
        // this constructor returns.
        super(builder);
    }

    /**
     * Starts with operator number 0, which is EQ, and no value; DEFAULT_INSTANCE is created this
     * way.
     */
    public ComparisonFilter() {
        op_ = 0;
    }

    /**
     * Mutable holder for the two fields. Each setter marks a bit in bitField0_ and calls onChanged
     * so that a parent builder, if there is one, learns of the edit. build and buildPartial copy
     * only the fields whose bits are set.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ComparisonFilterOrBuilder {
        /**
         * Builder presence bits: 0x1 for op and 0x2 for value. The message's own mask uses 0x1 for
         * value instead, and buildPartial0 translates between the two.
         */
        public int bitField0_;

        public int op_ = 0;

        /**
         * Holds the value only while no field builder exists. Once getValueFieldBuilder creates
         * valueBuilder_, this field is set to null and the field builder owns the value, so reads
         * should go through getValue rather than this field.
         */
        public io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32 value_;

        /**
         * Created lazily by getValueFieldBuilder. While it is non-null, every read and write of
         * the value goes through it instead of value_.
         */
        public SingleFieldBuilderV3<
                io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32, io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32.Builder,
                io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32OrBuilder> valueBuilder_;

        // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.newBuilder()
        public Builder() {
            // Creates the nested field builder up front only when the library's
            // alwaysUseFieldBuilders flag is on; otherwise it is created on first use.
            maybeForceBuilderInitialization();
        }

        /**
         * Used when this builder is nested inside another message's builder, so that edits here
         * are reported to that parent through onChanged.
         */
        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccesslogProto.internal_static_envoy_config_filter_accesslog_v2_ComparisonFilter_descriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccesslogProto.internal_static_envoy_config_filter_accesslog_v2_ComparisonFilter_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.class,
                            io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.Builder.class);
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getValueFieldBuilder();
            }
        }

        /**
         * Resets both fields and both presence bits. It also disposes of any nested field builder
         * and drops it, so the next access to the value creates a fresh one.
         */
        @Override
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            op_ = 0;
            value_ = null;
            if (valueBuilder_ != null) {
                valueBuilder_.dispose();
                valueBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccesslogProto.internal_static_envoy_config_filter_accesslog_v2_ComparisonFilter_descriptor;
        }

        @Override
        public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter getDefaultInstanceForType() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.getDefaultInstance();
        }

        /**
         * A freshly built message's isInitialized returns true because the message has no required
         * fields, so this check does not throw for this type.
         */
        @Override
        public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter build() {
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Skips copying fields entirely when no presence bit is set, which leaves the
         * constructor's defaults in place. onBuilt then tells the builder that its state has been
         * handed out.
         */
        @Override
        public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter buildPartial() {
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter result = new io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter(this);
            int from_bitField0_ = bitField0_;
            if (from_bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        /**
         * Translates builder bits into message bits. op carries no message bit, while builder bit
         * 0x2 for value becomes message bit 0x1. For example, a builder mask of 0x3 copies both
         * fields and leaves the result mask at 0x1, and a mask of 0x1 copies only op and leaves it
         * at 0.
         */
        private void buildPartial0(io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.op_ = op_;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                // When a field builder exists, its build() produces the current nested message;
                // otherwise the stored value_ is used directly.
                result.value_ = valueBuilder_ == null ? value_ : valueBuilder_.build();
                to_bitField0_ |= 0x00000001;
            }
            // ORed into the result's mask, which starts at 0 because the constructor does not set
            // it.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        /**
         * This override and the ones after it call the superclass and only narrow the return type
         * to Builder, so calls can be chained.
         */
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * Uses the typed merge below when other is a ComparisonFilter; any other message type
         * falls back to the superclass's reflective merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter) {
                return mergeFrom((io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merges one field at a time. A nonzero op overwrites this builder's op, so merging in an
         * EQ operator cannot clear a GE or LE that is already set. A present value is merged into
         * the existing value rather than replacing it. Merging the default instance returns at
         * once without calling onChanged.
         */
        public Builder mergeFrom(io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter other) {
            if (other == io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.getDefaultInstance()) return this;
            if (other.op_ != 0) {
                setOpValue(other.getOpValue());
            }
            if (other.hasValue()) {
                mergeValue(other.getValue());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * No field of this message is required, so the builder counts as initialized in every
         * state.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Reads tags until end of input (tag 0) or an end-group tag. Tag 8 is field 1 with varint
         * wire type, (1 << 3) | 0, and tag 18 is field 2 length-delimited, (2 << 3) | 2. Any other
         * tag is kept as an unknown field. The enum is stored as its raw number, so a number with
         * no Op constant is kept and later read back as UNRECOGNIZED.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected before any bytes are read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            op_ = input.readEnum();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        case 18: {
                            // Parses into the nested field builder, so a second occurrence of
                            // field 2 in the input merges into the earlier value instead of
                            // replacing it.
                            input.readMessage(
                                    getValueFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        default: {
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // When the parse error wraps an IOException, that underlying exception is
                // rethrown, so callers see the original I/O failure.
                throw e.unwrapIOException();
            } finally {
                // Runs on failure as well, so a parent builder still hears about the fields that
                // were merged before the error.
                onChanged();
            } // finally
            return this;
        }

        @Override
        public int getOpValue() {
            return op_;
        }
        /**
         * &lt;pre&gt;
         * Comparison operator.
         * &lt;/pre&gt;
         *
         * @param value The enum numeric value on the wire for op to set.
         * @return This builder for chaining.
         */
        public Builder setOpValue(int value) {
            // Accepts any int, including numbers with no Op constant; getOp then reports
            // UNRECOGNIZED for them, while getOpValue returns the raw number.
            op_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * &lt;pre&gt;
         * Comparison operator.
         * &lt;/pre&gt;
         *
         * @return The op.
         */
        @Override
        public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.Op getOp() {
            // forNumber returns null for numbers it does not know, and this maps that null to
            // UNRECOGNIZED. For example, an op_ of 7 yields UNRECOGNIZED while 1 yields GE.
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.Op result = io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.Op.forNumber(op_);
            return result == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.Op.UNRECOGNIZED : result;
        }
        /**
         * &lt;pre&gt;
         * Comparison operator.
         * &lt;/pre&gt;
         *
         * @param value The op to set.
         * @return This builder for chaining.
         */
        public Builder setOp(io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.Op value) {
            // Passing UNRECOGNIZED makes getNumber throw IllegalArgumentException, because that
            // constant has no wire number.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            op_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * &lt;pre&gt;
         * Comparison operator.
         * &lt;/pre&gt;
         *
         * @return This builder for chaining.
         */
        public Builder clearOp() {
            // Clears only the op bit in the mask, so value presence is kept; op_ returns to 0,
            // which is EQ.
            bitField0_ = (bitField0_ & ~0x00000001);
            op_ = 0;
            onChanged();
            return this;
        }

        /**
         * &lt;pre&gt;
         * Value to compare against.
         * &lt;/pre&gt;
         *
         * @return Whether the value field is set.
         */
        @Override
        public boolean hasValue() {
            // Reads builder bit 0x2; the message's hasValue reads bit 0x1 instead.
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * &lt;pre&gt;
         * Value to compare against.
         * &lt;/pre&gt;
         *
         * @return The value.
         */
        @Override
        public io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32 getValue() {
            // Returns the default RuntimeUInt32 rather than null when the value is unset, so an
            // unset value cannot be told apart from an empty one by this result; use hasValue for
            // that.
            if (valueBuilder_ == null) {
                return value_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32.getDefaultInstance() : value_;
            } else {
                return valueBuilder_.getMessage();
            }
        }
        /**
         * &lt;pre&gt;
         * Value to compare against.
         * &lt;/pre&gt;
         */
        public Builder setValue(io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32 value) {
            // Without a field builder, null is rejected here. With one, the value is passed to the
            // field builder's setMessage instead.
            if (valueBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                value_ = value;
            } else {
                valueBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        /**
         * &lt;pre&gt;
         * Value to compare against.
         * &lt;/pre&gt;
         */
        public Builder setValue(
                io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32.Builder builderForValue) {
            // Builds the given builder immediately, so later edits to builderForValue do not reach
            // this builder.
            if (valueBuilder_ == null) {
                value_ = builderForValue.build();
            } else {
                valueBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        /**
         * &lt;pre&gt;
         * Value to compare against.
         * &lt;/pre&gt;
         */
        public Builder mergeValue(io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32 value) {
            // Merges into the existing value only when one is set and is not the shared default
            // instance; otherwise the incoming value simply replaces it. For example, merging into
            // an unset field stores the given message as it is.
            if (valueBuilder_ == null) {
                if (((bitField0_ & 0x00000002) != 0) &&
                        value_ != null &&
                        value_ != io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32.getDefaultInstance()) {
                    // getValueBuilder moves storage over to the field builder, which is seeded
                    // with the current value_, and then merges the incoming value into it.
                    getValueBuilder().mergeFrom(value);
                } else {
                    value_ = value;
                }
            } else {
                valueBuilder_.mergeFrom(value);
            }
            if (value_ != null) {
                bitField0_ |= 0x00000002;
                onChanged();
            }
            return this;
        }
        /**
         * &lt;pre&gt;
         * Value to compare against.
         * &lt;/pre&gt;
         */
        public Builder clearValue() {
            // Clears only the value bit; op and its bit are left untouched.
            bitField0_ = (bitField0_ & ~0x00000002);
            value_ = null;
            if (valueBuilder_ != null) {
                valueBuilder_.dispose();
                valueBuilder_ = null;
            }
            onChanged();
            return this;
        }
        /**
         * &lt;pre&gt;
         * Value to compare against.
         * &lt;/pre&gt;
         */
        public io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32.Builder getValueBuilder() {
            // Marks the value as present even if the returned builder is never edited, so the
            // built message will carry an empty value that writeTo still emits.
            bitField0_ |= 0x00000002;
            onChanged();
            return getValueFieldBuilder().getBuilder();
        }
        /**
         * &lt;pre&gt;
         * Value to compare against.
         * &lt;/pre&gt;
         */
        @Override
        public io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32OrBuilder getValueOrBuilder() {
            // Returns a live view from the field builder when one exists, which avoids building;
            // otherwise it returns the stored value, or the default instance when none is stored.
            if (valueBuilder_ != null) {
                return valueBuilder_.getMessageOrBuilder();
            } else {
                return value_ == null ?
                        io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32.getDefaultInstance() : value_;
            }
        }
        /**
         * &lt;pre&gt;
         * Value to compare against.
         * &lt;/pre&gt;
         */
        public final SingleFieldBuilderV3<
                io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32, io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32OrBuilder>
        getValueFieldBuilder() {
            // Creates the field builder seeded with the current value and with this builder as its
            // parent, passing isClean so it knows whether changes need reporting. value_ is then
            // set to null because the field builder now owns the value.
            if (valueBuilder_ == null) {
                valueBuilder_ = new SingleFieldBuilderV3<
                        io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32, io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32OrBuilder>(
                        getValue(),
                        getParentForChildren(),
                        isClean());
                value_ = null;
            }
            return valueBuilder_;
        }
    }

    /**
     * Shared empty message returned by getDefaultInstance. toBuilder and the typed mergeFrom
     * compare against it by identity.
     */
    public static final io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter DEFAULT_INSTANCE;
    /**
     * Parses by merging into a new builder. On failure, the thrown exception carries the partial
     * message built from whatever was read, and a plain IOException is wrapped as
     * InvalidProtocolBufferException.
     */
    public static final Parser<ComparisonFilter>
            PARSER = new com.google.protobuf.AbstractParser<ComparisonFilter>() {
        @Override
        public ComparisonFilter parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };
    /**
     * Message presence mask. Only bit 0x1 is used, and it means value is set; op has no presence
     * bit.
     */
    public int bitField0_;
    /**
     * Wire field number of op; hashCode also mixes it in.
     */
    public static final int OP_FIELD_NUMBER = 1;
    public int op_ = 0;
    /**
     * &lt;pre&gt;
     * Comparison operator.
     * &lt;/pre&gt;
     *
     * @return The enum numeric value on the wire for op.
     */
    @Override public int getOpValue() {
        return op_;
    }
    static {
        // DEFAULT_INSTANCE is created in this static block, after PARSER has been initialized
        // above.
        DEFAULT_INSTANCE = new io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter();
    }
    /**
     * Wire field number of value; hashCode mixes it in only when a value is present.
     */
    public static final int VALUE_FIELD_NUMBER = 2;
    public io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32 value_;
    /**
     * -1 means the result has not been computed yet, and 1 means the message is initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * &lt;pre&gt;
     * Comparison operator.
     * &lt;/pre&gt;
     *
     * @return The op.
     */
    @Override public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.Op getOp() {
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.Op result = io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.Op.forNumber(op_);
        return result == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.Op.UNRECOGNIZED : result;
    }

    /**
     * Each byte-based parseFrom overload delegates to PARSER and throws
     * InvalidProtocolBufferException on malformed input.
     */
    public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter parseFrom(ByteString data)
            throws
            InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws
            InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter parseFrom(
            byte[] data)
            throws
            InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws
            InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads go through parseWithIOException, so read failures from the stream
     * surface as IOException.
     */
    public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter parseFrom(InputStream input)
            throws
            IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes of message, which lets several
     * messages share one stream.
     */
    public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter parseFrom(
            CodedInputStream input)
            throws
            IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Starts from a fresh builder and merges in the prototype. An EQ op in the prototype is
     * skipped by the merge, which still leaves the builder at its default of 0.
     */
    public static Builder newBuilder(io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter parseFrom(ByteBuffer data)
            throws
            InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws
            InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ComparisonFilter> parser() {
        return PARSER;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccesslogProto.internal_static_envoy_config_filter_accesslog_v2_ComparisonFilter_descriptor;
    }

    /**
     * Binds the reflective field accessors for this message and its Builder on the first call and
     * returns the shared table.
     */
    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccesslogProto.internal_static_envoy_config_filter_accesslog_v2_ComparisonFilter_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.class, io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.Builder.class);
    }

    /**
     * &lt;pre&gt;
     * Comparison operator.
     * &lt;/pre&gt;
     */
    public enum Op
            implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * &lt;pre&gt;
         * =
         * &lt;/pre&gt;
         *
         * &lt;code&gt;EQ = 0;&lt;/code&gt;
         */
        EQ(0),
        /**
         * &lt;pre&gt;
         * &gt;=
         * &lt;/pre&gt;
         *
         * &lt;code&gt;GE = 1;&lt;/code&gt;
         */
        GE(1),
        /**
         * &lt;pre&gt;
         * &lt;=
         * &lt;/pre&gt;
         *
         * &lt;code&gt;LE = 2;&lt;/code&gt;
         */
        LE(2),
        /**
         * UNRECOGNIZED stands for any stored number that has no constant. Its -1 is not a wire
         * number; getNumber and getValueDescriptor throw for it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * &lt;pre&gt;
         * =
         * &lt;/pre&gt;
         *
         * &lt;code&gt;EQ = 0;&lt;/code&gt;
         */
        public static final int EQ_VALUE = 0;

        /**
         * &lt;pre&gt;
         * &gt;=
         * &lt;/pre&gt;
         *
         * &lt;code&gt;GE = 1;&lt;/code&gt;
         */
        public static final int GE_VALUE = 1;

        /**
         * &lt;pre&gt;
         * &lt;=
         * &lt;/pre&gt;
         *
         * &lt;code&gt;LE = 2;&lt;/code&gt;
         */
        public static final int LE_VALUE = 2;

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Op valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null, not UNRECOGNIZED, for any number other than 0, 1 or 2; callers such as
         * getOp map that null themselves.
         */
        public static Op forNumber(int value) {
            switch (value) {
                case 0: return EQ;
                case 1: return GE;
                case 2: return LE;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<Op>
        internalGetValueMap() {
            return VALUE_MAP;
        }
        /**
         * Lookup used by the library to map wire numbers to constants; it returns null for unknown
         * numbers, just as forNumber does.
         */
        public static final com.google.protobuf.Internal.EnumLiteMap<
                Op> VALUE_MAP =
                new com.google.protobuf.Internal.EnumLiteMap<Op>() {
                    @Override
                    public Op findValueByNumber(int number) {
                        return Op.forNumber(number);
                    }
                };

        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            // Op is the first enum type declared inside ComparisonFilter's descriptor, so index 0
            // selects it.
            return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached copy of values(), indexed by descriptor index in valueOf.
         */
        public static final Op[] VALUES = values();

        public final int value;

        private Op(int value) {
            this.value = value;
        }

        /**
         * Rejects descriptors that belong to another enum type. A descriptor index of -1 maps to
         * UNRECOGNIZED, and any other index selects from VALUES.
         */
        public static Op valueOf(com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        /**
         * @return The number of this enum value.
         */
        @Override
        public final int getNumber() {
            // Throws for UNRECOGNIZED so that -1 is not written as a wire value.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Uses the constant's ordinal as the index into the descriptor's values; UNRECOGNIZED
            // has no entry there.
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
    }

    @Override
    public ComparisonFilter getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The default instance gets a plain new builder, which skips a merge that would copy nothing.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Reads message bit 0x1, unlike the builder, which uses 0x2 for the same field.
     */
    @Override
    public boolean hasValue() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public Parser<ComparisonFilter> getParserForType() {
        return PARSER;
    }

    /**
     * &lt;pre&gt;
     * Value to compare against.
     * &lt;/pre&gt;
     *
     * @return The value.
     */
    @Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32 getValue() {
        // Returns the default RuntimeUInt32 when no value is stored, never null.
        return value_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32.getDefaultInstance() : value_;
    }

    /**
     * Goes through toBuilder on DEFAULT_INSTANCE, which yields a plain new Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * &lt;pre&gt;
     * Value to compare against.
     * &lt;/pre&gt;
     */
    @Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32OrBuilder getValueOrBuilder() {
        return value_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32.getDefaultInstance() : value_;
    }

    /**
     * Caches the result in memoizedIsInitialized. With no required fields, the first call stores 1
     * and returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Creates an empty instance for the library's reflective construction; the parameter only
     * selects this overload.
     */
    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new ComparisonFilter();
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Builds a builder that is nested under parent, so its edits are reported to that parent.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Writes op only when its number differs from EQ's 0, so an EQ operator never appears on the
     * wire. It then writes value only when its presence bit is set, followed by any unknown fields
     * kept from parsing. getSerializedSize must count exactly these same pieces.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (op_
                != io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.Op.EQ.getNumber()) {
            output.writeEnum(1, op_);
        }
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeMessage(2, getValue());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * A memoizedSize of -1 means the size has not been computed yet. For example, op GE with no
     * value and no unknown fields gives computeEnumSize(1, 1) = 2 bytes, one for the tag and one
     * for the varint 1.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (op_
                != io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.Op.EQ.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, op_);
        }
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(2, getValue());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares op by its raw number, so two unknown numbers must match exactly. value is compared
     * only when both messages have it present, and unknown fields must be equal as well.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter)) {
            return super.equals(obj);
        }
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter other = (io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter) obj;

        if (op_ != other.op_) return false;
        if (hasValue() != other.hasValue()) return false;
        if (hasValue()) {
            if (!getValue()
                    .equals(other.getValue())) return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    /**
     * A memoizedHashCode of 0 means the hash has not been computed, so a hash that happens to work
     * out to 0 is recomputed on every call. The descriptor, op's field number and op's value are
     * always mixed in using fixed primes; value and its field number are mixed in only when
     * present.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + OP_FIELD_NUMBER;
        hash = (53 * hash) + op_;
        if (hasValue()) {
            hash = (37 * hash) + VALUE_FIELD_NUMBER;
            hash = (53 * hash) + getValue().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }
}
