/*
 * Maps the items table file to objects through JAXB, one row per catalogue item with its id, name,
 * company, description, picture link, price and stock.
 */
package generated;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for the root "items" element of the items table file. Each "row" child is one
 * item of the catalogue.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "row"
})
@XmlRootElement(name = "items")
public class Items {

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

    // stockCount is the only field with a setter, so it is the only value code can change on a row
    // after reading.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "id",
        "name",
        "company",
        "description",
        "pictureUrl",
        "price",
        "stockCount"
    })
    public static class Row {

        @XmlElement(required = true, type = Integer.class, nillable = true)
        protected Integer id;
        @XmlElement(required = true, nillable = true)
        protected String name;
        @XmlElement(required = true, nillable = true)
        protected String company;
        @XmlElement(required = true, nillable = true)
        protected String description;
        // The XML element names use underscores, picture_url and stock_count, while the fields use
        // camel case; the name attribute links the two.
        @XmlElement(name = "picture_url", required = true, nillable = true)
        protected String pictureUrl;
        // BigDecimal keeps the price exactly as written in the file, with no binary rounding.
        @XmlElement(required = true, nillable = true)
        protected BigDecimal price;
        // A nil stock_count arrives as null, so unboxing it into an int would throw.
        @XmlElement(name = "stock_count", required = true, type = Integer.class, nillable = true)
        protected Integer stockCount;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCompany() {
            return company;
        }

        public String getDescription() {
            return description;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public Integer getStockCount() {
            return stockCount;
        }

        public void setStockCount(Integer value) {
            this.stockCount = value;
        }

    }

}
