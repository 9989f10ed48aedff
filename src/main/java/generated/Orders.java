/*
 * Maps the orders XML document with JAXB: a root "orders" element holds a list of row elements,
 * each with id, customer_id and date in that order. Fields are bound directly, and each row value
 * is boxed and nillable, so it may be null.
 */
package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "row"
})
@XmlRootElement(name = "orders")
public class Orders {

    // Null until unmarshalling fills it or getRow is first called.
    protected List<Row> row;

    // Creates the list on first use and returns the live list, so rows are added by changing the
    // returned list rather than through a setter.
    public List<Row> getRow() {
        if (row == null) {
            row = new ArrayList<Row>();
        }
        return this.row;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "id",
        "customerId",
        "date"
    })
    public static class Row {

        // Required but nillable, so the element must appear and may still read back as null.
        @XmlElement(required = true, type = Integer.class, nillable = true)
        protected Integer id;
        @XmlElement(name = "customer_id", required = true, type = Integer.class, nillable = true)
        protected Integer customerId;
        // Kept as an XMLGregorianCalendar so JAXB writes it in XML date form.
        @XmlElement(required = true, nillable = true)
        protected XMLGregorianCalendar date;

        public Integer getId() {
            return id;
        }

        public void setId(Integer value) {
            this.id = value;
        }

        public Integer getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Integer value) {
            this.customerId = value;
        }

        public XMLGregorianCalendar getDate() {
            return date;
        }

        public void setDate(XMLGregorianCalendar value) {
            this.date = value;
        }

    }

}
