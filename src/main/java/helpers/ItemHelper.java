/*
 * Checks that a request's item id is a number naming one of the given items.
 */
package helpers;

import java.util.List;

import model.Item;

public class ItemHelper {

    /**
     * For example, "7" with item 7 listed returns 7, while null, "abc", or "9" with no item 9 each
     * throw a RuntimeException with the same message.
     */
    public static int parseItemId(String itemIdString, List<Item> items) throws RuntimeException {
        if (itemIdString == null) {
            throw new RuntimeException("Invalid item id");
        }

        int itemId;

        try {
            itemId = Integer.parseInt(itemIdString);
        } catch (NumberFormatException e) {
            throw new RuntimeException("Invalid item id");
        }

        for (Item item : items) {
            if (item.getId() != itemId) {
                continue;
            }

            return itemId;
        }

        throw new RuntimeException("Invalid item id");
    }

}
