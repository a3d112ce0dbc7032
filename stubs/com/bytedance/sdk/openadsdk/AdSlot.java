package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK (an ad service, not rebuilt): an ad request's slot. */
public final class AdSlot {
    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * The sizes are dropped in this stub; the SDK's builder keeps them for the ad request.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
