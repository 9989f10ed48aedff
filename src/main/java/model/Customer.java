/*
 * A plain bean with no checks: every field starts null and keeps whatever string is set, empty or
 * null included. Unlike a row of the customers table, it holds no id.
 */
package model;

/**
 * The customer who checks out, as filled in on the checkout form.
 */
public class Customer {

    private String firstName;
    private String lastName;
    private String street;
    private String city;
    private String email;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
