/*
 * Pairs one image URL with its position in the notification's image order.
 */
package com.common.app.service;

public class BitmapTaskModel {
    public int index;
    public String imageUrl;
}
