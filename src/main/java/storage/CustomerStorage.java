/*
 * Stores customers in an XML file through JAXB. create loads the whole customers file, picks a
 * free id, appends one row and writes the whole file back. Each call re-reads the file, so rows
 * appended by earlier calls are seen.
 */
package storage;

import generated.Customers;

import java.io.File;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import model.Customer;

public class CustomerStorage {

    /**
     * The base directory; the file path is this plus CUSTOMERS_TABLE, and the controller passes
     * the real path of /WEB-INF/xml.
     */
    private final String xmlDirectory;

    public CustomerStorage(String xmlDirectory) {
        this.xmlDirectory = xmlDirectory;
    }
    
    private final String CUSTOMERS_TABLE = "/table_customers.xml";

    /**
     * Appends a row to the customers file and returns its id, a random number from 0 to 99999 that
     * no customer has yet. Any exception is passed on as an IllegalStateException.
     */
    public int create(Customer customer) {
        try {
            // A new context is built on every call, and the same one serves both reading and
            // writing.
            JAXBContext context = JAXBContext.newInstance(Customers.class);

            Unmarshaller u = context.createUnmarshaller();
            Customers customersJaxb = (Customers)u.unmarshal(
                    new File(xmlDirectory + CUSTOMERS_TABLE));

            Customers.Row row = new Customers.Row();
            Random random = new Random();
            // nextInt(100000) gives 0 to 99999; the loop below draws again until the number
            // matches no existing id.
            int randomId = random.nextInt(100000);
            Set<Integer> takenIds = new HashSet<>();
            for (Customers.Row taken : customersJaxb.getRow()) {
                takenIds.add(taken.getId());
            }
            while (takenIds.contains(randomId)) {
                randomId = random.nextInt(100000);
            }

            row.setId(randomId);
            row.setFirstName(customer.getFirstName());
            row.setLastName(customer.getLastName());
            row.setEmail(customer.getEmail());
            row.setStreet(customer.getStreet());
            row.setCity(customer.getCity());
            // The row is added to the live list from getRow, so it is included when the document
            // is written.
            customersJaxb.getRow().add(row);

            Marshaller m = context.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            // Overwrites the file with the full, formatted document.
            m.marshal(customersJaxb, new File(xmlDirectory + CUSTOMERS_TABLE));

            return randomId;
        } catch (Exception e) {
            throw new IllegalStateException("Could not store the customer", e);
        }
    }
}
