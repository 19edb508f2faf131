/*
 * Holds repeated enum field number 1 as a list of raw Integer numbers, exposes it both as
 * HealthStatus values through statusConverter and as plain numbers, and reads and writes it in
 * protobuf wire format. Serialization writes every number as one packed, length-prefixed run,
 * while the Builder's stream parser accepts packed runs (tag 10) and single unpacked entries (tag
 * 8) and keeps other fields as unknown fields. Serialized size, hash code and initialization state
 * are cached in memo fields on first use. Builders share lists with messages until a change is
 * needed: bit 0 of bitField marks a builder-owned ArrayList, and buildPartial wraps it
 * unmodifiable before the message gets it.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.UnknownFieldSet;
import converters.HealthStatusMap;
import app.ui.lambda.HashCombiner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message holding a repeated list of {@link HealthStatus} values, kept as their raw enum numbers.
 */
public final class HealthStatusSet extends GeneratedMessageV3 implements HealthStatusSetOrBuilder {

  public static final HealthStatusSet defaultInstance;
  public static final HealthStatusMap statusConverter;
  public static final int STATUSES_FIELD_NUMBER = 1;
  /**
   * Raw Integer enum numbers in insertion order; duplicates are kept, and numbers without a
   * HealthStatus constant can be stored through the value setters.
   */
  public List statuses;
  /**
   * Byte length of the packed payload, without tag or length prefix; set by getSerializedSize and
   * read by writeTo, so it is only valid after a size computation.
   */
  public int statusesSerializedSize;
  /**
   * -1 means not yet computed and 1 means initialized; isInitialized turns -1 into 1 because the
   * field has no required parts to check.
   */
  public byte memoizedIsInitialized;
  public static final f1_2 PARSER;

  /**
   * Leaves statuses unset; buildPartial assigns the builder's list right after this call.
   */
  public HealthStatusSet(GeneratedMessageV3.Builder builder) {
    super(builder);
    memoizedIsInitialized = -1;
  }

  public HealthStatusSet() {
    memoizedIsInitialized = -1;
    statuses = Collections.emptyList();
  }

