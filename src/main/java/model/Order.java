/*
 * Pairs a customer id with the quantities ordered, keyed by item id; for a cart of two of item 1
 * the map is {1=2}.
 */
package model;

import java.util.Map;

/**
 * An order of one customer: item id mapped to the ordered quantity.
 */
public class Order {

    private int customerId;
    private Map<Integer, Integer> itemIdQuanitityMap;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public Map<Integer, Integer> getItemIdQuanitityMap() {
        return itemIdQuanitityMap;
    }

    /**
     * Stores the given map itself, not a copy.
     */
    public void setItemIdQuanitityMap(Map<Integer, Integer> itemIdQuanitityMap) {
        this.itemIdQuanitityMap = itemIdQuanitityMap;
    }
}
