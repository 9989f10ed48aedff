<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><title>Checkout</title></head>
<body>
<h1>Checkout</h1>
<table>
    <tr><th>Item</th><th>Price</th><th>Quantity</th><th></th></tr>
    <c:forEach var="entry" items="${sessionScope.cart}">
        <tr>
            <td><c:out value="${sessionScope.items[entry.key].name}"/></td>
            <td>${sessionScope.items[entry.key].price}</td>
            <td>${entry.value}</td>
            <td>
                <form method="post" action="checkout">
                    <input type="hidden" name="item_id" value="${entry.key}">
                    <button type="submit" name="submit" value="remove">Remove</button>
                </form>
            </td>
        </tr>
    </c:forEach>
</table>
<form method="post" action="checkout">
    <p>First name <input name="first_name"></p>
    <p>Last name <input name="last_name"></p>
    <p>Street <input name="street"></p>
    <p>City <input name="city"></p>
    <p>Email <input name="email"></p>
    <button type="submit" name="submit" value="Checkout">Checkout</button>
</form>
<p><a href="shop">Back to the shop</a></p>
</body>
</html>
