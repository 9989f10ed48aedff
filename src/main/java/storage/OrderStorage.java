package storage;

import generated.Orders;
import generated.OrdersItems;

import java.io.File;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import model.Order;

public class OrderStorage {

    private final String ORDERS_TABLE = "/table_orders.xml";
    private final String ORDERS_ITEMS_TABLE = "/table_orders_items.xml";

    private final String xmlDirectory;

    public OrderStorage(String xmlDirectory) {
        this.xmlDirectory = xmlDirectory;
    }

    /**
     * Writes one orders row with a random id from 0 to 99999 that no order has yet, and the
     * current date. It then writes one orders_items row per entry of the item map under the same
     * id. If the orders write fails, it throws before touching orders_items. A failure in the
     * second step throws after the orders row is already saved.
     */
    public void create(Order order) {
        Random random = new Random();
        // The same id goes into both tables and links the item rows to the order.
        int orderId = random.nextInt(100000);

        // Create new row for the "orders" table
        try {
            JAXBContext context = JAXBContext.newInstance(Orders.class);

            Unmarshaller u = context.createUnmarshaller();
            Orders ordersJaxb = (Orders)u.unmarshal(
                    new File(xmlDirectory + ORDERS_TABLE));

            Set<Integer> takenIds = new HashSet<>();
            for (Orders.Row taken : ordersJaxb.getRow()) {
                takenIds.add(taken.getId());
            }
            while (takenIds.contains(orderId)) {
                orderId = random.nextInt(100000);
            }

            Orders.Row row = new Orders.Row();

            row.setId(orderId);
            row.setCustomerId(order.getCustomerId());
            row.setDate(getCurrentDate());
            ordersJaxb.getRow().add(row);

            Marshaller m = context.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.marshal(ordersJaxb, new File(xmlDirectory + ORDERS_TABLE));
        } catch (Exception e) {
            throw new IllegalStateException("Could not store the order", e);
        }

        // Create new rows for the "orders_items" table
        try {
            JAXBContext context = JAXBContext.newInstance(OrdersItems.class);

            Unmarshaller u = context.createUnmarshaller();
            OrdersItems ordersItemsJaxb = (OrdersItems)u.unmarshal(
                    new File(xmlDirectory + ORDERS_ITEMS_TABLE));

            // An empty map adds no item rows, but the file is still rewritten.
            for (Map.Entry<Integer, Integer> entry :
                    order.getItemIdQuanitityMap().entrySet())
            {
                OrdersItems.Row row = new OrdersItems.Row();

                row.setOrderId(orderId);
                row.setItemId(entry.getKey());
                row.setQuanitity(entry.getValue());
                ordersItemsJaxb.getRow().add(row);
            }

            Marshaller m = context.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.marshal(ordersItemsJaxb, new File(xmlDirectory + ORDERS_ITEMS_TABLE));
        } catch (Exception e) {
            throw new IllegalStateException("Could not store the order items", e);
        }
    }

    /**
     * Current time in the default time zone. Returns null if DatatypeFactory cannot be created,
     * and the nillable date element accepts that.
     */
    private XMLGregorianCalendar getCurrentDate() {
        Date today = new Date();
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(today);

        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
        }
        catch (Exception e) {}

        return null;
    }
}
