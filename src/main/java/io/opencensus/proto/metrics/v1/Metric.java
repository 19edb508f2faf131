/*
 * Holds one metric record as a protobuf message, with an optional metric descriptor (field 1), a
 * repeated list of time series (field 2) and an optional resource (field 3), plus a nested mutable
 * Builder. Bytes come in through the static parseFrom overloads, which delegate to PARSER, or
 * through the CodedInputStream constructor, which reads tagged fields until input ends and then
 * freezes the list. writeTo and getSerializedSize walk the fields in the order 1, 2, 3 and then
 * the unknown fields, and the size and hash code are cached in inherited fields after the first
 * computation. The Builder keeps each field either as a plain value or inside a field builder, and
 * every Builder accessor first checks which of the two forms is active. buildPartial copies
 * whichever form is active into a new message.
 */
package io.opencensus.proto.metrics.v1;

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
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import io.opencensus.proto.resource.v1.Resource;
import io.opencensus.proto.resource.v1.ResourceOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.lambda.HashCombiner;
import parsing.MessageParser;

/**
 * <pre>
 * Defines a Metric, made of a MetricDescriptor, a list of timeseries and an
 * optional Resource.
 * </pre>
 *
 * Protobuf type {@code io.opencensus.proto.metrics.v1.Metric}
 */
