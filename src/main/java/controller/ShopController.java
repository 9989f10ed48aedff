/*
 * Serves the shop page: each request reads the item list, hands it to shop.jsp as the "items"
 * attribute, and keeps the cart in the session as a map from item id to quantity. The same list is
 * what an added id is checked against, so only listed items can enter the cart.
 */
package controller;

import helpers.ItemHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.Item;

import storage.ItemStorage;

/**
 * Servlet behind the shop page. It lists the items and puts them into the session cart that
 * CheckoutController reads. GET and POST are handled the same way, by processRequest.
 */
public class ShopController extends HttpServlet {

    /**
     * On "submit=add" adds one of the item named by "item_id" to the cart, then shows the shop
     * page. parseItemId throws for an id of no known item, and nothing is added.
     */
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        ServletContext context = getServletContext();
        // A new storage is built on every request, pointed at the folder the container maps
        // /WEB-INF/xml to, so the list is read again each time.
        ItemStorage itemStorage = new ItemStorage(context.getRealPath("/WEB-INF/xml"));
        List<Item> items = itemStorage.read();
        request.setAttribute("items", items);

        HttpSession session = request.getSession();
        Map<Integer, Integer> cart =
                (Map) session.getAttribute("cart");
        if (cart == null) {
            cart = new HashMap<>();
        }

        if ("add".equals(request.getParameter("submit"))) {
            int itemId = ItemHelper.parseItemId(request.getParameter("item_id"), items);
            // merge counts repeats: with cart {1=1}, adding id 1 gives {1=2}, while adding id 2
            // gives {1=1, 2=1}.
            cart.merge(itemId, 1, Integer::sum);
        }

        // Needed for a cart made above; an existing cart is the same map put back.
        session.setAttribute("cart", cart);

        response.setContentType("text/html;charset=UTF-8");
        context.getRequestDispatcher("/WEB-INF/view/shop.jsp").forward(request, response);
    }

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

}
