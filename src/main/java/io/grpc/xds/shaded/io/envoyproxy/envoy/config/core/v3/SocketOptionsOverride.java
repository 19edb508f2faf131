/*
 * Holds an ordered, repeated list of SocketOption messages stored as protobuf field 1, and adds
 * parsing, serialization, equality and hashing for that field plus any unknown fields. Messages
 * are made through the nested Builder: newBuilder or toBuilder create one, callers add, set or
 * remove options, and build or buildPartial pass the list to a new message. The Builder keeps the
 * options in one of two places: a plain list whose ownership is tracked by bit 0 of bitField0_, or
 * a RepeatedFieldBuilderV3 once nested builders are asked for. Every Builder accessor branches on
 * which store is active. The static parse methods all hand their input to PARSER.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SocketOptionsOverride extends GeneratedMessageV3 implements SocketOptionsOverrideOrBuilder {
    /**
     * Shared empty message that getDefaultInstance, newBuilder and getDefaultInstanceForType
     * return; toBuilder and the Builder's mergeFrom compare against it by identity.
     */
    public static final SocketOptionsOverride DEFAULT_INSTANCE = new SocketOptionsOverride();
    public static final SocketOptionsOverrideParser PARSER = new SocketOptionsOverrideParser();
    public static final int SOCKET_OPTIONS_FIELD_NUMBER = 1;
    /**
     * Caches the isInitialized answer: -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Created as Collections.emptyList(); buildPartial replaces it with the Builder's list or with
     * the RepeatedFieldBuilderV3 result. The getters below hand it out directly.
     */
    public List socketOptions_;

    public SocketOptionsOverride() {
        // Starts the default instance with an empty list so that size, iteration and serialization
        // work without null checks.
        socketOptions_ = Collections.emptyList();
    }

    public SocketOptionsOverride(GeneratedMessageV3.Builder builder) {
        // Leaves socketOptions_ unset here; buildPartial assigns it immediately after this
        // constructor returns.
        super(builder);
    }

    public static SocketOptionsOverride.Builder newBuilder() {
        // Every new builder starts from the empty default instance, so toBuilder takes its
        // shortcut and no merge runs.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SocketOptionsOverride.Builder newBuilder(SocketOptionsOverride override) {
        // Produces a builder already holding a copy of override's options and unknown fields,
        // through the typed mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(override);
    }

    public static SocketOptionsOverride getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return SocketOptionProto.socketOptionsOverrideDescriptor;
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from the same stream.
     */
    public static SocketOptionsOverride parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (SocketOptionsOverride) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static SocketOptionsOverride parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite lite)
            throws IOException {
        return (SocketOptionsOverride) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, lite);
    }

    public static SocketOptionsOverride parseFrom(ByteString string) throws InvalidProtocolBufferException {
        return (SocketOptionsOverride) PARSER.parseFrom(string);
    }

    public static SocketOptionsOverride parseFrom(ByteString string, ExtensionRegistryLite lite)
            throws InvalidProtocolBufferException {
        return (SocketOptionsOverride) PARSER.parseFrom(string, lite);
    }

    public static SocketOptionsOverride parseFrom(CodedInputStream stream) throws IOException {
        return (SocketOptionsOverride) GeneratedMessageV3.parseWithIOException(PARSER, stream);
    }

    public static SocketOptionsOverride parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
            throws IOException {
        return (SocketOptionsOverride) GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
    }

    public static SocketOptionsOverride parseFrom(InputStream stream) throws IOException {
        return (SocketOptionsOverride) GeneratedMessageV3.parseWithIOException(PARSER, stream);
    }

    public static SocketOptionsOverride parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
        return (SocketOptionsOverride) GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
    }

    public static SocketOptionsOverride parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return (SocketOptionsOverride) PARSER.parseFrom(buffer);
    }

    public static SocketOptionsOverride parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
            throws InvalidProtocolBufferException {
        return (SocketOptionsOverride) PARSER.parseFrom(buffer, lite);
    }

    public static SocketOptionsOverride parseFrom(byte[] bs) throws InvalidProtocolBufferException {
        return (SocketOptionsOverride) PARSER.parseFrom(bs);
    }

    public static SocketOptionsOverride parseFrom(byte[] bs, ExtensionRegistryLite lite)
            throws InvalidProtocolBufferException {
        return (SocketOptionsOverride) PARSER.parseFrom(bs, lite);
    }

    public static Parser<SocketOptionsOverride> parser() {
        return PARSER;
    }

    @Override
    public SocketOptionsOverride getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public SocketOptionsOverride.Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a bare builder; any other instance
        // is merged in so that the builder starts with its options and unknown fields.
        return this == DEFAULT_INSTANCE ? new SocketOptionsOverride.Builder() : new SocketOptionsOverride.Builder().mergeFrom(this);
    }

    @Override
    public SocketOptionsOverride.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public SocketOptionsOverride.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Used when this message is nested in another builder; the parent is told of changes
        // through onChanged.
        return new SocketOptionsOverride.Builder(parent);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SocketOptionsOverride)) {
            // Objects of another type fall through to the superclass comparison instead of
            // returning false here.
            return super.equals(obj);
        }
        SocketOptionsOverride socketoptionsoverride = (SocketOptionsOverride) obj;
        // List equality compares the options pairwise in order, so the same options in a different
        // order make the messages unequal.
        boolean flag = getSocketOptionsList().equals(socketoptionsoverride.getSocketOptionsList());
        if (!flag) {
            return false;
        }
        // Unknown fields take part in equality, so two messages with identical options but
        // different unrecognised data are not equal.
        boolean flag1 = getUnknownFields().equals(socketoptionsoverride.getUnknownFields());
        if (!flag1) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Parser<SocketOptionsOverride> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call; later calls return the cached total.
        int i = memoizedSize;
        if (i != -1) {
            return i;
        }
        int j = 0;
        for (int k = 0; k < socketOptions_.size(); k++) {
            // Each element costs a one-byte tag, a varint length and its own bytes; a 5-byte
            // option adds 1 + 1 + 5 = 7.
            j += CodedOutputStream.computeMessageSize(1, (MessageLite) socketOptions_.get(k));
        }

        // Unknown fields are re-emitted by writeTo, so their bytes must be counted here as well.
        j += getUnknownFields().getSerializedSize();
        memoizedSize = j;
        return j;
    }

    @Override
    public SocketOption getSocketOptions(int i) {
        return (SocketOption) socketOptions_.get(i);
    }

    @Override
    public int getSocketOptionsCount() {
        return socketOptions_.size();
    }

    @Override
    public List<SocketOption> getSocketOptionsList() {
        // Hands back the message's own list, not a copy.
        return socketOptions_;
    }

    @Override
    public SocketOptionOrBuilder getSocketOptionsOrBuilder(int i) {
        return (SocketOptionOrBuilder) socketOptions_.get(i);
    }

    @Override
    public List<? extends SocketOptionOrBuilder> getSocketOptionsOrBuilderList() {
        return socketOptions_;
    }

    @Override
    public int hashCode() {
        int i = memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Seeds the hash with the descriptor so that messages of different types with equal
        // contents tend to hash differently.
        int j = 779 + getDescriptor().hashCode();
        // The field number 1 and the list hash are mixed in only when options exist, so an empty
        // message hashes on the descriptor and unknown fields alone.
        if (getSocketOptionsCount() > 0) {
            j = (j * 37 + 1) * 53 + getSocketOptionsList().hashCode();
        }
        j = j * 29 + getUnknownFields().hashCode();
        // The result is cached in memoizedHashCode, where 0 means not yet computed, so a hash that
        // happens to be 0 is recomputed on every call.
        memoizedHashCode = j;
        return j;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to this class and its Builder on first use;
        // setField, clearField and the other reflective operations in Builder rely on it.
        return SocketOptionProto.socketOptionsOverrideFieldAccessorTable.ensureFieldAccessorsInitialized(SocketOptionsOverride.class, SocketOptionsOverride.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte byte0 = memoizedIsInitialized;
        if (byte0 == 1) {
            return true;
        }
        // A cached 0 is never stored by this method, since the message has no required fields to
        // check.
        if (byte0 == 0) {
            return false;
        } else {
            // There is nothing to validate, so the first call caches true.
            memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public Object newInstance(UnusedPrivateParameter unusedprivateparameter) {
        return new SocketOptionsOverride();
    }

    @Override
    public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
        for (int i = 0; i < socketOptions_.size(); i++) {
            // Writes the options in list order, each as field 1 with its length prefix; the byte
            // count matches what getSerializedSize adds up.
            codedoutputstream.writeMessage(1, (MessageLite) socketOptions_.get(i));
        }

        // Unknown fields are appended after the known ones, so data from an unrecognised schema
        // survives a parse-and-write round trip.
        getUnknownFields().writeTo(codedoutputstream);
    }


/**
 * Mutable companion used to assemble a message; build returns an independent message, and the
 * builder stays usable afterwards.
 */
public static final class Builder extends GeneratedMessageV3.Builder<SocketOptionsOverride.Builder>
     implements SocketOptionsOverrideOrBuilder {

    public static final Descriptors.Descriptor getDescriptor() {
        return SocketOptionProto.socketOptionsOverrideDescriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return SocketOptionProto.socketOptionsOverrideFieldAccessorTable.ensureFieldAccessorsInitialized(
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOptionsOverride.class, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOptionsOverride.Builder.class);
    }

    public Builder() {
    }

    public Builder(
        BuilderParent parent) {
        super(parent);
    }
    @Override
    public Builder clear() {
        // Resets the state kept by the superclass, including unknown fields, before this class
        // drops its own option storage.
        super.clear();
        bitField0_ = 0;
        if (socketOptionsBuilder_ == null) {
            socketOptions_ = java.util.Collections.emptyList();
        } else {
            // While the field builder is active, the plain list stays null so the two stores never
            // disagree; only the field builder is emptied.
            socketOptions_ = null;
            socketOptionsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
        return SocketOptionProto.socketOptionsOverrideDescriptor;
    }

    @Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOptionsOverride getDefaultInstanceForType() {
        return io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOptionsOverride.getDefaultInstance();
    }

    @Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOptionsOverride build() {
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOptionsOverride result = buildPartial();
        if (!result.isInitialized()) {
            // isInitialized on the result always returns true, so this branch is not taken for
            // this message type.
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOptionsOverride buildPartial() {
        // The constructor copies only the superclass state; the options are attached by the steps
        // that follow.
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOptionsOverride result = new io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOptionsOverride(this);
        if (socketOptionsBuilder_ == null) {
            if (((bitField0_ & 0x00000001) != 0)) {
                // The built message and this builder now share one list; wrapping it unmodifiable
                // and clearing bit 0 makes the next edit here copy it first, so the message cannot
                // change afterwards.
                socketOptions_ = java.util.Collections.unmodifiableList(socketOptions_);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.socketOptions_ = socketOptions_;
        } else {
            // The field builder produces the finished list from its current messages and nested
            // builders.
            result.socketOptions_ = socketOptionsBuilder_.build();
        }
        // Notifies the superclass that a message was built, so later edits report changes to any
        // parent again.
        onBuilt();
        return result;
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
        if (other instanceof io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOptionsOverride) {
            // A message of this exact type takes the typed fast path; any other Message goes
            // through reflective merging in the superclass.
            return mergeFrom((io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOptionsOverride)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public Builder mergeFrom(io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOptionsOverride other) {
        // Merging the default instance adds nothing, so it returns at once without calling
        // onChanged.
        if (other == io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOptionsOverride.getDefaultInstance()) return this;
        if (socketOptionsBuilder_ == null) {
            if (!other.socketOptions_.isEmpty()) {
                if (socketOptions_.isEmpty()) {
                    // When this builder holds no options, it borrows the other message's list
                    // instead of copying it; clearing bit 0 marks it as shared so the next edit
                    // copies it.
                    socketOptions_ = other.socketOptions_;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    // Otherwise the other message's options are appended after the existing ones.
                    // With 2 held and 3 incoming, the builder ends with 5 in that order.
                    ensureSocketOptionsIsMutable();
                    socketOptions_.addAll(other.socketOptions_);
                }
                onChanged();
            }
        } else {
            if (!other.socketOptions_.isEmpty()) {
                if (socketOptionsBuilder_.isEmpty()) {
                    // An empty field builder is dropped and replaced by the other message's list,
                    // which is cheaper than adding each element as a message.
                    socketOptionsBuilder_.dispose();
                    socketOptionsBuilder_ = null;
                    socketOptions_ = other.socketOptions_;
                    bitField0_ = (bitField0_ & ~0x00000001);
                    // The field builder is recreated only when
                    // GeneratedMessageV3.alwaysUseFieldBuilders is set; otherwise the builder
                    // stays on the plain list.
                    socketOptionsBuilder_ =
                        GeneratedMessageV3.alwaysUseFieldBuilders ?
                            getSocketOptionsFieldBuilder() : null;
                } else {
                    socketOptionsBuilder_.addAllMessages(other.socketOptions_);
                }
            }
        }
        // Unknown fields from the other message are merged too, so they are carried into the next
        // build.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so a builder is always ready to build.
        return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, and that ends the loop in case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Field 1 (socket_options), length-delimited.
                    case 10: {
                        // Options are read in wire order and appended, so repeated field-1 entries
                        // accumulate rather than replace each other.
                        SocketOption option = input.readMessage(SocketOption.parser(), extensionRegistry);
                        if (socketOptionsBuilder_ == null) {
                            ensureSocketOptionsIsMutable();
                            socketOptions_.add(option);
                        } else {
                            socketOptionsBuilder_.addMessage(option);
                        }
                        break;
                    }
                    default: {
                        // Unrecognised tags are kept as unknown fields; parseUnknownField returns
                        // false on an end-group tag, which also stops the loop.
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Recovers an IOException that the protobuf runtime wrapped, so the caller sees the
            // original I/O failure.
            throw e.unwrapIOException();
        } finally {
            // Runs even when parsing fails, so a parent builder learns of any options already
            // appended.
            onChanged();
        }
        return this;
    }
    /**
     * Bit 0 set means socketOptions_ is a private ArrayList this builder may change; clear means
     * the list may be an empty constant or shared with a built or merged message.
     */
    public int bitField0_;

    public List socketOptions_ =
        java.util.Collections.emptyList();
    public final void ensureSocketOptionsIsMutable() {
        // Copies on first write only. If a list of 2 was borrowed from another message, the first
        // add copies those 2 into a new ArrayList, sets bit 0, and then appends a third, leaving
        // the source list at 2.
        if (!((bitField0_ & 0x00000001) != 0)) {
            socketOptions_ = new ArrayList(socketOptions_);
            bitField0_ |= 0x00000001;
        }
    }

    /**
     * Null while the plain list is in use; once created by getSocketOptionsFieldBuilder it
     * replaces the list for the rest of this builder's life, except when the typed mergeFrom swaps
     * it out.
     */
    public RepeatedFieldBuilderV3 socketOptionsBuilder_;

    @Override
    public List<SocketOption> getSocketOptionsList() {
        if (socketOptionsBuilder_ == null) {
            // Returns a read-only view, so callers cannot bypass ensureSocketOptionsIsMutable and
            // the bit 0 bookkeeping.
            return java.util.Collections.unmodifiableList(socketOptions_);
        } else {
            return socketOptionsBuilder_.getMessageList();
        }
    }

    @Override
    public int getSocketOptionsCount() {
        if (socketOptionsBuilder_ == null) {
            return socketOptions_.size();
        } else {
            return socketOptionsBuilder_.getCount();
        }
    }

    @Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOption getSocketOptions(int index) {
        if (socketOptionsBuilder_ == null) {
            return (SocketOption) socketOptions_.get(index);
        } else {
            return (SocketOption) socketOptionsBuilder_.getMessage(index);
        }
    }

    public Builder setSocketOptions(
        int index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOption value) {
        if (socketOptionsBuilder_ == null) {
            // The plain-list path checks for null itself so a null is never stored.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSocketOptionsIsMutable();
            socketOptions_.set(index, value);
            onChanged();
        } else {
            socketOptionsBuilder_.setMessage(index, value);
        }
        return this;
    }

    public Builder setSocketOptions(
        int index, SocketOption.Builder builderForValue) {
        if (socketOptionsBuilder_ == null) {
            ensureSocketOptionsIsMutable();
            // The nested builder is built at call time; later changes to builderForValue do not
            // reach this list.
            socketOptions_.set(index, builderForValue.build());
            onChanged();
        } else {
            socketOptionsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public Builder addSocketOptions(io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOption value) {
        if (socketOptionsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSocketOptionsIsMutable();
            socketOptions_.add(value);
            onChanged();
        } else {
            socketOptionsBuilder_.addMessage(value);
        }
        return this;
    }

    public Builder addSocketOptions(
        int index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOption value) {
        if (socketOptionsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSocketOptionsIsMutable();
            // index follows List.add semantics, so it may equal the current count to append at the
            // end.
            socketOptions_.add(index, value);
            onChanged();
        } else {
            socketOptionsBuilder_.addMessage(index, value);
        }
        return this;
    }

    public Builder addSocketOptions(
        SocketOption.Builder builderForValue) {
        if (socketOptionsBuilder_ == null) {
            ensureSocketOptionsIsMutable();
            socketOptions_.add(builderForValue.build());
            onChanged();
        } else {
            socketOptionsBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    public Builder addSocketOptions(
        int index, SocketOption.Builder builderForValue) {
        if (socketOptionsBuilder_ == null) {
            ensureSocketOptionsIsMutable();
            socketOptions_.add(index, builderForValue.build());
            onChanged();
        } else {
            socketOptionsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
    }

    public Builder addAllSocketOptions(
        Iterable<? extends SocketOption> values) {
        if (socketOptionsBuilder_ == null) {
            ensureSocketOptionsIsMutable();
            // The copy happens first, so the values are appended to a list this builder owns
            // rather than to a shared one.
            AbstractMessageLite.Builder.addAll(
                values, socketOptions_);
            onChanged();
        } else {
            socketOptionsBuilder_.addAllMessages(values);
        }
        return this;
    }

    public Builder clearSocketOptions() {
        if (socketOptionsBuilder_ == null) {
            // Returning to the shared empty constant drops the old list without copying; bit 0 is
            // cleared because that constant cannot be changed.
            socketOptions_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
        } else {
            socketOptionsBuilder_.clear();
        }
        return this;
    }

    public Builder removeSocketOptions(int index) {
        if (socketOptionsBuilder_ == null) {
            ensureSocketOptionsIsMutable();
            socketOptions_.remove(index);
            onChanged();
        } else {
            socketOptionsBuilder_.remove(index);
        }
        return this;
    }

    public SocketOption.Builder getSocketOptionsBuilder(
        int index) {
        // Calling this switches the builder permanently to field-builder mode, and edits to the
        // returned builder show up in the next build.
        return (SocketOption.Builder) getSocketOptionsFieldBuilder().getBuilder(index);
    }

    @Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.SocketOptionOrBuilder getSocketOptionsOrBuilder(
        int index) {
        if (socketOptionsBuilder_ == null) {
            return (SocketOptionOrBuilder) socketOptions_.get(index);
        } else {
            return (SocketOptionOrBuilder) socketOptionsBuilder_.getMessageOrBuilder(index);
        }
    }

    @Override
    public List<? extends SocketOptionOrBuilder> getSocketOptionsOrBuilderList() {
        if (socketOptionsBuilder_ != null) {
            // In field-builder mode, elements can be built messages or live nested builders, hence
            // the OrBuilder element type.
            return socketOptionsBuilder_.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(socketOptions_);
        }
    }

    public SocketOption.Builder addSocketOptionsBuilder() {
        // Appends a builder that starts from an empty SocketOption and returns it for the caller
        // to fill in.
        return (SocketOption.Builder) getSocketOptionsFieldBuilder().addBuilder(
            SocketOption.getDefaultInstance());
    }

    public SocketOption.Builder addSocketOptionsBuilder(
        int index) {
        return (SocketOption.Builder) getSocketOptionsFieldBuilder().addBuilder(
            index, SocketOption.getDefaultInstance());
    }

    public List<SocketOption.Builder> getSocketOptionsBuilderList() {
        return getSocketOptionsFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3
        getSocketOptionsFieldBuilder() {
        if (socketOptionsBuilder_ == null) {
            // Hands the current list to the field builder together with whether this builder owns
            // it (bit 0), so a shared list is copied before it is changed. The field builder also
            // receives the parent used for change notification.
            socketOptionsBuilder_ = new RepeatedFieldBuilderV3(
                socketOptions_, (bitField0_ & 0x00000001) != 0, getParentForChildren(), isClean());
            // From here on the field builder is the only store; the plain list is set to null so
            // it cannot be used by mistake.
            socketOptions_ = null;
        }
        return socketOptionsBuilder_;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
        // Replaces every unknown field collected so far, unlike mergeUnknownFields, which combines
        // them.
        return super.setUnknownFields(unknownFields);

    }


    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }

    }
}
