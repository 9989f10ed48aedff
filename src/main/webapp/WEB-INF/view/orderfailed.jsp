<%@page contentType="text/html" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><title>Order failed</title></head>
<body>
<h1>An item in your cart is not in stock.</h1>
<p><a href="checkout">Back to the checkout</a></p>
</body>
</html>