  @Override
  public HealthStatusSet getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return HealthCheckProto.internal_static_envoy_config_core_v3_HealthStatusSet_descriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return HealthCheckProto.internal_static_envoy_config_core_v3_HealthStatusSet_fieldAccessorTable
        .ensureFieldAccessorsInitialized(HealthStatusSet.class, Builder.class);
  }

  @Override
  public List<HealthStatus> getStatusesList() {
    // Wraps the raw numbers without copying, converting each one through statusConverter when it
    // is read.
    return new Internal.ListAdapter<>(this.statuses, statusConverter);
  }

  @Override
  public int getStatusesCount() {
    return this.statuses.size();
  }

  @Override
  public HealthStatus getStatuses(int index) {
    return (HealthStatus) statusConverter.convert((Integer) this.statuses.get(index));
  }

  @Override
  public List<Integer> getStatusesValueList() {
    return this.statuses;
  }

  @Override
  public int getStatusesValue(int index) {
    return (Integer) this.statuses.get(index);
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    } else if (isInitialized == 0) {
      return false;
    } else {
      this.memoizedIsInitialized = 1;
      return true;
    }
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Must run first: it fills statusesSerializedSize, which the length prefix below depends on.
    this.getSerializedSize();
    if (this.getStatusesList().size() > 0) {
      // Tag 10 is field 1 with wire type 2 (length-delimited), i.e. the packed form; nothing is
      // written for an empty list.
      output.writeUInt32NoTag(10);
      output.writeUInt32NoTag(this.statusesSerializedSize);
    }

    for (int i = 0; i < this.statuses.size(); ++i) {
      output.writeEnumNoTag((Integer) this.statuses.get(i));
    }

    this.getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // A memoized size of -1 means not computed yet; later calls return the cached total.
    int size = this.memoizedSize;
    if (size != -1) {
      return size;
    } else {
      int dataSize = 0;

      for (int i = 0; i < this.statuses.size(); ++i) {
        // Each number is sized as a varint, so values 0 to 127 take one byte and negative numbers
        // take ten.
        dataSize += CodedOutputStream.computeEnumSizeNoTag((Integer) this.statuses.get(i));
      }

      size = dataSize;
      if (!this.getStatusesList().isEmpty()) {
        // Adds one byte for tag 10 plus the varint length prefix, e.g. statuses [1, 2] give
        // dataSize 2 and size 2 + 1 + 1 = 4 before unknown fields.
        size = dataSize + 1 + CodedOutputStream.computeUInt32SizeNoTag(dataSize);
      }

      this.statusesSerializedSize = dataSize;
      size += this.getUnknownFields().getSerializedSize();
      this.memoizedSize = size;
      return size;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof HealthStatusSet)) {
      // Objects of other types are handed to the superclass comparison rather than answered false
      // here.
      return super.equals(obj);
    } else {
      HealthStatusSet other = (HealthStatusSet) obj;
      // Compares raw numbers, so order and duplicates matter: [1, 2] and [2, 1] are not equal.
      if (!this.statuses.equals(other.statuses)) {
        return false;
      } else if (!this.getUnknownFields().equals(other.getUnknownFields())) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // Zero doubles as the not-yet-computed marker, so a hash that truly works out to 0 is
    // recomputed on every call.
    int hash = this.memoizedHashCode;
    if (hash != 0) {
      return hash;
    } else {
      hash = 779 + getDescriptor().hashCode();
      // The list contributes only when non-empty, so an empty set hashes the same as the default
      // instance with matching unknown fields.
      if (this.getStatusesCount() > 0) {
        hash = HashCombiner.combine(hash, 37, 1, 53) + this.statuses.hashCode();
      }

      hash = 29 * hash + this.getUnknownFields().hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }
  }

  public static HealthStatusSet parseFrom(ByteBuffer data) {
    return (HealthStatusSet) PARSER.parseFrom(data);
  }

  public static HealthStatusSet parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
    return (HealthStatusSet) PARSER.parseFrom(data, extensionRegistry);
  }

  public static HealthStatusSet parseFrom(ByteString data) {
    return (HealthStatusSet) PARSER.parseFrom(data);
  }

  public static HealthStatusSet parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
    return (HealthStatusSet) PARSER.parseFrom(data, extensionRegistry);
  }

  public static HealthStatusSet parseFrom(byte[] data) {
    return (HealthStatusSet) PARSER.parseFrom(data);
  }

  public static HealthStatusSet parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
    return (HealthStatusSet) PARSER.parseFrom(data, extensionRegistry);
  }

  public static HealthStatusSet parseFrom(InputStream input) throws IOException {
    return (HealthStatusSet) GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static HealthStatusSet parseFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (HealthStatusSet) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static HealthStatusSet parseDelimitedFrom(InputStream input) throws IOException {
    return (HealthStatusSet) GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static HealthStatusSet parseDelimitedFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (HealthStatusSet) GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static HealthStatusSet parseFrom(CodedInputStream input) throws IOException {
    return (HealthStatusSet) GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static HealthStatusSet parseFrom(
      CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (HealthStatusSet) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  public static Builder newBuilder() {
    return defaultInstance.toBuilder();
  }

  public static Builder newBuilder(HealthStatusSet prototype) {
    return defaultInstance.toBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it gets a fresh empty Builder instead of a
    // merge.
    return this == defaultInstance ? new Builder() : (new Builder()).mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new Builder(parent);
  }

  public static HealthStatusSet getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new HealthStatusSet();
  }

  public static Parser<HealthStatusSet> parser() {
    return PARSER;
  }

  @Override
  public Parser<HealthStatusSet> getParserForType() {
    return PARSER;
  }

  static {
    // The default constructor touches neither statusConverter nor PARSER, so creating
    // defaultInstance before them is fine.
    defaultInstance = new HealthStatusSet();
    statusConverter = new HealthStatusMap();
    PARSER = new f1_2();
  }

  public static final class Builder extends GeneratedMessageV3.Builder<HealthStatusSet.Builder>
      implements HealthStatusSetOrBuilder {

    /**
     * Bit 0 set means statuses is an ArrayList this builder owns and may modify; clear means the
     * list may be shared or unmodifiable and must be copied before any change.
     */
    public int bitField;
    public List statuses;

    @Override
    public HealthStatusSet build() {
      HealthStatusSet result = this.buildPartial();
      // The message's isInitialized always ends up true, so this exception path is not reached by
      // the shown code.
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      } else {
        return result;
      }
    }

    @Override
    public HealthStatusSet buildPartial() {
      HealthStatusSet result = new HealthStatusSet(this);
      if ((this.bitField & 0x1) != 0) {
        // Freezes the owned list and clears bit 0, so a later edit on this builder copies the list
        // instead of changing the built message.
        this.statuses = Collections.unmodifiableList(this.statuses);
        this.bitField &= -2;
      }

      result.statuses = this.statuses;
      this.onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return (Builder) super.clone();
    }

    @Override
    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      return (Builder) super.setField(field, value);
    }

    @Override
    public Builder clearField(Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }

    @Override
    public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }

    @Override
    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }

    @Override
    public Builder mergeFrom(Message other) {
      return other instanceof HealthStatusSet ? this.mergeFrom((HealthStatusSet) other)
          : (Builder) super.mergeFrom(other);
    }

    public Builder mergeFrom(HealthStatusSet other) {
      // Merging the default instance adds nothing, so the builder is returned untouched.
      if (other == HealthStatusSet.getDefaultInstance()) {
        return this;
      }
      if (!other.statuses.isEmpty()) {
        if (this.statuses.isEmpty()) {
          // Shares the other message's list instead of copying it; clearing bit 0 forces a copy
          // before any later change.
          this.statuses = other.statuses;
          this.bitField &= -2;
        } else {
          this.ensureStatusesIsMutable();
          // Appends after this builder's existing entries, e.g. [1] merged with [2, 3] gives [1,
          // 2, 3].
          this.statuses.addAll(other.statuses);
        }
        this.onChanged();
      }
      this.mergeUnknownFields(other.getUnknownFields());
      this.onChanged();
      return this;
    }

    public final void ensureStatusesIsMutable() {
      if ((this.bitField & 0x1) == 0) {
        // Copy-on-write: the first change after sharing or building copies the list into a new
        // ArrayList and marks it owned.
        this.statuses = new ArrayList(this.statuses);
        this.bitField |= 1;
      }
    }

    public Builder() {
      this.bitField = 0;
      this.statuses = Collections.emptyList();
    }

    public Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      this.bitField = 0;
      this.statuses = Collections.emptyList();
    }

    @Override
    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return (Builder) super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return (Builder) super.mergeUnknownFields(unknownFields);
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return HealthCheckProto.internal_static_envoy_config_core_v3_HealthStatusSet_descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return HealthCheckProto.internal_static_envoy_config_core_v3_HealthStatusSet_fieldAccessorTable
          .ensureFieldAccessorsInitialized(HealthStatusSet.class, Builder.class);
    }

    @Override
    public Builder clear() {
      super.clear();
      this.bitField = 0;
      this.statuses = Collections.emptyList();
      // Redundant after bitField was zeroed just above; the result is a shared empty list with the
      // ownership bit clear.
      this.bitField &= -2;
      return this;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return HealthCheckProto.internal_static_envoy_config_core_v3_HealthStatusSet_descriptor;
    }

    @Override
    public HealthStatusSet getDefaultInstanceForType() {
      return HealthStatusSet.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      if (extensionRegistry == null) {
        // The registry is checked for null before any input is read.
        throw new NullPointerException();
      }
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              // Tag 0 marks the end of input.
              done = true;
              break;
            case 8: {
              // single unpacked enum value
              int value = input.readEnum();
              this.ensureStatusesIsMutable();
              this.statuses.add(value);
              break;
            }
            case 10: {
              // packed run of enum values
              int oldLimit = input.pushLimit(input.readRawVarint32());
              while (input.getBytesUntilLimit() > 0) {
                int value = input.readEnum();
                this.ensureStatusesIsMutable();
                this.statuses.add(value);
              }
              input.popLimit(oldLimit);
              break;
            }
            default:
              // parseUnknownField stores unrecognized fields; a false result, such as an end-group
              // tag, ends the loop.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Rethrows the underlying IOException when the parse error wraps one; values read before
        // the failure stay in the builder.
        throw e.unwrapIOException();
      } finally {
        // Runs on success and failure alike, so listeners are told about any partly merged values.
        this.onChanged();
      }

      return this;
    }

    @Override
    public List<HealthStatus> getStatusesList() {
      // Returns a live converting view of the builder's current list, not a snapshot.
      return new Internal.ListAdapter<>(this.statuses, HealthStatusSet.statusConverter);
    }

    @Override
    public int getStatusesCount() {
      return this.statuses.size();
    }

    @Override
    public HealthStatus getStatuses(int index) {
      return (HealthStatus) HealthStatusSet.statusConverter.convert((Integer) this.statuses.get(index));
    }

    public Builder setStatuses(int index, HealthStatus value) {
      if (value == null) {
        throw new NullPointerException();
      } else {
        this.ensureStatusesIsMutable();
        // Stores the enum's number; an index outside the list throws from List.set after the list
        // has been made mutable.
        this.statuses.set(index, value.getNumber());
        this.onChanged();
        return this;
      }
    }

    public Builder addStatuses(HealthStatus value) {
      if (value == null) {
        throw new NullPointerException();
      } else {
        this.ensureStatusesIsMutable();
        this.statuses.add(value.getNumber());
        this.onChanged();
        return this;
      }
    }

    public Builder addAllStatuses(Iterable<? extends HealthStatus> values) {
      this.ensureStatusesIsMutable();

      for (HealthStatus value : values) {
        // A null element throws NullPointerException here, after the earlier elements have already
        // been added.
        this.statuses.add(value.getNumber());
      }

      this.onChanged();
      return this;
    }

    public Builder clearStatuses() {
      this.statuses = Collections.emptyList();
      this.bitField &= -2;
      this.onChanged();
      return this;
    }

    @Override
    public List<Integer> getStatusesValueList() {
      // Read-only view, so callers cannot bypass ensureStatusesIsMutable by editing the list
      // directly.
      return Collections.unmodifiableList(this.statuses);
    }

    @Override
    public int getStatusesValue(int index) {
      return (Integer) this.statuses.get(index);
    }

    public Builder setStatusesValue(int index, int value) {
      this.ensureStatusesIsMutable();
      // Takes any int unchecked, so numbers with no HealthStatus constant can be stored and later
      // written out.
      this.statuses.set(index, value);
      this.onChanged();
      return this;
    }

    public Builder addStatusesValue(int value) {
      this.ensureStatusesIsMutable();
      this.statuses.add(value);
      this.onChanged();
      return this;
    }

    public Builder addAllStatusesValue(Iterable<Integer> values) {
      this.ensureStatusesIsMutable();

      for (int value : values) {
        // Each Integer is unboxed, so a null element throws NullPointerException after earlier
        // values were added.
        this.statuses.add(value);
      }

      this.onChanged();
      return this;
    }
  }
}
