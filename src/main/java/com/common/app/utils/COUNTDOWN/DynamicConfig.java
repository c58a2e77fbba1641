package com.common.app.utils.COUNTDOWN;

/**
 * Look of a CountdownView changed while it runs, built with Builder and applied by
 * CountdownView.dynamicShow.
 */
public class DynamicConfig {
    private final BackgroundInfo mBackgroundInfo;

    private DynamicConfig(Builder builder) {
        mBackgroundInfo = builder.mBackgroundInfo;
    }

    public BackgroundInfo getBackgroundInfo() {
        return mBackgroundInfo;
    }

    public static class Builder {
        private BackgroundInfo mBackgroundInfo;

        public Builder setBackgroundInfo(BackgroundInfo backgroundInfo) {
            mBackgroundInfo = backgroundInfo;
            return this;
        }

        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }

    /**
     * Background behind the time; a null colour leaves the current one.
     */
    public static class BackgroundInfo {
        private Integer mColor;

        public BackgroundInfo setColor(int color) {
            mColor = color;
            return this;
        }

        public Integer getColor() {
            return mColor;
        }
    }
}
