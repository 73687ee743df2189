/*
 * Stand-in for ImageSlider (com.denzcoskun.imageslider, not served): tap on a slide.
 */
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    void onItemSelected(int position);
}
