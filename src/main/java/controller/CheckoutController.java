/*
 * Runs the shop's checkout page as a servlet. Each request reloads all items from the XML store,
 * puts an id-to-item map in the session and reads the session cart, which maps item id to ordered
 * quantity. On "Checkout" it checks stock, then saves the customer from form fields, saves the
 * order, lowers the stock and empties the cart. On "remove" it drops one item from the cart. In
 * both cases the cart is written back to the session and the request is forwarded to a JSP, which
 * is the checkout view unless a case picked another.
 */
package controller;

import helpers.ItemHelper;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.Customer;
import model.Item;
import model.Order;

import storage.CustomerStorage;
import storage.ItemStorage;
import storage.OrderStorage;

public class CheckoutController extends HttpServlet {

    /**
     * Reassigned on every checkout before saveCustomer runs; nothing else sets it.
     */
    private CustomerStorage customerStorage;

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // A missing or empty value becomes "none" because a switch on a null String throws
        // NullPointerException; "none" matches no case, so the cart is left as it is.
        String action = request.getParameter("submit");
        if (action == null || action.isEmpty()) {
            action = "none";
        }

        List<Item> items = getItems();
        // Keyed by item id, so if two items share an id the later one wins.
        Map<Integer, Item> itemMap = new HashMap<>();
        for (Item item : items) {
            itemMap.put(item.getId(), item);
        }

        HttpSession session = request.getSession();
        session.setAttribute("items", itemMap);

        // Raw cast from the session; the value is null until a cart is first stored, and then an
        // empty map stands in for it.
        Map<Integer, Integer> cart =
                (Map) session.getAttribute("cart");
        if (cart == null) {
            cart = new HashMap<>();
        }

        // Stays null for every path except Checkout, and null falls back to the checkout view
        // below.
        String url = null;

        switch(action) {
            // Customer wants to checkout
            case "Checkout":
                // Check if all items are in stock
                if (!isAllItemsInStock(items, cart)) {
                    // Nothing has been saved yet and the cart is kept, so the user can change it
                    // and try again.
                    url = "/WEB-INF/view/orderfailed.jsp";
                    break;
                }

                ServletContext s = getServletContext();
                // Must come before saveCustomer, which calls create on this field.
                customerStorage = new CustomerStorage(s.getRealPath("/WEB-INF/xml"));

                // Order matters: the order row needs the new customer id, and stock is lowered
                // only after the order is stored. A failure in any step throws an
                // IllegalStateException, so the cart is not cleared and no view is forwarded.
                int customerId = saveCustomer(request);
                saveOrder(customerId, cart);
                updateItemStockCount(items, cart);

                // On success: Clear cart
                cart = new HashMap<>();

                url = "/WEB-INF/view/ordersuccess.jsp";
                break;
            case "remove":
                // parseItemId throws a RuntimeException for a missing, non-numeric or unknown id,
                // so the request fails before the cart is stored; a valid id that is not in the
                // cart leaves the cart unchanged.
                String itemIdString = request.getParameter("item_id");
                int itemId = ItemHelper.parseItemId(itemIdString, items);
                cart.remove(itemId);
        }

        // Put final cart back into session
        session.setAttribute("cart", cart);

        response.setContentType("text/html;charset=UTF-8");

        if (url == null) {
            url = "/WEB-INF/view/checkout.jsp";
        }

        ServletContext context = getServletContext();
        RequestDispatcher requestDispatcher = context.getRequestDispatcher(url);
        requestDispatcher.forward(request, response);
    }

    /**
     * Re-reads the item file on every call. If reading fails the list is empty, so the stock check
     * passes and "remove" throws.
     */
    private List<Item> getItems() {
        ServletContext s = getServletContext();
        ItemStorage itemStorage = new ItemStorage(s.getRealPath("/WEB-INF/xml"));

        return itemStorage.read();
    }

    /**
     * Checks only ids present in the item list, so cart ids with no matching item are ignored. For
     * example, stock 3 with 4 ordered gives false, and stock 3 with 3 ordered passes.
     */
    public boolean isAllItemsInStock(List<Item> items, Map<Integer, Integer> cart) {
        for (Item item : items) {
            Integer orderAmount = cart.get(item.getId());

            if (orderAmount == null) {
                continue;
            }

            if (orderAmount > item.getStockCount()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Uses the stock values read at the start of the request, for example 5 in stock minus 2
     * ordered writes 3. Each item causes a full read and rewrite of the item file, and items
     * updated before a failure stay updated.
     */
    public void updateItemStockCount(List<Item> items, Map<Integer, Integer> cart) {
        ServletContext s = getServletContext();
        ItemStorage itemStorage = new ItemStorage(s.getRealPath("/WEB-INF/xml"));

        for (Item item : items) {
            Integer orderAmount = cart.get(item.getId());

            if (orderAmount == null) {
                continue;
            }

            try {
                int newStockCount = item.getStockCount() - orderAmount;
                itemStorage.updateStockCount(item.getId(), newStockCount);
            } catch (SQLException e) {
                throw new IllegalStateException("Could not update the stock", e);
            }
        }
    }

    /**
     * Needs customerStorage assigned first. It returns whatever id CustomerStorage.create returns,
     * and passes on its IllegalStateException when that call fails.
     */
    public int saveCustomer(HttpServletRequest request) {
        // A missing form parameter leaves that customer field null.
        Customer customer = new Customer();
        customer.setFirstName(request.getParameter("first_name"));
        customer.setLastName(request.getParameter("last_name"));
        customer.setStreet(request.getParameter("street"));
        customer.setCity(request.getParameter("city"));
        customer.setEmail(request.getParameter("email"));

        return customerStorage.create(customer);
    }

    /**
     * The cart map becomes the order's item id to quantity map, and the store gets it under the
     * given customer id.
     */
    public void saveOrder(int customerId, Map<Integer, Integer> cart) {
        Order order = new Order();
        order.setCustomerId(customerId);
        order.setItemIdQuanitityMap(cart);

        ServletContext s = getServletContext();
        OrderStorage orderStorage = new OrderStorage(s.getRealPath("/WEB-INF/xml"));
        orderStorage.create(order);
    }

    /**
     * GET and POST take the same path, so a GET with submit=Checkout also places an order.
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    @Override
    public String getServletInfo() {
        return "Short description";
    }

}
