<html><body><h1>Access denied</h1><p>You may not see that page. <a href="login.jsp">Sign in as another user</a>.</p></body></html>
