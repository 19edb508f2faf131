/*
 * Models a tracing configuration made of a Tracing message that can carry one Http entry, and each
 * Http pairs a name string with either a Struct config or an Any typed_config. Each message type
 * has a Builder that gathers values; buildPartial copies them into a new message, and mergeFrom
 * folds in another message or raw protobuf bytes. Http keeps config and typed_config in one shared
 * slot, configType, with configTypeCase recording which one (0, 2 or 3) it holds, so setting one
 * replaces the other. Size, serialization, equality and hashing visit fields in the same order
 * (field 1, 2, 3, then unknown fields). Size and hash are cached in the memoized fields after the
 * first call.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.trace.v2;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Struct;
import com.google.protobuf.StructOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import util.ProtoUtils;

/**
 * Presence of its single http field is tracked by bit 0 of bitField0 rather than by a null check,
 * so hasHttp, getSerializedSize and writeTo all test that bit.
 */
public final class Tracing extends
    GeneratedMessageV3 implements
    TracingOrBuilder {

    /**
     * Field 1 is length-delimited, so its wire tag is (1 << 3) | 2 = 10, which is the value the
     * builder's stream parser switches on.
     */
    public static final int HTTP_FIELD_NUMBER = 1;
    public static final Tracing defaultInstance;
    public static final TracingParser PARSER;
    static {
        // The default instance is created before PARSER, and newBuilder and toBuilder compare
        // against it by identity to decide whether there is anything to copy.
        defaultInstance = new Tracing();
        PARSER = new TracingParser();
    }
    /**
     * Only bit 0 is used; Tracing.Builder.buildPartial sets it when the builder had http set.
     */
    public int bitField0;
    /**
     * -1 means not yet computed and 1 means initialized; isInitialized fills it in on first call.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Leaves http null and bitField0 zero, so the resulting message reports hasHttp false and
     * returns the default Http from getHttp.
     */
    public Tracing() {
    }
    /**
     * Field values are not taken from the builder here; Builder.buildPartial assigns http and
     * bitField0 after this constructor returns.
     */
    public Tracing(GeneratedMessageV3.Builder builder) {
        super(builder);
    }
    /**
     * Delimited input starts with a varint byte count, so several messages can be read one after
     * another from the same stream.
     */
    public static Tracing parseDelimitedFrom(InputStream input) throws IOException {
        return (Tracing) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static Tracing parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tracing) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The byte-array, ByteBuffer and ByteString overloads hand the whole buffer to PARSER and
     * report malformed data as InvalidProtocolBufferException.
     */
    public static Tracing parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tracing) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Tracing parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tracing) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Tracing parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Tracing) PARSER.parseFrom(data);
    }
    public static Tracing parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Tracing) PARSER.parseFrom(data);
    }
    public static Tracing parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tracing) PARSER.parseFrom(data, extensionRegistry);
    }
    public static Tracing parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Tracing) PARSER.parseFrom(data);
    }
    /**
     * The stream overloads go through GeneratedMessageV3 helpers, so a read failure surfaces as a
     * plain IOException.
     */
    public static Tracing parseFrom(CodedInputStream input) throws IOException {
        return (Tracing) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static Tracing parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tracing) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static Tracing parseFrom(InputStream input) throws IOException {
        return (Tracing) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static Tracing parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tracing) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Starts from an empty builder and merges the prototype, so only fields set in the prototype
     * end up in the builder.
     */
    public static Tracing.Builder newBuilder(Tracing prototype) {
        return defaultInstance.toBuilder().mergeFrom(prototype);
    }
    public static Tracing getDefaultInstance() {
        return defaultInstance;
    }
    public static final Descriptors.Descriptor getDescriptor() {
        return HttpTracerProto.internal_static_envoy_config_trace_v2_Tracing_descriptor;
    }
    public static Parser<Tracing> parser() {
        return PARSER;
    }
    /**
     * The default instance takes the cheap branch of toBuilder, so this yields a fresh, empty
     * builder.
     */
    public static Tracing.Builder newBuilder() {
        return defaultInstance.toBuilder();
    }
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An object of another type is handed to the superclass comparison rather than being
        // rejected outright.
        if (!(obj instanceof Tracing)) {
            return super.equals(obj);
        }
        Tracing other = (Tracing) obj;
        // Presence is compared before content, so a message with http explicitly set to the
        // default Http is not equal to one with http unset.
        if (hasHttp() != other.hasHttp())
            return false;
        if (hasHttp()) {
            if (!getHttp().equals(other.getHttp()))
                return false;
        }
        // Unknown fields kept from parsing take part in equality, so two messages with the same
        // http can still differ.
        if (!getUnknownFields().equals(other.getUnknownFields()))
            return false;
        return true;
    }
    @Override
    public Tracing getDefaultInstanceForType() {
        return defaultInstance;
    }
    @Override
    public Http getHttp() {
        // Never returns null: an unset http yields Http's default instance.
        return http == null ? Http.getDefaultInstance() : http;
    }
    @Override
    public HttpOrBuilder getHttpOrBuilder() {
        return http == null ? Http.getDefaultInstance() : http;
    }
    @Override
    public Parser<Tracing> getParserForType() {
        return PARSER;
    }
    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until computed; the result is cached because the same size is asked
        // for repeatedly during serialization.
        int size = memoizedSize;
        if (size != -1)
            return size;
        size = 0;
        if (((bitField0 & 0x00000001) != 0)) {
            // Example: an Http whose only field is name "x" is 3 bytes, so this adds 1 tag byte, 1
            // length byte and those 3 bytes, giving 5.
            size += CodedOutputStream.computeMessageSize(1, getHttp());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }
    @Override
    public boolean hasHttp() {
        return ((bitField0 & 0x00000001) != 0);
    }
    @Override
    public int hashCode() {
        // A hash of 0 means not yet computed, so a message whose hash really is 0 recomputes it on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The descriptor's hash seeds the value so messages of different types with the same
        // content tend to hash differently.
        int hash = getDescriptor().hashCode() + 779;
        if (hasHttp()) {
            // The field number 1 is mixed in before http's own hash, and only when http is
            // present, matching the presence test in equals.
            hash = ProtoUtils.hashField(hash, 37, 1, 53) + getHttp().hashCode();
        }
        // Unknown fields are folded in last, consistent with equals comparing them.
        hash = getUnknownFields().hashCode() + hash * 29;
        memoizedHashCode = hash;
        return hash;
    }
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Supplies the reflection table for the generic field access in GeneratedMessageV3,
        // registering both this class and its Builder on first use.
        return HttpTracerProto.internal_static_envoy_config_trace_v2_Tracing_fieldAccessorTable
            .ensureFieldAccessorsInitialized(Tracing.class, Tracing.Builder.class);
    }
    @Override
    public final boolean isInitialized() {
        // No field is required, so the first call records 1 and returns true; later calls return
        // the cached answer.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;
        memoizedIsInitialized = 1;
        return true;
    }
    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Used by the library to make an empty instance of this type.
        return new Tracing();
    }
    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    @Override
    public Builder toBuilder() {
        // Copying the default instance would add nothing, so it gets a bare builder; any other
        // message is merged into a new one.
        return this == defaultInstance ? new Tracing.Builder() : new Tracing.Builder().mergeFrom(this);
    }
    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // The parent lets a nested builder report changes up to the builder that owns it.
        return new Tracing.Builder(parent);
    }
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Http is written only when its presence bit is set, and in the same order
        // getSerializedSize counted it, so the two agree on the byte count.
        if (((bitField0 & 0x00000001) != 0)) {
            output.writeMessage(1, getHttp());
        }
        getUnknownFields().writeTo(output);
    }
    /**
     * Null when http was never set; getHttp substitutes the default instance.
     */
    public Http http;

    /**
     * Holds a tracer name and at most one of two configuration forms, a deprecated Struct or an
     * Any; the two share the configType slot.
     */
    public static final class Http extends
        GeneratedMessageV3 implements
        HttpOrBuilder {

        /**
         * Wire tags follow (number << 3) | 2 for these length-delimited fields: 10 for name, 18
         * for config and 26 for typed_config.
         */
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int CONFIG_FIELD_NUMBER = 2;
        public static final int TYPED_CONFIG_FIELD_NUMBER = 3;
        public static final Http defaultInstance;
        public static final HttpParser PARSER;
        static {
            defaultInstance = new Http();
            PARSER = new HttpParser();
        }
        // Holds a Struct when configTypeCase is 2 and an Any when it is 3.
        public Object configType;
        /**
         * 0 means neither config form is set; the code only ever assigns 0, 2 or 3.
         */
        public int configTypeCase = 0;
        /**
         * Holds either a String or a UTF-8 ByteString; getName and getNameBytes swap it to
         * whichever form was last requested, and volatile makes that swap visible to other
         * threads.
         */
        public volatile Object name = "";
        public byte memoizedIsInitialized = -1;
        public Http() {
            // An empty name is the unset value: serialization skips it and Builder.mergeFrom does
            // not copy it.
            name = "";
        }
        public Http(GeneratedMessageV3.Builder builder) {
            super(builder);
        }
        public static Http parseDelimitedFrom(InputStream input) throws IOException {
            return (Http) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        public static Http parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Http) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static Http parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Http) PARSER.parseFrom(data, extensionRegistry);
        }
        public static Http parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Http) PARSER.parseFrom(data, extensionRegistry);
        }
        public static Http parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Http) PARSER.parseFrom(data);
        }
        public static Http parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (Http) PARSER.parseFrom(data);
        }
        public static Http parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Http) PARSER.parseFrom(data, extensionRegistry);
        }
        public static Http parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Http) PARSER.parseFrom(data);
        }
        public static Http parseFrom(CodedInputStream input) throws IOException {
            return (Http) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static Http parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Http) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static Http parseFrom(InputStream input) throws IOException {
            return (Http) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static Http parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Http) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static Http.Builder newBuilder(Http prototype) {
            return defaultInstance.toBuilder().mergeFrom(prototype);
        }
        public static Http getDefaultInstance() {
            return defaultInstance;
        }
        public static final Descriptors.Descriptor getDescriptor() {
            return HttpTracerProto.internal_static_envoy_config_trace_v2_Tracing_Http_descriptor;
        }
        public static Parser<Http> parser() {
            return PARSER;
        }
        public static Http.Builder newBuilder() {
            return defaultInstance.toBuilder();
        }
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Http)) {
                return super.equals(obj);
            }
            Http other = (Http) obj;
            // Name has no presence bit, so an empty name and an unset name compare equal.
            if (!getName().equals(other.getName()))
                return false;
            // The active case is compared first so a Struct config never compares against an Any
            // typed_config; only the member that is actually set is then compared.
            if (!getConfigTypeCase().equals(other.getConfigTypeCase()))
                return false;
            switch(configTypeCase) {
                case 2:
                    if (!getConfig().equals(other.getConfig()))
                        return false;
                    break;
                case 3:
                    if (!getTypedConfig().equals(other.getTypedConfig()))
                        return false;
                    break;
                case 0:
                default:
            }
            if (!getUnknownFields().equals(other.getUnknownFields()))
                return false;
            return true;
        }
        @Override
        public Http getDefaultInstanceForType() {
            return defaultInstance;
        }
        @Override
        public String getName() {
            // If the field holds bytes, they are decoded once and the String is stored back, so
            // later calls skip the decoding.
            Object ref = name;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                name = s;
                return s;
            }
        }
        @Override
        public ByteString getNameBytes() {
            // The reverse of getName: a String is encoded to UTF-8 bytes once and the bytes are
            // cached in the same field.
            Object ref = name;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                name = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        @Override
        public Parser<Http> getParserForType() {
            return PARSER;
        }
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1)
                return size;
            size = 0;
            // An empty name is not written at all. Example: name "x" costs 1 tag byte, 1 length
            // byte and 1 character byte, 3 bytes in total with no config and no unknown fields.
            if (!isStringEmpty(name)) {
                size += GeneratedMessageV3.computeStringSize(1, name);
            }
            // The cast matches the case: configType holds a Struct exactly when the case is 2 and
            // an Any when it is 3.
            if (configTypeCase == 2) {
                size += CodedOutputStream.computeMessageSize(2, (Struct) configType);
            }
            if (configTypeCase == 3) {
                size += CodedOutputStream.computeMessageSize(3, (Any) configType);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }
        @Override
        @Deprecated
        public Struct getConfig() {
            // When typed_config is the active case, this returns an empty Struct instead of
            // casting the Any stored in the shared slot.
            if (configTypeCase == 2) {
                return (Struct) configType;
            }
            return Struct.getDefaultInstance();
        }
        @Override
        @Deprecated
        public StructOrBuilder getConfigOrBuilder() {
            if (configTypeCase == 2) {
                return (Struct) configType;
            }
            return Struct.getDefaultInstance();
        }
        @Override
        public Http.ConfigTypeCase getConfigTypeCase() {
            // Converts the stored number to the enum; 0, 2 and 3 map to CONFIGTYPE_NOT_SET, CONFIG
            // and TYPED_CONFIG.
            return Http.ConfigTypeCase.forNumber(
                    configTypeCase);
        }
        @Override
        public Any getTypedConfig() {
            // Returns the empty Any whenever config, or nothing, is the active case.
            if (configTypeCase == 3) {
                return (Any) configType;
            }
            return Any.getDefaultInstance();
        }
        @Override
        public AnyOrBuilder getTypedConfigOrBuilder() {
            if (configTypeCase == 3) {
                return (Any) configType;
            }
            return Any.getDefaultInstance();
        }
        @Override
        @Deprecated
        public boolean hasConfig() {
            return configTypeCase == 2;
        }
        @Override
        public boolean hasTypedConfig() {
            return configTypeCase == 3;
        }
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Unlike the optional http in Tracing, name is mixed in every time, even when empty,
            // because it has no presence bit.
            int hash = ((getDescriptor().hashCode() + 779) * 37 + NAME_FIELD_NUMBER) * 53;
            hash = getName().hashCode() + hash;
            // Only the member that is set adds its field number and hash, so a Struct and an Any
            // config produce different hashes.
            switch(configTypeCase) {
                case 2:
                    hash = ProtoUtils.hashField(hash, 37, CONFIG_FIELD_NUMBER, 53) + getConfig().hashCode();
                    break;
                case 3:
                    hash = ProtoUtils.hashField(hash, 37, TYPED_CONFIG_FIELD_NUMBER, 53) + getTypedConfig().hashCode();
                    break;
                case 0:
                default:
            }
            hash = getUnknownFields().hashCode() + hash * 29;
            memoizedHashCode = hash;
            return hash;
        }
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HttpTracerProto.internal_static_envoy_config_trace_v2_Tracing_Http_fieldAccessorTable
                .ensureFieldAccessorsInitialized(Http.class, Http.Builder.class);
        }
        @Override
        public final boolean isInitialized() {
            // As in Tracing, nothing is required, so the cached answer settles at 1 after the
            // first call.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            memoizedIsInitialized = 1;
            return true;
        }
        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Http();
        }
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so it gets a bare builder.
            return this == defaultInstance ? new Http.Builder() : new Http.Builder().mergeFrom(this);
        }
        @Override
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            return new Http.Builder(parent);
        }
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in the same order and under the same conditions that
            // getSerializedSize counted them, so a size computed earlier matches the bytes
            // produced.
            if (!isStringEmpty(name)) {
                GeneratedMessageV3.writeString(output, 1, name);
            }
            if (configTypeCase == 2) {
                output.writeMessage(2, (Struct) configType);
            }
            if (configTypeCase == 3) {
                output.writeMessage(3, (Any) configType);
            }
            getUnknownFields().writeTo(output);
        }
        /**
         * Each constant's number equals the field number of its member, and 0 means neither member
         * is set.
         */
        public enum ConfigTypeCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
            @Deprecated
            CONFIG(2),
            TYPED_CONFIG(3),
            CONFIGTYPE_NOT_SET(0);

            public final int value;
            ConfigTypeCase(int value) {
                this.value = value;
            }
            @Deprecated
            public static ConfigTypeCase valueOf(int value) {
                return forNumber(value);
            }

            public static ConfigTypeCase forNumber(int value) {
                // Any number other than 0, 2 or 3 gives null; for example forNumber(1) is null
                // because field 1 is the name, not a oneof member.
                switch(value) {
                    case 2:
                        return CONFIG;
                    case 3:
                        return TYPED_CONFIG;
                    case 0:
                        return CONFIGTYPE_NOT_SET;
                    default:
                        return null;
                }
            }
            @Override
            public int getNumber() {
                return value;
            }
        }

        /**
         * Each config form can live in one of two places: directly in configType, or inside that
         * form's lazily created field builder. Once a field builder exists, getters, setters and
         * buildPartial go through it.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                HttpOrBuilder {

            /**
             * Holds the Struct or Any value while no field builder exists for the active case; it
             * is set to null once a field builder takes over that value.
             */
            public GeneratedMessageV3 configType;
            /**
             * Bit 0 marks that name was set on this builder; buildPartial copies name only when it
             * is on.
             */
            public int bitField0;
            /**
             * Null until getConfigFieldBuilder is first called; after that it owns the Struct
             * value.
             */
            public SingleFieldBuilderV3 configBuilder;
            /**
             * Null until getTypedConfigFieldBuilder is first called; after that it owns the Any
             * value.
             */
            public SingleFieldBuilderV3 typedConfigBuilder;
            /**
             * Shared by both config forms; 2 for config, 3 for typed_config, 0 for none.
             */
            public int configTypeCase;
            public Object name;
            public Builder() {
                configTypeCase = 0;
                // Starts as an empty String, matching the message default, so getName works before
                // any setter runs.
                name = "";
            }
            public Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                configTypeCase = 0;
                name = "";
            }
            @Override
            @Deprecated
            public Struct getConfig() {
                // Reads from the field builder when one exists, otherwise from configType, and
                // returns an empty Struct whenever config is not the active case.
                if (configBuilder == null) {
                    if (configTypeCase == 2) {
                        return (Struct) configType;
                    }
                    return Struct.getDefaultInstance();
                } else {
                    if (configTypeCase == 2) {
                        return (Struct) configBuilder.getMessage();
                    }
                    return Struct.getDefaultInstance();
                }
            }
            @Deprecated
            public Http.Builder setConfig(
                    Struct value) {
                if (configBuilder == null) {
                    // A null value is rejected only on the direct path; when a field builder
                    // exists the value goes to it instead.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    configType = value;
                    onChanged();
                } else {
                    configBuilder.setMessage(value);
                }
                // Setting config switches the case to 2, so a typed_config set earlier no longer
                // counts.
                configTypeCase = 2;
                return this;
            }
            @Deprecated
            public Http.Builder setConfig(
                    Struct.Builder builderForValue) {
                if (configBuilder == null) {
                    // The passed builder is built right away, so later changes to it do not reach
                    // this Http.
                    configType = builderForValue.build();
                    onChanged();
                } else {
                    configBuilder.setMessage(builderForValue.build());
                }
                configTypeCase = 2;
                return this;
            }
            @Deprecated
            public Http.Builder mergeConfig(
                    Struct value) {
                if (configBuilder == null) {
                    // Merging happens only when a non-default Struct of the same case is already
                    // stored. Example: stored {a:1} merged with {b:2} gives {a:1,b:2}; if
                    // typed_config was active, the Struct simply replaces it.
                    if (configTypeCase == 2
                                && configType != Struct.getDefaultInstance()) {
                        configType
                                = Struct.newBuilder((Struct) configType)
                                .mergeFrom(value).buildPartial();
                    } else {
                        configType = value;
                    }
                    onChanged();
                } else {
                    // With a field builder, a Struct already in the config case is merged into it;
                    // otherwise the builder's content is replaced.
                    if (configTypeCase == 2) {
                        configBuilder.mergeFrom(value);
                    } else {
                        configBuilder.setMessage(value);
                    }
                }
                configTypeCase = 2;
                return this;
            }
            @Deprecated
            public Http.Builder clearConfig() {
                // Does nothing unless config is the active case, so clearing config never disturbs
                // a typed_config that is set.
                if (configBuilder == null) {
                    if (configTypeCase == 2) {
                        configTypeCase = 0;
                        configType = null;
                        onChanged();
                    }
                } else {
                    if (configTypeCase == 2) {
                        configTypeCase = 0;
                        configType = null;
                    }
                    // The field builder's content is emptied even when another case is active, but
                    // the builder itself is kept.
                    configBuilder.clear();
                }
                return this;
            }
            public Http.Builder clearConfigType() {
                // Resets the case and the shared slot without touching either field builder;
                // getters check the case, so they report defaults afterwards.
                configTypeCase = 0;
                configType = null;
                onChanged();
                return this;
            }
            @Deprecated
            public Struct.Builder getConfigBuilder() {
                // Going through getConfigFieldBuilder makes config the active case, so even asking
                // for this builder selects config.
                return (Struct.Builder) getConfigFieldBuilder().getBuilder();
            }
            @Override
            @Deprecated
            public StructOrBuilder getConfigOrBuilder() {
                // A live field builder can hand back its builder view, so callers may see later
                // edits; without one, the stored Struct or the default is returned.
                if ((configTypeCase == 2) && (configBuilder != null)) {
                    return (StructOrBuilder) configBuilder.getMessageOrBuilder();
                } else {
                    if (configTypeCase == 2) {
                        return (Struct) configType;
                    }
                    return Struct.getDefaultInstance();
                }
            }
            // Creates the Struct field builder on first use and switches the oneof to config.
            public final SingleFieldBuilderV3 getConfigFieldBuilder() {
                if (configBuilder == null) {
                    // If typed_config was active, the new builder starts from an empty Struct
                    // instead of casting the stored Any.
                    if (!(configTypeCase == 2)) {
                        configType = Struct.getDefaultInstance();
                    }
                    configBuilder = new SingleFieldBuilderV3(
                            (Struct) configType,
                            getParentForChildren(),
                            isClean());
                    // The value now lives in the field builder, so configType is cleared to keep a
                    // single owner.
                    configType = null;
                }
                // The case is set even when the builder already existed, which is what lets the
                // stream parser read a Struct straight into it.
                configTypeCase = 2;
                onChanged();
                return configBuilder;
            }
            @Override
            public Any getTypedConfig() {
                // Mirrors getConfig for the Any member: field builder first, then configType,
                // otherwise the empty Any.
                if (typedConfigBuilder == null) {
                    if (configTypeCase == 3) {
                        return (Any) configType;
                    }
                    return Any.getDefaultInstance();
                } else {
                    if (configTypeCase == 3) {
                        return (Any) typedConfigBuilder.getMessage();
                    }
                    return Any.getDefaultInstance();
                }
            }
            public Http.Builder setTypedConfig(
                    Any value) {
                if (typedConfigBuilder == null) {
                    // As in setConfig, only the direct path checks for null before storing the
                    // value.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    configType = value;
                    onChanged();
                } else {
                    typedConfigBuilder.setMessage(value);
                }
                // Selects typed_config, so any config Struct set before stops counting.
                configTypeCase = 3;
                return this;
            }
            public Http.Builder setTypedConfig(
                    Any.Builder builderForValue) {
                if (typedConfigBuilder == null) {
                    // Built eagerly, so changes made to builderForValue after this call are not
                    // seen.
                    configType = builderForValue.build();
                    onChanged();
                } else {
                    typedConfigBuilder.setMessage(builderForValue.build());
                }
                configTypeCase = 3;
                return this;
            }
            public Http.Builder mergeTypedConfig(
                    Any value) {
                if (typedConfigBuilder == null) {
                    // Combines with an existing non-default Any via ProtoUtils.mergeAny;
                    // otherwise, including when config was active, the value replaces what is
                    // there.
                    if (configTypeCase == 3
                                && configType != Any.getDefaultInstance()) {
                        configType
                                = ProtoUtils.mergeAny((Any) configType, value);
                    } else {
                        configType = value;
                    }
                    onChanged();
                } else {
                    // Same rule as mergeConfig: merge into a builder that holds this case,
                    // otherwise replace its content.
                    if (configTypeCase == 3) {
                        typedConfigBuilder.mergeFrom(value);
                    } else {
                        typedConfigBuilder.setMessage(value);
                    }
                }
                configTypeCase = 3;
                return this;
            }
            public Http.Builder clearTypedConfig() {
                // A no-op unless typed_config is active, so a config Struct survives a call to
                // clear typed_config.
                if (typedConfigBuilder == null) {
                    if (configTypeCase == 3) {
                        configTypeCase = 0;
                        configType = null;
                        onChanged();
                    }
                } else {
                    if (configTypeCase == 3) {
                        configTypeCase = 0;
                        configType = null;
                    }
                    // The Any field builder is emptied but kept for reuse.
                    typedConfigBuilder.clear();
                }
                return this;
            }
            public Any.Builder getTypedConfigBuilder() {
                // Selecting this builder makes typed_config the active case, as
                // getTypedConfigFieldBuilder sets it to 3.
                return (Any.Builder) getTypedConfigFieldBuilder().getBuilder();
            }
            @Override
            public AnyOrBuilder getTypedConfigOrBuilder() {
                // Prefers the live field builder's view; otherwise it falls back to the stored Any
                // or the empty Any.
                if ((configTypeCase == 3) && (typedConfigBuilder != null)) {
                    return (AnyOrBuilder) typedConfigBuilder.getMessageOrBuilder();
                } else {
                    if (configTypeCase == 3) {
                        return (Any) configType;
                    }
                    return Any.getDefaultInstance();
                }
            }
            // Creates the Any field builder on first use and switches the oneof to typed_config.
            public final SingleFieldBuilderV3 getTypedConfigFieldBuilder() {
                if (typedConfigBuilder == null) {
                    // When config was active, the new builder starts from an empty Any rather than
                    // the stored Struct.
                    if (!(configTypeCase == 3)) {
                        configType = Any.getDefaultInstance();
                    }
                    typedConfigBuilder = new SingleFieldBuilderV3(
                            (Any) configType,
                            getParentForChildren(),
                            isClean());
                    // The field builder now owns the value, so the shared slot is cleared.
                    configType = null;
                }
                // Forcing the case to 3 lets the stream parser read typed_config bytes directly
                // into this builder.
                configTypeCase = 3;
                onChanged();
                return typedConfigBuilder;
            }
            @Override
            public Http.ConfigTypeCase getConfigTypeCase() {
                // A null result can only come from a number outside 0, 2 and 3, and this class
                // never stores one.
                return Http.ConfigTypeCase.forNumber(configTypeCase);
            }
            @Override
            @Deprecated
            public boolean hasConfig() {
                return configTypeCase == 2;
            }
            @Override
            public boolean hasTypedConfig() {
                return configTypeCase == 3;
            }
            @Override
            public String getName() {
                // Same caching as in the message: bytes are decoded once and the String replaces
                // them.
                Object ref = name;
                if (!(ref instanceof String)) {
                    ByteString bs
                            = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    name = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            @Override
            public ByteString getNameBytes() {
                // Encodes a String once and keeps the bytes in the same field for later calls.
                Object ref = name;
                if (ref instanceof String) {
                    ByteString b
                            = ByteString.copyFromUtf8(
                            (String) ref);
                    name = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Http.Builder setName(
                    String value) {
                // Null is rejected, while an empty String is accepted and still sets the bit.
                if (value == null) {
                    throw new NullPointerException();
                }
                name = value;
                // The bit tells buildPartial to copy name into the result.
                bitField0 |= 0x00000001;
                onChanged();
                return this;
            }
            public Http.Builder clearName() {
                // Restores the default instance's name, which is the empty String, and drops the
                // bit so buildPartial leaves the result's own default.
                name = Http.getDefaultInstance().getName();
                bitField0 = (bitField0 & ~0x00000001);
                onChanged();
                return this;
            }
            public Http.Builder setNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes that are not valid UTF-8 are rejected before being stored, so getName can
                // always decode them later.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                name = value;
                bitField0 |= 0x00000001;
                onChanged();
                return this;
            }
            public static final Descriptors.Descriptor getDescriptor() {
                return HttpTracerProto.internal_static_envoy_config_trace_v2_Tracing_Http_descriptor;
            }
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return HttpTracerProto.internal_static_envoy_config_trace_v2_Tracing_Http_descriptor;
            }
            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return HttpTracerProto.internal_static_envoy_config_trace_v2_Tracing_Http_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(Http.class, Http.Builder.class);
            }
            @Override
            public final boolean isInitialized() {
                // No field is required, so a builder in any state counts as complete.
                return true;
            }
            @Override
            public Http build() {
                // Since Http's isInitialized returns true, this never throws the
                // uninitialized-message exception; it only adds that check to buildPartial.
                Http result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }
            @Override
            public Http buildPartial() {
                Http result = new Http(this);
                int from = bitField0;
                // Without the bit, the result keeps its own initial empty name.
                if (from != 0 && (from & 0x00000001) != 0) {
                    result.name = name;
                }
                // The case and the slot are copied first; if a field builder owns the active
                // member, its built value then overwrites the slot, which is null in that case.
                result.configTypeCase = configTypeCase;
                result.configType = configType;
                if (configTypeCase == 2 && configBuilder != null) {
                    result.configType = configBuilder.build();
                }
                if (configTypeCase == 3 && typedConfigBuilder != null) {
                    result.configType = typedConfigBuilder.build();
                }
                // Tells the base class a message was built from the current state, so the next
                // change can be tracked from there.
                onBuilt();
                return result;
            }
            @Override
            public Http getDefaultInstanceForType() {
                return Http.getDefaultInstance();
            }
            @Override
            public Builder clear() {
                // Clears the base state, including unknown fields, before resetting this class's
                // own fields.
                super.clear();
                bitField0 = 0;
                name = "";
                // Field builders are emptied but not discarded, so later getters can still route
                // through them.
                if (configBuilder != null) {
                    configBuilder.clear();
                }
                if (typedConfigBuilder != null) {
                    typedConfigBuilder.clear();
                }
                // Resetting the case after emptying the builders means getters return defaults
                // right away.
                configTypeCase = 0;
                configType = null;
                return this;
            }
            @Override
            public Builder clone() {
                return super.clone();
            }
            @Override
            public Http.Builder clearField(
                    final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public Builder setField(
                    final Descriptors.FieldDescriptor field,
                    final Object value) {
                return super.setField(field, value);
            }
            @Override
            public Builder setRepeatedField(
                    final Descriptors.FieldDescriptor field,
                    final int index,
                    final Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    final Descriptors.FieldDescriptor field,
                    final Object value) {
                return super.addRepeatedField(field, value);
            }
            @Override
            public Builder mergeFrom(final Message other) {
                // A plain Http goes to the typed merge below; any other message type falls back to
                // the base class's reflective merge.
                if (other instanceof Http) {
                    return mergeFrom((Http) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            public Builder mergeFrom(final Http other) {
                // Merging the default instance would change nothing, so the method returns right
                // away.
                if (other == Http.getDefaultInstance())
                    return this;
                // An empty name is treated as unset and never overwrites the builder's name, so a
                // merge cannot clear it.
                if (!other.getName().isEmpty()) {
                    name = other.name;
                    bitField0 |= 0x00000001;
                    onChanged();
                }
                // Only the member that is set in other is merged, and merging switches this
                // builder's case to match other's.
                switch(other.getConfigTypeCase()) {
                    case CONFIG:
                        mergeConfig(other.getConfig());
                        break;
                    case TYPED_CONFIG:
                        mergeTypedConfig(other.getTypedConfig());
                        break;
                    default:
                        break;
                }
                // Unknown fields from other are merged in as well, so they are carried into the
                // next build.
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }
            @Override
            public Builder mergeFrom(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // A registry is required even when no extensions are expected.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of the input, which ends the loop.
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                {
                                    // Unknown tags are kept as unknown fields; a false result
                                    // marks an end-group tag, which also ends this message.
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            // default is listed first, but a switch matches by value, so tags 10,
                            // 18 and 26 still reach their own cases.
                            case 10:
                                {
                                    // Invalid UTF-8 in the name is a parse error rather than being
                                    // stored.
                                    name = input.readStringRequireUtf8();
                                    bitField0 |= 0x00000001;
                                    break;
                                }
                            case 18:
                                {
                                    // Reading into the field builder merges with a Struct already
                                    // there: two tag-18 entries combine, while tag 26 followed by
                                    // 18 replaces the Any with a new Struct.
                                    input.readMessage(getConfigFieldBuilder().getBuilder(), extensionRegistry);
                                    configTypeCase = 2;
                                    break;
                                }
                            case 26:
                                {
                                    // Same pattern for the Any member; a tag 26 after a tag 18
                                    // replaces the config Struct.
                                    input.readMessage(getTypedConfigFieldBuilder().getBuilder(), extensionRegistry);
                                    configTypeCase = 3;
                                    break;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors that wrap an I/O failure are rethrown as the underlying
                    // IOException.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing fails, so the fields read before the error remain and
                    // the change is still reported.
                    onChanged();
                }
                return this;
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
    }

    /**
     * Holds http either as a plain reference or inside httpBuilder, never both;
     * getHttpFieldBuilder moves the value from the first into the second.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            TracingOrBuilder {

        /**
         * Bit 0 records whether http was set on this builder; buildPartial passes it on to the
         * message.
         */
        public int bitField0;
        /**
         * Null when unset or once the value has moved into httpBuilder.
         */
        public Http http;
        public SingleFieldBuilderV3 httpBuilder;
        public Builder() {
            // When the library's alwaysUseFieldBuilders flag is on, the nested builder is created
            // eagerly instead of on first use.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getHttpFieldBuilder();
            }
        }
        public Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getHttpFieldBuilder();
            }
        }
        public static final Descriptors.Descriptor getDescriptor() {
            return HttpTracerProto.internal_static_envoy_config_trace_v2_Tracing_descriptor;
        }
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HttpTracerProto.internal_static_envoy_config_trace_v2_Tracing_descriptor;
        }
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HttpTracerProto.internal_static_envoy_config_trace_v2_Tracing_fieldAccessorTable
                .ensureFieldAccessorsInitialized(Tracing.class, Tracing.Builder.class);
        }
        @Override
        public final boolean isInitialized() {
            return true;
        }
        @Override
        public Builder clear() {
            super.clear();
            bitField0 = 0;
            // The field builder is disposed and dropped rather than emptied, so the next access
            // starts a new one.
            http = null;
            if (httpBuilder != null) {
                httpBuilder.dispose();
                httpBuilder = null;
            }
            return this;
        }
        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder clearField(
                final Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                final Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setField(
                final Descriptors.FieldDescriptor field,
                final Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder setRepeatedField(
                final Descriptors.FieldDescriptor field,
                final int index,
                final Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                final Descriptors.FieldDescriptor field,
                final Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public Tracing build() {
            // With no required fields, the isInitialized check always passes here.
            Tracing result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }
        @Override
        public Tracing buildPartial() {
            Tracing result = new Tracing(this);
            int from = bitField0;
            // Nothing is copied when no bit is set, leaving the result's http null and hasHttp
            // false.
            if (from != 0) {
                int to = 0;
                if ((from & 0x00000001) != 0) {
                    // With a field builder, its current state is built into a new Http; otherwise
                    // the plain reference is placed in the result as is.
                    result.http = httpBuilder == null ? http : (Http) httpBuilder.build();
                    to = 0x00000001;
                }
                result.bitField0 |= to;
            }
            onBuilt();
            return result;
        }
        @Override
        public Tracing getDefaultInstanceForType() {
            return Tracing.getDefaultInstance();
        }
        @Override
        public Builder mergeFrom(final Message other) {
            if (other instanceof Tracing) {
                return mergeFrom((Tracing) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }
        public Builder mergeFrom(Tracing other) {
            // Merging the default instance would be a no-op, so the method returns early.
            if (other == Tracing.getDefaultInstance())
                return this;
            // Only a present http is merged; an explicitly set default Http still counts as
            // present and goes through mergeHttp.
            if (other.hasHttp()) {
                mergeHttp(other.getHttp());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }
        @Override
        public Builder mergeFrom(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A registry must be given even if the input has no extensions.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            {
                                // Unknown tags are kept; a false result ends this message, as at
                                // an end-group tag.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        case 10:
                            {
                                // Tag 10 is field 1; reading into the field builder means a second
                                // http entry in the same input merges into the first.
                                input.readMessage(getHttpFieldBuilder().getBuilder(), extensionRegistry);
                                bitField0 |= 0x00000001;
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Unwraps an I/O failure that parsing had wrapped, so callers see the original
                // IOException.
                throw e.unwrapIOException();
            } finally {
                // Runs even after a failure, so partially read fields stay and the change is
                // reported.
                onChanged();
            }
            return this;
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
        @Override
        public Http getHttp() {
            if (httpBuilder == null) {
                // With no field builder, an unset http reads as the default Http.
                return http == null ? Http.getDefaultInstance() : http;
            } else {
                return (Http) httpBuilder.getMessage();
            }
        }
        public Builder setHttp(Http value) {
            if (httpBuilder == null) {
                // The null check guards only the direct path; otherwise the value goes straight to
                // the field builder.
                if (value == null) {
                    throw new NullPointerException();
                }
                http = value;
            } else {
                httpBuilder.setMessage(value);
            }
            bitField0 |= 0x00000001;
            onChanged();
            return this;
        }
        public Builder setHttp(Http.Builder builderForValue) {
            // The passed builder is built first, so later edits to it do not affect this Tracing.
            Http value = builderForValue.build();
            if (httpBuilder == null) {
                http = value;
            } else {
                httpBuilder.setMessage(value);
            }
            bitField0 |= 0x00000001;
            onChanged();
            return this;
        }
        public Builder mergeHttp(Http value) {
            if (httpBuilder == null) {
                // A merge is needed only when a non-default http is already stored; getHttpBuilder
                // then moves it into a field builder, sets the bit and merges value there.
                // Otherwise value simply replaces it.
                if (((bitField0 & 0x00000001) != 0)
                            && http != null
                            && http != Http.getDefaultInstance()) {
                    getHttpBuilder().mergeFrom(value);
                } else {
                    http = value;
                }
            } else {
                httpBuilder.mergeFrom(value);
            }
            // The presence bit is set here when http holds a value, which covers the replacement
            // branch above.
            if (http != null) {
                bitField0 |= 0x00000001;
                onChanged();
            }
            return this;
        }
        public Builder clearHttp() {
            // Clears the bit as well as the value, so hasHttp turns false and buildPartial leaves
            // the result's http unset.
            bitField0 = (bitField0 & ~0x00000001);
            http = null;
            if (httpBuilder != null) {
                httpBuilder.dispose();
                httpBuilder = null;
            }
            onChanged();
            return this;
        }
        public Http.Builder getHttpBuilder() {
            // Asking for the nested builder marks http as present, even if nothing is then
            // changed.
            bitField0 |= 0x00000001;
            onChanged();
            return (Http.Builder) getHttpFieldBuilder().getBuilder();
        }
        @Override
        public HttpOrBuilder getHttpOrBuilder() {
            // A live field builder hands back its view; otherwise the stored Http or the default
            // is returned.
            if (httpBuilder != null) {
                return (HttpOrBuilder) httpBuilder.getMessageOrBuilder();
            } else {
                return http == null ?
                        Http.getDefaultInstance() : http;
            }
        }
        // Creates the nested field builder on first use; the plain message moves into it.
        public final SingleFieldBuilderV3 getHttpFieldBuilder() {
            if (httpBuilder == null) {
                // Seeded with getHttp(), so an unset http starts from the default Http; the plain
                // reference is then cleared because the builder owns the value.
                httpBuilder = new SingleFieldBuilderV3<>(
                        getHttp(),
                        getParentForChildren(),
                        isClean());
                http = null;
            }
            return httpBuilder;
        }

        @Override
        public boolean hasHttp() {
            // Reports the bit, not whether the value differs from the default.
            return ((bitField0 & 0x00000001) != 0);
        }
    }

    /**
     * Read-only view shared by Http and Http.Builder, so getHttpOrBuilder can return either a
     * built message or a live builder.
     */
    public interface HttpOrBuilder extends MessageOrBuilder {
        @Deprecated
        Struct getConfig();

        @Deprecated
        StructOrBuilder getConfigOrBuilder();

        Http.ConfigTypeCase getConfigTypeCase();

        String getName();

        ByteString getNameBytes();

        Any getTypedConfig();

        AnyOrBuilder getTypedConfigOrBuilder();

        @Deprecated
        boolean hasConfig();

        boolean hasTypedConfig();
    }

}
