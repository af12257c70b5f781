/*
 * Mutable holder for the five Info fields, filled by PushResponseInfoAdapter.decode through
 * setters that return the builder for chaining. build passes launchPolicy, tagPolicy,
 * deviceTokens, tagRemainCount and tags, plus the unknown fields gathered by Message.Builder, to
 * the PushResponse.Info constructor in that positional order. Unset fields stay null.
 */
package com.umeng.message.protobuffer;

import com.squareup.wire.Message;

public final class PushResponseInfoBuilder extends Message.Builder {
    public String deviceTokens;
    public String tags;
    public Integer tagPolicy;
    public Integer launchPolicy;
    public Integer tagRemainCount;

    public PushResponseInfoBuilder setLaunchPolicy(Integer launchPolicy) {
        this.launchPolicy = launchPolicy;
        return this;
    }

    public PushResponseInfoBuilder setDeviceTokens(String deviceTokens) {
        this.deviceTokens = deviceTokens;
        return this;
    }

    public PushResponseInfoBuilder setTagPolicy(Integer tagPolicy) {
        this.tagPolicy = tagPolicy;
        return this;
    }

    public PushResponseInfoBuilder setTags(String tags) {
        this.tags = tags;
        return this;
    }

    public PushResponseInfoBuilder setTagRemainCount(Integer tagRemainCount) {
        this.tagRemainCount = tagRemainCount;
        return this;
    }

    public PushResponse.Info build() {
        return new PushResponse.Info(this.launchPolicy, this.tagPolicy, this.deviceTokens, this.tagRemainCount, this.tags, this.buildUnknownFields());
    }
}
