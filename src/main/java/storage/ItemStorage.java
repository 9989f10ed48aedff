/*
 * Reads and updates the items XML file through JAXB. read turns every row into a model Item for
 * the controller. updateStockCount loads the whole document, changes one row and writes the whole
 * document back. Each call opens the file again, so a read sees the stock values written by
 * earlier updates.
 */
package storage;

import generated.Items;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import model.Item;

public class ItemStorage {

    private final String xmlDirectory;

    public ItemStorage(String xmlDirectory) {
        this.xmlDirectory = xmlDirectory;
    }
    
    /**
     * Joined to xmlDirectory to form the file path, for example "/WEB-INF/xml" plus
     * "/table_items.xml" under the web app's real path.
     */
    private final String ITEMS_TABLE = "/table_items.xml";

    /**
     * Never returns null: on any error the stack trace is printed and the items converted so far
     * are returned, which is an empty list if the file could not be read.
     */
    public List<Item> read() {
        List<Item> items = new ArrayList<>();

        try {
            JAXBContext context = JAXBContext.newInstance(Items.class);

            Unmarshaller u = context.createUnmarshaller();
            Items itemsResult = (Items)u.unmarshal(
                    new File(xmlDirectory + ITEMS_TABLE));

            for (Items.Row row : itemsResult.getRow()) {
                Item item = new Item();
                item.setId(row.getId());
                item.setName(row.getName());
                item.setCompany(row.getCompany());
                item.setDescription(row.getDescription());
                // The model's picture field takes the row's pictureUrl value.
                item.setPicture(row.getPictureUrl());
                item.setPrice(row.getPrice());
                item.setStockCount(row.getStockCount());
                items.add(item);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return items;
    }

    /**
     * Sets the stock of the first row with this id and rewrites the whole file. An unknown id
     * changes no row, but the file is still rewritten. Errors are passed on as an SQLException.
     */
    public void updateStockCount(int itemId, int stockCount) throws SQLException {
        try {
            JAXBContext context = JAXBContext.newInstance(Items.class);

            Unmarshaller u = context.createUnmarshaller();
            Items itemsJaxb = (Items)u.unmarshal(
                    new File(xmlDirectory + ITEMS_TABLE));

            for (Items.Row row : itemsJaxb.getRow()) {
                if (row.getId() != itemId) {
                    continue;
                }

                row.setStockCount(stockCount);
                // Stops at the first match, so any later row with the same id keeps its old stock.
                break;
            }

            Marshaller m = context.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.marshal(itemsJaxb, new File(xmlDirectory + ITEMS_TABLE));
        } catch (Exception e) {
            // Every failure, including JAXB errors, is wrapped here, and the controller turns it
            // into an IllegalStateException.
            throw new SQLException(e);
        }
    }
}
