/*
 * Holds the push server's decoded answer as immutable Wire messages: a result code, a description
 * and a nested Info carrying launch and tag policies, device tokens, a remaining tag count and
 * tags. Each message passes its own static ProtoAdapter and its unknown fields to Message's
 * constructor, so fields this schema does not name survive a rebuild. newBuilder copies every
 * field and those unknown fields into a builder for making a changed copy.
 */
package com.umeng.message.protobuffer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

import okio.ByteString;

/**
 * The push server's answer: a code, a description and, for a launch, the policies in Info.
 */
public final class PushResponse extends Message {
    /**
     * Initialized with the class and passed to each instance's super call, so it exists before the
     * first PushResponse is built.
     */
    public static final ProtoAdapter<PushResponse> ADAPTER = new PushResponseAdapter();

    /**
     * No constructor checks for null, so code, description and info may each be absent and callers
     * must test before use.
     */
    public final responseCode code;
    public final String description;
    public final Info info;

    public PushResponse(responseCode code, String description, Info info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.description = description;
        this.info = info;
    }

    public Message.Builder newBuilder() {
        PushResponseBuilder builder = new PushResponseBuilder().setCode(code).setDescription(description).setInfo(info);
        // Carries over fields that were read but not named here, so rebuilding a message loses
        // none of them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /** Message.toString asks the adapter, whose default asks the message back, so it is given here. */
    public String toString() {
        // Builds the text from the fields directly, so it never goes through the adapter.
        return "PushResponse{code=" + code + ", description=" + description + ", info=" + info + "}";
    }

    /**
     * The numbers given to the constants are what getValue reports and what the wire form carries.
     */
    public enum responseCode implements WireEnum {
        SUCCESS(0),
        INVALID_REQUEST(1),
        SERVER_EXCEPTION(2);

        public static final ProtoAdapter<responseCode> ADAPTER = ProtoAdapter.newEnumAdapter(responseCode.class);

        private final int value;

        responseCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** Used by the enum adapter; null for a value the schema does not name. */
        public static responseCode fromValue(int value) {
            // Scans the three constants in order. For example, fromValue(2) gives
            // SERVER_EXCEPTION, while fromValue(3) matches none and returns null.
            for (responseCode code : values()) {
                if (code.value == value) {
                    return code;
                }
            }
            return null;
        }
    }

    /**
     * Present in a launch answer. The Integer fields are boxed, so a missing policy shows up as
     * null, not zero.
     */
    public static final class Info extends Message {
        public static final ProtoAdapter<Info> ADAPTER = new PushResponseInfoAdapter();

        public final Integer launchPolicy;
        public final Integer tagPolicy;
        public final String deviceTokens;
        public final Integer tagRemainCount;
        public final String tags;

        public Info(Integer launchPolicy, Integer tagPolicy, String deviceTokens, Integer tagRemainCount, String tags, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.launchPolicy = launchPolicy;
            this.tagPolicy = tagPolicy;
            this.deviceTokens = deviceTokens;
            this.tagRemainCount = tagRemainCount;
            this.tags = tags;
        }

        public Message.Builder newBuilder() {
            PushResponseInfoBuilder builder = new PushResponseInfoBuilder().setLaunchPolicy(launchPolicy)
                    .setTagPolicy(tagPolicy).setDeviceTokens(deviceTokens).setTagRemainCount(tagRemainCount).setTags(tags);
            // Keeps unknown Info fields across a rebuild, the same way the outer message does.
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Leaves out deviceTokens and tags, so neither appears in logs built from toString.
         */
        public String toString() {
            return "Info{launchPolicy=" + launchPolicy + ", tagPolicy=" + tagPolicy + ", tagRemainCount=" + tagRemainCount + "}";
        }
    }
}
