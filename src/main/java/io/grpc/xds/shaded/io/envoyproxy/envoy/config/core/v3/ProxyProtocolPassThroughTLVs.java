/*
 * Holds one immutable protobuf message with two fields: a match-type enum number and a packed list
 * of unsigned 32-bit TLV type numbers. The nested Builder gathers values from setters, from merges
 * or from wire tags read in mergeFrom(CodedInputStream), and buildPartial copies only the fields
 * whose builder bits are set into a new message. The message writes itself through writeTo, which
 * depends on getSerializedSize having stored the packed list's byte length. Serialized size, hash
 * code and initialization state are memoized per instance. A TLV list is shared, not copied,
 * between builder and message once it is made immutable.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ProxyProtocolPassThroughTLVs extends GeneratedMessageV3 implements ProxyProtocolPassThroughTLVsOrBuilder {
   /**
    * Raw wire number of field 1. It is kept even when it matches no enum constant, and 0
    * (INCLUDE_ALL) is the default that is never written.
    */
   public int matchType;
   public static final int MATCH_TYPE_FIELD_NUMBER = 1;
   public static final int TLV_TYPE_FIELD_NUMBER = 2;
   /**
    * Values of repeated field 2. They are written packed: one tag, one byte length, then bare
    * varints.
    */
   public Internal.IntList tlvTypeList;
   /**
    * Byte length of the packed TLV payload without its tag and length prefix. It stays -1 until
    * getSerializedSize runs, and writeTo writes it as the length prefix.
    */
   public int tlvTypeMemoizedSerializedSize;
   /**
    * Tri-state cache: -1 means not yet checked, 1 means initialized, 0 means not initialized.
    */
   public byte memoizedIsInitialized;
   public static final ProxyProtocolPassThroughTLVs DEFAULT_INSTANCE;
   public static final ProxyProtocolPassThroughTLVsParser PARSER;

   /**
    * Starts every field at its default. buildPartial then overwrites only the fields the builder
    * flagged as set.
    */
   public ProxyProtocolPassThroughTLVs(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.matchType = 0;
      this.tlvTypeList = emptyIntList();
      this.tlvTypeMemoizedSerializedSize = -1;
      this.memoizedIsInitialized = -1;
   }

   /**
    * Builds the empty message used as DEFAULT_INSTANCE: INCLUDE_ALL with no TLV types.
    */
   public ProxyProtocolPassThroughTLVs() {
      this.matchType = 0;
      this.tlvTypeMemoizedSerializedSize = -1;
      this.memoizedIsInitialized = -1;
      this.matchType = 0;
      this.tlvTypeList = emptyIntList();
   }

   public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new ProxyProtocolPassThroughTLVs();
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return ProxyProtocolProto.internal_static_envoy_config_core_v3_ProxyProtocolPassThroughTLVs_descriptor;
   }

   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ProxyProtocolProto.internal_static_envoy_config_core_v3_ProxyProtocolPassThroughTLVs_fieldAccessorTable.ensureFieldAccessorsInitialized(ProxyProtocolPassThroughTLVs.class, Builder.class);
   }

   public int getMatchTypeValue() {
      return this.matchType;
   }

   /**
    * Maps the stored number to a constant. An unknown number such as 5 gives UNRECOGNIZED instead
    * of null, and the number itself stays readable through getMatchTypeValue.
    */
   public PassTLVsMatchType getMatchType() {
      PassTLVsMatchType result = PassTLVsMatchType.forNumber(this.matchType);
      return result == null ? PassTLVsMatchType.UNRECOGNIZED : result;
   }

   public List<Integer> getTlvTypeList() {
      return this.tlvTypeList;
   }

   public int getTlvTypeCount() {
      return this.tlvTypeList.size();
   }

   public int getTlvType(int index) {
      return this.tlvTypeList.getInt(index);
   }

   /**
    * The message has no required fields, so the unchecked state resolves to true and is cached.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized == 1) {
         return true;
      } else if(isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   /**
    * getSerializedSize is called first so that tlvTypeMemoizedSerializedSize holds the real packed
    * length. On a fresh message that field is still -1, and skipping this call would write that -1
    * as the length.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      this.getSerializedSize();
      // Field 1 is omitted at its default value of 0, so a reader sees INCLUDE_ALL either way.
      if(this.matchType != PassTLVsMatchType.INCLUDE_ALL.getNumber()) {
         output.writeEnum(1, this.matchType);
      }

      if(this.getTlvTypeList().size() > 0) {
         // 18 is the tag for field 2 with the length-delimited wire type, (2 << 3) | 2. It is
         // written only for a non-empty list, so an empty list emits nothing.
         output.writeUInt32NoTag(18);
         output.writeUInt32NoTag(this.tlvTypeMemoizedSerializedSize);
      }

      // Each value is a tagless varint. Their total length must equal the prefix written above.
      for(int i = 0; i < this.tlvTypeList.size(); ++i) {
         output.writeUInt32NoTag(this.tlvTypeList.getInt(i));
      }

      this.getUnknownFields().writeTo(output);
   }

   /**
    * Result is memoized in memoizedSize. Example: TLV list [1, 300] gives dataSize 1 + 2 = 3, then
    * one tag byte and one length byte make 5. A matchType of INCLUDE adds 2 more bytes (tag 8 and
    * value 1), so the total is 7 plus the unknown fields.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if(this.matchType != PassTLVsMatchType.INCLUDE_ALL.getNumber()) {
            size += CodedOutputStream.computeEnumSize(1, this.matchType);
         }

         int dataSize = 0;
         int i = 0;

         while(i < this.tlvTypeList.size()) {
            dataSize += CodedOutputStream.computeUInt32SizeNoTag(this.tlvTypeList.getInt(i));
            ++i;
         }

         size += dataSize;
         if(!this.getTlvTypeList().isEmpty()) {
            // One byte for tag 18, since field 2's tag always fits in a single varint byte.
            ++size;
            size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
         }

         // Stored for writeTo even when the list is empty. In that case it is 0 and is not used.
         this.tlvTypeMemoizedSerializedSize = dataSize;
         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Compares raw matchType numbers, so two messages carrying the same unknown number are equal.
    * Objects of other types fall back to super.equals.
    */
   public boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof ProxyProtocolPassThroughTLVs)) {
         return super.equals(obj);
      } else {
         ProxyProtocolPassThroughTLVs other = (ProxyProtocolPassThroughTLVs)obj;
         return this.matchType != other.matchType?false:(!this.getTlvTypeList().equals(other.getTlvTypeList())?false:this.getUnknownFields().equals(other.getUnknownFields()));
      }
   }

   /**
    * 0 marks the hash as not yet computed. Field 1 is always mixed in, even at its default, while
    * field 2 is mixed in only when non-empty.
    */
   public int hashCode() {
      if(this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         int hash1 = 19 * hash + getDescriptor().hashCode();
         hash1 = 37 * hash1 + 1;
         hash1 = 53 * hash1 + this.matchType;
         if(this.getTlvTypeCount() > 0) {
            hash1 = 37 * hash1 + 2;
            hash1 = 53 * hash1 + this.getTlvTypeList().hashCode();
         }

         hash1 = 29 * hash1 + this.getUnknownFields().hashCode();
         this.memoizedHashCode = hash1;
         return hash1;
      }
   }

   /**
    * Every parseFrom and parseDelimitedFrom overload hands its input to PARSER. The stream
    * variants go through parseWithIOException, so I/O failures surface as IOException rather than
    * as a parse exception.
    */
   public static ProxyProtocolPassThroughTLVs parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (ProxyProtocolPassThroughTLVs)PARSER.parseFrom(data);
   }

   public static ProxyProtocolPassThroughTLVs parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ProxyProtocolPassThroughTLVs)PARSER.parseFrom(data, extensionRegistry);
   }

   public static ProxyProtocolPassThroughTLVs parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (ProxyProtocolPassThroughTLVs)PARSER.parseFrom(data);
   }

   public static ProxyProtocolPassThroughTLVs parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ProxyProtocolPassThroughTLVs)PARSER.parseFrom(data, extensionRegistry);
   }

   public static ProxyProtocolPassThroughTLVs parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (ProxyProtocolPassThroughTLVs)PARSER.parseFrom(data);
   }

   public static ProxyProtocolPassThroughTLVs parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ProxyProtocolPassThroughTLVs)PARSER.parseFrom(data, extensionRegistry);
   }

   public static ProxyProtocolPassThroughTLVs parseFrom(InputStream input) throws IOException {
      return (ProxyProtocolPassThroughTLVs)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static ProxyProtocolPassThroughTLVs parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ProxyProtocolPassThroughTLVs)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Reads the protobuf delimited form: a varint byte count followed by that many bytes of
    * message.
    */
   public static ProxyProtocolPassThroughTLVs parseDelimitedFrom(InputStream input) throws IOException {
      return (ProxyProtocolPassThroughTLVs)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static ProxyProtocolPassThroughTLVs parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ProxyProtocolPassThroughTLVs)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static ProxyProtocolPassThroughTLVs parseFrom(CodedInputStream input) throws IOException {
      return (ProxyProtocolPassThroughTLVs)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static ProxyProtocolPassThroughTLVs parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ProxyProtocolPassThroughTLVs)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public ProxyProtocolPassThroughTLVs.Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * DEFAULT_INSTANCE.toBuilder() yields a fresh empty Builder, so each call returns an
    * independent builder.
    */
   public static ProxyProtocolPassThroughTLVs.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * Starts from an empty builder and merges the prototype. Only the prototype's non-default
    * fields are copied.
    */
   public static ProxyProtocolPassThroughTLVs.Builder newBuilder(ProxyProtocolPassThroughTLVs prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   /**
    * The default instance skips the merge because it has nothing to copy.
    */
   public ProxyProtocolPassThroughTLVs.Builder toBuilder() {
      return this == DEFAULT_INSTANCE?new ProxyProtocolPassThroughTLVs.Builder():(new ProxyProtocolPassThroughTLVs.Builder()).mergeFrom(this);
   }

   public ProxyProtocolPassThroughTLVs.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      ProxyProtocolPassThroughTLVs.Builder builder = new ProxyProtocolPassThroughTLVs.Builder(parent);
      return builder;
   }

   public static ProxyProtocolPassThroughTLVs getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<ProxyProtocolPassThroughTLVs> parser() {
      return PARSER;
   }

   public Parser<ProxyProtocolPassThroughTLVs> getParserForType() {
      return PARSER;
   }

   public ProxyProtocolPassThroughTLVs getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   static {
      // DEFAULT_INSTANCE must exist before newBuilder or getDefaultInstance are used. It is
      // created here, during class initialization.
      DEFAULT_INSTANCE = new ProxyProtocolPassThroughTLVs();
      PARSER = new ProxyProtocolPassThroughTLVsParser();
   }

   /**
    * Wire values are 0 and 1. UNRECOGNIZED (-1) stands for any number read from the wire that has
    * no constant here.
    */
   public static enum PassTLVsMatchType implements ProtocolMessageEnum {
      INCLUDE_ALL(0),
      INCLUDE(1),
      UNRECOGNIZED(-1);

      public static final int INCLUDE_ALL_VALUE = 0;
      public static final int INCLUDE_VALUE = 1;
      public static final PassTLVsMatchTypeInternalMap internalValueMap;
      public static final PassTLVsMatchType[] VALUES;
      public final int value;

      @Deprecated
      public static PassTLVsMatchType valueOf(int value) {
         return forNumber(value);
      }

      /**
       * Returns null for numbers with no constant. The message and builder getters turn that null
       * into UNRECOGNIZED.
       */
      public static PassTLVsMatchType forNumber(int value) {
         switch(value) {
         case 0:
            return INCLUDE_ALL;
         case 1:
            return INCLUDE;
         default:
            return null;
         }
      }

      public static Internal.EnumLiteMap<PassTLVsMatchType> internalGetValueMap() {
         return internalValueMap;
      }

      /**
       * Uses ordinal() as the index into the descriptor's values, so the constants' declaration
       * order must match the descriptor's value order. UNRECOGNIZED has no descriptor entry and is
       * rejected.
       */
      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         if(this == UNRECOGNIZED) {
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
         } else {
            return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
         }
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
         // The enum is looked up as the first enum type nested in the message's descriptor.
         return (Descriptors.EnumDescriptor)ProxyProtocolPassThroughTLVs.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Rejects a descriptor from another enum type. An index of -1 maps to UNRECOGNIZED, and any
       * other index selects from VALUES.
       */
      public static PassTLVsMatchType valueOf(Descriptors.EnumValueDescriptor desc) {
         if(desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            return desc.getIndex() == -1?UNRECOGNIZED:VALUES[desc.getIndex()];
         }
      }

      /**
       * Throws for UNRECOGNIZED, so neither writeTo's default check nor setMatchType can ever be
       * handed the -1 sentinel.
       */
      public final int getNumber() {
         if(this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can\'t get the number of an unknown enum value.");
         } else {
            return this.value;
         }
      }

      private PassTLVsMatchType(int value) {
         this.value = value;
      }

      static {
         internalValueMap = new PassTLVsMatchTypeInternalMap();
         // Cached once so that valueOf(descriptor) does not clone the values() array on every
         // call.
         VALUES = values();
      }
   }

   /**
    * Mutable counterpart of the message. Getters read its own fields, and build or buildPartial
    * produce messages from it.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<ProxyProtocolPassThroughTLVs.Builder> implements ProxyProtocolPassThroughTLVsOrBuilder {
      /**
       * Bit 1 marks matchType as set. Bit 2 marks tlvTypeList as owned or changed by this builder,
       * and only flagged fields reach buildPartial.
       */
      public int bitField0_;
      public int matchType;
      public Internal.IntList tlvTypeList;

      public static final Descriptors.Descriptor getDescriptor() {
         return ProxyProtocolProto.internal_static_envoy_config_core_v3_ProxyProtocolPassThroughTLVs_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return ProxyProtocolProto.internal_static_envoy_config_core_v3_ProxyProtocolPassThroughTLVs_fieldAccessorTable.ensureFieldAccessorsInitialized(ProxyProtocolPassThroughTLVs.class, ProxyProtocolPassThroughTLVs.Builder.class);
      }

      public Builder() {
         this.matchType = 0;
         this.tlvTypeList = ProxyProtocolPassThroughTLVs.emptyIntList();
      }

      public Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.matchType = 0;
         this.tlvTypeList = ProxyProtocolPassThroughTLVs.emptyIntList();
      }

      /**
       * Clearing the bits as well as the values means a following buildPartial copies nothing and
       * yields defaults.
       */
      public ProxyProtocolPassThroughTLVs.Builder clear() {
         super.clear();
         this.bitField0_ = 0;
         this.matchType = 0;
         this.tlvTypeList = ProxyProtocolPassThroughTLVs.emptyIntList();
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return ProxyProtocolProto.internal_static_envoy_config_core_v3_ProxyProtocolPassThroughTLVs_descriptor;
      }

      public ProxyProtocolPassThroughTLVs getDefaultInstanceForType() {
         return ProxyProtocolPassThroughTLVs.getDefaultInstance();
      }

      /**
       * The new message's cache starts at -1 and no fields are required, so isInitialized returns
       * true and this never throws for this type.
       */
      public ProxyProtocolPassThroughTLVs build() {
         ProxyProtocolPassThroughTLVs result = this.buildPartial();
         if(!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Only flagged fields are copied. The list is made immutable and handed over by reference,
       * and any later builder edit goes through ensureTlvTypeIsMutable, which copies first, so the
       * built message does not change.
       */
      public ProxyProtocolPassThroughTLVs buildPartial() {
         ProxyProtocolPassThroughTLVs result = new ProxyProtocolPassThroughTLVs(this);
         int from_bitField0_ = this.bitField0_;
         if(from_bitField0_ != 0) {
            if((from_bitField0_ & 1) != 0) {
               result.matchType = this.matchType;
            }

            if((from_bitField0_ & 2) != 0) {
               this.tlvTypeList.makeImmutable();
               result.tlvTypeList = this.tlvTypeList;
            }
         }

         this.onBuilt();
         return result;
      }

      public ProxyProtocolPassThroughTLVs.Builder clone() {
         return (ProxyProtocolPassThroughTLVs.Builder)super.clone();
      }

      public ProxyProtocolPassThroughTLVs.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (ProxyProtocolPassThroughTLVs.Builder)super.setField(field, value);
      }

      public ProxyProtocolPassThroughTLVs.Builder clearField(Descriptors.FieldDescriptor field) {
         return (ProxyProtocolPassThroughTLVs.Builder)super.clearField(field);
      }

      public ProxyProtocolPassThroughTLVs.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (ProxyProtocolPassThroughTLVs.Builder)super.clearOneof(oneof);
      }

      public ProxyProtocolPassThroughTLVs.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (ProxyProtocolPassThroughTLVs.Builder)super.setRepeatedField(field, index, value);
      }

      public ProxyProtocolPassThroughTLVs.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (ProxyProtocolPassThroughTLVs.Builder)super.addRepeatedField(field, value);
      }

      public final ProxyProtocolPassThroughTLVs.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (ProxyProtocolPassThroughTLVs.Builder)super.setUnknownFields(unknownFields);
      }

      public final ProxyProtocolPassThroughTLVs.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (ProxyProtocolPassThroughTLVs.Builder)super.mergeUnknownFields(unknownFields);
      }

      /**
       * A message of the same type takes the typed merge below. Any other message goes through the
       * reflective merge in the superclass.
       */
      public ProxyProtocolPassThroughTLVs.Builder mergeFrom(Message other) {
         if(other instanceof ProxyProtocolPassThroughTLVs) {
            return this.mergeFrom((ProxyProtocolPassThroughTLVs)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * Merging the default instance is a no-op. matchType is copied only when non-zero, so
       * merging an INCLUDE_ALL message never overwrites an INCLUDE already set here. TLV lists are
       * appended: [1] merged with [2, 3] gives [1, 2, 3].
       */
      public ProxyProtocolPassThroughTLVs.Builder mergeFrom(ProxyProtocolPassThroughTLVs other) {
         if(other == ProxyProtocolPassThroughTLVs.getDefaultInstance()) {
            return this;
         } else {
            if(other.matchType != 0) {
               this.setMatchTypeValue(other.getMatchTypeValue());
            }

            if(!other.tlvTypeList.isEmpty()) {
               // When this list is empty, the other message's list is adopted by reference instead
               // of copied. Marking it immutable makes the first later edit copy it.
               if(this.tlvTypeList.isEmpty()) {
                  this.tlvTypeList = other.tlvTypeList;
                  this.tlvTypeList.makeImmutable();
                  this.bitField0_ |= 2;
               } else {
                  this.ensureTlvTypeIsMutable();
                  this.tlvTypeList.addAll(other.tlvTypeList);
               }

               this.onChanged();
            }

            this.mergeUnknownFields(other.getUnknownFields());
            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      /**
       * getClass() throws NullPointerException for a null registry before anything is read. Tag 8
       * is field 1, tag 16 is one unpacked field-2 value, tag 18 is the packed form, and 0 means
       * end of input. Both encodings of field 2 are accepted. Because onChanged runs in finally,
       * fields read before a failure stay in the builder.
       */
      public ProxyProtocolPassThroughTLVs.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         extensionRegistry.getClass();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 8:
                  // Stored without validation, so unknown numbers survive and later read as
                  // UNRECOGNIZED.
                  this.matchType = input.readEnum();
                  this.bitField0_ |= 1;
                  break;
               case 16:
                  int v = input.readUInt32();
                  this.ensureTlvTypeIsMutable();
                  this.tlvTypeList.addInt(v);
                  break;
               case 18:
                  // pushLimit confines the reads to the packed payload's bytes, and popLimit
                  // restores the outer limit afterwards.
                  int length = input.readRawVarint32();
                  int limit = input.pushLimit(length);
                  this.ensureTlvTypeIsMutable();

                  while(input.getBytesUntilLimit() > 0) {
                     this.tlvTypeList.addInt(input.readUInt32());
                  }

                  input.popLimit(limit);
                  break;
               default:
                  // Unknown tags are kept in the unknown-field set. A false return, such as an
                  // end-group tag, stops the loop.
                  if(!super.parseUnknownField(input, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // If the parse error wraps an underlying IOException, that exception is rethrown
            // instead.
            throw e.unwrapIOException();
         } finally {
            this.onChanged();
         }

         return this;
      }

      public int getMatchTypeValue() {
         return this.matchType;
      }

      /**
       * Accepts any int, including numbers with no enum constant, and marks field 1 as set.
       */
      public ProxyProtocolPassThroughTLVs.Builder setMatchTypeValue(int value) {
         this.matchType = value;
         this.bitField0_ |= 1;
         this.onChanged();
         return this;
      }

      public PassTLVsMatchType getMatchType() {
         PassTLVsMatchType result = PassTLVsMatchType.forNumber(this.matchType);
         return result == null?PassTLVsMatchType.UNRECOGNIZED:result;
      }

      /**
       * A null value throws NullPointerException, and UNRECOGNIZED is rejected by getNumber with
       * IllegalArgumentException.
       */
      public ProxyProtocolPassThroughTLVs.Builder setMatchType(PassTLVsMatchType value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 1;
            this.matchType = value.getNumber();
            this.onChanged();
            return this;
         }
      }

      /**
       * Mask -2 clears only bit 1, so buildPartial leaves the message's matchType at 0.
       */
      public ProxyProtocolPassThroughTLVs.Builder clearMatchType() {
         this.bitField0_ &= -2;
         this.matchType = 0;
         this.onChanged();
         return this;
      }

      /**
       * Copy-on-write guard. A list shared with a built message, or adopted from a merge, is
       * immutable and gets copied before any change. Bit 2 is set either way.
       */
      public final void ensureTlvTypeIsMutable() {
         if(!this.tlvTypeList.isModifiable()) {
            this.tlvTypeList = ProxyProtocolPassThroughTLVs.makeMutableCopy(this.tlvTypeList);
         }

         this.bitField0_ |= 2;
      }

      /**
       * Freezes the builder's list before returning it so callers cannot change it. The next
       * builder mutation then works on a copy.
       */
      public List<Integer> getTlvTypeList() {
         this.tlvTypeList.makeImmutable();
         return this.tlvTypeList;
      }

      public int getTlvTypeCount() {
         return this.tlvTypeList.size();
      }

      public int getTlvType(int index) {
         return this.tlvTypeList.getInt(index);
      }

      /**
       * An index outside 0..count-1 makes the list's setInt throw.
       */
      public ProxyProtocolPassThroughTLVs.Builder setTlvType(int index, int value) {
         this.ensureTlvTypeIsMutable();
         this.tlvTypeList.setInt(index, value);
         this.bitField0_ |= 2;
         this.onChanged();
         return this;
      }

      public ProxyProtocolPassThroughTLVs.Builder addTlvType(int value) {
         this.ensureTlvTypeIsMutable();
         this.tlvTypeList.addInt(value);
         this.bitField0_ |= 2;
         this.onChanged();
         return this;
      }

      /**
       * Values are appended after the existing ones, in iteration order.
       */
      public ProxyProtocolPassThroughTLVs.Builder addAllTlvType(Iterable<? extends Integer> values) {
         this.ensureTlvTypeIsMutable();
         AbstractMessageLite.Builder.addAll(values, this.tlvTypeList);
         this.bitField0_ |= 2;
         this.onChanged();
         return this;
      }

      /**
       * Mask -3 clears only bit 2. Replacing the list rather than clearing it in place leaves any
       * message already built with it unchanged.
       */
      public ProxyProtocolPassThroughTLVs.Builder clearTlvType() {
         this.tlvTypeList = ProxyProtocolPassThroughTLVs.emptyIntList();
         this.bitField0_ &= -3;
         this.onChanged();
         return this;
      }
   }
}
