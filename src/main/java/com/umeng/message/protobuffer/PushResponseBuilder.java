/*
 * Collects code, description and info for PushResponseAdapter.decode through chained setters.
 * build passes them, with the accumulated unknown fields, to the PushResponse constructor; any
 * field never set stays null.
 */
package com.umeng.message.protobuffer;

import com.squareup.wire.Message;

public final class PushResponseBuilder extends Message.Builder {
    public PushResponse.responseCode code;
    public String description;
    public PushResponse.Info info;

    public PushResponseBuilder setInfo(PushResponse.Info info) {
        this.info = info;
        return this;
    }

    public PushResponseBuilder setCode(PushResponse.responseCode code) {
        this.code = code;
        return this;
    }

    public PushResponseBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public PushResponse build() {
        return new PushResponse(this.code, this.description, this.info, this.buildUnknownFields());
    }
}
