/*
 * Defines an immutable protobuf message that holds at most one of two nested configurations,
 * selected by a oneof, plus the two nested message types and a builder for each. A
 * ZoneAwareLbConfig carries a Percent, a UInt64Value wrapper and a boolean; a
 * LocalityWeightedLbConfig has no declared fields and keeps only unknown fields. Bytes are read by
 * a Builder's mergeFrom(CodedInputStream), turned into a message by buildPartial, and written back
 * by writeTo, with getSerializedSize and hashCode cached on the message. Each message keeps its
 * oneof as a case number paired with one value object. A builder holds each nested value either as
 * a plain message or, once one is requested, inside a SingleFieldBuilderV3, never in both at once.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.UInt64Value;
import com.google.protobuf.UInt64ValueOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.type.v3.Percent;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.v3.PercentOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.ui.lambda.HashCombiner;

/**
 * Immutable once built: the oneof state is fixed by the Builder's buildPartial, which is what lets
 * getSerializedSize and hashCode cache their results.
 */
public final class LocalityLbConfig extends GeneratedMessageV3 implements LocalityLbConfigOrBuilder {
   /**
    * Oneof discriminator: 0 means nothing is selected, 1 means value holds a ZoneAwareLbConfig, 2
    * means it holds a LocalityWeightedLbConfig; no other number is ever assigned in this code.
    */
   public int specifierCase;
   /**
    * Payload of the selected oneof branch, read only through casts guarded by specifierCase; it is
    * null when specifierCase is 0.
    */
   public Object value;
   /**
    * Wire field numbers of the two oneof branches; they match the parser tags 10 and 18, which are
    * (1 << 3 | 2) and (2 << 3 | 2), both length-delimited.
    */
   public static final int ZONE_AWARE_LB_CONFIG_FIELD_NUMBER = 1;
   public static final int LOCALITY_WEIGHTED_LB_CONFIG_FIELD_NUMBER = 2;
   /**
    * Cache for isInitialized: -1 means not yet checked and 1 means initialized; with no required
    * fields the first check stores 1.
    */
   public byte memoizedInitialized;
   /**
    * Shared empty instance, compared by identity in toBuilder and in the builder's mergeFrom to
    * skip work.
    */
   public static final LocalityLbConfig defaultInstance;
   public static final LocalityLbConfigParser PARSER;

   /**
    * Used by buildPartial; the superclass constructor takes the builder's unknown fields, then
    * buildPartial overwrites specifierCase and value.
    */
   public LocalityLbConfig(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.specifierCase = 0;
      this.memoizedInitialized = -1;
   }

   /**
    * Only used to create the default instance and fresh instances; starts with no oneof branch
    * selected.
    */
   public LocalityLbConfig() {
      this.specifierCase = 0;
      this.memoizedInitialized = -1;
   }

   @Override
   public Object newInstance(UnusedPrivateParameter unused) {
      return new LocalityLbConfig();
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return CommonProto.a;
   }

   @Override
   public FieldAccessorTable internalGetFieldAccessorTable() {
      return CommonProto.b.ensureFieldAccessorsInitialized(LocalityLbConfig.class, Builder.class);
   }

   @Override
   public LocalityConfigSpecifierCase getLocalityConfigSpecifierCase() {
      // Maps the stored number through forNumber; since specifierCase only ever holds 0, 1 or 2,
      // this never returns null here.
      return LocalityConfigSpecifierCase.forNumber(this.specifierCase);
   }

   @Override
   public boolean hasZoneAwareLbConfig() {
      return this.specifierCase == 1;
   }

   @Override
   public ZoneAwareLbConfig getZoneAwareLbConfig() {
      // Falls back to the shared default instance rather than null when the other branch or no
      // branch is selected, so callers can read fields without checking hasZoneAwareLbConfig
      // first.
      return this.specifierCase == 1 ? (ZoneAwareLbConfig)this.value : ZoneAwareLbConfig.getDefaultInstance();
   }

   @Override
   public ZoneAwareLbConfigOrBuilder getZoneAwareLbConfigOrBuilder() {
      return this.specifierCase == 1 ? (ZoneAwareLbConfig)this.value : ZoneAwareLbConfig.getDefaultInstance();
   }

   @Override
   public boolean hasLocalityWeightedLbConfig() {
      return this.specifierCase == 2;
   }

   @Override
   public LocalityWeightedLbConfig getLocalityWeightedLbConfig() {
      return this.specifierCase == 2 ? (LocalityWeightedLbConfig)this.value : LocalityWeightedLbConfig.getDefaultInstance();
   }

   @Override
   public LocalityWeightedLbConfigOrBuilder getLocalityWeightedLbConfigOrBuilder() {
      return this.specifierCase == 2 ? (LocalityWeightedLbConfig)this.value : LocalityWeightedLbConfig.getDefaultInstance();
   }

   @Override
   public final boolean isInitialized() {
      // With no required fields anywhere in these messages, this always ends up true; the cached
      // byte just avoids repeating the check.
      byte isInitialized = this.memoizedInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedInitialized = 1;
         return true;
      }
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Branches are written in ascending field-number order; only the selected one is emitted, so
      // a message with nothing selected writes only its unknown fields.
      if (this.specifierCase == 1) {
         output.writeMessage(1, (ZoneAwareLbConfig)this.value);
      }

      if (this.specifierCase == 2) {
         output.writeMessage(2, (LocalityWeightedLbConfig)this.value);
      }

