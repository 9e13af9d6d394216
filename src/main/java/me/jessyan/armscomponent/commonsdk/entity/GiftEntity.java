/*
 * Plain value object for a gift: an id, a name, a price held as a double and an icon URL. All are
 * set in the constructor and read only through getters.
 */
package me.jessyan.armscomponent.commonsdk.entity;

public class GiftEntity {
    private int id;
    private String name;
    private double price;
    private String iconUrl;

    public GiftEntity(int id, String name, double price, String iconUrl) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.iconUrl = iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
