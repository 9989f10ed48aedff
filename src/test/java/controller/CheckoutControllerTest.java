/*
 * Runs CheckoutController.processRequest against copies of the shipped XML tables and checks,
 * after each request, which view it forwarded to, what the tables now hold (read by XPath), and
 * what cart is left in the session. Checkout is tested for success, id choice, an unreadable table
 * and short stock; remove and the stock check are tested on their own.
 */
package controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Item;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class CheckoutControllerTest {

    @TempDir
    Path tempDir;

    private final CheckoutController controller = new CheckoutController();

    /**
     * Each fixture copies the tables afresh into this test's temp dir. The cart goes straight into
     * the session map, and callers wrap Map.of in a HashMap so the cart stays mutable, as a cart
     * made by the shop is.
     */
    private ServletFixture withCart(Map<Integer, Integer> cart) throws Exception {
        ServletFixture fixture = new ServletFixture(controller, tempDir);
        fixture.sessionAttributes.put("cart", cart);
        return fixture;
    }

    @Test
    void checkoutStoresCustomerOrderAndItemRowsAndLowersStock() throws Exception {
        // Worked numbers: the assertions expect shipped stocks of 10 and 50 for items 1 and 2, so
        // ordering 2 and 3 must leave 8 and 47.
        ServletFixture fixture = withCart(new HashMap<>(Map.of(1, 2, 2, 3)));
        fixture.parameters("submit", "Checkout", "first_name", "Ann", "last_name", "Lee",
                "street", "Main St 1", "city", "Springfield", "email", "ann@example.org");

        controller.processRequest(fixture.request, fixture.response);

        assertEquals("/WEB-INF/view/ordersuccess.jsp", fixture.forwardedTo());
        assertEquals("Ann|Lee|ann@example.org|Main St 1|Springfield", String.join("|",
                fixture.read("table_customers.xml", "/customers/row/first_name"),
                fixture.read("table_customers.xml", "/customers/row/last_name"),
                fixture.read("table_customers.xml", "/customers/row/email"),
                fixture.read("table_customers.xml", "/customers/row/street"),
                fixture.read("table_customers.xml", "/customers/row/city")));
        // The order links to the customer through customer_id, and each cart entry becomes one
        // orders_items row, hence a count of 2.
        assertEquals(fixture.read("table_customers.xml", "/customers/row/id"),
                fixture.read("table_orders.xml", "/orders/row/customer_id"));
        String orderId = fixture.read("table_orders.xml", "/orders/row/id");
        assertEquals("2", fixture.read("table_orders_items.xml",
                "count(/orders_items/row[order_id=" + orderId + "])"));
        assertEquals("2", fixture.read("table_orders_items.xml",
                "/orders_items/row[item_id=1]/quanitity"));
        assertEquals("3", fixture.read("table_orders_items.xml",
                "/orders_items/row[item_id=2]/quanitity"));
        assertEquals("8", fixture.read("table_items.xml", "/items/row[id=1]/stock_count"));
        assertEquals("47", fixture.read("table_items.xml", "/items/row[id=2]/stock_count"));
        assertEquals(Map.of(), fixture.sessionAttributes.get("cart"));
    }

    @Test
    void checkoutGivesCustomerAndOrderAnIdNotYetTaken() throws Exception {
        ServletFixture fixture = withCart(new HashMap<>(Map.of(1, 1)));
        fixture.parameters("submit", "Checkout");
        // Every id from 0 to 99999 is taken except 4242 for customers and 777 for orders, so each
        // table has exactly one free id to pick.
        StringBuilder customers = new StringBuilder("<customers>");
        StringBuilder orders = new StringBuilder("<orders>");
        for (int id = 0; id < 100000; id++) {
            if (id != 4242) {
                customers.append("<row><id>").append(id).append("</id></row>");
            }
            if (id != 777) {
                orders.append("<row><id>").append(id).append("</id></row>");
            }
        }
        Files.writeString(fixture.xml.resolve("table_customers.xml"), customers + "</customers>");
        Files.writeString(fixture.xml.resolve("table_orders.xml"), orders + "</orders>");

        controller.processRequest(fixture.request, fixture.response);

        // The tables are too large for XPath; the one free id shows only when it was chosen.
        assertTrue(Files.readString(fixture.xml.resolve("table_customers.xml"))
                .contains("<id>4242</id>"));
        // The expected text relies on the written file indenting child elements by eight spaces,
        // with customer_id right after id in the same row.
        assertTrue(Files.readString(fixture.xml.resolve("table_orders.xml"))
                .contains("<id>777</id>\n        <customer_id>4242</customer_id>"));
        assertEquals("777", fixture.read("table_orders_items.xml", "/orders_items/row/order_id"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"table_customers.xml", "table_orders.xml", "table_orders_items.xml"})
    void checkoutFailsAndKeepsStockWhenATableCannotBeRead(String table) throws Exception {
        ServletFixture fixture = withCart(new HashMap<>(Map.of(1, 2)));
        fixture.parameters("submit", "Checkout");
        // Deleting a table makes it unreadable; the stock check after it proves item 1 was not
        // lowered from 10 when the failure happens.
        Files.delete(fixture.xml.resolve(table));

        assertThrows(IllegalStateException.class,
                () -> controller.processRequest(fixture.request, fixture.response));
        assertEquals("10", fixture.read("table_items.xml", "/items/row[id=1]/stock_count"));
    }

    @Test
    void checkoutOverStockFailsAndLeavesTables() throws Exception {
        // Relies on the shipped stock of item 3 being below 2, so the order cannot be met.
        ServletFixture fixture = withCart(new HashMap<>(Map.of(1, 1, 3, 2)));
        fixture.parameters("submit", "Checkout");
        // Every table is kept as text so the loop below can prove that nothing at all was written.
        Map<Path, String> before = new HashMap<>();
        for (Path table : Files.list(fixture.xml).toList()) {
            before.put(table, Files.readString(table));
        }

        controller.processRequest(fixture.request, fixture.response);

        assertEquals("/WEB-INF/view/orderfailed.jsp", fixture.forwardedTo());
        for (Map.Entry<Path, String> table : before.entrySet()) {
            assertEquals(table.getValue(), Files.readString(table.getKey()));
        }
        // A refused checkout leaves the cart as it was.
        assertEquals(Map.of(1, 1, 3, 2), fixture.sessionAttributes.get("cart"));
    }

    @Test
    void removeTakesTheItemOutOfTheCart() throws Exception {
        ServletFixture fixture = withCart(new HashMap<>(Map.of(1, 1, 2, 4)));
        // The action is lower-case "remove", unlike "Checkout" above; item 1 goes and item 2 keeps
        // its quantity of 4.
        fixture.parameters("submit", "remove", "item_id", "1");

        controller.processRequest(fixture.request, fixture.response);

        assertEquals("/WEB-INF/view/checkout.jsp", fixture.forwardedTo());
        assertEquals(Map.of(2, 4), fixture.sessionAttributes.get("cart"));
    }

    @Test
    void isAllItemsInStockComparesQuantityWithStock() {
        Item item = new Item();
        item.setId(7);
        item.setStockCount(3);
        List<Item> items = List.of(item);

        // Quantity 4 over stock 3 fails, an equal quantity passes, and id 8, missing from the
        // list, is not treated as out of stock.
        assertFalse(controller.isAllItemsInStock(items, Map.of(7, 4)));
        assertTrue(controller.isAllItemsInStock(items, Map.of(7, 3)));
        assertTrue(controller.isAllItemsInStock(items, Map.of(8, 99)));
    }
}
