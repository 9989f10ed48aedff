/*
 * Plain bean for one catalogue item, passed as a list to shop.jsp and to the checks that validate
 * cart ids and stock.
 */
package model;

import java.math.BigDecimal;

/**
 * One item of the catalogue, as read from the items table. Id and stock stay primitive, since
 * callers compare them with != and >.
 */
public class Item {

    /**
     * An unset id or stock reads as 0, not null.
     */
    private int id;
    private String name;
    private String company;
    private String description;
    private String picture;
    /**
     * BigDecimal keeps the price exact, so sums of prices pick up no binary rounding.
     */
    private BigDecimal price;
    /**
     * Stock is compared with a cart quantity: stock 3 allows a quantity of 3 but not 4, as the
     * checkout tests show.
     */
    private int stockCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }
}