public final class Metric extends
    GeneratedMessageV3 implements
    MetricOrBuilder {

    /**
     * Shared empty message. toBuilder compares against it by identity to skip a pointless merge,
     * and Builder.mergeFrom returns early when handed this exact object.
     */
    public static final Metric defaultInstance = new Metric();
    /**
     * These numbers match the ones passed to writeMessage and computeMessageSize, so changing one
     * here without changing those calls would break the wire format.
     */
    public static final int METRIC_DESCRIPTOR_FIELD_NUMBER = 1;
    public static final int RESOURCE_FIELD_NUMBER = 3;
    public static final int TIMESERIES_FIELD_NUMBER = 2;
    /**
     * This is the single parser returned by parser() and getParserForType and used by every
     * parseFrom overload, whose results are cast to Metric.
     */
    public static final MessageParser PARSER = new MessageParser(
            28);
    /**
     * A null value means field 1 is absent. The getters substitute the default instance, and
     * hasMetricDescriptor reports presence by testing for null.
     */
    public MetricDescriptor metricDescriptor_;
    public Resource resource_;
    /**
     * After parsing or buildPartial this is either the empty list or an unmodifiable list.
     * Builder.mergeFrom may adopt this same list object, so it must not be mutated in place.
     */
    public List<TimeSeries> timeseries_;
    /**
     * Holds -1 while not yet computed, 1 for initialized and 0 for not initialized.
     */
    public byte memoizedIsInitialized = -1;

    public Metric() {
        super();
        // Starting from the empty list means the size loops and getters never see null, even when
        // field 2 never appears on the wire.
        timeseries_ = Collections.emptyList();
    }

    /**
     * Each tag is the field number shifted left three bits plus wire type 2 for length-delimited
     * data, so field 1 gives 10, field 2 gives 18 and field 3 gives 26. Tag 0 signals end of
     * input.
     */
    public Metric(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this();
        try {
            // A null registry is a precondition failure. The NullPointerException passes through
            // the outer catch and is rethrown unchanged.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            // Bit 2 is set once the timeseries list has been replaced by a mutable copy.
            int mutableBits = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // If field 1 occurs twice on the wire, the second occurrence is merged
                        // into the first rather than replacing it. For example, a first record
                        // setting a name and a second setting a unit yields a descriptor with
                        // both, and for singular fields set in both records the later value wins.
                        case 10: {
                            MetricDescriptor.Builder subBuilder = null;
                            if (metricDescriptor_ != null) {
                                subBuilder = metricDescriptor_.toBuilder();
                            }
                            metricDescriptor_ = input.readMessage(MetricDescriptor.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(metricDescriptor_);
                                metricDescriptor_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 18: {
                            // The first field-2 record swaps the shared empty list for a fresh
                            // ArrayList and records this in bit 2. Later records only append, so
                            // the list keeps wire order.
                            if ((mutableBits & 2) != 2) {
                                timeseries_ = new ArrayList<>();
                                mutableBits |= 2;
                            }
                            timeseries_.add(input.readMessage(TimeSeries.parser(), extensionRegistry));
                            break;
                        }
                        // Field 3 follows the same merge-on-repeat rule as field 1.
                        case 26: {
                            Resource.Builder subBuilder = null;
                            if (resource_ != null) {
                                subBuilder = resource_.toBuilder();
                            }
                            resource_ = input.readMessage(Resource.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(resource_);
                                resource_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        default:
                            // Unrecognized tags are kept in unknownFieldsBuilder so writeTo can
                            // emit them again. A false return stops the loop.
                            if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partially filled message is attached so a caller catching the exception can
                // still read the fields decoded before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // This finally block runs on both success and failure, so even a partly parsed
                // message ends with a read-only list and its unknown fields set.
                if ((mutableBits & 2) == 2) {
                    timeseries_ = Collections.unmodifiableList(timeseries_);
                }
                unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as InvalidProtocolBufferException leave this undeclared
            // constructor through the generic cast in rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    public Metric(GeneratedMessageV3.Builder builder) {
        // buildPartial uses this constructor and then assigns the three fields directly.
        super(builder);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MetricsProto.metricMessageDescriptor;
    }

    public static Parser<Metric> parser() {
        return PARSER;
    }

    /**
     * The byte-array, ByteString and ByteBuffer overloads hand the data straight to PARSER and
     * cast the result. The stream overloads go through the GeneratedMessageV3 helpers, which
     * surface I/O failures as IOException.
     */
    public static Metric parseFrom(ByteString data) {
        return (Metric) PARSER.parseFrom(data);
    }

    public static Metric parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
        return (Metric) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Metric parseFrom(byte[] data) {
        return (Metric) PARSER.parseFrom(data);
    }

    public static Metric parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
        return (Metric) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Metric parseFrom(InputStream input) throws IOException {
        return (Metric) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Metric parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry
    )
            throws IOException {
        return (Metric) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Metric parseFrom(ByteBuffer data) {
        return (Metric) PARSER.parseFrom(data);
    }

    public static Metric parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry
    ) {
        return (Metric) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The delimited form first reads a varint length prefix, so several messages written back to
     * back on one stream can be read one at a time.
     */
    public static Metric parseDelimitedFrom(InputStream input) throws IOException {
        return (Metric) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Metric parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry
    )
            throws IOException {
        return (Metric) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Metric parseFrom(CodedInputStream input) throws IOException {
        return (Metric) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Metric parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry
    )
            throws IOException {
        return (Metric) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Metric.Builder newBuilder() {
        // The default instance's toBuilder takes the identity shortcut, so this always returns an
        // empty Builder.
        return defaultInstance.toBuilder();
    }

    public static Metric.Builder newBuilder(Metric prototype) {
        // Merging into an empty builder copies every present field of the prototype, including its
        // unknown fields.
        return defaultInstance.toBuilder().mergeFrom(prototype);
    }

    public static Metric getDefaultInstance() {
        return defaultInstance;
    }

    public static UnknownFieldSet unknownFieldsOf(Metric metric) {
        // Builder.mergeFrom uses this to reach the unknown fields of another message.
        return metric.unknownFields;
    }

    @Override public Metric getDefaultInstanceForType() {
        return defaultInstance;
    }

    public Metric.Builder toBuilder() {
        // Merging the empty default would change nothing, so a bare Builder is returned instead.
        return this == defaultInstance ? new Metric.Builder()
                : (new Metric.Builder()).mergeFrom(this);
    }

    @Override public Metric.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override public Metric.Builder newBuilderForType(BuilderParent parent) {
        // A builder created with a parent reports its changes to that parent, which lets nested
        // builders invalidate the enclosing one.
        return new Metric.Builder(parent);
    }

    @Override
    public Parser<Metric> getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return MetricsProto.metricFieldAccessorTable
            .ensureFieldAccessorsInitialized(Metric.class, Metric.Builder.class);
    }

    /**
     * With the initial -1, the first call stores 1 and returns true, because no field is checked
     * for initialization. The 0 branch is reached only if memoizedIsInitialized has been set to 0
     * elsewhere.
     */
    @Override public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * The write order must stay in step with getSerializedSize. Absent singular fields are
     * skipped, and an empty list writes nothing.
     */
    @Override public void writeTo(CodedOutputStream output)
        throws IOException {
        if (metricDescriptor_ != null) {
            output.writeMessage(1, this.getMetricDescriptor());
        }

        // Each element becomes its own field-2 record, so a list of three series yields three
        // separately tagged entries.
        for (int i = 0; i < timeseries_.size(); ++i) {
            output.writeMessage(2, timeseries_.get(i));
        }

        if (resource_ != null) {
            output.writeMessage(3, this.getResource());
        }

        unknownFields.writeTo(output);
    }

    /**
     * The size is computed once and then reused. A memoizedSize of -1 marks it as not yet
     * computed.
     */
    @Override public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (metricDescriptor_ != null) {
                // The first term starts the total. The list and resource terms below add to it.
                size = 0
                    + CodedOutputStream.computeMessageSize(1, this.getMetricDescriptor());
            }

            for (int i = 0; i < timeseries_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(2, timeseries_.get(i));
            }

            if (resource_ != null) {
                size += CodedOutputStream.computeMessageSize(3, this.getResource());
            }

            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }
    }

    /**
     * <pre>
     * A descriptor for the metric.
     * </pre>
     *
     * <code>.opencensus.proto.metrics.v1.MetricDescriptor metric_descriptor = 1;</code>
     */
    public MetricDescriptor getMetricDescriptor() {
        // Callers never receive null here. Use hasMetricDescriptor to tell an absent field from
        // one explicitly set to the default.
        return this.metricDescriptor_ == null ? MetricDescriptor.getDefaultInstance()
                : this.metricDescriptor_;
    }

    /**
     * <pre>
     * A descriptor for the metric.
     * </pre>
     *
     * <code>.opencensus.proto.metrics.v1.MetricDescriptor metric_descriptor = 1;</code>
     */
    public MetricDescriptorOrBuilder getMetricDescriptorOrBuilder() {
        return this.getMetricDescriptor();
    }

    /**
     * <pre>
     * Timeseries for a single metric.
     * </pre>
     *
     * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
     */
    public List<TimeSeries> getTimeseriesList() {
        // Returns the stored list object itself, which is read-only after parsing or buildPartial.
        return timeseries_;
    }

    /**
     * <pre>
     * Timeseries for a single metric.
     * </pre>
     *
     * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
     */
    public List<? extends TimeSeriesOrBuilder> getTimeseriesOrBuilderList() {
        return timeseries_;
    }

    /**
     * <pre>
     * Timeseries for a single metric.
     * </pre>
     *
     * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
     */
    public int getTimeseriesCount() {
        // After parsing this matches the number of field-2 records read, for example 0 when none
        // were present.
        return timeseries_.size();
    }

    /**
     * <pre>
     * Timeseries for a single metric.
     * </pre>
     *
     * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
     */
    public TimeSeries getTimeseries(int index) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
        return timeseries_.get(index);
    }

    /**
     * <pre>
     * Timeseries for a single metric.
     * </pre>
     *
     * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
     */
    public TimeSeriesOrBuilder getTimeseriesOrBuilder(int index) {
        return timeseries_.get(index);
    }

    /**
     * <pre>
     * Optional. If present, the timeseries are associated with this resource.
     * </pre>
     *
     * <code>.opencensus.proto.resource.v1.Resource resource = 3;</code>
     */
    public Resource getResource() {
        // The default resource stands in when field 3 is absent, and hasResource tells the two
        // cases apart.
        return this.resource_ == null ? Resource.getDefaultInstance() : this.resource_;
    }

    /**
     * <pre>
     * Optional. If present, the timeseries are associated with this resource.
     * </pre>
     *
     * <code>.opencensus.proto.resource.v1.Resource resource = 3;</code>
     */
    public ResourceOrBuilder getResourceOrBuilder() {
        return this.getResource();
    }

    /**
     * <pre>
     * A descriptor for the metric.
     * </pre>
     *
     * <code>.opencensus.proto.metrics.v1.MetricDescriptor metric_descriptor = 1;</code>
     */
    public boolean hasMetricDescriptor() {
        // Presence is tested by null rather than by comparing with the default, so an explicitly
        // set empty descriptor still counts as present.
        return this.metricDescriptor_ != null;
    }

    /**
     * <pre>
     * Optional. If present, the timeseries are associated with this resource.
     * </pre>
     *
     * <code>.opencensus.proto.resource.v1.Resource resource = 3;</code>
     */
    public boolean hasResource() {
        return this.resource_ != null;
    }

    /**
     * Presence is compared before values, so a message without a descriptor is not equal to one
     * that has a default descriptor set, even though both getters return the same default.
     */
    @Override public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Metric)) {
            // Objects that are not a Metric are handed to the superclass comparison.
            return super.equals(obj);
        } else {
            Metric other = (Metric) obj;
            boolean result = true;
            result = result && this.hasMetricDescriptor() == other.hasMetricDescriptor();
            if (this.hasMetricDescriptor()) {
                result = result && this.getMetricDescriptor().equals(other.getMetricDescriptor());
            }

            // List equality checks elements pairwise in order, so the same series in a different
            // order makes the messages unequal.
            result = result && this.getTimeseriesList().equals(other.getTimeseriesList());
            result = result && this.hasResource() == other.hasResource();
            if (this.hasResource()) {
                result = result && this.getResource().equals(other.getResource());
            }

            // Unknown fields take part in equality, so two messages whose known fields match but
            // that carry different unknown fields are unequal.
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    @Override public int hashCode() {
        // A cached value of 0 means the hash is not yet computed. A true hash of 0 is recomputed
        // on every call but is still correct.
        int hash = memoizedHashCode;
        if (hash != 0) {
            return hash;
        } else {
            // Seeding with the descriptor's hash separates this message type from others that have
            // identical field contents.
            hash = 779 + getDescriptor().hashCode();
            // Each present field mixes its field number into the hash before its value.
            if (this.hasMetricDescriptor()) {
                hash = HashCombiner.combine(hash, 37, 1, 53) + this.getMetricDescriptor().hashCode();
            }

            // An empty list adds nothing, which agrees with equals because two empty lists compare
            // equal.
            if (getTimeseriesCount() > 0) {
                hash = HashCombiner.combine(hash, 37, 2, 53) + this.getTimeseriesList().hashCode();
            }

            if (this.hasResource()) {
                hash = HashCombiner.combine(hash, 37, 3, 53) + this.getResource().hashCode();
            }

            // Unknown fields are mixed in last, which matches their part in equals.
            hash = 29 * hash + this.unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown)
            throws T {
        // The cast to T is erased at run time, so the throwable is rethrown as-is without a
        // checked declaration.
        throw (T) thrown;
    }

    /**
     * Protobuf type {@code io.opencensus.proto.metrics.v1.Metric}
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Metric.Builder> implements MetricOrBuilder {

        /**
         * Bit 2 (value 2) is set while timeseries_ is a private ArrayList owned by this builder.
         * It is cleared whenever the list is shared or made unmodifiable, so the next mutation
         * copies the list first.
         */
        public int bitField0;
        /**
         * This plain form is used while metricDescriptorBuilder is null.
         * getMetricDescriptorBuilder moves the value into a field builder and nulls this field.
         */
        public MetricDescriptor metricDescriptor_ = null;
        public Resource resource_ = null;
        /**
         * This list is authoritative only while timeseriesBuilder is null.
         * getTimeseriesFieldBuilder hands the list over and sets this field to null, and after
         * that every access must go through timeseriesBuilder.
         */
        public List<TimeSeries> timeseries_ = Collections.emptyList();
        /**
         * When one of these field builders is non-null, it rather than the matching plain field
         * holds the current value.
         */
        public SingleFieldBuilderV3 metricDescriptorBuilder;
        public RepeatedFieldBuilderV3 timeseriesBuilder;
        public SingleFieldBuilderV3 resourceBuilder;

        public Builder() {
            super();
            // When the inherited alwaysUseFieldBuilders flag is set, the list moves into a field
            // builder at once, so the plain-list paths are never taken.
            if (alwaysUseFieldBuilders) {
                this.getTimeseriesFieldBuilder();
            }
        }

        public Builder(BuilderParent parent) {
            super(parent);
            if (alwaysUseFieldBuilders) {
                this.getTimeseriesFieldBuilder();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MetricsProto.metricMessageDescriptor;
        }

        /**
         * On the plain path the list is first copied if it is shared, then every value is appended
         * and listeners are notified. With a field builder the append is delegated to it.
         */
        public Builder addAllTimeseries(Iterable<? extends TimeSeries> values) {
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            if (builder == null) {
                ensureTimeseriesIsMutable();
                AbstractMessageLite.Builder.addAll(values, timeseries_);
                onChanged();
            } else {
                builder.addAllMessages(values);
            }

            return this;
        }

        @Override
        public Metric.Builder addRepeatedField(Descriptors.FieldDescriptor field,
            Object value) {
            return (Metric.Builder) super.addRepeatedField(field, value);
        }

        /**
         * On the plain-list path a null value throws NullPointerException before the list is
         * touched.
         */
        public Metric.Builder addTimeseries(TimeSeries value) {
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            if (builder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                ensureTimeseriesIsMutable();
                timeseries_.add(value);
                onChanged();
            } else {
                builder.addMessage(value);
            }

            return this;
        }

        /**
         * The nested builder is built immediately, so later edits to builderForValue do not reach
         * the stored series. The index may equal the size: with two elements, index 2 appends and
         * index 3 throws.
         */
        public Metric.Builder addTimeseries(
                int index,
                TimeSeries.Builder builderForValue
        ) {
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            if (builder == null) {
                ensureTimeseriesIsMutable();
                timeseries_.add(index, builderForValue.build());
                onChanged();
            } else {
                builder.addMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public Metric.Builder addTimeseries(
                int index, TimeSeries value
        ) {
            // The insert shifts later elements right. An index above the current size throws
            // IndexOutOfBoundsException.
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            if (builder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                ensureTimeseriesIsMutable();
                timeseries_.add(index, value);
                onChanged();
            } else {
                builder.addMessage(index, value);
            }

            return this;
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public Metric.Builder addTimeseries(
                TimeSeries.Builder builderForValue
        ) {
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            if (builder == null) {
                ensureTimeseriesIsMutable();
                timeseries_.add(builderForValue.build());
                onChanged();
            } else {
                builder.addMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public TimeSeries.Builder addTimeseriesBuilder() {
            // Requesting an element builder switches the list permanently into field-builder form.
            // The new element starts as the default TimeSeries and is appended at the end.
            return (TimeSeries.Builder) getTimeseriesFieldBuilder().addBuilder(TimeSeries.getDefaultInstance());
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public TimeSeries.Builder addTimeseriesBuilder(
                int index
        ) {
            // Same as the appending form, but inserts at index. Elements from that position onward
            // shift right.
            return (TimeSeries.Builder) getTimeseriesFieldBuilder().addBuilder(index, TimeSeries.getDefaultInstance());
        }

        /**
         * Because Metric.isInitialized returns true on its first call, build normally returns the
         * same message buildPartial would.
         */
        @Override public Metric build() {
            Metric result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * Each field is taken from its field builder when one exists and from the plain value
         * otherwise, so absent singular fields stay null in the result.
         */
        @Override public Metric buildPartial() {
            Metric result = new Metric(this);
            SingleFieldBuilderV3 descriptorBuilder = metricDescriptorBuilder;
            result.metricDescriptor_ =
                descriptorBuilder == null ? this.metricDescriptor_ : (MetricDescriptor) descriptorBuilder.build();
            RepeatedFieldBuilderV3 seriesBuilder = timeseriesBuilder;
            if (seriesBuilder == null) {
                // The list is frozen and bit 2 is cleared, so a later addTimeseries on this
                // builder copies the list instead of changing the message already built. For
                // example, build with two series, then add one: the message keeps two and the
                // builder holds three.
                if ((bitField0 & 2) == 2) {
                    timeseries_ = Collections.unmodifiableList(timeseries_);
                    bitField0 &= -3;
                }

                result.timeseries_ = timeseries_;
            } else {
                result.timeseries_ = (List) seriesBuilder.build();
            }

            SingleFieldBuilderV3 resourceFieldBuilder = resourceBuilder;
            result.resource_ = resourceFieldBuilder == null ? resource_ : (Resource) resourceFieldBuilder.build();
            // Marks the builder as built so that later changes notify listeners again.
            this.onBuilt();
            return result;
        }

        @Override
        public Metric.Builder clear() {
            // The superclass resets its own state, such as unknown fields, before the three fields
            // are reset here.
            super.clear();
            metricDescriptor_ = null;
            metricDescriptorBuilder = null;
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            if (builder == null) {
                timeseries_ = Collections.emptyList();
                bitField0 &= -3;
            } else {
                // A timeseries field builder, once created, is kept and emptied, whereas the two
                // singular field builders are dropped.
                builder.clear();
            }
            resource_ = null;
            resourceBuilder = null;
            return this;
        }

        @Override
        public Metric.Builder clone() {
            return (Metric.Builder) super.clone();
        }

        @Override
        public Metric.Builder clearField(Descriptors.FieldDescriptor field) {
            return (Metric.Builder) super.clearField(field);
        }

        @Override public Metric.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Metric.Builder) super.clearOneof(oneof);
        }

        /**
         * <pre>
         * A descriptor for the metric.
         * </pre>
         *
         * <code>.opencensus.proto.metrics.v1.MetricDescriptor metric_descriptor = 1;</code>
         */
        public Metric.Builder clearMetricDescriptor() {
            // After this call hasMetricDescriptor is false, because both the plain value and the
            // field builder are null.
            SingleFieldBuilderV3 builder = metricDescriptorBuilder;
            metricDescriptor_ = null;
            if (builder == null) {
                onChanged();
            } else {
                metricDescriptorBuilder = null;
            }

            return this;
        }

        /**
         * <pre>
         * Optional. If present, the timeseries are associated with this resource.
         * </pre>
         *
         * <code>.opencensus.proto.resource.v1.Resource resource = 3;</code>
         */
        public Metric.Builder clearResource() {
            // This mirrors clearMetricDescriptor for field 3.
            SingleFieldBuilderV3 builder = resourceBuilder;
            resource_ = null;
            if (builder == null) {
                onChanged();
            } else {
                resourceBuilder = null;
            }

            return this;
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public Metric.Builder clearTimeseries() {
            // Reverting to the shared empty list clears bit 2, so the next add allocates a fresh
            // ArrayList.
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            if (builder == null) {
                timeseries_ = Collections.emptyList();
                bitField0 &= -3;
                onChanged();
            } else {
                builder.clear();
            }

            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return MetricsProto.metricMessageDescriptor;
        }

        @Override public Metric getDefaultInstanceForType() {
            return Metric.getDefaultInstance();
        }

        /**
         * <pre>
         * A descriptor for the metric.
         * </pre>
         *
         * <code>.opencensus.proto.metrics.v1.MetricDescriptor metric_descriptor = 1;</code>
         */
        public MetricDescriptor getMetricDescriptor() {
            // Reads from whichever form is active and falls back to the default instance when the
            // field is absent.
            SingleFieldBuilderV3 builder = metricDescriptorBuilder;
            if (builder == null) {
                MetricDescriptor descriptor = metricDescriptor_;
                return descriptor == null ? MetricDescriptor.getDefaultInstance() : descriptor;
            } else {
                return (MetricDescriptor) builder.getMessage();
            }
        }

        /**
         * <pre>
         * A descriptor for the metric.
         * </pre>
         *
         * <code>.opencensus.proto.metrics.v1.MetricDescriptor metric_descriptor = 1;</code>
         */
        public MetricDescriptor.Builder getMetricDescriptorBuilder() {
            // The field builder is seeded with the current value, or with the default if the field
            // is absent, so hasMetricDescriptor becomes true after this call even if nothing is
            // set afterward.
            this.onChanged();
            if (metricDescriptorBuilder == null) {
                metricDescriptorBuilder = new SingleFieldBuilderV3(
                        this.getMetricDescriptor(), this.getParentForChildren(), this.isClean());
                // The value now lives only in the field builder. Keeping it here as well would
                // leave two copies that could drift apart.
                metricDescriptor_ = null;
            }

            return (MetricDescriptor.Builder) metricDescriptorBuilder.getBuilder();
        }

        /**
         * <pre>
         * A descriptor for the metric.
         * </pre>
         *
         * <code>.opencensus.proto.metrics.v1.MetricDescriptor metric_descriptor = 1;</code>
         */
        public MetricDescriptorOrBuilder getMetricDescriptorOrBuilder() {
            // Unlike the getter, this can return the live nested builder view instead of a built
            // message.
            SingleFieldBuilderV3 builder = metricDescriptorBuilder;
            if (builder != null) {
                return (MetricDescriptorOrBuilder) builder.getMessageOrBuilder();
            } else {
                MetricDescriptor descriptor = metricDescriptor_;
                return descriptor == null ? MetricDescriptor.getDefaultInstance() : descriptor;
            }
        }

        /**
         * <pre>
         * Optional. If present, the timeseries are associated with this resource.
         * </pre>
         *
         * <code>.opencensus.proto.resource.v1.Resource resource = 3;</code>
         */
        public Resource getResource() {
            SingleFieldBuilderV3 builder = resourceBuilder;
            if (builder == null) {
                Resource resource = resource_;
                return resource == null ? Resource.getDefaultInstance() : resource;
            } else {
                return (Resource) builder.getMessage();
            }
        }

        /**
         * <pre>
         * Optional. If present, the timeseries are associated with this resource.
         * </pre>
         *
         * <code>.opencensus.proto.resource.v1.Resource resource = 3;</code>
         */
        public Resource.Builder getResourceBuilder() {
            // Same seeding and hand-over as getMetricDescriptorBuilder, applied to field 3.
            this.onChanged();
            if (resourceBuilder == null) {
                resourceBuilder = new SingleFieldBuilderV3(
                        this.getResource(), this.getParentForChildren(), this.isClean());
                resource_ = null;
            }

            return (Resource.Builder) resourceBuilder.getBuilder();
        }

        /**
         * <pre>
         * Optional. If present, the timeseries are associated with this resource.
         * </pre>
         *
         * <code>.opencensus.proto.resource.v1.Resource resource = 3;</code>
         */
        public ResourceOrBuilder getResourceOrBuilder() {
            SingleFieldBuilderV3 builder = resourceBuilder;
            if (builder != null) {
                return (ResourceOrBuilder) builder.getMessageOrBuilder();
            } else {
                Resource resource = resource_;
                return resource == null ? Resource.getDefaultInstance() : resource;
            }
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public TimeSeries getTimeseries(int index) {
            // An index out of range throws from the list or from the field builder.
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            TimeSeries series;
            if (builder == null) {
                series = (TimeSeries) timeseries_.get(index);
            } else {
                series = (TimeSeries) builder.getMessage(index);
            }

            return series;
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public TimeSeries.Builder getTimeseriesBuilder(
                int index
        ) {
            // Switches the list to field-builder form. The returned builder edits the element in
            // place.
            return (TimeSeries.Builder) getTimeseriesFieldBuilder().getBuilder(index);
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public List<TimeSeries.Builder> getTimeseriesBuilderList() {
            return getTimeseriesFieldBuilder().getBuilderList();
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public int getTimeseriesCount() {
            // Counts from whichever form currently holds the list.
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            return builder == null ? timeseries_.size() : builder.getCount();
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public List<TimeSeries> getTimeseriesList() {
            // The plain list is wrapped read-only so callers cannot edit it behind the bit-2
            // bookkeeping. The wrapper is a view, so later changes made through this builder to
            // the same ArrayList show through it.
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            return builder == null
                    ? Collections.unmodifiableList(timeseries_) : builder.getMessageList();
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public TimeSeriesOrBuilder getTimeseriesOrBuilder(
                int index
        ) {
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            TimeSeriesOrBuilder series;
            if (builder == null) {
                series = (TimeSeriesOrBuilder) timeseries_.get(index);
            } else {
                series = (TimeSeriesOrBuilder) builder.getMessageOrBuilder(index);
            }

            return series;
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public List<? extends TimeSeriesOrBuilder> getTimeseriesOrBuilderList() {
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            return builder != null ? builder.getMessageOrBuilderList()
                    : Collections.unmodifiableList(timeseries_);
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return MetricsProto.metricFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    Metric.class, Metric.Builder.class);
        }

        /**
         * <pre>
         * A descriptor for the metric.
         * </pre>
         *
         * <code>.opencensus.proto.metrics.v1.MetricDescriptor metric_descriptor = 1;</code>
         */
        public boolean hasMetricDescriptor() {
            // Presence counts in either form, so an active field builder means present even when
            // its content equals the default.
            return this.metricDescriptorBuilder != null || this.metricDescriptor_ != null;
        }

        /**
         * <pre>
         * Optional. If present, the timeseries are associated with this resource.
         * </pre>
         *
         * <code>.opencensus.proto.resource.v1.Resource resource = 3;</code>
         */
        public boolean hasResource() {
            return this.resourceBuilder != null || this.resource_ != null;
        }

        @Override public final boolean isInitialized() {
            // No field is required, so the builder always reports itself initialized.
            return true;
        }

        @Override
        public Metric.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                Metric parsedMessage = null;
                try {
                    // The whole message is parsed first and then merged field by field, so
                    // repeated singular fields combine and list entries are appended after the
                    // existing ones.
                    parsedMessage = Metric.parser().parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Metric) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the protobuf
                    // exception wraps one. Otherwise it returns the exception itself, which is
                    // then thrown.
                    throw e.unwrapIOException();
                } finally {
                    // Whatever was read before a failure is still merged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        @Override public Metric.Builder mergeFrom(Message other) {
            // A Metric takes the typed merge below. Any other message goes through the
            // descriptor-driven merge of the superclass.
            if (other instanceof Metric) {
                return this.mergeFrom((Metric) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * <pre>
         * A descriptor for the metric.
         * </pre>
         *
         * <code>.opencensus.proto.metrics.v1.MetricDescriptor metric_descriptor = 1;</code>
         */
        public Metric.Builder mergeMetricDescriptor(
                MetricDescriptor value
        ) {
            // When no descriptor is present, the value is stored as given. When one is present,
            // the two are merged field by field. For example, an existing name with an incoming
            // unit yields both, and a field set in both takes the incoming value.
            SingleFieldBuilderV3 builder = metricDescriptorBuilder;
            if (builder == null) {
                MetricDescriptor current = metricDescriptor_;
                if (current != null) {
                    value = MetricDescriptor.newBuilder(current).mergeFrom(value).buildPartial();
                }

                metricDescriptor_ = value;
                onChanged();
            } else {
                builder.mergeFrom(value);
            }

            return this;
        }

        public Metric.Builder mergeFrom(Metric other) {
            // Identity check only: a different message whose content equals the default still goes
            // through the full merge.
            if (other == Metric.getDefaultInstance()) {
                return this;
            } else {
                if (other.hasMetricDescriptor()) {
                    this.mergeMetricDescriptor(other.getMetricDescriptor());
                }

                if (timeseriesBuilder == null) {
                    if (!other.timeseries_.isEmpty()) {
                        // When this builder's list is empty, it adopts the other message's
                        // read-only list without copying and clears bit 2. For example, merging a
                        // message with three series into an empty builder shares that list, and a
                        // following addTimeseries copies it into a new four-element ArrayList.
                        if (timeseries_.isEmpty()) {
                            timeseries_ = other.timeseries_;
                            bitField0 &= -3;
                        } else {
                            // Otherwise the list is made private first, then the other series are
                            // appended after the existing ones.
                            ensureTimeseriesIsMutable();
                            timeseries_.addAll(other.timeseries_);
                        }

                        onChanged();
                    }
                } else if (!other.timeseries_.isEmpty()) {
                    // An empty field builder is discarded so the other list can be adopted
                    // cheaply. It is recreated only when alwaysUseFieldBuilders requires one.
                    if (timeseriesBuilder.isEmpty()) {
                        timeseriesBuilder.dispose();
                        timeseriesBuilder = null;
                        timeseries_ = other.timeseries_;
                        bitField0 &= -3;
                        timeseriesBuilder =
                                alwaysUseFieldBuilders ? this.getTimeseriesFieldBuilder() : null;
                    } else {
                        timeseriesBuilder.addAllMessages(other.timeseries_);
                    }
                }

                if (other.hasResource()) {
                    this.mergeResource(other.getResource());
                }

                // Unknown fields from the other message are kept and combined with this builder's
                // own.
                this.mergeUnknownFields(Metric.unknownFieldsOf(other));
                this.onChanged();
                return this;
            }
        }

        /**
         * <pre>
         * Optional. If present, the timeseries are associated with this resource.
         * </pre>
         *
         * <code>.opencensus.proto.resource.v1.Resource resource = 3;</code>
         */
        public Metric.Builder mergeResource(Resource value) {
            // This is the same merge-or-store rule as mergeMetricDescriptor, applied to field 3.
            SingleFieldBuilderV3 builder = resourceBuilder;
            if (builder == null) {
                Resource current = resource_;
                if (current != null) {
                    value = Resource.newBuilder(current).mergeFrom(value).buildPartial();
                }

                resource_ = value;
                onChanged();
            } else {
                builder.mergeFrom(value);
            }

            return this;
        }

        @Override
        public final Metric.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // The proto3 variant is used to store the set, matching the proto3 unknown-field
            // handling in the parsing constructor.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Metric.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Metric.Builder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public Metric.Builder removeTimeseries(int index) {
            // The list is copied first when shared, so removal never touches a list owned by a
            // built message. An index outside 0 to size-1 throws.
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            if (builder == null) {
                ensureTimeseriesIsMutable();
                timeseries_.remove(index);
                onChanged();
            } else {
                builder.remove(index);
            }

            return this;
        }

        @Override
        public Metric.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Metric.Builder) super.setField(field, value);
        }

        /**
         * <pre>
         * A descriptor for the metric.
         * </pre>
         *
         * <code>.opencensus.proto.metrics.v1.MetricDescriptor metric_descriptor = 1;</code>
         */
        public Metric.Builder setMetricDescriptor(MetricDescriptor value) {
            // Unlike mergeMetricDescriptor, this replaces the whole value. On the plain path a
            // null value throws NullPointerException.
            SingleFieldBuilderV3 builder = metricDescriptorBuilder;
            if (builder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                metricDescriptor_ = value;
                onChanged();
            } else {
                builder.setMessage(value);
            }

            return this;
        }

        /**
         * <pre>
         * A descriptor for the metric.
         * </pre>
         *
         * <code>.opencensus.proto.metrics.v1.MetricDescriptor metric_descriptor = 1;</code>
         */
        public Metric.Builder setMetricDescriptor(
                MetricDescriptor.Builder builderForValue
        ) {
            SingleFieldBuilderV3 builder = metricDescriptorBuilder;
            // The value is built before the branch, so both storage forms receive the same built
            // message.
            MetricDescriptor descriptor = builderForValue.build();
            if (builder == null) {
                metricDescriptor_ = descriptor;
                onChanged();
            } else {
                builder.setMessage(descriptor);
            }

            return this;
        }

        /**
         * <pre>
         * Optional. If present, the timeseries are associated with this resource.
         * </pre>
         *
         * <code>.opencensus.proto.resource.v1.Resource resource = 3;</code>
         */
        public Metric.Builder setResource(Resource value) {
            // Replaces field 3 outright. On the plain path null is rejected.
            SingleFieldBuilderV3 builder = resourceBuilder;
            if (builder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                resource_ = value;
                onChanged();
            } else {
                builder.setMessage(value);
            }

            return this;
        }

        /**
         * <pre>
         * Optional. If present, the timeseries are associated with this resource.
         * </pre>
         *
         * <code>.opencensus.proto.resource.v1.Resource resource = 3;</code>
         */
        public Metric.Builder setResource(Resource.Builder builderForValue) {
            SingleFieldBuilderV3 builder = resourceBuilder;
            Resource resource = builderForValue.build();
            if (builder == null) {
                resource_ = resource;
                onChanged();
            } else {
                builder.setMessage(resource);
            }

            return this;
        }

        @Override
        public Metric.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index,
            Object value) {
            return (Metric.Builder) super.setRepeatedField(field, index, value);
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public Metric.Builder setTimeseries(
                int index, TimeSeries value
        ) {
            // The index must already exist. With two elements, index 1 replaces the last one and
            // index 2 throws.
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            if (builder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                ensureTimeseriesIsMutable();
                timeseries_.set(index, value);
                onChanged();
            } else {
                builder.setMessage(index, value);
            }

            return this;
        }

        /**
         * <pre>
         * Timeseries for a single metric.
         * </pre>
         *
         * <code>repeated .opencensus.proto.metrics.v1.TimeSeries timeseries = 2;</code>
         */
        public Metric.Builder setTimeseries(
                int index, TimeSeries.Builder builderForValue
        ) {
            RepeatedFieldBuilderV3 builder = timeseriesBuilder;
            if (builder == null) {
                ensureTimeseriesIsMutable();
                timeseries_.set(index, builderForValue.build());
                onChanged();
            } else {
                builder.setMessage(index, builderForValue.build());
            }

            return this;
        }

        // Rethrows any throwable, checked or not, without declaring it.
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown)
                throws T {
            throw (T) thrown;
        }

        /**
         * Copy-on-write: the first mutation after sharing copies the list and sets bit 2, and
         * later calls do nothing until buildPartial, clear or an adopting merge clears the bit
         * again.
         */
        public final void ensureTimeseriesIsMutable() {
            if ((bitField0 & 2) != 2) {
                timeseries_ = new ArrayList(timeseries_);
                bitField0 |= 2;
            }
        }

        /**
         * The current list is handed over together with bit 2, which tells the field builder
         * whether it may mutate the list. timeseries_ is then nulled, and the switch is one-way
         * until mergeFrom replaces an empty field builder.
         */
        public final RepeatedFieldBuilderV3 getTimeseriesFieldBuilder() {
            if (timeseriesBuilder == null) {
                timeseriesBuilder = new RepeatedFieldBuilderV3(timeseries_,
                    (bitField0 & 2) == 2, this.getParentForChildren(), this.isClean());
                timeseries_ = null;
            }

            return timeseriesBuilder;
        }
    }
}
