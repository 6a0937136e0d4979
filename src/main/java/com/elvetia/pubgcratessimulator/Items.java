package com.elvetia.pubgcratessimulator;

/**
 * One row of an item list: an image resource and two texts. The item screens put the name in the
 * title and the drop rate in the description; the inventory puts the count in the title and the
 * name in the description.
 */
public class Items {
    private int image;
    private String title;
    private String description;

    public Items(int image, String title, String description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
