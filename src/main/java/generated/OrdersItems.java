/*
 * Maps the orders_items XML document with JAXB: a root "orders_items" element lists rows, each
 * linking an order_id to an item_id with a quantity, written in that order. The row list is
 * created lazily, and the boxed row values may be null because they are nillable.
 */
package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "row"
})
@XmlRootElement(name = "orders_items")
public class OrdersItems {

    // Null until unmarshalling fills it or getRow is first called.
    protected List<Row> row;

    // Returns the live list, so callers append rows to it directly.
    public List<Row> getRow() {
        if (row == null) {
            row = new ArrayList<Row>();
        }
        return this.row;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "orderId",
        "itemId",
        "quanitity"
    })
    public static class Row {

        // The element names use underscores, and the Java field names map to them.
        @XmlElement(name = "order_id", required = true, type = Integer.class, nillable = true)
        protected Integer orderId;
        @XmlElement(name = "item_id", required = true, type = Integer.class, nillable = true)
        protected Integer itemId;
        // The element keeps the field name "quanitity" because no name is given in the annotation.
        @XmlElement(required = true, type = Integer.class, nillable = true)
        protected Integer quanitity;

        public Integer getOrderId() {
            return orderId;
        }

        public void setOrderId(Integer value) {
            this.orderId = value;
        }

        public Integer getItemId() {
            return itemId;
        }

        public void setItemId(Integer value) {
            this.itemId = value;
        }

        public Integer getQuanitity() {
            return quanitity;
        }

        public void setQuanitity(Integer value) {
            this.quanitity = value;
        }

    }

}
