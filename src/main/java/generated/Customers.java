/*
 * Maps the customers table file to objects through JAXB: the root holds a list of rows, and each
 * row carries one customer's id, names, email and address as child elements.
 */
package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for the root "customers" element of the customers table file. Each "row" child is
 * one customer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "row"
})
@XmlRootElement(name = "customers")
public class Customers {

    // Null until the first getRow call or until JAXB fills it while reading.
    protected List<Row> row;

    // Creates the list on first use, so callers can always add to it. Rows added to the returned
    // list are marshalled with the object.
    public List<Row> getRow() {
        if (row == null) {
            row = new ArrayList<Row>();
        }
        return this.row;
    }

    // FIELD access binds the fields directly, so JAXB needs no getters or setters, and fields
    // without a getter, such as firstName, are still written out. propOrder fixes the order of the
    // child elements in each row.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "id",
        "firstName",
        "lastName",
        "email",
        "street",
        "city"
    })
    public static class Row {

        // nillable lets a row carry a nil element for any value, which arrives as null; hence
        // Integer and not int for id.
        @XmlElement(required = true, type = Integer.class, nillable = true)
        protected Integer id;
        @XmlElement(name = "first_name", required = true, nillable = true)
        protected String firstName;
        @XmlElement(name = "last_name", required = true, nillable = true)
        protected String lastName;
        @XmlElement(required = true, nillable = true)
        protected String email;
        @XmlElement(required = true, nillable = true)
        protected String street;
        @XmlElement(required = true, nillable = true)
        protected String city;

        public Integer getId() {
            return id;
        }

        public void setId(Integer value) {
            this.id = value;
        }

        public void setFirstName(String value) {
            this.firstName = value;
        }

        public void setLastName(String value) {
            this.lastName = value;
        }

        public void setEmail(String value) {
            this.email = value;
        }

        public void setStreet(String value) {
            this.street = value;
        }

        public void setCity(String value) {
            this.city = value;
        }

    }

}
