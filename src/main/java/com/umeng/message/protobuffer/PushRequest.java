package com.umeng.message.protobuffer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

import okio.ByteString;

/**
 * A request to the push server: the entity (JSON bytes) and how it is encoded, with the
 * envelope fields that PushRequestAdapter writes.
 */
public final class PushRequest extends Message {
    public static final ProtoAdapter<PushRequest> ADAPTER = new PushRequestAdapter();

    public final String version;
    public final String signature;
    public final Integer serialNo;
    public final Integer timestamp;
    public final String checksum;
    public final String salt;
    public final entityEncodingFormat encryption;
    public final ByteString entity;

    public PushRequest(String version, String signature, Integer serialNo, Integer timestamp, String checksum, String salt, entityEncodingFormat encryption, ByteString entity, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.version = version;
        this.signature = signature;
        this.serialNo = serialNo;
        this.timestamp = timestamp;
        this.checksum = checksum;
        this.salt = salt;
        this.encryption = encryption;
        this.entity = entity;
    }

    public Message.Builder newBuilder() {
        PushRequestBuilder builder = new PushRequestBuilder().setVersion(version).setSignature(signature)
                .setSerialNo(serialNo).setTimestamp(timestamp).setChecksum(checksum).setSalt(salt)
                .setEncryption(encryption).setEntity(entity);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /** Message.toString asks the adapter, whose default asks the message back, so it is given here. */
    public String toString() {
        return "PushRequest{serialNo=" + serialNo + ", timestamp=" + timestamp + ", encryption=" + encryption + ", entity=" + entity + "}";
    }

    public enum entityEncodingFormat implements WireEnum {
        JSON(0),
        JSON_AES(1),
        JSON_RSA(2);

        public static final ProtoAdapter<entityEncodingFormat> ADAPTER = ProtoAdapter.newEnumAdapter(entityEncodingFormat.class);

        private final int value;

        entityEncodingFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** Used by the enum adapter; null for a value the schema does not name. */
        public static entityEncodingFormat fromValue(int value) {
            for (entityEncodingFormat format : values()) {
                if (format.value == value) {
                    return format;
                }
            }
            return null;
        }
    }
}
