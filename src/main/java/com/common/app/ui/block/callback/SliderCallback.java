package com.common.app.ui.block.callback;

/**
 * Told by CollectionBannerBlockAdapter which banner page the slider is binding.
 */
public interface SliderCallback {

    void onSliderChanged(int position);
}