      // Unknown fields kept from parsing are written back last so data from newer senders survives
      // a read-write round trip.
      this.getUnknownFields().writeTo(output);
   }

   @Override
   public int getSerializedSize() {
      // memoizedSize starts at -1; the computed size is cached because the message cannot change
      // after it is built.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         // Example: a ZoneAwareLbConfig holding only failTrafficOnPanic=true is 2 bytes, so this
         // adds 1 tag byte, 1 length byte and those 2 bytes, giving 4.
         if (this.specifierCase == 1) {
            size += CodedOutputStream.computeMessageSize(1, (ZoneAwareLbConfig)this.value);
         }

         // An empty LocalityWeightedLbConfig still costs 2 bytes (tag 18 and length 0), which
         // keeps the branch choice across serialization even though the message has no content.
         if (this.specifierCase == 2) {
            size += CodedOutputStream.computeMessageSize(2, (LocalityWeightedLbConfig)this.value);
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public boolean equals(final Object obj) {
      // Identity short-circuit; otherwise, objects of another type are handed to the superclass
      // comparison.
      if (obj == this) {
         return true;
      } else if (!(obj instanceof LocalityLbConfig)) {
         return super.equals(obj);
      } else {
         LocalityLbConfig other = (LocalityLbConfig)obj;
         // Messages that chose different branches are unequal even if both payloads are empty,
         // because the case enum is compared before the payloads.
         if (!this.getLocalityConfigSpecifierCase().equals(other.getLocalityConfigSpecifierCase())) {
            return false;
         } else {
            // Only the selected branch's payload is compared; case 0 falls through straight to the
            // unknown-field check.
            switch (this.specifierCase) {
               case 1:
                  if (!this.getZoneAwareLbConfig().equals(other.getZoneAwareLbConfig())) {
                     return false;
                  }
                  break;
               case 2:
                  if (!this.getLocalityWeightedLbConfig().equals(other.getLocalityWeightedLbConfig())) {
                     return false;
                  }
            }

            // Unknown fields count toward equality, so two messages with the same known content
            // but different unrecognised data are not equal.
            return !this.getUnknownFields().equals(other.getUnknownFields()) ? false : true;
         }
      }
   }

   @Override
   public int hashCode() {
      // 0 doubles as the not-yet-computed marker, so a message whose hash really comes out as 0 is
      // recomputed on every call.
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         // The seed depends on the message's descriptor, so different message types with identical
         // content tend to hash differently.
         int hash = getDescriptor().hashCode() + 779;
         switch (this.specifierCase) {
            case 1:
               // Passes the field number 1 and constants 37 and 53 to HashCombiner.combineHash,
               // then adds the nested message's own hash; only the selected branch contributes.
               hash = HashCombiner.combineHash(hash, 37, 1, 53) + getZoneAwareLbConfig().hashCode();
               break;
            case 2:
               hash = HashCombiner.combineHash(hash, 37, 2, 53) + getLocalityWeightedLbConfig().hashCode();
         }

         // Unknown fields are folded in last, in line with equals, which also compares them.
         hash = 29 * hash + this.getUnknownFields().hashCode();
         return this.memoizedHashCode = hash;
      }
   }

   /**
    * The parseFrom overloads all delegate to PARSER; byte-oriented forms throw
    * InvalidProtocolBufferException on malformed input, while stream forms may also throw plain
    * IOException.
    */
   public static LocalityLbConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (LocalityLbConfig)PARSER.parseFrom(data);
   }

   public static LocalityLbConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (LocalityLbConfig)PARSER.parseFrom(data, extensionRegistry);
   }

   public static LocalityLbConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (LocalityLbConfig)PARSER.parseFrom(data);
   }

   public static LocalityLbConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (LocalityLbConfig)PARSER.parseFrom(data, extensionRegistry);
   }

   public static LocalityLbConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (LocalityLbConfig)PARSER.parseFrom(data);
   }

   public static LocalityLbConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (LocalityLbConfig)PARSER.parseFrom(data, extensionRegistry);
   }

   public static LocalityLbConfig parseFrom(InputStream input) throws IOException {
      return (LocalityLbConfig)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static LocalityLbConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (LocalityLbConfig)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Delimited parsing reads a varint length prefix first, so several messages can be read one
    * after another from the same stream.
    */
   public static LocalityLbConfig parseDelimitedFrom(InputStream input) throws IOException {
      return (LocalityLbConfig)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static LocalityLbConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (LocalityLbConfig)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static LocalityLbConfig parseFrom(CodedInputStream input) throws IOException {
      return (LocalityLbConfig)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static LocalityLbConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (LocalityLbConfig)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public Builder newBuilderForType() {
      return newBuilder();
   }

   public static Builder newBuilder() {
      // Starting from the default instance yields a new empty Builder, since toBuilder treats the
      // default instance specially.
      return defaultInstance.toBuilder();
   }

   public static Builder newBuilder(LocalityLbConfig prototype) {
      // Copies the prototype's content into a fresh builder through the typed mergeFrom; the
      // prototype itself is left untouched.
      return defaultInstance.toBuilder().mergeFrom(prototype);
   }

   public Builder toBuilder() {
      // The default instance has nothing to copy, so an empty Builder is returned directly; any
      // other instance is merged into a new Builder.
      return this == defaultInstance ? new Builder() : (new Builder()).mergeFrom(this);
   }

   public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new Builder(parent);
   }

   public static LocalityLbConfig getDefaultInstance() {
      return defaultInstance;
   }

   public static Parser<LocalityLbConfig> parser() {
      return PARSER;
   }

   public Parser<LocalityLbConfig> getParserForType() {
      return PARSER;
   }

   public LocalityLbConfig getDefaultInstanceForType() {
      return defaultInstance;
   }

   static {
      // The default instance is created before PARSER in this static block; both are final and
      // shared by all callers.
      defaultInstance = new LocalityLbConfig();
      PARSER = new LocalityLbConfigParser();
   }

   /**
    * Nested message with no declared fields: its whole content is its unknown-field set, so its
    * presence in the outer oneof is what carries meaning.
    */
   public static final class LocalityWeightedLbConfig extends GeneratedMessageV3 implements LocalityWeightedLbConfigOrBuilder {
      public byte memoizedInitialized;
      public static final LocalityWeightedLbConfig defaultInstance;
      public static final LocalityWeightedLbConfigParser PARSER;

      /**
       * Takes only the builder's unknown fields through the superclass constructor, since there
       * are no declared fields to copy.
       */
      public LocalityWeightedLbConfig(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedInitialized = -1;
      }

      public LocalityWeightedLbConfig() {
         this.memoizedInitialized = -1;
      }

      @Override
      public Object newInstance(UnusedPrivateParameter unused) {
         return new LocalityWeightedLbConfig();
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return CommonProto.e;
      }

      @Override
      public FieldAccessorTable internalGetFieldAccessorTable() {
         return CommonProto.f.ensureFieldAccessorsInitialized(LocalityWeightedLbConfig.class, Builder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedInitialized = 1;
            return true;
         }
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         // Nothing but unknown fields exists to serialize, so an instance parsed from bytes writes
         // those bytes back and a built empty one writes nothing.
         this.getUnknownFields().writeTo(output);
      }

      @Override
      public int getSerializedSize() {
         // Cached like the outer message's size; for an instance with no unknown fields the size
         // is 0.
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof LocalityWeightedLbConfig)) {
            return super.equals(obj);
         } else {
            LocalityWeightedLbConfig other = (LocalityWeightedLbConfig)obj;
            // Equality reduces to comparing unknown-field sets, so any two empty instances are
            // equal.
            return !this.getUnknownFields().equals(other.getUnknownFields()) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            // Same seed-then-unknown-fields scheme as the outer hashCode, with no declared fields
            // to mix in.
            int hash = getDescriptor().hashCode() + 779;
            hash = 29 * hash + this.getUnknownFields().hashCode();
            return this.memoizedHashCode = hash;
         }
      }

      public static LocalityWeightedLbConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (LocalityWeightedLbConfig)PARSER.parseFrom(data);
      }

      public static LocalityWeightedLbConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (LocalityWeightedLbConfig)PARSER.parseFrom(data, extensionRegistry);
      }

      public static LocalityWeightedLbConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (LocalityWeightedLbConfig)PARSER.parseFrom(data);
      }

      public static LocalityWeightedLbConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (LocalityWeightedLbConfig)PARSER.parseFrom(data, extensionRegistry);
      }

      public static LocalityWeightedLbConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (LocalityWeightedLbConfig)PARSER.parseFrom(data);
      }

      public static LocalityWeightedLbConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (LocalityWeightedLbConfig)PARSER.parseFrom(data, extensionRegistry);
      }

      public static LocalityWeightedLbConfig parseFrom(InputStream input) throws IOException {
         return (LocalityWeightedLbConfig)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static LocalityWeightedLbConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (LocalityWeightedLbConfig)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static LocalityWeightedLbConfig parseDelimitedFrom(InputStream input) throws IOException {
         return (LocalityWeightedLbConfig)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static LocalityWeightedLbConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (LocalityWeightedLbConfig)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static LocalityWeightedLbConfig parseFrom(CodedInputStream input) throws IOException {
         return (LocalityWeightedLbConfig)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static LocalityWeightedLbConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (LocalityWeightedLbConfig)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      /**
       * Fresh builders come from the default instance, which toBuilder maps to a new empty
       * Builder.
       */
      public static Builder newBuilder() {
         return defaultInstance.toBuilder();
      }

      public static Builder newBuilder(LocalityWeightedLbConfig prototype) {
         return defaultInstance.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         // Identity check against the default instance avoids a pointless merge of an empty
         // message.
         return this == defaultInstance ? new Builder() : (new Builder()).mergeFrom(this);
      }

      public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new Builder(parent);
      }

      public static LocalityWeightedLbConfig getDefaultInstance() {
         return defaultInstance;
      }

      public static Parser<LocalityWeightedLbConfig> parser() {
         return PARSER;
      }

      public Parser<LocalityWeightedLbConfig> getParserForType() {
         return PARSER;
      }

      public LocalityWeightedLbConfig getDefaultInstanceForType() {
         return defaultInstance;
      }

      static {
         defaultInstance = new LocalityWeightedLbConfig();
         PARSER = new LocalityWeightedLbConfigParser();
      }

      /**
       * Builder for the field-less message; it carries only unknown fields, managed by the
       * superclass.
       */
      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LocalityWeightedLbConfigOrBuilder {
         public static final Descriptors.Descriptor getDescriptor() {
            return CommonProto.e;
         }

         @Override
         public FieldAccessorTable internalGetFieldAccessorTable() {
            return CommonProto.f.ensureFieldAccessorsInitialized(LocalityWeightedLbConfig.class, Builder.class);
         }

         public Builder() {
         }

         public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
         }

         public Builder clear() {
            super.clear();
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return CommonProto.e;
         }

         @Override
         public LocalityWeightedLbConfig getDefaultInstanceForType() {
            return LocalityWeightedLbConfig.getDefaultInstance();
         }

         @Override
         public LocalityWeightedLbConfig build() {
            // isInitialized on the built message always ends true, so this returns the
            // buildPartial result and the exception branch is not reached.
            LocalityWeightedLbConfig result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         @Override
         public LocalityWeightedLbConfig buildPartial() {
            // The constructor pulls unknown fields from this builder; onBuilt then informs the
            // superclass that a message was produced.
            LocalityWeightedLbConfig result = new LocalityWeightedLbConfig(this);
            this.onBuilt();
            return result;
         }

         @Override
         public Builder clone() {
            return (Builder)super.clone();
         }

         @Override
         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
         }

         @Override
         public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
         }

         @Override
         public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
         }

         @Override
         public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
         }

         @Override
         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
         }

         @Override
         public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFields(unknownFields);
         }

         @Override
         public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
         }

         public Builder mergeFrom(Message other) {
            // A message of the same class takes the typed path, which skips the default instance;
            // anything else goes through the superclass's descriptor-driven merge.
            if (other instanceof LocalityWeightedLbConfig) {
               return this.mergeFrom((LocalityWeightedLbConfig)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(LocalityWeightedLbConfig other) {
            // The default instance carries nothing, so merging it changes nothing and onChanged is
            // not fired.
            if (other == LocalityWeightedLbConfig.getDefaultInstance()) {
               return this;
            } else {
               // Incoming unknown fields are merged with, not substituted for, the ones already
               // held by this builder.
               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // getClass on a null registry throws NullPointerException, so a null registry is
            // rejected before any bytes are read.
            extensionRegistry.getClass();

            try {
               boolean done = false;

               while(!done) {
                  // A tag of 0 is returned at end of input and ends the loop.
                  int tag = input.readTag();
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     default:
                        // With no declared fields, every tag is stored as unknown;
                        // parseUnknownField returns false for an end-group tag, which also stops
                        // reading.
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Rethrows the underlying IOException when the parse error wraps one, so stream
               // failures keep their original type.
               throw e.unwrapIOException();
            } finally {
               // Runs even when parsing fails, so anything merged before the error is still
               // reported as a change.
               this.onChanged();
            }

            return this;
         }
      }
   }

   public interface LocalityWeightedLbConfigOrBuilder extends MessageOrBuilder {
   }

   /**
    * Nested message with two optional submessage fields and one boolean; presence of the
    * submessages is tracked with bits in bitField0, while the boolean has no presence bit on the
    * message.
    */
   public static final class ZoneAwareLbConfig extends GeneratedMessageV3 implements ZoneAwareLbConfigOrBuilder {
      /**
       * Presence bits: 1 marks routingEnabled as set and 2 marks minClusterSize as set; writeTo,
       * getSerializedSize, equals and hashCode all test these bits rather than null checks.
       */
      public int bitField0;
      public static final int ROUTING_ENABLED_FIELD_NUMBER = 1;
      /**
       * May be null when unset; the getters substitute Percent's default instance, so readers
       * never see null.
       */
      public Percent routingEnabled;
      public static final int MIN_CLUSTER_SIZE_FIELD_NUMBER = 2;
      public UInt64Value minClusterSize;
      public static final int FAIL_TRAFFIC_ON_PANIC_FIELD_NUMBER = 3;
      /**
       * Plain boolean with no presence tracking on the message: false is both the default and the
       * value omitted on the wire.
       */
      public boolean failTrafficOnPanic;
      public byte memoizedInitialized;
      public static final ZoneAwareLbConfig defaultInstance;
      public static final ZoneAwareLbConfigParser PARSER;

      public ZoneAwareLbConfig(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         // The message constructor copies only unknown fields through super; buildPartial then
         // fills the declared fields and presence bits.
         this.failTrafficOnPanic = false;
         this.memoizedInitialized = -1;
      }

      public ZoneAwareLbConfig() {
         this.failTrafficOnPanic = false;
         this.memoizedInitialized = -1;
      }

      @Override
      public Object newInstance(UnusedPrivateParameter unused) {
         return new ZoneAwareLbConfig();
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return CommonProto.c;
      }

      @Override
      public FieldAccessorTable internalGetFieldAccessorTable() {
         return CommonProto.d.ensureFieldAccessorsInitialized(ZoneAwareLbConfig.class, Builder.class);
      }

      @Override
      public boolean hasRoutingEnabled() {
         // Reads bit 1 rather than testing routingEnabled for null, so presence is exactly what
         // buildPartial copied in.
         return (this.bitField0 & 1) != 0;
      }

      @Override
      public Percent getRoutingEnabled() {
         // Returns Percent's default instance instead of null when unset, letting callers chain
         // getters without null checks.
         return this.routingEnabled == null ? Percent.getDefaultInstance() : this.routingEnabled;
      }

      @Override
      public PercentOrBuilder getRoutingEnabledOrBuilder() {
         return this.routingEnabled == null ? Percent.getDefaultInstance() : this.routingEnabled;
      }

      @Override
      public boolean hasMinClusterSize() {
         return (this.bitField0 & 2) != 0;
      }

      @Override
      public UInt64Value getMinClusterSize() {
         // Same null-to-default fallback as getRoutingEnabled, here for the UInt64Value wrapper.
         return this.minClusterSize == null ? UInt64Value.getDefaultInstance() : this.minClusterSize;
      }

      @Override
      public UInt64ValueOrBuilder getMinClusterSizeOrBuilder() {
         return this.minClusterSize == null ? UInt64Value.getDefaultInstance() : this.minClusterSize;
      }

      @Override
      public boolean getFailTrafficOnPanic() {
         return this.failTrafficOnPanic;
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedInitialized = 1;
            return true;
         }
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         // Submessages are written only when their presence bit is set, even if the stored value
         // equals the default instance.
         if ((this.bitField0 & 1) != 0) {
            output.writeMessage(1, this.getRoutingEnabled());
         }

         if ((this.bitField0 & 2) != 0) {
            output.writeMessage(2, this.getMinClusterSize());
         }

         // False is never written, so a reader sees an absent field and keeps its own false
         // default.
         if (this.failTrafficOnPanic) {
            output.writeBool(3, this.failTrafficOnPanic);
         }

         this.getUnknownFields().writeTo(output);
      }

      @Override
      public int getSerializedSize() {
         // Cached like the outer size; example: bitField0 = 0 and failTrafficOnPanic = true with
         // no unknown fields gives 0 + 2 = 2 bytes.
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0 & 1) != 0) {
               size += CodedOutputStream.computeMessageSize(1, this.getRoutingEnabled());
            }

            if ((this.bitField0 & 2) != 0) {
               size += CodedOutputStream.computeMessageSize(2, this.getMinClusterSize());
            }

            // computeBoolSize for field 3 is 1 tag byte plus 1 value byte.
            if (this.failTrafficOnPanic) {
               size += CodedOutputStream.computeBoolSize(3, this.failTrafficOnPanic);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof ZoneAwareLbConfig)) {
            return super.equals(obj);
         } else {
            ZoneAwareLbConfig other = (ZoneAwareLbConfig)obj;
            // Presence must match before values are compared; one side with an explicit default
            // Percent and the other unset are therefore unequal.
            if (this.hasRoutingEnabled() != other.hasRoutingEnabled()) {
               return false;
            } else if (this.hasRoutingEnabled() && !this.getRoutingEnabled().equals(other.getRoutingEnabled())) {
               return false;
            } else if (this.hasMinClusterSize() != other.hasMinClusterSize()) {
               return false;
            } else if (this.hasMinClusterSize() && !this.getMinClusterSize().equals(other.getMinClusterSize())) {
               return false;
            } else if (this.getFailTrafficOnPanic() != other.getFailTrafficOnPanic()) {
               return false;
            } else {
               return !this.getUnknownFields().equals(other.getUnknownFields()) ? false : true;
            }
         }
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            // Submessages contribute only when present, but the boolean is always folded in,
            // matching equals, which always compares it.
            int hash = getDescriptor().hashCode() + 779;
            if (this.hasRoutingEnabled()) {
               hash = HashCombiner.combineHash(hash, 37, 1, 53) + this.getRoutingEnabled().hashCode();
            }

            if (this.hasMinClusterSize()) {
               hash = HashCombiner.combineHash(hash, 37, 2, 53) + this.getMinClusterSize().hashCode();
            }

            // Internal.hashBoolean maps the flag to a fixed int, which is added after combining
            // with field number 3.
            hash = HashCombiner.combineHash(hash, 37, 3, 53) + Internal.hashBoolean(this.getFailTrafficOnPanic());
            hash = 29 * hash + this.getUnknownFields().hashCode();
            return this.memoizedHashCode = hash;
         }
      }

      public static ZoneAwareLbConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (ZoneAwareLbConfig)PARSER.parseFrom(data);
      }

      public static ZoneAwareLbConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ZoneAwareLbConfig)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ZoneAwareLbConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (ZoneAwareLbConfig)PARSER.parseFrom(data);
      }

      public static ZoneAwareLbConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ZoneAwareLbConfig)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ZoneAwareLbConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (ZoneAwareLbConfig)PARSER.parseFrom(data);
      }

      public static ZoneAwareLbConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ZoneAwareLbConfig)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ZoneAwareLbConfig parseFrom(InputStream input) throws IOException {
         return (ZoneAwareLbConfig)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static ZoneAwareLbConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ZoneAwareLbConfig)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static ZoneAwareLbConfig parseDelimitedFrom(InputStream input) throws IOException {
         return (ZoneAwareLbConfig)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static ZoneAwareLbConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ZoneAwareLbConfig)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static ZoneAwareLbConfig parseFrom(CodedInputStream input) throws IOException {
         return (ZoneAwareLbConfig)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static ZoneAwareLbConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ZoneAwareLbConfig)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         // An empty builder, since toBuilder on the default instance skips the merge.
         return defaultInstance.toBuilder();
      }

      public static Builder newBuilder(ZoneAwareLbConfig prototype) {
         return defaultInstance.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         // Non-default instances are copied field by field through the builder's typed mergeFrom.
         return this == defaultInstance ? new Builder() : (new Builder()).mergeFrom(this);
      }

      public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new Builder(parent);
      }

      public static ZoneAwareLbConfig getDefaultInstance() {
         return defaultInstance;
      }

      public static Parser<ZoneAwareLbConfig> parser() {
         return PARSER;
      }

      public Parser<ZoneAwareLbConfig> getParserForType() {
         return PARSER;
      }

      public ZoneAwareLbConfig getDefaultInstanceForType() {
         return defaultInstance;
      }

      static {
         defaultInstance = new ZoneAwareLbConfig();
         PARSER = new ZoneAwareLbConfigParser();
      }

      /**
       * Each submessage lives either in its plain field or, after its FieldBuilder getter is first
       * called, in a SingleFieldBuilderV3 that then owns the value; the plain field is nulled at
       * that point so there is one source of truth.
       */
      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ZoneAwareLbConfigOrBuilder {
         /**
          * Bits 1, 2 and 4 mark routingEnabled, minClusterSize and failTrafficOnPanic as set in
          * this builder; only bits 1 and 2 are carried over to the message.
          */
         public int bitField0;
         public Percent routingEnabled;
         /**
          * Lazily created by getRoutingEnabledFieldBuilder; once non-null, reads and writes go
          * through it and routingEnabled stays null.
          */
         public SingleFieldBuilderV3<Percent, Percent.Builder, PercentOrBuilder> routingEnabledBuilder;
         public UInt64Value minClusterSize;
         public SingleFieldBuilderV3<UInt64Value, UInt64Value.Builder, UInt64ValueOrBuilder> minClusterSizeBuilder;
         public boolean failTrafficOnPanic;

         public static final Descriptors.Descriptor getDescriptor() {
            return CommonProto.c;
         }

         @Override
         public FieldAccessorTable internalGetFieldAccessorTable() {
            return CommonProto.d.ensureFieldAccessorsInitialized(ZoneAwareLbConfig.class, Builder.class);
         }

         public Builder() {
            this.failTrafficOnPanic = false;
            // alwaysUseFieldBuilders is a superclass flag; when true, both field builders are
            // created up front instead of on first use.
            if (alwaysUseFieldBuilders) {
               this.getRoutingEnabledFieldBuilder();
               this.getMinClusterSizeFieldBuilder();
            }
         }

         public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.failTrafficOnPanic = false;
            if (alwaysUseFieldBuilders) {
               this.getRoutingEnabledFieldBuilder();
               this.getMinClusterSizeFieldBuilder();
            }
         }

         public Builder clear() {
            super.clear();
            // Resets every presence bit; the field builders are disposed and dropped so the next
            // access starts from plain fields again.
            this.bitField0 = 0;
            this.routingEnabled = null;
            if (this.routingEnabledBuilder != null) {
               // dispose detaches the field builder from this parent before the reference is
               // dropped.
               this.routingEnabledBuilder.dispose();
               this.routingEnabledBuilder = null;
            }

            this.minClusterSize = null;
            if (this.minClusterSizeBuilder != null) {
               this.minClusterSizeBuilder.dispose();
               this.minClusterSizeBuilder = null;
            }

            this.failTrafficOnPanic = false;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return CommonProto.c;
         }

         @Override
         public ZoneAwareLbConfig getDefaultInstanceForType() {
            return ZoneAwareLbConfig.getDefaultInstance();
         }

         @Override
         public ZoneAwareLbConfig build() {
            ZoneAwareLbConfig result = this.buildPartial();
            // The built message's isInitialized always ends true, so the result of buildPartial is
            // returned.
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         @Override
         public ZoneAwareLbConfig buildPartial() {
            ZoneAwareLbConfig result = new ZoneAwareLbConfig(this);
            // Worked case: bitField0 = 5 (bits 1 and 4) copies routingEnabled and
            // failTrafficOnPanic, leaves minClusterSize null, and sets result.bitField0 to 1.
            int from_bitField0_ = this.bitField0;
            if (from_bitField0_ != 0) {
               int to_bitField0_ = 0;
               // When a field builder exists it holds the value, so it is built; otherwise the
               // plain field is copied as is.
               if ((from_bitField0_ & 1) != 0) {
                  result.routingEnabled = this.routingEnabledBuilder == null ? this.routingEnabled : (Percent)this.routingEnabledBuilder.build();
                  to_bitField0_ |= 1;
               }

               if ((from_bitField0_ & 2) != 0) {
                  result.minClusterSize = this.minClusterSizeBuilder == null ? this.minClusterSize : (UInt64Value)this.minClusterSizeBuilder.build();
                  to_bitField0_ |= 2;
               }

               // The boolean is copied without a presence bit on the message, since the message
               // tracks only the two submessages.
               if ((from_bitField0_ & 4) != 0) {
                  result.failTrafficOnPanic = this.failTrafficOnPanic;
               }

               // OR-ed into the result because the constructor left its bits at 0; when no bits
               // were set the whole block is skipped and the result keeps its defaults.
               result.bitField0 |= to_bitField0_;
            }

            this.onBuilt();
            return result;
         }

         @Override
         public Builder clone() {
            return (Builder)super.clone();
         }

         @Override
         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
         }

         @Override
         public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
         }

         @Override
         public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
         }

         @Override
         public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
         }

         @Override
         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
         }

         @Override
         public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFields(unknownFields);
         }

         @Override
         public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof ZoneAwareLbConfig) {
               return this.mergeFrom((ZoneAwareLbConfig)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(ZoneAwareLbConfig other) {
            // Merging the shared default instance is a no-op and does not fire onChanged.
            if (other == ZoneAwareLbConfig.getDefaultInstance()) {
               return this;
            } else {
               // Present submessages are merged field by field into existing ones; absent ones
               // leave this builder untouched.
               if (other.hasRoutingEnabled()) {
                  this.mergeRoutingEnabled(other.getRoutingEnabled());
               }

               if (other.hasMinClusterSize()) {
                  this.mergeMinClusterSize(other.getMinClusterSize());
               }

               // Only a true value is copied, so merging can turn the flag on but never back off;
               // for example this builder's true stays true when merged with a false.
               if (other.getFailTrafficOnPanic()) {
                  this.setFailTrafficOnPanic(other.getFailTrafficOnPanic());
               }

               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry throws NullPointerException here, before any input is consumed.
            extensionRegistry.getClass();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     // Tag 10 is field 1, length-delimited; the bytes are merged into the field
                     // builder's current Percent, so repeated occurrences combine rather than
                     // replace.
                     case 10:
                        input.readMessage(this.getRoutingEnabledFieldBuilder().getBuilder(), extensionRegistry);
                        this.bitField0 |= 1;
                        break;
                     // Tag 18 is field 2, length-delimited, merged into the UInt64Value builder
                     // the same way.
                     case 18:
                        input.readMessage(this.getMinClusterSizeFieldBuilder().getBuilder(), extensionRegistry);
                        this.bitField0 |= 2;
                        break;
                     // Tag 24 is field 3 as a varint; a repeated occurrence simply overwrites the
                     // earlier value.
                     case 24:
                        this.failTrafficOnPanic = input.readBool();
                        this.bitField0 |= 4;
                        break;
                     default:
                        // Unrecognised tags are kept as unknown fields; a false return, which
                        // marks an end-group tag, stops the loop.
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.unwrapIOException();
            } finally {
               // Fires even on failure, so partial data read before an error still marks the
               // builder changed.
               this.onChanged();
            }

            return this;
         }

         @Override
         public boolean hasRoutingEnabled() {
            return (this.bitField0 & 1) != 0;
         }

         @Override
         public Percent getRoutingEnabled() {
            // Without a field builder the plain field is used, with the default instance standing
            // in for null; with one, its current message is returned.
            if (this.routingEnabledBuilder == null) {
               return this.routingEnabled == null ? Percent.getDefaultInstance() : this.routingEnabled;
            } else {
               return (Percent)this.routingEnabledBuilder.getMessage();
            }
         }

         public Builder setRoutingEnabled(Percent value) {
            if (this.routingEnabledBuilder == null) {
               // Null is rejected only on the plain-field path; with a field builder present, the
               // value is handed to setMessage instead.
               if (value == null) {
                  throw new NullPointerException();
               }

               this.routingEnabled = value;
            } else {
               this.routingEnabledBuilder.setMessage(value);
            }

            // Sets presence even when value is Percent's default instance, so the field will be
            // written as an empty message.
            this.bitField0 |= 1;
            this.onChanged();
            return this;
         }

         public Builder setRoutingEnabled(Percent.Builder builderForValue) {
            if (this.routingEnabledBuilder == null) {
               this.routingEnabled = builderForValue.build();
            } else {
               this.routingEnabledBuilder.setMessage(builderForValue.build());
            }

            this.bitField0 |= 1;
            this.onChanged();
            return this;
         }

         /**
          * Merges into the existing value only when one is already set and not the default
          * instance; otherwise the incoming value replaces it outright, so the first merge costs
          * no copy.
          */
         public Builder mergeRoutingEnabled(Percent value) {
            if (this.routingEnabledBuilder == null) {
               if ((this.bitField0 & 1) != 0 && this.routingEnabled != null && this.routingEnabled != Percent.getDefaultInstance()) {
                  this.getRoutingEnabledBuilder().mergeFrom(value);
               } else {
                  this.routingEnabled = value;
               }
            } else {
               this.routingEnabledBuilder.mergeFrom(value);
            }

            // The presence bit is set here only when the plain field is non-null after the merge.
            if (this.routingEnabled != null) {
               this.bitField0 |= 1;
               this.onChanged();
            }

            return this;
         }

         public Builder clearRoutingEnabled() {
            // -2 is every bit except bit 1, so this clears only the routingEnabled presence bit.
            this.bitField0 &= -2;
            this.routingEnabled = null;
            if (this.routingEnabledBuilder != null) {
               this.routingEnabledBuilder.dispose();
               this.routingEnabledBuilder = null;
            }

            this.onChanged();
            return this;
         }

         public Percent.Builder getRoutingEnabledBuilder() {
            // Asking for the nested builder marks the field present right away, so even an
            // unmodified nested builder makes the result write an empty Percent of 2 bytes (tag
            // 10, length 0).
            this.bitField0 |= 1;
            this.onChanged();
            return (Percent.Builder)this.getRoutingEnabledFieldBuilder().getBuilder();
         }

         @Override
         public PercentOrBuilder getRoutingEnabledOrBuilder() {
            // Prefers the live field builder so callers see edits not yet built; otherwise it
            // falls back to the plain field or the default instance.
            if (this.routingEnabledBuilder != null) {
               return (PercentOrBuilder)this.routingEnabledBuilder.getMessageOrBuilder();
            } else {
               return this.routingEnabled == null ? Percent.getDefaultInstance() : this.routingEnabled;
            }
         }

         public final SingleFieldBuilderV3<Percent, Percent.Builder, PercentOrBuilder> getRoutingEnabledFieldBuilder() {
            // The field builder is seeded with the current value, or the default instance when
            // unset, and isClean tells it whether this builder has pending changes.
            if (this.routingEnabledBuilder == null) {
               this.routingEnabledBuilder = new SingleFieldBuilderV3<>(this.getRoutingEnabled(), this.getParentForChildren(), this.isClean());
               // Nulling the plain field hands ownership to the field builder; getters and
               // buildPartial then read through it.
               this.routingEnabled = null;
            }

            return this.routingEnabledBuilder;
         }

         @Override
         public boolean hasMinClusterSize() {
            return (this.bitField0 & 2) != 0;
         }

         @Override
         public UInt64Value getMinClusterSize() {
            if (this.minClusterSizeBuilder == null) {
               return this.minClusterSize == null ? UInt64Value.getDefaultInstance() : this.minClusterSize;
            } else {
               return (UInt64Value)this.minClusterSizeBuilder.getMessage();
            }
         }

         public Builder setMinClusterSize(UInt64Value value) {
            if (this.minClusterSizeBuilder == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.minClusterSize = value;
            } else {
               this.minClusterSizeBuilder.setMessage(value);
            }

            this.bitField0 |= 2;
            this.onChanged();
            return this;
         }

         public Builder setMinClusterSize(UInt64Value.Builder builderForValue) {
            if (this.minClusterSizeBuilder == null) {
               this.minClusterSize = builderForValue.build();
            } else {
               this.minClusterSizeBuilder.setMessage(builderForValue.build());
            }

            this.bitField0 |= 2;
            this.onChanged();
            return this;
         }

         public Builder mergeMinClusterSize(UInt64Value value) {
            if (this.minClusterSizeBuilder == null) {
               // Same merge-or-replace rule as mergeRoutingEnabled, here keyed on presence bit 2.
               if ((this.bitField0 & 2) != 0 && this.minClusterSize != null && this.minClusterSize != UInt64Value.getDefaultInstance()) {
                  this.getMinClusterSizeBuilder().mergeFrom(value);
               } else {
                  this.minClusterSize = value;
               }
            } else {
               this.minClusterSizeBuilder.mergeFrom(value);
            }

            if (this.minClusterSize != null) {
               this.bitField0 |= 2;
               this.onChanged();
            }

            return this;
         }

         public Builder clearMinClusterSize() {
            // -3 is every bit except bit 2, so only the minClusterSize presence bit is cleared.
            this.bitField0 &= -3;
            this.minClusterSize = null;
            if (this.minClusterSizeBuilder != null) {
               this.minClusterSizeBuilder.dispose();
               this.minClusterSizeBuilder = null;
            }

            this.onChanged();
            return this;
         }

         public UInt64Value.Builder getMinClusterSizeBuilder() {
            // Like getRoutingEnabledBuilder, marks the field present before returning the nested
            // builder.
            this.bitField0 |= 2;
            this.onChanged();
            return (UInt64Value.Builder)this.getMinClusterSizeFieldBuilder().getBuilder();
         }

         @Override
         public UInt64ValueOrBuilder getMinClusterSizeOrBuilder() {
            if (this.minClusterSizeBuilder != null) {
               return (UInt64ValueOrBuilder)this.minClusterSizeBuilder.getMessageOrBuilder();
            } else {
               return this.minClusterSize == null ? UInt64Value.getDefaultInstance() : this.minClusterSize;
            }
         }

         public final SingleFieldBuilderV3<UInt64Value, UInt64Value.Builder, UInt64ValueOrBuilder> getMinClusterSizeFieldBuilder() {
            if (this.minClusterSizeBuilder == null) {
               // Ownership moves to the new field builder, which is seeded with the current value
               // or UInt64Value's default instance.
               this.minClusterSizeBuilder = new SingleFieldBuilderV3<>(this.getMinClusterSize(), this.getParentForChildren(), this.isClean());
               this.minClusterSize = null;
            }

            return this.minClusterSizeBuilder;
         }

         @Override
         public boolean getFailTrafficOnPanic() {
            return this.failTrafficOnPanic;
         }

         public Builder setFailTrafficOnPanic(boolean value) {
            this.failTrafficOnPanic = value;
            // Bit 4 is set even for false; buildPartial then copies the value, while writeTo still
            // omits false.
            this.bitField0 |= 4;
            this.onChanged();
            return this;
         }

         public Builder clearFailTrafficOnPanic() {
            // -5 is every bit except bit 4; the value returns to false, which writeTo omits.
            this.bitField0 &= -5;
            this.failTrafficOnPanic = false;
            this.onChanged();
            return this;
         }
      }
   }

   /**
    * Read-only view shared by ZoneAwareLbConfig and its Builder, so code can read either without
    * building first.
    */
   public interface ZoneAwareLbConfigOrBuilder extends MessageOrBuilder {
      boolean hasRoutingEnabled();

      Percent getRoutingEnabled();

      PercentOrBuilder getRoutingEnabledOrBuilder();

      boolean hasMinClusterSize();

      UInt64Value getMinClusterSize();

      UInt64ValueOrBuilder getMinClusterSizeOrBuilder();

      boolean getFailTrafficOnPanic();
   }

   /**
    * Builder for the outer message; it keeps the oneof as specifierCase plus either the plain
    * value or one of two lazily created field builders.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LocalityLbConfigOrBuilder {
      /**
       * Same 0/1/2 meaning as the message's specifierCase; a field builder may still exist for the
       * branch that is not selected.
       */
      public int specifierCase;
      /**
       * Plain payload of the selected branch; null after the matching field builder has taken
       * ownership, or when nothing is selected.
       */
      public GeneratedMessageV3 value;
      /**
       * Created by getZoneAwareLbConfigFieldBuilder; it stays allocated after another branch is
       * selected, which is why readers also check specifierCase.
       */
      public SingleFieldBuilderV3<ZoneAwareLbConfig, ZoneAwareLbConfig.Builder, ZoneAwareLbConfigOrBuilder> zoneAwareLbConfigBuilder;
      public SingleFieldBuilderV3<LocalityWeightedLbConfig, LocalityWeightedLbConfig.Builder, LocalityWeightedLbConfigOrBuilder> localityWeightedLbConfigBuilder;

      public static final Descriptors.Descriptor getDescriptor() {
         return CommonProto.a;
      }

      @Override
      public FieldAccessorTable internalGetFieldAccessorTable() {
         return CommonProto.b.ensureFieldAccessorsInitialized(LocalityLbConfig.class, Builder.class);
      }

      public Builder() {
         this.specifierCase = 0;
      }

      public Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.specifierCase = 0;
      }

      public Builder clear() {
         super.clear();
         // Existing field builders are cleared but kept, unlike the nested Builder's clear, which
         // disposes them.
         if (this.zoneAwareLbConfigBuilder != null) {
            this.zoneAwareLbConfigBuilder.clear();
         }

         if (this.localityWeightedLbConfigBuilder != null) {
            this.localityWeightedLbConfigBuilder.clear();
         }

         // Resetting the case last leaves nothing selected, whatever the field builders still
         // hold.
         this.specifierCase = 0;
         this.value = null;
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return CommonProto.a;
      }

      @Override
      public LocalityLbConfig getDefaultInstanceForType() {
         return LocalityLbConfig.getDefaultInstance();
      }

      @Override
      public LocalityLbConfig build() {
         LocalityLbConfig result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      @Override
      public LocalityLbConfig buildPartial() {
         // Copies case and plain value first; if the selected branch lives in a field builder,
         // value is null and is replaced by that builder's build below.
         LocalityLbConfig result = new LocalityLbConfig(this);
         result.specifierCase = this.specifierCase;
         result.value = this.value;
         // Only the builder for the selected branch is built; a leftover builder for the other
         // branch is ignored.
         if (this.specifierCase == 1 && this.zoneAwareLbConfigBuilder != null) {
            result.value = this.zoneAwareLbConfigBuilder.build();
         }

         if (this.specifierCase == 2 && this.localityWeightedLbConfigBuilder != null) {
            result.value = this.localityWeightedLbConfigBuilder.build();
         }

         this.onBuilt();
         return result;
      }

      @Override
      public Builder clone() {
         return (Builder)super.clone();
      }

      @Override
      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.setField(field, value);
      }

      @Override
      public Builder clearField(Descriptors.FieldDescriptor field) {
         return (Builder)super.clearField(field);
      }

      @Override
      public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (Builder)super.clearOneof(oneof);
      }

      @Override
      public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (Builder)super.setRepeatedField(field, index, value);
      }

      @Override
      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.addRepeatedField(field, value);
      }

      @Override
      public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
         return (Builder)super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
         return (Builder)super.mergeUnknownFields(unknownFields);
      }

      public Builder mergeFrom(Message other) {
         if (other instanceof LocalityLbConfig) {
            return this.mergeFrom((LocalityLbConfig)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      public Builder mergeFrom(LocalityLbConfig other) {
         // Merging the shared default instance is skipped and does not fire onChanged.
         if (other == LocalityLbConfig.getDefaultInstance()) {
            return this;
         } else {
            // NOT_SET in other keeps whatever branch this builder already holds; a branch
            // different from the current one replaces it rather than merging.
            switch (other.getLocalityConfigSpecifierCase()) {
               case ZONE_AWARE_LB_CONFIG:
                  this.mergeZoneAwareLbConfig(other.getZoneAwareLbConfig());
                  break;
               case LOCALITY_WEIGHTED_LB_CONFIG:
                  this.mergeLocalityWeightedLbConfig(other.getLocalityWeightedLbConfig());
            }

            // Unknown fields are merged whatever the branch outcome.
            this.mergeUnknownFields(other.getUnknownFields());
            this.onChanged();
            return this;
         }
      }

      @Override
      public final boolean isInitialized() {
         return true;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         // A null registry throws NullPointerException before reading starts.
         extensionRegistry.getClass();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               switch (tag) {
                  case 0:
                     done = true;
                     break;
                  // Tag 10 selects branch 1 and merges bytes into its field builder; if both tags
                  // appear, the last one read decides specifierCase.
                  case 10:
                     input.readMessage(this.getZoneAwareLbConfigFieldBuilder().getBuilder(), extensionRegistry);
                     this.specifierCase = 1;
                     break;
                  // Tag 18 selects branch 2; an empty payload still selects it, which is how an
                  // empty LocalityWeightedLbConfig survives a round trip.
                  case 18:
                     input.readMessage(this.getLocalityWeightedLbConfigFieldBuilder().getBuilder(), extensionRegistry);
                     this.specifierCase = 2;
                     break;
                  default:
                     // Unrecognised tags go to the unknown-field set; a false return (end-group
                     // tag) stops parsing.
                     if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                     }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.unwrapIOException();
         } finally {
            this.onChanged();
         }

         return this;
      }

      @Override
      public LocalityConfigSpecifierCase getLocalityConfigSpecifierCase() {
         // specifierCase only ever holds 0, 1 or 2, so the mapped enum is never null.
         return LocalityConfigSpecifierCase.forNumber(this.specifierCase);
      }

      public Builder clearLocalityConfigSpecifier() {
         // Drops the plain value but not any field builder; the getters then return defaults
         // because they check specifierCase first.
         this.specifierCase = 0;
         this.value = null;
         this.onChanged();
         return this;
      }

      @Override
      public boolean hasZoneAwareLbConfig() {
         return this.specifierCase == 1;
      }

      @Override
      public ZoneAwareLbConfig getZoneAwareLbConfig() {
         // Returns the default instance whenever branch 1 is not selected, even if a field builder
         // still holds old content.
         if (this.zoneAwareLbConfigBuilder == null) {
            return this.specifierCase == 1 ? (ZoneAwareLbConfig)this.value : ZoneAwareLbConfig.getDefaultInstance();
         } else {
            return this.specifierCase == 1 ? (ZoneAwareLbConfig)this.zoneAwareLbConfigBuilder.getMessage() : ZoneAwareLbConfig.getDefaultInstance();
         }
      }

      public Builder setZoneAwareLbConfig(ZoneAwareLbConfig value) {
         if (this.zoneAwareLbConfigBuilder == null) {
            // Null is rejected only on the plain-value path; the field-builder path passes the
            // value to setMessage.
            if (value == null) {
               throw new NullPointerException();
            }

            this.value = value;
            this.onChanged();
         } else {
            this.zoneAwareLbConfigBuilder.setMessage(value);
         }

         // Selecting the branch after storing the value switches away from branch 2 if it was
         // selected, without touching its field builder.
         this.specifierCase = 1;
         return this;
      }

      public Builder setZoneAwareLbConfig(ZoneAwareLbConfig.Builder builderForValue) {
         if (this.zoneAwareLbConfigBuilder == null) {
            this.value = builderForValue.build();
            this.onChanged();
         } else {
            this.zoneAwareLbConfigBuilder.setMessage(builderForValue.build());
         }

         this.specifierCase = 1;
         return this;
      }

      public Builder mergeZoneAwareLbConfig(ZoneAwareLbConfig value) {
         if (this.zoneAwareLbConfigBuilder == null) {
            // Merges only when branch 1 is already selected with a non-default value; the merge
            // builds a new message from a copy, leaving the old value unchanged.
            if (this.specifierCase == 1 && this.value != ZoneAwareLbConfig.getDefaultInstance()) {
               this.value = ZoneAwareLbConfig.newBuilder((ZoneAwareLbConfig)this.value).mergeFrom(value).buildPartial();
            } else {
               this.value = value;
            }

            this.onChanged();
         } else if (this.specifierCase == 1) {
            this.zoneAwareLbConfigBuilder.mergeFrom(value);
         } else {
            // Branch 1 was not selected, so the field builder's stale content is replaced rather
            // than merged into.
            this.zoneAwareLbConfigBuilder.setMessage(value);
         }

         this.specifierCase = 1;
         return this;
      }

      public Builder clearZoneAwareLbConfig() {
         if (this.zoneAwareLbConfigBuilder == null) {
            // Clearing does nothing when branch 1 is not selected on the plain-value path, so it
            // never deselects branch 2.
            if (this.specifierCase == 1) {
               this.specifierCase = 0;
               this.value = null;
               this.onChanged();
            }
         } else {
            if (this.specifierCase == 1) {
               this.specifierCase = 0;
               this.value = null;
            }

            // The field builder is cleared even when another branch is selected; only the case is
            // left alone in that situation.
            this.zoneAwareLbConfigBuilder.clear();
         }

         return this;
      }

      public ZoneAwareLbConfig.Builder getZoneAwareLbConfigBuilder() {
         // Requesting the nested builder selects branch 1 as a side effect, through
         // getZoneAwareLbConfigFieldBuilder.
         return (ZoneAwareLbConfig.Builder)this.getZoneAwareLbConfigFieldBuilder().getBuilder();
      }

      @Override
      public ZoneAwareLbConfigOrBuilder getZoneAwareLbConfigOrBuilder() {
         // Prefers the live field builder when branch 1 is selected, so unbuilt edits are visible.
         if (this.specifierCase == 1 && this.zoneAwareLbConfigBuilder != null) {
            return (ZoneAwareLbConfigOrBuilder)this.zoneAwareLbConfigBuilder.getMessageOrBuilder();
         } else {
            return this.specifierCase == 1 ? (ZoneAwareLbConfig)this.value : ZoneAwareLbConfig.getDefaultInstance();
         }
      }

      public final SingleFieldBuilderV3<ZoneAwareLbConfig, ZoneAwareLbConfig.Builder, ZoneAwareLbConfigOrBuilder> getZoneAwareLbConfigFieldBuilder() {
         if (this.zoneAwareLbConfigBuilder == null) {
            // When switching from another branch, the field builder is seeded with the default
            // instance instead of casting the other branch's payload.
            if (this.specifierCase != 1) {
               this.value = ZoneAwareLbConfig.getDefaultInstance();
            }

            // value is cast here, which is valid because the step above guarantees it is a
            // ZoneAwareLbConfig or the default instance.
            this.zoneAwareLbConfigBuilder = new SingleFieldBuilderV3<>((ZoneAwareLbConfig)this.value, this.getParentForChildren(), this.isClean());
            this.value = null;
         }

         // Any call, even only to read through the field builder, selects branch 1 and marks the
         // builder changed.
         this.specifierCase = 1;
         this.onChanged();
         return this.zoneAwareLbConfigBuilder;
      }

      @Override
      public boolean hasLocalityWeightedLbConfig() {
         return this.specifierCase == 2;
      }

      @Override
      public LocalityWeightedLbConfig getLocalityWeightedLbConfig() {
         // Mirrors getZoneAwareLbConfig for branch 2: default instance unless branch 2 is
         // selected.
         if (this.localityWeightedLbConfigBuilder == null) {
            return this.specifierCase == 2 ? (LocalityWeightedLbConfig)this.value : LocalityWeightedLbConfig.getDefaultInstance();
         } else {
            return this.specifierCase == 2 ? (LocalityWeightedLbConfig)this.localityWeightedLbConfigBuilder.getMessage() : LocalityWeightedLbConfig.getDefaultInstance();
         }
      }

      public Builder setLocalityWeightedLbConfig(LocalityWeightedLbConfig value) {
         if (this.localityWeightedLbConfigBuilder == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.value = value;
            this.onChanged();
         } else {
            this.localityWeightedLbConfigBuilder.setMessage(value);
         }

         this.specifierCase = 2;
         return this;
      }

      public Builder setLocalityWeightedLbConfig(LocalityWeightedLbConfig.Builder builderForValue) {
         if (this.localityWeightedLbConfigBuilder == null) {
            this.value = builderForValue.build();
            this.onChanged();
         } else {
            this.localityWeightedLbConfigBuilder.setMessage(builderForValue.build());
         }

         this.specifierCase = 2;
         return this;
      }

      public Builder mergeLocalityWeightedLbConfig(LocalityWeightedLbConfig value) {
         if (this.localityWeightedLbConfigBuilder == null) {
            // Same merge-or-replace rule as mergeZoneAwareLbConfig; for this field-less type a
            // merge only combines unknown fields.
            if (this.specifierCase == 2 && this.value != LocalityWeightedLbConfig.getDefaultInstance()) {
               this.value = LocalityWeightedLbConfig.newBuilder((LocalityWeightedLbConfig)this.value).mergeFrom(value).buildPartial();
            } else {
               this.value = value;
            }

            this.onChanged();
         } else if (this.specifierCase == 2) {
            this.localityWeightedLbConfigBuilder.mergeFrom(value);
         } else {
            // Branch 2 was not selected, so any old content in the field builder is overwritten.
            this.localityWeightedLbConfigBuilder.setMessage(value);
         }

         this.specifierCase = 2;
         return this;
      }

      public Builder clearLocalityWeightedLbConfig() {
         if (this.localityWeightedLbConfigBuilder == null) {
            if (this.specifierCase == 2) {
               this.specifierCase = 0;
               this.value = null;
               this.onChanged();
            }
         } else {
            // The case is reset only when branch 2 was the selected one; the field builder is
            // cleared in either situation.
            if (this.specifierCase == 2) {
               this.specifierCase = 0;
               this.value = null;
            }

            this.localityWeightedLbConfigBuilder.clear();
         }

         return this;
      }

      public LocalityWeightedLbConfig.Builder getLocalityWeightedLbConfigBuilder() {
         // Like getZoneAwareLbConfigBuilder, this selects branch 2 as a side effect.
         return (LocalityWeightedLbConfig.Builder)this.getLocalityWeightedLbConfigFieldBuilder().getBuilder();
      }

      @Override
      public LocalityWeightedLbConfigOrBuilder getLocalityWeightedLbConfigOrBuilder() {
         if (this.specifierCase == 2 && this.localityWeightedLbConfigBuilder != null) {
            return (LocalityWeightedLbConfigOrBuilder)this.localityWeightedLbConfigBuilder.getMessageOrBuilder();
         } else {
            return this.specifierCase == 2 ? (LocalityWeightedLbConfig)this.value : LocalityWeightedLbConfig.getDefaultInstance();
         }
      }

      public final SingleFieldBuilderV3<LocalityWeightedLbConfig, LocalityWeightedLbConfig.Builder, LocalityWeightedLbConfigOrBuilder> getLocalityWeightedLbConfigFieldBuilder() {
         if (this.localityWeightedLbConfigBuilder == null) {
            // Seeds with the default instance when another branch is selected, so the cast below
            // never sees a ZoneAwareLbConfig.
            if (this.specifierCase != 2) {
               this.value = LocalityWeightedLbConfig.getDefaultInstance();
            }

            this.localityWeightedLbConfigBuilder = new SingleFieldBuilderV3<>((LocalityWeightedLbConfig)this.value, this.getParentForChildren(), this.isClean());
            this.value = null;
         }

         // Selecting branch 2 here means the parser's tag-18 path and
         // getLocalityWeightedLbConfigBuilder both switch the oneof.
         this.specifierCase = 2;
         this.onChanged();
         return this.localityWeightedLbConfigBuilder;
      }
   }

   /**
    * Enum view of the oneof case number; NOT_SET maps to 0 so an unset oneof still has a case.
    */
   public static enum LocalityConfigSpecifierCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
      ZONE_AWARE_LB_CONFIG(1),
      LOCALITY_WEIGHTED_LB_CONFIG(2),
      LOCALITYCONFIGSPECIFIER_NOT_SET(0);

      /**
       * Same number stored in specifierCase and used as the wire field number for the two real
       * branches.
       */
      public final int value;

      private LocalityConfigSpecifierCase(final int value) {
         this.value = value;
      }

      @Deprecated
      public static LocalityConfigSpecifierCase valueOf(final int value) {
         return forNumber(value);
      }

      public int getNumber() {
         return this.value;
      }

      public static LocalityConfigSpecifierCase forNumber(final int value) {
         // Unknown numbers return null instead of throwing.
         switch (value) {
            case 0:
               return LOCALITYCONFIGSPECIFIER_NOT_SET;
            case 1:
               return ZONE_AWARE_LB_CONFIG;
            case 2:
               return LOCALITY_WEIGHTED_LB_CONFIG;
            default:
               return null;
         }
      }
   }
}
