/*
 * Checks that parseItemId returns an id only when it parses and names an item in the given list.
 */
package helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import model.Item;

import org.junit.jupiter.api.Test;

class ItemHelperTest {

    @Test
    void parseItemIdAcceptsOnlyIdsOfKnownItems() {
        Item item = new Item();
        item.setId(5);
        List<Item> items = List.of(item);

        assertEquals(5, ItemHelper.parseItemId("5", items));
        // A null, a non-number and an unknown id are all refused.
        for (String refused : new String[] {null, "five", "6"}) {
            assertThrows(RuntimeException.class, () -> ItemHelper.parseItemId(refused, items));
        }
    }
}
