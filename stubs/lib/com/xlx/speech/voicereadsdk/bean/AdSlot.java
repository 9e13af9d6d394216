// Stand-in for the XLX voice-ad SDK, an ad service (not served by any registry).
package com.xlx.speech.voicereadsdk.bean;

public class AdSlot {
    private String resourceId;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setUserId(String userId) {
    }

    public void setNickname(String nickname) {
    }

    public static class Builder {
        public AdSlot build() {
            return new AdSlot();
        }
    }
}
