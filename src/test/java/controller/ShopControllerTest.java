/*
 * Sends several add requests through one controller and fixture, so the session cart builds up
 * across them.
 */
package controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShopControllerTest {

    @TempDir
    Path tempDir;

    @Test
    void addCountsEachItemAndRefusesUnknownIds() throws Exception {
        ShopController controller = new ShopController();
        ServletFixture fixture = new ServletFixture(controller, tempDir);

        for (String itemId : new String[] {"1", "2", "1"}) {
            fixture.parameters("submit", "add", "item_id", itemId);
            controller.processRequest(fixture.request, fixture.response);
        }
        // Only item_id is stubbed again; submit is still "add", so the fourth request tries to add
        // 99, throws, and leaves two of item 1 and one of item 2.
        fixture.parameters("item_id", "99");

        assertThrows(RuntimeException.class,
                () -> controller.processRequest(fixture.request, fixture.response));
        assertEquals(Map.of(1, 2, 2, 1), fixture.sessionAttributes.get("cart"));
    }
}
