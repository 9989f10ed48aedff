<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><title>Shop</title></head>
<body>
<h1>Shop</h1>
<table>
    <tr><th>Item</th><th>Company</th><th>Description</th><th>Price</th><th>Stock</th><th></th></tr>
    <c:forEach var="item" items="${requestScope.items}">
        <tr>
            <td><c:out value="${item.name}"/></td>
            <td><c:out value="${item.company}"/></td>
            <td><c:out value="${item.description}"/></td>
            <td>${item.price}</td>
            <td>${item.stockCount}</td>
            <td>
                <form method="post" action="shop">
                    <input type="hidden" name="item_id" value="${item.id}">
                    <button type="submit" name="submit" value="add">Add to cart</button>
                </form>
            </td>
        </tr>
    </c:forEach>
</table>
<p><a href="checkout">Go to checkout</a></p>
</body>
</html>
