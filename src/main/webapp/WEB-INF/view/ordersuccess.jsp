<%@page contentType="text/html" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><title>Order placed</title></head>
<body>
<h1>Your order was placed.</h1>
<p><a href="shop">Back to the shop</a></p>
</body>
</html>
