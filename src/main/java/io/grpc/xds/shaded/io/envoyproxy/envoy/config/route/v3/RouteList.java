/*
 * Represents an ordered, repeated list of Route messages as a protocol buffer message, with a
 * mutable Builder that assembles it. Parsing runs through the shared parser into
 * Builder.mergeFrom, which reads the field-1 records one at a time. buildPartial then hands the
 * Builder's list to a new RouteList. The Builder keeps routes either in a plain list or, once
 * nested builders are requested, in a RepeatedFieldBuilderV3, and each route operation branches on
 * whichever is active. Bit 0 of bitField0 records whether the plain list is a private mutable
 * copy, so a list borrowed from elsewhere is copied before it is changed.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.route.v3;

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
import app.ui.lambda.HashCombiner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RouteList extends GeneratedMessageV3 implements RouteListOrBuilder {
    /**
     * Shared empty message; toBuilder compares against it by identity so that building from it
     * skips the merge step.
     */
    public static final RouteList defaultInstance = new RouteList();
    public static final int ROUTES_FIELD_NUMBER = 1;
    /**
     * One parser instance serves every static parseFrom overload, parser() and getParserForType.
     */
    public static final RouteListParser parser = new RouteListParser();
    /**
     * A value of -1 means not yet checked; isInitialized stores 1 after its first call and answers
     * from the cache afterwards.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Route elements in wire order; buildPartial assigns either the Builder's plain list or the
     * list produced by routesBuilder, without copying.
     */
    public List routes_;

    /**
     * Used by buildPartial, which assigns routes_ immediately after this constructor returns.
     */
    public RouteList(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    /**
     * Starts with the immutable empty list, so the default instance reports zero routes and
     * serializes to no route records.
     */
    public RouteList() {
        this.routes_ = Collections.emptyList();
    }

    public static RouteList.Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    /**
     * Merging the prototype into an empty builder adopts its route list by reference with bit 0
     * cleared, so the first edit copies it instead of changing the prototype.
     */
    public static RouteList.Builder newBuilder(RouteList prototype) {
        return defaultInstance.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can sit back to back on one stream.
     */
    public static RouteList parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(parser, input);
    }

    public static RouteList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(parser, input, extensionRegistry);
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads report malformed input as
     * InvalidProtocolBufferException; the stream overloads go through parseWithIOException and
     * surface read failures as IOException.
     */
    public static RouteList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (RouteList) parser.parseFrom(data);
    }

    public static RouteList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (RouteList) parser.parseFrom(data, extensionRegistry);
    }

    public static RouteList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (RouteList) parser.parseFrom(data);
    }

    public static RouteList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (RouteList) parser.parseFrom(data, extensionRegistry);
    }

    public static RouteList parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(parser, input);
    }

    public static RouteList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(parser, input, extensionRegistry);
    }

    public static RouteList parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(parser, input);
    }

    public static RouteList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(parser, input, extensionRegistry);
    }

    public static RouteList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RouteList) parser.parseFrom(data);
    }

    public static RouteList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (RouteList) parser.parseFrom(data, extensionRegistry);
    }

    public static RouteList getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return RouteComponentsProto.routeListDescriptor;
    }

    public static Parser<RouteList> parser() {
        return parser;
    }

    /**
     * Two RouteList values are equal when their route lists match element by element in order and
     * their unknown fields match; objects of other types fall back to the superclass comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof RouteList))
            return super.equals(obj);
        RouteList other = (RouteList) obj;
        if (!getRoutesList().equals(other.getRoutesList()))
            return false;
        return getUnknownFields().equals(other.getUnknownFields());
    }

    public RouteList getDefaultInstanceForType() {
        return defaultInstance;
    }

    public Parser<RouteList> getParserForType() {
        return parser;
    }

    /**
     * An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the backing list.
     */
    public Route getRoutes(int index) {
        return (Route) this.routes_.get(index);
    }

    public int getRoutesCount() {
        return this.routes_.size();
    }

    /**
     * Returns the backing list itself, not a copy, so callers must treat it as read-only.
     */
    public List<Route> getRoutesList() {
        return this.routes_;
    }

    public RouteOrBuilder getRoutesOrBuilder(int index) {
        return (RouteOrBuilder) this.routes_.get(index);
    }

    public List<? extends RouteOrBuilder> getRoutesOrBuilderList() {
        return this.routes_;
    }

    /**
     * memoizedSize starts at -1, so the size is computed once and then served from the cache.
     */
    public int getSerializedSize() {
        int j = this.memoizedSize;
        if (j != -1)
            return j;
        int i = 0;
        // Each route adds its tag, its length varint and its body. For example, two routes with
        // 10-byte bodies give 1 + 1 + 10 per route, which is 24 in total before unknown fields.
        for (j = 0; i < this.routes_.size(); j += CodedOutputStream.computeMessageSize(1, (MessageLite) this.routes_.get(i)), i++) ;
        j = getUnknownFields().getSerializedSize() + j;
        this.memoizedSize = j;
        return j;
    }

    /**
     * A cached value of 0 counts as not computed, so a hash that really comes out as 0 is
     * recomputed on every call.
     */
    public int hashCode() {
        int j = this.memoizedHashCode;
        if (j != 0)
            return j;
        int i = (779 + getDescriptor().hashCode());
        j = i;
        // The route list only enters the hash when it is non-empty, so the field number and list
        // hash do not change the hash of an empty message.
        if (getRoutesCount() > 0)
            j = HashCombiner.combineField(i, 37, 1, 53) + getRoutesList().hashCode();
        j = (j * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = j;
        return j;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return RouteComponentsProto.routeListFieldAccessorTable.ensureFieldAccessorsInitialized(RouteList.class, RouteList.Builder.class);
    }

    /**
     * Only 1 is ever stored here, so the result is always true; the cache just skips the checks on
     * repeat calls.
     */
    public final boolean isInitialized() {
        int i = this.memoizedIsInitialized;
        if (i == 1)
            return true;
        if (i == 0)
            return false;
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Called by the GeneratedMessageV3 machinery when it needs a fresh empty instance.
     */
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new RouteList();
    }

    public RouteList.Builder newBuilderForType() {
        return newBuilder();
    }

    public RouteList.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new RouteList.Builder(parent);
    }

    /**
     * The default instance has nothing to copy, so it gets a bare Builder; any other message is
     * merged in, which shares its route list until the first edit.
     */
    public RouteList.Builder toBuilder() {
        return (this == defaultInstance) ? new RouteList.Builder() : (new RouteList.Builder()).mergeFrom(this);
    }

    /**
     * Writes each route as a length-delimited field 1 in list order, then appends unknown fields;
     * this matches the sum computed by getSerializedSize.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.routes_.size(); i++)
            output.writeMessage(1, (MessageLite) this.routes_.get(i));
        getUnknownFields().writeTo(output);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<RouteList.Builder>
            implements RouteListOrBuilder {
        /**
         * Bit 0 is set only while routes is a private ArrayList this builder may mutate in place.
         */
        public int bitField0;
        /**
         * Null until nested builders are requested; once it is created it owns the elements and
         * routes is set to null.
         */
        public RepeatedFieldBuilderV3 routesBuilder;
        /**
         * Starts as the shared immutable empty list; ensureRoutesIsMutable replaces it before the
         * first write.
         */
        public List routes = Collections.emptyList();

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RouteComponentsProto.routeListDescriptor;
        }

        /**
         * Copies on first write so that the immutable empty list, or a list adopted from another
         * message, is never changed. For example, after mergeFrom adopts another message's list
         * with bit 0 clear, addRoutes copies it into a new ArrayList and sets the bit.
         */
        public final void ensureRoutesIsMutable() {
            if ((this.bitField0 & 0x1) == 0) {
                this.routes = new ArrayList(this.routes);
                this.bitField0 |= 0x1;
            }
        }

        /**
         * Hands the current list and its ownership flag to the field builder, then drops routes so
         * every later accessor reads through routesBuilder.
         */
        public final RepeatedFieldBuilderV3 getRoutesFieldBuilder() {
            if (this.routesBuilder == null) {
                this.routesBuilder = new RepeatedFieldBuilderV3(this.routes,
                        ((this.bitField0 & 0x1) != 0), getParentForChildren(), isClean());

                this.routes = null;
            }
            return this.routesBuilder;
        }

        /**
         * Delegates to the protobuf library helper to append to the owned list; in field-builder
         * mode routesBuilder takes all the values.
         */
        public RouteList.Builder addAllRoutes(Iterable<? extends Route> values) {
            if (this.routesBuilder == null) {
                ensureRoutesIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.routes);
                onChanged();
            } else {
                this.routesBuilder.addAllMessages(values);
            }
            return this;
        }

        public RouteList.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (RouteList.Builder) super.addRepeatedField(field, value);
        }

        /**
         * The Route.Builder is built at call time, so later changes to it do not reach this list.
         */
        public RouteList.Builder addRoutes(int index, Route.Builder builderForValue) {
            if (this.routesBuilder == null) {
                ensureRoutesIsMutable();
                this.routes.add(index, builderForValue.build());
                onChanged();
            } else {
                this.routesBuilder.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * On the plain-list path a null value is rejected before the list is copied, so a failed
         * call leaves the list unchanged.
         */
        public RouteList.Builder addRoutes(int index, Route value) {
            if (this.routesBuilder == null) {
                if (value == null)
                    throw new NullPointerException();
                ensureRoutesIsMutable();
                this.routes.add(index, value);
                onChanged();
            } else {
                this.routesBuilder.addMessage(index, value);
            }
            return this;
        }

        public RouteList.Builder addRoutes(Route.Builder builderForValue) {
            if (this.routesBuilder == null) {
                ensureRoutesIsMutable();
                this.routes.add(builderForValue.build());
                onChanged();
            } else {
                this.routesBuilder.addMessage(builderForValue.build());
            }
            return this;
        }

        public RouteList.Builder addRoutes(Route value) {
            if (this.routesBuilder == null) {
                if (value == null)
                    throw new NullPointerException();
                ensureRoutesIsMutable();
                this.routes.add(value);
                onChanged();
            } else {
                this.routesBuilder.addMessage(value);
            }
            return this;
        }

        /**
         * Forces the switch to field-builder mode and appends a default Route. Edits made later
         * through the returned builder show up in the next built message.
         */
        public Route.Builder addRoutesBuilder() {
            return (Route.Builder) getRoutesFieldBuilder().addBuilder(Route.getDefaultInstance());
        }

        public Route.Builder addRoutesBuilder(int index) {
            return (Route.Builder) getRoutesFieldBuilder().addBuilder(index, Route.getDefaultInstance());
        }

        /**
         * The message-level isInitialized check runs after buildPartial; as shown it always
         * passes, so this returns the partial result.
         */
        public RouteList build() {
            RouteList routeList = buildPartial();
            if (!routeList.isInitialized())
                throw AbstractMessage.Builder.newUninitializedMessageException(routeList);
            return routeList;
        }

        /**
         * Freezes an owned list into an unmodifiable wrapper and clears bit 0, so the builder and
         * the new message share that list. The next builder edit then copies it through
         * ensureRoutesIsMutable instead of changing the built message.
         */
        public RouteList buildPartial() {
            RouteList routeList = new RouteList(this);
            int i = this.bitField0;

            RepeatedFieldBuilderV3 repeatedFieldBuilderV3 = this.routesBuilder;
            if (repeatedFieldBuilderV3 == null) {
                if ((i & 0x1) != 0) {
                    this.routes = Collections.unmodifiableList(this.routes);
                    this.bitField0 &= 0xFFFFFFFE;
                }
                routeList.routes_ = this.routes;
            } else {
                routeList.routes_ = repeatedFieldBuilderV3.build();
            }
            // Lets the parent builder machinery know this builder's current state has been built.
            onBuilt();
            return routeList;
        }

        /**
         * Keeps the existing routesBuilder object but empties it, so the builder stays in
         * field-builder mode once it has switched.
         */
        public RouteList.Builder clear() {
            super.clear();
            this.bitField0 = 0;
            if (this.routesBuilder == null) {
                this.routes = Collections.emptyList();
            } else {
                this.routes = null;
                this.routesBuilder.clear();
            }
            this.bitField0 &= 0xFFFFFFFE;
            return this;
        }

        public RouteList.Builder clearField(Descriptors.FieldDescriptor field) {
            return (RouteList.Builder) super.clearField(field);
        }

        public RouteList.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (RouteList.Builder) super.clearOneof(oneof);
        }

        /**
         * In plain-list mode the list is swapped for the shared empty list rather than cleared in
         * place, because the old list may be shared with a built message.
         */
        public RouteList.Builder clearRoutes() {
            if (this.routesBuilder == null) {
                this.routes = Collections.emptyList();
                this.bitField0 &= 0xFFFFFFFE;
                onChanged();
            } else {
                this.routesBuilder.clear();
            }
            return this;
        }

        public RouteList.Builder clone() {
            return (RouteList.Builder) super.clone();
        }

        public RouteList getDefaultInstanceForType() {
            return RouteList.getDefaultInstance();
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return RouteComponentsProto.routeListDescriptor;
        }

        /**
         * Reads from whichever storage is active, since routes is null once routesBuilder exists.
         */
        public Route getRoutes(int index) {
            RepeatedFieldBuilderV3 repeatedFieldBuilderV3 = this.routesBuilder;
            if (repeatedFieldBuilderV3 == null)
                return (Route) this.routes.get(index);
            return (Route) repeatedFieldBuilderV3.getMessage(index);
        }

        public Route.Builder getRoutesBuilder(int index) {
            return (Route.Builder) getRoutesFieldBuilder().getBuilder(index);
        }

        public List<Route.Builder> getRoutesBuilderList() {
            return getRoutesFieldBuilder().getBuilderList();
        }

        public int getRoutesCount() {
            RepeatedFieldBuilderV3 repeatedFieldBuilderV3 = this.routesBuilder;
            if (repeatedFieldBuilderV3 == null)
                return this.routes.size();
            return repeatedFieldBuilderV3.getCount();
        }

        /**
         * In plain-list mode this returns an unmodifiable view of the current list rather than a
         * copy; if the builder later replaces its list, the view keeps pointing at the old one.
         */
        public List<Route> getRoutesList() {
            RepeatedFieldBuilderV3 repeatedFieldBuilderV3 = this.routesBuilder;
            if (repeatedFieldBuilderV3 == null)
                return Collections.unmodifiableList(this.routes);
            return repeatedFieldBuilderV3.getMessageList();
        }

        public RouteOrBuilder getRoutesOrBuilder(int index) {
            RepeatedFieldBuilderV3 repeatedFieldBuilderV3 = this.routesBuilder;
            if (repeatedFieldBuilderV3 == null)
                return (RouteOrBuilder) this.routes.get(index);
            return (RouteOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
        }

        public List<? extends RouteOrBuilder> getRoutesOrBuilderList() {
            RepeatedFieldBuilderV3 repeatedFieldBuilderV3 = this.routesBuilder;
            if (repeatedFieldBuilderV3 != null)
                return repeatedFieldBuilderV3.getMessageOrBuilderList();
            return Collections.unmodifiableList(this.routes);
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return RouteComponentsProto.routeListFieldAccessorTable.ensureFieldAccessorsInitialized(RouteList.class, RouteList.Builder.class);
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Calling getClass on the registry throws NullPointerException at once for a null
         * registry. A tag of 0 from readTag marks the end of input.
         */
        public RouteList.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            extensionRegistry.getClass();
            try {
                int j = 0;
                while (j == 0) {
                    try {
                        RepeatedFieldBuilderV3 repeatedFieldBuilderV3;
                        Route route;
                        int i = input.readTag();
                        if (i != 0) {
                            // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2.
                            // Each such record is parsed as one Route and appended.
                            if (i == 10) {
                                route = input.readMessage(Route.parser(), extensionRegistry);
                                repeatedFieldBuilderV3 = this.routesBuilder;
                                if (repeatedFieldBuilderV3 == null) {
                                    ensureRoutesIsMutable();
                                    this.routes.add(route);
                                    continue;
                                }
                                repeatedFieldBuilderV3.addMessage(route);
                                continue;
                            }
                            // Unrecognised tags are kept as unknown fields; a false result, such
                            // as an end-group tag, ends the loop.
                            if (super.parseUnknownField(input, extensionRegistry, i))
                                continue;
                        }
                        j = 1;
                    } catch (InvalidProtocolBufferException exception) {
                        // If the protobuf exception wraps an underlying IOException, that
                        // IOException is rethrown instead.
                        throw exception.unwrapIOException();
                    }
                }
                return this;
            } finally {
                // Runs even when parsing throws, so routes appended before the failure are still
                // reported as a change.
                onChanged();
            }
        }

        /**
         * Messages that are not RouteList are merged field by field through the superclass's
         * reflective path.
         */
        public RouteList.Builder mergeFrom(Message other) {
            if (other instanceof RouteList)
                return mergeFrom((RouteList) other);
            super.mergeFrom(other);
            return this;
        }

        /**
         * An empty own list adopts the other's list by reference with bit 0 cleared; otherwise the
         * other's routes are appended after the existing ones. For example, merging 3 routes into
         * 2 gives 5, with the original 2 first.
         */
        public RouteList.Builder mergeFrom(RouteList other) {
            if (other == RouteList.getDefaultInstance())
                return this;
            if (this.routesBuilder == null) {
                if (!other.routes_.isEmpty()) {
                    if (this.routes.isEmpty()) {
                        this.routes = other.routes_;
                        this.bitField0 &= 0xFFFFFFFE;
                    } else {
                        ensureRoutesIsMutable();
                        this.routes.addAll(other.routes_);
                    }
                    onChanged();
                }
            } else if (!other.routes_.isEmpty()) {
                // An empty field builder is disposed and replaced by the adopted list. It is only
                // recreated at once when alwaysUseFieldBuilders is set; otherwise the builder
                // returns to plain-list mode.
                if (this.routesBuilder.isEmpty()) {
                    this.routesBuilder.dispose();
                    this.routesBuilder = null;
                    this.routes = other.routes_;
                    this.bitField0 &= 0xFFFFFFFE;
                    this.routesBuilder = GeneratedMessageV3.alwaysUseFieldBuilders ? getRoutesFieldBuilder() : null;
                } else {
                    this.routesBuilder.addAllMessages(other.routes_);
                }
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        public final RouteList.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (RouteList.Builder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * Removing from the owned copy shifts later routes down one index; an out-of-range index
         * throws from the list.
         */
        public RouteList.Builder removeRoutes(int index) {
            if (this.routesBuilder == null) {
                ensureRoutesIsMutable();
                this.routes.remove(index);
                onChanged();
            } else {
                this.routesBuilder.remove(index);
            }
            return this;
        }

        public RouteList.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (RouteList.Builder) super.setField(field, value);
        }

        public RouteList.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (RouteList.Builder) super.setRepeatedField(field, index, value);
        }

        /**
         * Replaces the route at an existing index; the list size stays the same, and an
         * out-of-range index throws IndexOutOfBoundsException.
         */
        public RouteList.Builder setRoutes(int index, Route.Builder builderForValue) {
            if (this.routesBuilder == null) {
                ensureRoutesIsMutable();
                this.routes.set(index, builderForValue.build());
                onChanged();
            } else {
                this.routesBuilder.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public RouteList.Builder setRoutes(int index, Route value) {
            if (this.routesBuilder == null) {
                if (value == null)
                    throw new NullPointerException();
                ensureRoutesIsMutable();
                this.routes.set(index, value);
                onChanged();
            } else {
                this.routesBuilder.setMessage(index, value);
            }
            return this;
        }

        public final RouteList.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (RouteList.Builder) super.setUnknownFields(unknownFields);
        }
    }
}
