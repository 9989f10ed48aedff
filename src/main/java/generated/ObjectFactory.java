package generated;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB registry for the generated package. JAXB uses it to create the orders_items types when
 * binding.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
     * generated
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link OrdersItems }
     */
    public OrdersItems createOrdersItems() {
        return new OrdersItems();
    }

    /**
     * Create an instance of {@link OrdersItems.Row }
     */
    public OrdersItems.Row createOrdersItemsRow() {
        return new OrdersItems.Row();
    }
}
