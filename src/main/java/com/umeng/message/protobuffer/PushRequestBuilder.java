/*
 * Mutable holder for PushRequest fields, filled by PushRequestAdapter.decode or by callers through
 * chained setters that each return the builder itself. build passes the eight fields, plus the
 * unknown fields collected through Message.Builder, to a new PushRequest in the constructor's
 * positional order. Fields never set stay null and are omitted when encoded.
 */
package com.umeng.message.protobuffer;

import com.squareup.wire.Message;

import okio.ByteString;

public final class PushRequestBuilder extends Message.Builder {
    public PushRequest.entityEncodingFormat encryption;
    public ByteString entity;
    public String version;
    public String salt;
    public String checksum;
    public String signature;
    public Integer serialNo;
    public Integer timestamp;

    public PushRequestBuilder setEncryption(PushRequest.entityEncodingFormat encryption) {
        this.encryption = encryption;
        return this;
    }

    public PushRequestBuilder setSerialNo(Integer serialNo) {
        this.serialNo = serialNo;
        return this;
    }

    public PushRequestBuilder setVersion(String version) {
        this.version = version;
        return this;
    }

    public PushRequestBuilder setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public PushRequestBuilder setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public PushRequestBuilder setEntity(ByteString entity) {
        this.entity = entity;
        return this;
    }

    public PushRequestBuilder setChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public PushRequest build() {
        // Argument order must match the PushRequest constructor; swapping two arguments of the
        // same type, such as checksum and salt, would still compile but put data in the wrong
        // fields.
        return new PushRequest(this.version, this.signature, this.serialNo, this.timestamp, this.checksum, this.salt, this.encryption, this.entity, this.buildUnknownFields());
    }

    public PushRequestBuilder setSalt(String salt) {
        this.salt = salt;
        return this;
    }
}
