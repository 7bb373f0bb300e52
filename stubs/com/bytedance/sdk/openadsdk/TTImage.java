/*
 * Stand-in for the Pangle ad SDK in this project (not the SDK itself): an image URL of a served ad
 * with the size the slot accepted (0 where the slot gave none).
 */
package com.bytedance.sdk.openadsdk;

public class TTImage {

    private final String imageUrl;
    private final int width;
    private final int height;

    TTImage(String imageUrl, int width, int height) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
